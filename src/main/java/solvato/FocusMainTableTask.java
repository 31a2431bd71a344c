/*
 * A Runnable, queued on the Swing event thread, that gives focus to the file archive panel's group
 * tree through the focus order policy.
 */
package solvato;

class FocusMainTableTask implements Runnable {
    final ControlModeHandler handler;

    FocusMainTableTask(ControlModeHandler handler) {
        this.handler = handler;
    }

    public void run() {
        FileArchiveTree groupTree = FilearchivePanel.getInstance().getGroupTree();
        FocusOrderPolicy.getInstance().setFocus(groupTree);
    }
}
