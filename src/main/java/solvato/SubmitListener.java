/*
 * Relays a press of the send button to QuestionnairePanel.onSubmit, which posts the answers and
 * exits.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubmitListener implements ActionListener {
final QuestionnairePanel panel;
SubmitListener(QuestionnairePanel panel) {
	this.panel=panel;
}

public void actionPerformed(ActionEvent e) {
	panel.onSubmit();
}

}
