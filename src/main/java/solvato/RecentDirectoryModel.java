package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

/**
 * UI model for combo box with recent directories (wrapper for system preferences
 * recent list).
 */
public class RecentDirectoryModel implements ComboBoxModel {
   private SystemPreferences preferences = SystemPreferences.getInstance();
   private Object selectedItem;


   /**
    * {@inheritDoc}
    */
   @Override
   public void setSelectedItem(final Object value) {
      this.selectedItem = value;
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public Object getSelectedItem() {
      return this.selectedItem;
   }


   /**
    * {@inheritDoc}
    */
   public int getSize() {
      // Always reports five entries, however many are stored, so getElementAt can return null.
      return 5;
   }


   /**
    * Return the 'n-th' recent directory.
    * @param index N
    * @return Recent directory
    */
   public Object getElementAt(final int index) {
      // A stored path that no longer exists yields null, and a stored file yields its parent
      // directory.
      File dir = this.preferences.getLastDirectory(index);
      if (!dir.exists()) {
         return null;
      }
      if (dir.isFile()) {
         dir = dir.getParentFile();
      }
      return dir;
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public void addListDataListener(final ListDataListener l) {
      // do nothing
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public void removeListDataListener(final ListDataListener l) {
      // do nothing
   }
}
