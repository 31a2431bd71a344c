/*
 * Resets the filters through the panel, then returns each of the three control groups to one
 * state: the button disabled, the control, slider and field enabled, and the field showing 440.0.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Restores the filter controls to their default values.
 */
class ResetDefaultsListener implements ActionListener {

    final FilterControls panel;

    ResetDefaultsListener(FilterControls panel) {
	this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
	// Reset the filter values.
	panel.resetFilters(1000,
			     1001,
			     1002);
	// Each group sets its slider and its field text separately; the sliders get 2050, 2048 and
	// 2052, which are not computed from the text.
	panel.firstButton.setEnabled(false);
	panel.firstControl.setEnabled(true);
	panel.firstSlider.setEnabled(true);
	panel.firstSlider.setValue(2050);
	panel.firstField.setEnabled(true);
	panel.firstField.setText("440.0");
	panel.secondButton.setEnabled(false);
	panel.secondControl.setEnabled(true);
	panel.secondSlider.setEnabled(true);
	panel.secondSlider.setValue(2048);
	panel.secondField.setEnabled(true);
	panel.secondField.setText("440.0");
	panel.thirdButton.setEnabled(false);
	panel.thirdControl.setEnabled(true);
	panel.thirdSlider.setEnabled(true);
	panel.thirdSlider.setValue(2052);
	panel.thirdField.setEnabled(true);
	panel.thirdField.setText("440.0");
    }
}
