/*
 * Dispatches on the device's function button mode. Mode 0 fires the slot 16 on entry of the key
 * mapping action map with a null event. Mode 1 forwards the same MIDI event and device to the
 * handler the factory registers under ACTION_SP_SET_LOOP_RANGE_4, and other modes do nothing.
 */
package solvato;

class SamplePlayerSlot16OnAction2 extends ActionHandler {
  SamplePlayerSlot16OnAction2( ActionMapFactory factory ) { this.factory = factory; }
  @Override
  public void handle( MidiEvent midiEvent, int midiDevice ) {
    if ( com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode( midiDevice ) == 0 ) {
      KeyMappingManager.getInstance().getActionMap().get( ActionId4.ACTION_SAMPLEPLAYER_SLOT16_ON.key ).actionPerformed( null );
    } else if ( com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode( midiDevice ) == 1 ) {
      ((ActionHandler)factory.getActionMap().get( ActionType.ACTION_SP_SET_LOOP_RANGE_4 )).handle( midiEvent, midiDevice );
    }
  }
  final ActionMapFactory factory;
}
