/*
 * Turns a jogwheel event into a signed step and sends it by consoleMidiMode: mode 0 sends it to
 * pitch jog, mode 1 to folder browsing and mode 2 to playlist browsing. Any other mode drops it.
 */
package solvato;

class JogModeDispatchAction extends ActionHandler {

    final HerculesConsoleReceiver receiver;

    JogModeDispatchAction(HerculesConsoleReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handle(MidiEvent e, int id) {
        int signedValue = receiver.toSigned(e);
        if (HerculesConsoleReceiver.consoleMidiMode == 0) {
            receiver.pitchJog(id, signedValue);
        } else if (HerculesConsoleReceiver.consoleMidiMode == 1) {
            // Scratch mode is switched off for the browse call and set on afterwards, so turning
            // the wheel to browse does not scratch.
            MidiConsoleBinding.setScratchMode(false);
            receiver.browseFolders(id, signedValue);
            MidiConsoleBinding.setScratchMode(true);
        } else if (HerculesConsoleReceiver.consoleMidiMode == 2) {
            MidiConsoleBinding.setScratchMode(false);
            receiver.browsePlaylist(id, signedValue);
            MidiConsoleBinding.setScratchMode(true);
        }       
    }

}
