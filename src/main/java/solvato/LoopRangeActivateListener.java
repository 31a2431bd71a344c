/*
 * Keeps four loop-activate LEDs of a LoopRangeMidiReceiver in step with the loop button it is
 * given; the receiver attaches it to player 2. On each value change it lights at most one LED: the
 * one matching a range of 1, 2, 4 or 8 beats, and only when the value is 1. It turns the other
 * three off. For 16 beats, the fractional ranges and any other range, all four go off whatever the
 * value.
 */
package solvato;

class LoopRangeActivateListener implements ValueListener {

    final LoopRangeMidiReceiver receiver;
    final LoopBeatButton loopRange;

    LoopRangeActivateListener(LoopRangeMidiReceiver receiver, LoopBeatButton loopRange) {
        this.receiver = receiver;
        this.loopRange = loopRange;
    }

    @Override
    public void apply(int value) {
        // The range is read from the button on every call and not stored here, so the LED chosen
        // always follows the button's current range.
        switch (loopRange.getRange()) {
            case LOOP_RANGE_1:
                // The matching LED is written first, then the other three are cleared, so every
                // call writes all four LEDs.
                receiver.setLedState(receiver.loopActivate1Led, value == 1);
                receiver.setLedState(receiver.loopActivate2Led, false);
                receiver.setLedState(receiver.loopActivate4Led, false);
                receiver.setLedState(receiver.loopActivate8Led, false);
                break;
            // Example: range 2 with value 1 lights loopActivate2Led and clears 1, 4 and 8; range 2
            // with value 0 clears all four.
            case LOOP_RANGE_2:
                receiver.setLedState(receiver.loopActivate2Led, value == 1);
                receiver.setLedState(receiver.loopActivate1Led, false);
                receiver.setLedState(receiver.loopActivate4Led, false);
                receiver.setLedState(receiver.loopActivate8Led, false);
                break;
            case LOOP_RANGE_4:
                receiver.setLedState(receiver.loopActivate4Led, value == 1);
                receiver.setLedState(receiver.loopActivate1Led, false);
                receiver.setLedState(receiver.loopActivate2Led, false);
                receiver.setLedState(receiver.loopActivate8Led, false);
                break;
            case LOOP_RANGE_8:
                receiver.setLedState(receiver.loopActivate8Led, value == 1);
                receiver.setLedState(receiver.loopActivate1Led, false);
                receiver.setLedState(receiver.loopActivate2Led, false);
                receiver.setLedState(receiver.loopActivate4Led, false);
                break;
            // A 16-beat range has no LED of its own among the four, so all four are cleared.
            case LOOP_RANGE_16:
                receiver.setLedState(receiver.loopActivate1Led, false);
                receiver.setLedState(receiver.loopActivate2Led, false);
                receiver.setLedState(receiver.loopActivate4Led, false);
                receiver.setLedState(receiver.loopActivate8Led, false);
                break;
            // The fractional ranges from 1/16 to 1/2 have no LED either and clear all four.
            case LOOP_RANGE_1_16:
                receiver.setLedState(receiver.loopActivate1Led, false);
                receiver.setLedState(receiver.loopActivate2Led, false);
                receiver.setLedState(receiver.loopActivate4Led, false);
                receiver.setLedState(receiver.loopActivate8Led, false);
                break;

            case LOOP_RANGE_1_8:
                receiver.setLedState(receiver.loopActivate1Led, false);
                receiver.setLedState(receiver.loopActivate2Led, false);
                receiver.setLedState(receiver.loopActivate4Led, false);
                receiver.setLedState(receiver.loopActivate8Led, false);
                break;
            case LOOP_RANGE_1_4:
                receiver.setLedState(receiver.loopActivate1Led, false);
                receiver.setLedState(receiver.loopActivate2Led, false);
                receiver.setLedState(receiver.loopActivate4Led, false);
                receiver.setLedState(receiver.loopActivate8Led, false);
                break;

            case LOOP_RANGE_1_2:
                receiver.setLedState(receiver.loopActivate1Led, false);
                receiver.setLedState(receiver.loopActivate2Led, false);
                receiver.setLedState(receiver.loopActivate4Led, false);
                receiver.setLedState(receiver.loopActivate8Led, false);
                break;
            // Any range without its own case shows no light.
            default:
                receiver.setLedState(receiver.loopActivate1Led, false);
                receiver.setLedState(receiver.loopActivate2Led, false);
                receiver.setLedState(receiver.loopActivate4Led, false);
                receiver.setLedState(receiver.loopActivate8Led, false);
                break;
        }
    }
}
