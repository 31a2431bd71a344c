/*
 * Turns a jog move into folder browsing. The data value's offset from 64 is passed with 2 to
 * browseFolders; for example, 67 gives 3 and 60 gives -4, and a centred 64 does nothing.
 */
package solvato;

class JogwheelPitchHandler extends ActionHandler {
    final HerculesRmxReceiver deck;
    
    JogwheelPitchHandler(HerculesRmxReceiver deckController) {
        super();
        deck = deckController;
    }

    @Override
    public void handle(MidiEvent sourceMidiEvent, int listIndex) {
        /* offset of the wheel from its center value */
        int snd = sourceMidiEvent.getData2() - 64;
       
        if(snd != 0) {
            deck.browseFolders(2, snd);
        }
    }
}
