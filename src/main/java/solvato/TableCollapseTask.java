package solvato;

class TableCollapseTask implements Runnable {


    final TrackTable table;
    final TreeItemActivationListener listener;

    TableCollapseTask(TreeItemActivationListener listener, TrackTable table) {
        this.listener = listener;
        this.table = table;
    }

    /**
     * Collapses table rows; queued for values below the controller's midiCenter.
     */
    public void run() {
        table.collapseRows(false);
    }

}
