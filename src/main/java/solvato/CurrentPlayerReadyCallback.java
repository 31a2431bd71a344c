/*
 * Fade-completion callback that rewinds the controller's current deck through
 * setPlayPosition(true).
 */
package solvato;

class CurrentPlayerReadyCallback extends ButtonCallback {
    final AutoDjController owner;

    CurrentPlayerReadyCallback ( final AutoDjController owner ) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        owner.currentSoundPlayer.setPlayPosition(true);
    }
}
