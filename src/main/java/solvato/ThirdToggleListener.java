/*
 * Turns the controller's player2Note2 LED on when the reported value is 1 and off otherwise.
 */
package solvato;

class ThirdToggleListener implements ValueListener {
    final RadiusMidiController mixer;

    ThirdToggleListener(RadiusMidiController mixer) {
        this.mixer = mixer;
    }

    public void apply(int value) {
        this.mixer.setLed(RadiusMidiController.player2Note2, value == 1);
    }
}
