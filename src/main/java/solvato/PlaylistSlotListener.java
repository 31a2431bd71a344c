package solvato;

class PlaylistSlotListener extends AbstractMidiAction {


        final Mixer mixer;
        PlaylistSlotListener(Mixer mixer) {
            this.mixer = mixer;
        }

        @Override
        public void onItemActivated(MidiEvent event, int index) {
            // The event index picks the slot, and no follow-up tasks are passed.
            mixer.getPlaylistSlot(index).activate(new Runnable[0]);
        }

    }
