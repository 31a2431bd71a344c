/*
 * Button that puts the speed back to neutral; updateUI installs the themed button UI when the
 * platform is themed and the default otherwise.
 */
package solvato;

class ResetSpeedButton extends ActionButton {
    final SampleSlotPanel owner;

    ResetSpeedButton(SampleSlotPanel owner) {
        super();
        this.owner = owner;
    }

    public void updateUI() {
        if(Platform.isThemed()) {
            this.setUI(new ThemedButtonUI());
        } else {
            super.updateUI();
        }
    }
}
