/*
 * Hands focus to the file archive's group tree through FocusOrderPolicy; ScratchModeAction2 queues
 * it on the Swing event thread.
 */
package solvato;

class ScratchModeRefreshTask implements Runnable {

    final ScratchModeAction2 owner;

    ScratchModeRefreshTask(ScratchModeAction2 action) {
        owner = action;
    }

    public void run() {
        FileArchiveTree tree = FileArchiveFrame.getInstance().getGroupTree();
        FocusOrderPolicy.getInstance().setFocus(tree);
    }
}
