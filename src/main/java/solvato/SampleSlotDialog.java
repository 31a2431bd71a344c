/*
 * Plain dialog for the slot panel that routes cancel to the panel's cancel and confirm to
 * saveSettings, which stores the settings and closes.
 */
package solvato;

import java.awt.Frame;

class SampleSlotDialog extends BaseDialog {
    final SampleSlotPanel owner;

    SampleSlotDialog(SampleSlotPanel owner, Frame frame) {
	super(frame);
	this.owner = owner;
    }

    @Override
    public void cancel() {
	this.owner.cancel();
    }

    @Override
    public void confirm() {
	this.owner.saveSettings();
    }
}
