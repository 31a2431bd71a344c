/*
 * Writes each speed slider value into the edited entry and, when the panel has a player owner,
 * into that player, then relabels.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SpeedChangeListener implements ChangeListener {
    final TextLabel label;
    final SampleSlotPanel owner;

    SpeedChangeListener(SampleSlotPanel owner, TextLabel label) {
        this.owner = owner;
        this.label = label;
    }

    public void stateChanged(ChangeEvent event) {
        int value = this.owner.speedSlider.getValue();
        this.owner.sample.setSpeed(value);
        if(this.owner.owner != null) {
            this.owner.owner.setSampleSpeed(this.owner.sample, value);
        }

        // The regex strips trailing colons and whitespace, so "Speed :" with 25 becomes "Speed:
        // +25%".
        this.label.setText(SampleSlotPanel.speedLabel.replaceFirst("\\s*:+\\s*$", "") + ": " + this.owner.speedSlider.getValueString());
    }
}
