/*
 * Writes each volume slider value into the edited entry and, when the panel has a player owner,
 * into that player, then relabels.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class VolumeChangeListener implements ChangeListener {
    final TextLabel label;
    final SampleSlotPanel owner;

    VolumeChangeListener(SampleSlotPanel owner, TextLabel label) {
        this.owner = owner;
        this.label = label;
    }

    public void stateChanged(ChangeEvent event) {
        int value = this.owner.volumeSlider.getValue();
        this.owner.sample.setVolume(value);
        if(this.owner.owner != null) {
            this.owner.owner.setSampleVolume(this.owner.sample, value);
        }

        // Trailing colons and whitespace are removed before ": " is added, so "Volume:" with 80
        // reads "Volume: 80%".
        this.label.setText(SampleSlotPanel.volumeLabel.replaceFirst("\\s*:+\\s*$", "") + ": " + this.owner.volumeSlider.getValueString());
    }
}
