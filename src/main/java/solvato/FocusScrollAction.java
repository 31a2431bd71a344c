/*
 * Turns a relative MIDI control value into one selection step in the device's playlist table,
 * focusing the table first.
 */
package solvato;

class FocusScrollAction extends ActionHandler {
  FocusScrollAction( ActionMapFactory factory ) { this.factory = factory; }
  @Override
  public void handle( MidiEvent midiEvent, int midiDevice ) {
    // 64 is the rest value and returns early. 65 gives +1 and moves to the next row, 63 gives -1
    // and moves back; larger offsets still move only one row.
    int i = midiEvent.getData2() - 64;
    if( i == 0 ) return;
    PlayListTable table = factory.getTable( midiDevice );
    if( table == null ) return;
    if( ! table.hasFocus() ) table.requestFocus();
    if( i > 0 ) { table.selectNext( true ); }
    else if( i < 0 ) { table.selectPrevious( true ); }
  }
  final ActionMapFactory factory;
}
