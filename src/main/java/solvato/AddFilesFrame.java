/*
 * Progress dialog for adding files: closing it through onClose asks the owning panel to cancel,
 * and onShow does nothing.
 */
package solvato;

import java.awt.Frame;

class AddFilesFrame extends BaseDialog {

	final AddFilesProgressPanel owner;

	AddFilesFrame(AddFilesProgressPanel owner, Frame owner2) {
		super(owner2);
		this.owner = owner;
	}

	@Override
	public void onClose() {
		owner.cancelAdd();
	}

	@Override
	public void onShow() {
	}
}
