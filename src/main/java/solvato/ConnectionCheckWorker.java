/*
 * Checks whether MADRIX answers by requesting its product name and version at the same time and
 * waiting for both. It then writes a connected or no-connection message into the settings panel's
 * status area.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

class ConnectionCheckWorker extends SwingWorker {
	
	String product = "", version = "";
	final MadrixSettingsPanel panel;

	ConnectionCheckWorker(MadrixSettingsPanel panel0) {
		super();
		panel = panel0;
	}
	
	
	@Override
	protected Object doInBackground() throws Exception {
		
		final SwingWorker p1 = MadrixClient.getInstance().sendCommand(MadrixClient.GET_PRODUCT);
		final SwingWorker v1 = MadrixClient.getInstance().sendCommand(MadrixClient.GET_VERSION);
		
		p1.execute();
		v1.execute();

		// If either get throws, the fields keep "", and done shows the no-connection text.
		product = (String)p1.get();
		version = (String)v1.get();
		
		return null;
		
	}
	
	
	@Override
	protected void done() {
		// Both replies must be non-empty; one empty reply counts as no connection.
		if (product.length() > 0 && version.length() > 0) {
			panel.statusArea.setText(panel.translator.getText("setup/lightcontroller/jlabel[@id='connected']/text") + " " + product + " " + version);
		} else {
			panel.statusArea.setText(panel.translator.getText("setup/lightcontroller/jlabel[@id='no_connection']/text"));
		}			
	}
}
