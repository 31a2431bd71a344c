/*
 * Fade-completion callback that clears the just-start preference flag once the AutoDJ starting
 * fade ends.
 */
package solvato;

class JustStartResetCallback extends ButtonCallback {
    final AutoDjController owner;

    JustStartResetCallback ( final AutoDjController owner ) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        owner.preferences.setAUTO_DJ_JustStart(false);
    }
}
