/*
 * Action listener that turns each action event into a call to back() on the wizard.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WizardBackListener implements ActionListener {
  final Wizard wizard;

  WizardBackListener(Wizard wizard) {
    this.wizard = wizard;
  }

  public void actionPerformed(ActionEvent e) {
     wizard.back();
  }
}
