/*
 * Unticks the panel's Play toggle; PatternPlaybackThread posts it to the Swing event thread.
 */
package solvato;

class PlayButtonResetRunnable implements Runnable {
    final PatternPlaybackThread owner;

    PlayButtonResetRunnable ( final PatternPlaybackThread owner ) {
        this.owner = owner;
    }

    public void run() {owner.owner.playBox.setSelected( false );}
}
