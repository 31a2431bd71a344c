/*
 * In function button mode 0 for the device, fires the slot 15 off entry of the key mapping action
 * map with a null event. In every other mode the MIDI event is ignored.
 */
package solvato;

class SamplePlayerSlot15OffAction2 extends ActionHandler {
  SamplePlayerSlot15OffAction2( ActionMapFactory factory ) { this.factory = factory; }
  @Override
  public void handle( MidiEvent midiEvent, int midiDevice ) {
    if ( com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode( midiDevice ) == 0 ) {
      KeyMappingManager.getInstance().getActionMap().get( ActionId4.ACTION_SAMPLEPLAYER_SLOT15_OFF.key ).actionPerformed( null );
    }
  }
  final ActionMapFactory factory;
}
