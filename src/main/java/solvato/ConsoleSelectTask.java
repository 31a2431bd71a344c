/*
 * Queued by ConsoleModeAltHandler to run on the Swing event thread; it moves focus to the
 * archive's track table.
 */
package solvato;

class ConsoleSelectTask implements Runnable
{
   ConsoleModeAltHandler parent;
   ConsoleSelectTask (ConsoleModeAltHandler parent)
   {
      this.parent = parent;
   }
   
   public void run()
   {
      TrackTable fileTable = FilearchivePanel.getInstance().getFilearchiveModel();
      // Picks the first row only when nothing is selected and the table has rows, so an empty
      // table gets no selection.
      if (fileTable.getSelectedRow() < 0 && fileTable.getRowCount() > 0) {
         fileTable.selectFirstRow();
      }
      FocusOrderPolicy.getInstance().setFocus (fileTable);
   }
}
