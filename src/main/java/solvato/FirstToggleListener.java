/*
 * Turns the controller's player2Note48 LED on when the reported value is 1 and off otherwise.
 */
package solvato;

class FirstToggleListener implements ValueListener {
    final RadiusMidiController mixer;

    FirstToggleListener(RadiusMidiController mixer) {
        this.mixer = mixer;
    }

    public void apply(int value) {
        mixer.setLed(RadiusMidiController.player2Note48, value == 1);
    }
}
