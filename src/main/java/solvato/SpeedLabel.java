/*
 * Label above the speed slider whose text the speed change listener rewrites; it takes the themed
 * label UI when themed.
 */
package solvato;

class SpeedLabel extends TextLabel {
    final SampleSlotPanel owner;

    SpeedLabel(SampleSlotPanel owner) {
        super();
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
