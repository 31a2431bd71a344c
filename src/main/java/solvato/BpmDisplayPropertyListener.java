package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

@SuppressWarnings("synthetic-access")
class BpmDisplayPropertyListener implements PropertyChangeListener {
  final DenonHC4500Controller owner;

  BpmDisplayPropertyListener(DenonHC4500Controller denonHC4500Controller) {
    this.owner = denonHC4500Controller;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // Any property change calls showBpm(1) while the BPM display is on; when it is off,
    // nothing happens.
    if (owner.denonPrefs.isShowBPMInDisplay()) {
      owner.showBpm(1);
    }
  }
}
