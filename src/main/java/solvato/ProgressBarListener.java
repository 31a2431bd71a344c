package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * the listener that will update the progressbar for the
 * processing of individual files.
 */

class ProgressBarListener implements PropertyChangeListener {

   final MusicCheckerFrame owner;
   
   ProgressBarListener(MusicCheckerFrame frame) {
      this.owner = frame;
   }

   /**
    * only the worker's "progress" property moves the bar. Other property events, such as state
    * changes, are ignored.
    */
   public void propertyChange(PropertyChangeEvent evt) {
      if ("progress".equals(evt.getPropertyName())) {
         owner.progressBar.setValue((Integer) evt.getNewValue());
      }
   }
}
