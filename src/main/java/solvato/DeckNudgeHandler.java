/*
 * For players 1 and 2, nudges the effect control that DeckSourceLoadHandler or
 * DeckSourceSelectHandler last chose for that deck by 10 steps; other players are ignored.
 */
package solvato;

class DeckNudgeHandler extends AbstractMidiAction {

        final RadiusMidiController controller;

        DeckNudgeHandler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            if (player == 1) {
                // A value above midiCenter steps down by 10. midiCenter and below, including 0,
                // step up by 10.
                if (msg.getData2() > controller.midiCenter) {
                    controller.playerOneEffect.adjust(-10);
                } else {
                    controller.playerOneEffect.adjust(10);
                }
            } else if (player == 2) {
                if (msg.getData2() > controller.midiCenter) {
                    controller.playerTwoEffect.adjust(-10);
                } else {
                    controller.playerTwoEffect.adjust(10);
                }
            }
        }
    }
