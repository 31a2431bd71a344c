package solvato;

class TableExpandTask implements Runnable {


    final TrackTable table;
    final TreeItemActivationListener listener;

    TableExpandTask(TreeItemActivationListener listener, TrackTable table) {
        this.listener = listener;
        this.table = table;
    }


    /**
     * Expands table rows; queued for values at or above the controller's midiCenter.
     */
    public void run() {
        table.expandRows(false);
    }

}
