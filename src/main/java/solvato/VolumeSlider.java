/*
 * Volume slider whose readState and saveState do nothing and whose value string, also used as its
 * tooltip, is the plain integer plus a percent sign, e.g. 80 gives 80%.
 */
package solvato;

class VolumeSlider extends SkinnedIntSlider {
    final SampleSlotPanel slotPanel;

    VolumeSlider(SampleSlotPanel slotPanel, AudioPlayer player, int min, int max) {
        super(player, min, max);
        this.slotPanel = slotPanel;
    }

    public void readState() {
    }

    public void saveState() {
    }

    public String getToolTipText() {
        return this.getValueString();
    }

    public String getValueString() {
        return String.valueOf(this.getValue()) + '%';
    }

    public void updateUI() {
        if(Platform.isThemed()) {
            this.setUI(new ThemedSliderUI(this));
        } else {
            super.updateUI();
        }
    }
}
