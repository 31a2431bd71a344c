/*
 * Runnable that stores -1 as the PID in system preferences when run.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class ResetPidTask implements Runnable {

    final StartupController owner;

    ResetPidTask(StartupController owner) {
        this.owner = owner;
    }

    public void run() {
        SystemPreferences.getInstance().setPID(-1);
    }
}
