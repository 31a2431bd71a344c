/*
 * Posts the panel's prepared requestBody through its request on a separate thread.
 */
package solvato;

class SendThread extends Thread {
	final SendLogfilesPanel panel;

	SendThread(SendLogfilesPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
        panel.request.send(panel.requestBody);
    }

}
