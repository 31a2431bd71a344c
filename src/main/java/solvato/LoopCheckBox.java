/*
 * Check box whose selection saveSettings copies into the entry's loop flag; it installs the themed
 * check box UI when the platform is themed.
 */
package solvato;

class LoopCheckBox extends ColoredCheckBox {
    final SampleSlotPanel owner;

    LoopCheckBox(SampleSlotPanel owner) {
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
