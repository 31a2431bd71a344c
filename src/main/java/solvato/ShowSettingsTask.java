/*
 * Opens the demo dialog, owned by the main window, at its sixty-minute page and makes it visible.
 */
package solvato;

class ShowSettingsTask implements Runnable {

    final StartupController owner;

    ShowSettingsTask(StartupController owner) {
        this.owner = owner;
    }

    public void run() {
        DemoDialog2 dd = DemoDialog2.getInstance(MainWindow.getInstance());
        dd.showSixtyMinutePage();
        dd.setVisible(true);
    }
}
