/*
 * Button listener that toggles the hook panel's canvas. A canvas that is not embeddable is
 * attached and enabled; otherwise it is detached.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HookButtonListener implements ActionListener {

	final HookPanel panel;

	HookButtonListener(HookPanel panel) {
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent evt) {
        if (!panel.waveform.isEmbeddable() ) {
        	panel.waveform.attach();
        	panel.waveform.setEnabled(true);
        } else {
        	panel.waveform.detach();
        }
	}

}
