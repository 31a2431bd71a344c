/*
 * MIDI handler for the playlist table bound to the device. When the event's second data byte
 * reaches factory.midiCenter, it focuses that table and plays the selected track; lower values and
 * devices without a table are ignored.
 */
package solvato;

class FocusAction extends ActionHandler {
  FocusAction(ActionMapFactory factory) { this.factory = factory; }
  @Override
  public void handle( MidiEvent midiEvent, int midiDevice ) {
    PlayListTable table = factory.getTable( midiDevice );
    if( table == null ) return;
    if( midiEvent.getData2() >= factory.midiCenter ) {
      if( ! table.hasFocus() )
      	table.requestFocus();
      Track track = table.getSelectedItem();
      // Nothing is played when no row is selected, although focus was still requested.
      if( track != null )
        table.playItemWith( track, true );
    }
  }
  final ActionMapFactory factory;
}
