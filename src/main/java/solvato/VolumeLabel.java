/*
 * Label above the volume slider whose text the volume change listener rewrites; it takes the
 * themed label UI when themed.
 */
package solvato;

class VolumeLabel extends TextLabel {
    final SampleSlotPanel owner;

    VolumeLabel(SampleSlotPanel owner) {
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
