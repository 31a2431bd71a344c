/*
 * Opens the demo dialog, owned by the main window, at its thirty-minute page and makes it visible.
 */
package solvato;

class ShowReportTask implements Runnable {

    final StartupController owner;

    ShowReportTask(StartupController owner) {
        this.owner = owner;
    }

    public void run() {
        DemoDialog2 dd = DemoDialog2.getInstance(MainWindow.getInstance());
        dd.showThirtyMinutePage();
        dd.setVisible(true);
    }
}
