/*
 * Thread that starts the shared MidiManager. In limited or free editions run returns without
 * starting it.
 */
package solvato;

class AudioEngineStarter extends Thread {

    final StartupController owner;

    AudioEngineStarter(StartupController owner) {
        this.owner = owner;
    }

    public void run() {
        if (!FeatureFlags.isLimitedEdition() && !FeatureFlags.isFreeEdition()) {
            MidiManager.getInstance().start();
        }
    }
}
