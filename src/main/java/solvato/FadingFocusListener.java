/*
 * Closes the popup frame as soon as it loses focus, first refreshing the widget's content-panel
 * background snapshot at its current size, just as the close button does.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FadingFocusListener implements FocusListener {
final FadingWidget owner;

FadingFocusListener(FadingWidget owner){
	this.owner = owner;
}

public void focusGained(FocusEvent e) {
	
}

@Override
public void focusLost(FocusEvent e) {
	this.owner.applyBackground(this.owner.contentPanel.getWidth(), this.owner.contentPanel.getHeight());
 	this.owner.popupFrame.dispose();
}
}
