/*
 * Plays the selected entry in the message's player's playlist view on every message, whatever its
 * value.
 */
package solvato;

class PlaylistPlayHandler extends AbstractMidiAction {

        final RadiusMidiController controller;

        PlaylistPlayHandler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            DualSoundPlayer.getInstance().getPlayer(player).getPlaylist().getView().playSelected();
        }
    }
