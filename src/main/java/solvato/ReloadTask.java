/*
 * Runnable that calls the startup controller's init when run.
 */
package solvato;

class ReloadTask implements Runnable {

    final StartupController owner;

    ReloadTask(StartupController owner) {
        this.owner = owner;
    }

    public void run() {
        owner.init();
    }
}
