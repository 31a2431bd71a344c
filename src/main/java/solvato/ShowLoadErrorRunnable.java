/*
 * Shows the translated load-error dialog at width 400, with the failed track's path put in place
 * of "$1" in the message. TrackLoadTask2 runs it unless automix is selected or silent mode is on.
 */
package solvato;

import javax.swing.JOptionPane;

class ShowLoadErrorRunnable implements Runnable {

	final TrackLoadTask2 task;
	
	ShowLoadErrorRunnable(TrackLoadTask2 runnable) {
		task = runnable;
	}
	
	public void run() {
		String title = Translator.getBundle().getString("errors/jdialog[@id='load_file']/title");
		String message = Translator.getBundle().getString("errors/jdialog[@id='load_file']/message");
		message = message.replace("$1", task.track.getPath());
		int width = 400;
		MainWindowAccess.showErrorDialog(MainWindow.getInstance(), width, message, title, JOptionPane.YES_NO_OPTION);
	}

}
