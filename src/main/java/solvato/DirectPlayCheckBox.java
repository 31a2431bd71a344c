/*
 * Check box whose selection saveSettings copies into the entry's direct-play flag; it installs the
 * themed check box UI when the platform is themed.
 */
package solvato;

class DirectPlayCheckBox extends ColoredCheckBox {
    final SampleSlotPanel owner;

    DirectPlayCheckBox(SampleSlotPanel owner) {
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
