/*
 * Speed slider whose readState and saveState do nothing and whose value string is a signed
 * percent. getValueString uses %+.0f, so -40 shows as -40% and 0 as +0%, while the tooltip shows
 * the bare number.
 */
package solvato;

class SpeedSlider extends SkinnedIntSlider {
    final SampleSlotPanel slotPanel;

    SpeedSlider(SampleSlotPanel slotPanel, AudioPlayer player, int min, int max) {
        super(player, min, max);
        this.slotPanel = slotPanel;
    }

    public void readState() {
    }

    public void saveState() {
    }

    public String getValueString() {
        return String.format("%+.0f", new Object[]{Double.valueOf(this.getValue())}) + '%';
    }

    public String getToolTipText() {
        return String.valueOf(this.getValue());
    }

    public void updateUI() {
        if(Platform.isThemed()) {
            this.setUI(new ThemedSliderUI(this));
        } else {
            super.updateUI();
        }
    }
}
