/*
 * Executes the prepared request off the calling thread, shows the reply or a server error, logs
 * exceptions, then fires AFTER_SENDING even after an exception.
 */
package solvato;

import java.util.logging.Level;

class SendThread2 extends Thread {
    final LogfileSupportPanel panel;

	SendThread2(LogfileSupportPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void run() {
		try {
			panel.response = panel.session.execute(panel.request);
			
			if (panel.response != null) {
				panel.showResponse();
			} else {
				panel.showServerError();
			}
		} catch (Exception e) {
			panel.log.log(Level.WARNING, "", e);
		}

		
		panel.firePropertyChange(LogfileSupportPanel.AFTER_SENDING, false, true);
	}
}
