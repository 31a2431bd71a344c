/*
 * Combo box model whose entries are read from the system preferences every time an element is
 * asked for, so it shows whatever directories are stored at that moment. The selection is kept
 * only in this object.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

public class LastSaveDirectoryComboModel implements ComboBoxModel {
    private SystemPreferences preferences;
    private Object selectedItem;

    public LastSaveDirectoryComboModel() {
        preferences = SystemPreferences.getInstance();
    }

    public void setSelectedItem(Object anObject) {
        selectedItem =  anObject;
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    /**
     * Always reports five entries; indices 0 to 4 are passed straight to getLastSaveDirectory.
     */
    public int getSize() {
        return 5;
    }

    public Object getElementAt(int index) {
        return preferences.getLastSaveDirectory(index);
    }

    /**
     * Listeners are not kept, so a combo box is never notified of changes and sees new values only
     * when it reads elements again.
     */
    public void addListDataListener(ListDataListener l) {
    }

    public void removeListDataListener(ListDataListener l) {
    }
}
