/*
 * Runnable that selects a saved row in the file archive model; GroupToggleListener hands it to
 * runWithGroup.
 */
package solvato;

class GroupRowSelectTask implements Runnable {

    final int row;
    final GroupToggleListener listener;

    GroupRowSelectTask( GroupToggleListener listener, int row ) {
        this.listener = listener;
        this.row = row;
    }

    public void run() {
        FilearchivePanel.getInstance().getFilearchiveModel().selectRow( row );
    }
}
