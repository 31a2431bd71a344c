/*
 * A Runnable for the Swing event thread that selects the file archive table's first row only when
 * nothing is selected and the table has rows, then focuses the table in every case.
 */
package solvato;

class SelectFirstRowTask2 implements Runnable {
    final ModeSwitchHandler handler;

    SelectFirstRowTask2(ModeSwitchHandler handler) {
        this.handler = handler;
    }

    public void run() {
        TrackTable table = FilearchivePanel.getInstance().getFilearchiveModel();
        if(table.getSelectedRow() < 0 && table.getRowCount() > 0) {
            table.selectFirstRow();
        }

        FocusOrderPolicy.getInstance().setFocus(table);
    }
}
