/*
 * Nudges the left or right mixer volume fader by a fixed step of 500 per MIDI message, choosing
 * the direction from the message's data2.
 */
package solvato;

class BrowserScrollAction2 extends ActionHandler {
    final HerculesConsoleReceiver2 console;

BrowserScrollAction2(HerculesConsoleReceiver2 console) {
        super();
        this.console = console;
    }

@Override
public void perform(MidiMessage2 midiMessage, int i) {
VolumeFader fader;
int data2 = midiMessage.getData2();
// Index 1 picks the left panel; any other value, 0 or 2 alike, picks the right.
if (i == 1) {
            fader = MixerPanel2.getInstance().getLeftPanel().getVolumeFader();
        } else {
fader = MixerPanel2.getInstance().getRightPanel().getVolumeFader();
        }
        if (fader == null) {
            return;
        }
        // data2 values 0 to 63 raise the fader and 64 and above lower it, so data2 = 65 calls
        // increaseBy(-500).
        if (data2 < 64) {
            fader.increaseBy(500.0d);
        } else {
            fader.increaseBy(-500.0d);
        }
    }
}
