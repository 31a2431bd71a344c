package solvato;

class TreeExpandTask implements Runnable {


    final FileArchiveTree tree;
    final TreeItemActivationListener listener;

    TreeExpandTask(TreeItemActivationListener listener, FileArchiveTree tree) {
        this.listener = listener;
        this.tree = tree;
    }

    /**
     * Moves the tree selection up; queued for values at or above the controller's midiCenter.
     */
    public void run() {
        tree.moveSelectionUp(false);
    }

}
