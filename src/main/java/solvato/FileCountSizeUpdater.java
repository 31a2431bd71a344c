/*
 * Runnable posted by scanCache that sets the page's sizeLabel to the file count plus the byte
 * total formatted by FileExtensions.format, replacing the count-only text.
 */
package solvato;

class FileCountSizeUpdater implements Runnable {

    final int count;
    final long size;
    final CacheSettingsPage panel;


    FileCountSizeUpdater(CacheSettingsPage panel, int count, long size) {
        this.panel = panel;
        this.count = count;
        this.size = size;
    }

    public void run() {
        panel.sizeLabel.setText(String.format("(%d Files, %s)", count,
                FileExtensions.format(size, 1)));
    }
    
}
