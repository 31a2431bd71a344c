/*
 * Keeps four loop-in LEDs of a LoopRangeMidiReceiver in step with the loop button it is given; the
 * receiver attaches it to player 1. On each value change it reads the button's current range. For
 * 1, 2, 4 or 8 beats it lights the matching LED only when the value is 1 and clears the other
 * three. For 16 beats, the reciprocal ranges and any range without a case, it clears all four
 * whatever the value.
 */
package solvato;

class LoopRangeOneListener implements ValueListener {

    final LoopRangeMidiReceiver receiver;
    final LoopBeatButton loopRange;

    LoopRangeOneListener(LoopRangeMidiReceiver receiver, LoopBeatButton loopRange) {
        this.receiver = receiver;
        this.loopRange = loopRange;
    }

    @Override
    public void apply(int value) {
        // The range comes from the button at call time, so a range change followed by a value
        // update moves the light to the new LED.
        switch (loopRange.getRange()) {
            case LOOP_RANGE_1:
                // The matching LED is set first and the other three cleared after, so every call
                // writes all four LEDs.
                receiver.setLedState(receiver.loopIn1Led, value == 1);
                receiver.setLedState(receiver.loopIn2Led, false);
                receiver.setLedState(receiver.loopIn4Led, false);
                receiver.setLedState(receiver.loopIn8Led, false);
                break;
            // Example: range 2 with value 1 lights loopIn2Led and clears loopIn1Led, loopIn4Led
            // and loopIn8Led; range 2 with value 0 turns all four off.
            case LOOP_RANGE_2:
                receiver.setLedState(receiver.loopIn2Led, value == 1);
                receiver.setLedState(receiver.loopIn1Led, false);
                receiver.setLedState(receiver.loopIn4Led, false);
                receiver.setLedState(receiver.loopIn8Led, false);
                break;
            case LOOP_RANGE_4:
                receiver.setLedState(receiver.loopIn4Led, value == 1);
                receiver.setLedState(receiver.loopIn1Led, false);
                receiver.setLedState(receiver.loopIn2Led, false);
                receiver.setLedState(receiver.loopIn8Led, false);
                break;
            case LOOP_RANGE_8:
                receiver.setLedState(receiver.loopIn8Led, value == 1);
                receiver.setLedState(receiver.loopIn1Led, false);
                receiver.setLedState(receiver.loopIn2Led, false);
                receiver.setLedState(receiver.loopIn4Led, false);
                break;
            // There are only four LEDs, for 1 to 8 beats, so 16 beats shows none.
            case LOOP_RANGE_16:
                receiver.setLedState(receiver.loopIn1Led, false);
                receiver.setLedState(receiver.loopIn2Led, false);
                receiver.setLedState(receiver.loopIn4Led, false);
                receiver.setLedState(receiver.loopIn8Led, false);
                break;

            // reciprocal ranges
            case LOOP_RANGE_1_16:
                // Ranges below one beat have no LED, so each of these cases clears all four.
                receiver.setLedState(receiver.loopIn1Led, false);
                receiver.setLedState(receiver.loopIn2Led, false);
                receiver.setLedState(receiver.loopIn4Led, false);
                receiver.setLedState(receiver.loopIn8Led, false);
                break;

            case LOOP_RANGE_1_8:
                receiver.setLedState(receiver.loopIn1Led, false);
                receiver.setLedState(receiver.loopIn2Led, false);
                receiver.setLedState(receiver.loopIn4Led, false);
                receiver.setLedState(receiver.loopIn8Led, false);
                break;

            case LOOP_RANGE_1_4:
                receiver.setLedState(receiver.loopIn1Led, false);
                receiver.setLedState(receiver.loopIn2Led, false);
                receiver.setLedState(receiver.loopIn4Led, false);
                receiver.setLedState(receiver.loopIn8Led, false);
                break;

            case LOOP_RANGE_1_2:
                receiver.setLedState(receiver.loopIn1Led, false);
                receiver.setLedState(receiver.loopIn2Led, false);
                receiver.setLedState(receiver.loopIn4Led, false);
                receiver.setLedState(receiver.loopIn8Led, false);
                break;
            default:
                // Any range without its own case ends with all four LEDs dark.
                receiver.setLedState(receiver.loopIn1Led, false);
                receiver.setLedState(receiver.loopIn2Led, false);
                receiver.setLedState(receiver.loopIn4Led, false);
                receiver.setLedState(receiver.loopIn8Led, false);
                break;
        }
    }
}
