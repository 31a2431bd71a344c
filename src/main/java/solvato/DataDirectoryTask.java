/*
 * Thread that passes the application data directory to FileSystemUtils.revealInFolder, so that
 * call runs apart from the button's event thread.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class DataDirectoryTask extends Thread {


    final CacheSettingsPage owner;

    DataDirectoryTask(CacheSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FileSystemUtils.revealInFolder(SystemPreferences.getInstance().getAppDataDirectory());
    }
    
}
