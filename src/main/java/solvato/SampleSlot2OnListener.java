/*
 * Turns on one sample player slot chosen by row. The row stored in the controller's rowSlotIndex
 * for the event's index picks slot 2, 6, 10 or 14 (2 + 4 × row), and the key-mapped action
 * registered under that slot's ActionId4 on key is run.
 */
package solvato;

import javax.swing.Action;

class SampleSlot2OnListener extends AbstractMidiAction {


        final DP2MixerController samplePlayer;

    SampleSlot2OnListener(DP2MixerController samplePlayer) {
            this.samplePlayer  = samplePlayer;
        }

        @Override
        public void onItemActivated(MidiEvent event, int index) {
            Action sampleSlotAction;
            // Row 2, for example, gives slot 10. A null entry fails when the switch unboxes it and
            // never reaches the default branch.
            switch((Integer)samplePlayer.rowSlotIndex.get(index)) {
                case 0:
                    sampleSlotAction = KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT2_ON.key);
                    break;
                case 1:
                    sampleSlotAction = KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT6_ON.key);
                    break;
                case 2:
                    sampleSlotAction = KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT10_ON.key);
                    break;
                case 3:
                    sampleSlotAction = KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT14_ON.key);
                    break;
                // Any row outside 0 to 3 falls back to slot 2, as for row 0.
                default:
                    sampleSlotAction = KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT2_ON.key);
                    break;
            }
            // The action receives a null event. A null result from the lookup makes this call
            // throw NullPointerException.
            sampleSlotAction.actionPerformed(null);
        }

    }
