package solvato;

class TreeCollapseTask implements Runnable {


    final FileArchiveTree tree;
    final TreeItemActivationListener listener;

    TreeCollapseTask(TreeItemActivationListener listener, FileArchiveTree tree) {
        this.listener = listener;
        this.tree = tree;
    }

    /**
     * Moves the tree selection down; queued for values below the controller's midiCenter.
     */
    public void run() {
        tree.moveSelectionDown(false);
    }

}
