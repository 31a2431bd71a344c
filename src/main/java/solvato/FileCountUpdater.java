/*
 * Runnable posted by scanCache that sets sizeLabel to the count alone, such as "(3 Files)", before
 * the total size is known.
 */
package solvato;

class FileCountUpdater implements Runnable {

    final int count;
    final CacheSettingsPage panel;


    FileCountUpdater(CacheSettingsPage panel, int count) {
        this.panel = panel;
        this.count = count;
    }

    public void run() {
        panel.sizeLabel.setText(String.format("(%d Files)", count));
    }
    
}
