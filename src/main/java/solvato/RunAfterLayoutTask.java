/*
 * Puts the value painter back as the overlay. runWhenReady appends it after the caller's tasks.
 */
package solvato;

class RunAfterLayoutTask implements Runnable {

    final MainWindow owner;

    RunAfterLayoutTask(MainWindow owner) {
        this.owner = owner;
    }

    public void run() {
        owner.setOverlay(ValuePainterPanel.getInstance());
    }
}
