/*
 * Label placed above the slot name field that picks the themed label UI when the platform is
 * themed and the default otherwise.
 */
package solvato;

class NameLabel extends TextLabel {
    final SampleSlotPanel owner;

    NameLabel(SampleSlotPanel owner, String text) {
        super(text);
        this.owner = owner;
    }

    public void updateUI() {
        if(Platform.isThemed()) {
            this.setUI(new ThemedLabelUI());
        } else {
            super.updateUI();
        }
    }
}
