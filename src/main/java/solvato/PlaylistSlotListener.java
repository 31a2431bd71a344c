/*
 * On activation, loads the selected item into the mixer's player at the event's index, passing an
 * empty array of follow-up runnables.
 */
package solvato;

class PlaylistSlotListener extends AbstractMidiAction {


        final RadiusMidiController mixer;
        PlaylistSlotListener(RadiusMidiController mixer) {
            this.mixer = mixer;
        }

        @Override
        public void onItemActivated(MidiEvent event, int index) {
            mixer.getPlayer(index).loadSelected(new Runnable[0]);
        }

    }
