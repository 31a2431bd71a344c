/*
 * Check box whose selection saveSettings copies into the entry's fade-out-on-stop flag; it
 * installs the themed check box UI when the platform is themed.
 */
package solvato;

class FadeOutCheckBox extends ColoredCheckBox {
    final SampleSlotPanel owner;

    FadeOutCheckBox(SampleSlotPanel owner) {
        super();
        this.owner = owner;
    }

    public void updateUI() {
        if(Platform.isThemed()) {
            this.setUI(new ThemedCheckBoxUI());
        } else {
            super.updateUI();
        }
    }
}
