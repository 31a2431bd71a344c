/*
 * Runnable that prints the BPM tap dialog's current getBpm value to standard output.
 */
package solvato;

final class PrintBpmRunnable implements Runnable {
	final BpmTapDialog dialog;

	PrintBpmRunnable(BpmTapDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		System.out.println("dialog.getBPM() = " + this.dialog.getBpm());
	}
}
