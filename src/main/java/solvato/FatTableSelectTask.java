/*
 * Focuses the library's track table on the Swing thread. If no row is selected and the table has
 * rows, it first selects the first row; an empty table gets focus with no selection.
 */
package solvato;

class FatTableSelectTask implements Runnable
{
    final FatTableFocusHandler handler;


    FatTableSelectTask(FatTableFocusHandler handler)
    {
        this.handler = handler;
    }


    public void run()
    {        
        TrackTable trackTable = FilearchivePanel.getInstance().getFilearchiveModel();

        if ((trackTable.getSelectedRow() < 0) &&
            (trackTable.getRowCount() > 0))
        {
            trackTable.selectFirstRow();
        }

        FocusOrderPolicy.getInstance().setFocus(trackTable);
    }
}
