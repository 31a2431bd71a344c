/*
 * Ties a control's action to one sample slot panel; the event's command, source and modifiers are
 * ignored, so every trigger acts alike.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChooseSampleFileListener implements ActionListener {
  final SampleSlotPanel owner;
  ChooseSampleFileListener(SampleSlotPanel owner) {
    this.owner = owner;
  }
  /**
   * Every action event on the source is forwarded to the owner's chooseFile.
   */
  public void actionPerformed(ActionEvent e) {
    owner.chooseFile();
  }
}
