/*
 * Callback given to the tap dialog; running it passes the dialog's BPM to the menu's applyBpm.
 */
package solvato;

class BpmDialogCallback implements Runnable {
	final BpmTapDialog dialog;
	final BpmPopupMenu owner;
	BpmDialogCallback(BpmPopupMenu owner, BpmTapDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	public void run() {
		owner.applyBpm(dialog.getBpm());
	}
}
