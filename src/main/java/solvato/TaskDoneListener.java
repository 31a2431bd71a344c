/*
 * Enables the panel's skin list on a property change named "task_done". Other names are ignored,
 * and nothing happens while the list isn't built.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TaskDoneListener implements PropertyChangeListener {

  final SkinSettingsPanel panel;

  TaskDoneListener(SkinSettingsPanel skinsettingspanel) {
    panel = skinsettingspanel;
  }

  public void propertyChange(PropertyChangeEvent evt) {
    if (evt.getPropertyName().equals("task_done")) {
      if (panel.skinList != null) {
        panel.skinList.setEnabled(true);
      }
    }
  }

}
