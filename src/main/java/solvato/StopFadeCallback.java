/*
 * Fade-completion callback from stopAutoDj that stops the automix animation and sets MODE_OFF
 * again once the animated fader move ends.
 */
package solvato;

class StopFadeCallback extends ButtonCallback {
    final AutoDjController owner;

    StopFadeCallback ( final AutoDjController owner ) {
        this.owner = owner;
    }

    @Override
    public void onDone () {
        FadingPanel.getInstance().setAutomixAnimated( false, true );
        owner.setState(AutoDjController.MODE_OFF);
    }
}
