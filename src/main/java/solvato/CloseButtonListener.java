/*
 * On a click, refreshes the widget's content-panel background snapshot at the panel's current
 * size, then disposes the popup frame.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener {
final FadingWidget owner;

CloseButtonListener(FadingWidget owner){
	this.owner = owner;
}

public void actionPerformed(ActionEvent e) {
	this.owner.applyBackground(this.owner.contentPanel.getWidth(), this.owner.contentPanel.getHeight());
	this.owner.popupFrame.dispose();
}
}
