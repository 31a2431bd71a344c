/*
 * Turns the controller's player1Note2 LED on when the reported value is 1 and off otherwise.
 */
package solvato;

class SecondToggleListener implements ValueListener {
    final RadiusMidiController mixer;

    SecondToggleListener(RadiusMidiController mixer) {
        this.mixer = mixer;
    }

    public void apply(int value) {
        this.mixer.setLed(RadiusMidiController.player1Note2, value == 1);
    }
}
