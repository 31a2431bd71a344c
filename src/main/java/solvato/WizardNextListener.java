/*
 * Action listener that turns each action event into a call to next() on the wizard.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WizardNextListener implements ActionListener {
  final Wizard wizard;

  WizardNextListener(Wizard wizard) {
    this.wizard = wizard;
  }

  public void actionPerformed(ActionEvent e) {
     wizard.next();
  }
}
