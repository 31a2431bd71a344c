/*
 * Runnable that shows a BPM value in the dialog's tap display, turning line wrap off first.
 */
package solvato;

class SetTextRunnable implements Runnable {
	final double value;
	final BpmTapDialog dialog;

	SetTextRunnable(BpmTapDialog dialog, double value) {
		this.dialog = dialog;
		this.value = value;
	}

	public void run() {
		if (this.dialog.tapDisplay.isLineWrap()) {
			this.dialog.tapDisplay.setLineWrap(false);
		}
		// value + "" uses Double.toString, so 120 shows as "120.0".
		this.dialog.tapDisplay.setText(this.value + "");
	}
}
