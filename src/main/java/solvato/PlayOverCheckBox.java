/*
 * Check box whose selection saveSettings copies into the entry's play-over flag; it installs the
 * themed check box UI when the platform is themed.
 */
package solvato;

class PlayOverCheckBox extends ColoredCheckBox {
    final SampleSlotPanel owner;

    PlayOverCheckBox(SampleSlotPanel owner) {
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
