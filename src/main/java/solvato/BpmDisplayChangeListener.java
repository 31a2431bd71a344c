/*
 * On a BPM model change, and only while the preferences do not show BPM in the display, sends the
 * model's value to setPitch with 2 as first argument.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("synthetic-access")
class BpmDisplayChangeListener implements ChangeListener {
  final DenonHC4500Controller owner;

  BpmDisplayChangeListener(DenonHC4500Controller denonHC4500Controller) {
    this.owner = denonHC4500Controller;
  }

  @Override
  public void stateChanged(ChangeEvent event) {
    if (!owner.denonPrefs.isShowBPMInDisplay()) {
      owner.setPitch(2, owner.bpmModel.getValue());
    }
  }
}
