/*
 * Runs UpdateChecker.showUpdateDialog(false) on its own thread, so the caller does not wait for
 * the check.
 */
package solvato;

class StartupThread2 extends Thread {

    final MainWindow owner;

    StartupThread2(MainWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new UpdateChecker().showUpdateDialog(false);
    }
}
