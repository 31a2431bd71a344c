/*
 * Fade-completion callback from startAutoDj that stops the automix animation and sets the
 * controller's state to MODE_OFF when the fader move ends.
 */
package solvato;

class StartFadeCallback extends ButtonCallback {
    final AutoDjController owner;

    StartFadeCallback ( final AutoDjController owner ) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        FadingPanel.getInstance().setAutomixAnimated(false, true);
        owner.setState( AutoDjController.MODE_OFF );
    }
}
