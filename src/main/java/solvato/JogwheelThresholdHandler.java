/*
 * Toggles the selected folder when the event's data value is at or above the receiver's
 * midiCenter; lower values are ignored.
 */
package solvato;

class JogwheelThresholdHandler extends ActionHandler {
    final HerculesRmxReceiver deck;
    
    JogwheelThresholdHandler(HerculesRmxReceiver deckController) {
        super();
        deck = deckController;
    }

    @Override
    public void handle(MidiEvent sourceMidiEvent, int listIndex) {        
        int velocity = sourceMidiEvent.getData2();
        if(velocity >= deck.midiCenter) {
            deck.toggleSelectedFolder();
        }                 
    }    
}
