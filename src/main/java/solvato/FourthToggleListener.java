/*
 * Turns the controller's player1Note5 LED on when the reported value is 1 and off otherwise.
 */
package solvato;

class FourthToggleListener implements ValueListener {
    final RadiusMidiController mixer;

    FourthToggleListener(RadiusMidiController mixer) {
        this.mixer = mixer;
    }

    public void apply(int value) {
        this.mixer.setLed(RadiusMidiController.player1Note5, value == 1);
    }
}
