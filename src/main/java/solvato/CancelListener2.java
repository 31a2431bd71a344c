/*
 * Relays a button press to QuestionnairePanel.onCancel, which ends the program without sending any
 * answers.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener2 implements ActionListener {
final QuestionnairePanel panel;
 CancelListener2(QuestionnairePanel panel) {
	this.panel=panel;
}

public void actionPerformed(ActionEvent e) {
	panel.onCancel();
}

}
