/*
 * Passes the sample of the combo's selected SampleItem to the owning slot panel. An empty
 * selection or another item type throws inside the try and is ignored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboSelectionListener implements ActionListener {
  final SampleSlotPanel owner;
  ComboSelectionListener(SampleSlotPanel owner) {
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent e) {
    try {
      SampleItem item = (SampleItem)owner.sampleCombo.getSelectedItem();
      owner.selectSample(item.getSample());
    } catch (Exception e1) {

    }
  }
}
