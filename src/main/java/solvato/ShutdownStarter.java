/*
 * Starts the shutdown worker in the background and only then shows the splash dialog. The work is
 * therefore under way however long showing the dialog takes.
 */
package solvato;

class ShutdownStarter implements Runnable {

    final MainWindow owner;
    final ShutdownTask worker;
    final AboutDialog dialog;

    ShutdownStarter(MainWindow owner, ShutdownTask worker, AboutDialog dialog) {
        this.owner = owner;
        this.worker = worker;
        this.dialog = dialog;
    }

    public void run() {

        worker.execute();

        dialog.setVisible(true);
    }
}
