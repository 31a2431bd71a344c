/*
 * Runnable queued by the archive arrow's shift+right-click; when run, it makes the debug console
 * visible.
 */
package solvato;

class ShowDebugWindowTask implements Runnable {
    final ArchiveArrowMouseListener mouseListener;

    ShowDebugWindowTask(ArchiveArrowMouseListener archiveArrowMouseListener) {
        mouseListener = archiveArrowMouseListener;
    }

    public void run() {
        DebugConsole.getInstance().setVisible(true);
    }
}
