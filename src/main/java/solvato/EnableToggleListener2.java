/*
 * Action listener that passes enable-button clicks to CompressorPanel.applyEnable with
 * ENABLE_PARAM, so the toggle state is applied to the current player.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableToggleListener2 implements ActionListener {

	final CompressorPanel panel;
	
	EnableToggleListener2(CompressorPanel panel){
		super();
		this.panel = panel;
	}
	public void actionPerformed(ActionEvent evt) {
		panel.applyEnable(CompressorPanel.ENABLE_PARAM,
				panel.enableButton.isSelected());
	}
}
