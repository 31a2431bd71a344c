/*
 * A table model that lists one row per action name with its keystroke, built from the map held in
 * keyMapping. refreshRows takes the mapping from KeyMappingManager and rebuilds the row list.
 * setValueAt turns a key event into a new keystroke for a row, or clears it when given null, then
 * rebuilds the rows and notifies listeners. saveKeyMapping passes the map held here to the
 * manager.
 */
package solvato;

import com.solvato.main.controls.KeyMappingDAO;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;

public class KeyMappingTableModel extends AbstractTableModel {

   public static final int KEY_COLUMN = 0;
   public static final int STROKE_COLUMN = 1;

   private KeyMappingDAO keyMapping;
   private String keyColumnName;
   private String strokeColumnName;
   // keep around some temporary table data
   private ArrayList rows;

   public KeyMappingTableModel() {
      super();
      refreshRows();
      keyColumnName = Translator.getInstance().getString("setup/keymap/table/c_controller");
      strokeColumnName = Translator.getInstance().getString("setup/keymap/table/c_keystroke");
   }

   public void refreshRows() {
      // When no manager instance exists, keyMapping and rows stay as they were. A fresh model then
      // has no rows, and getRowCount returns 0.
      if (KeyMappingManager.instance != null) {
         keyMapping = KeyMappingManager.getInstance().cloneMapping();
         rebuildRows();
      }
      fireTableDataChanged();
   }

   public void rebuildRows() {
      // Needs keyMapping to be set. Rows follow the map's key order, and the table's sorting
      // decides the order the user sees.
      int size = keyMapping.size();
      Iterator keyCodeIterator = keyMapping.keySet().iterator();
      rows = new ArrayList(size);
      while (keyCodeIterator.hasNext()) {
         String key = (String) keyCodeIterator.next();
         rows.add(new KeyMapping(key, (KeyStroke) keyMapping.get(key)));
      }
   }

   public void fireTableDataChanged() {
      super.fireTableDataChanged();
   }

   public KeyMappingDAO getKeyMapping() {
      return keyMapping;
   }

   @Override
   public int getRowCount() {
      if (rows != null) {
         return rows.size();
      }
      else {
         return 0;
      }
   }

   @Override
   public int getColumnCount() {
      return 2;
   }

   @Override
   public String getColumnName(int column) {
      switch (column) {
      case KEY_COLUMN:
         return keyColumnName;
      case STROKE_COLUMN:
         return strokeColumnName;
      }
      return "";
   }

   @Override
   public Object getValueAt(int row, int column) {
      // -1 is the index when nothing is selected; it returns an empty string instead of reading
      // the list.
      if (row == -1) {
         return "";
      }
      KeyMapping km = (KeyMapping) rows.get(row);
      switch (column) {
      case KEY_COLUMN:
         return km.getName();
      case STROKE_COLUMN:
         return km.getKeyStroke();
      }
      return "";
   }

   @Override
   public void setValueAt(Object value, int row, int column) {
      // The column argument is not read: the row's keystroke is replaced whichever column is
      // passed.
      KeyMapping km = (KeyMapping) rows.get(row);
      String actionName = (String) getValueAt(row, KEY_COLUMN);
      KeyEvent keyEvent = (KeyEvent) value;
      KeyStroke oldKeyStroke = (KeyStroke) getValueAt(row, STROKE_COLUMN);
      Object mouseEvent = null;
      // For a command action whose index is 1, the file archive model is refreshed before the
      // binding changes.
      if (km.getAction() != null && km.getAction() instanceof
        CommandAction && km.getAction().index == 1) {
         FilearchivePanel filearchivePanel = FilearchivePanel.getInstance();
         FilearchiveModel filearchiveModel = filearchivePanel.
           getFilearchiveModel();
         filearchiveModel.refresh();
      }
      // A null value clears the binding. Nothing changes or fires when the row had no keystroke.
      if (keyEvent == null) {
         // delete the key binding
         if (oldKeyStroke != null) {
            keyMapping.put(actionName, null);
            rebuildRows();
            fireTableDataChanged();
         }
         return;
      }
      boolean onKeyRelease = false;
      // The new stroke keeps the old stroke's on-release setting, and with no old stroke it fires
      // on press. For example, an old "ctrl released A" and an F5 event give "released F5".
      if (oldKeyStroke != null) {
         onKeyRelease = oldKeyStroke.isOnKeyRelease();
      }

      KeyStroke keyStroke = KeyStroke.getKeyStroke(keyEvent.getKeyCode(), keyEvent.getModifiers(), onKeyRelease);
      keyMapping.put(actionName, keyStroke);
      rebuildRows();
      fireTableDataChanged();
   }

   public void saveKeyMapping() {
      KeyMappingManager.getInstance().setMapping(keyMapping);
   }

   private String eventTypeName(int type) {
      switch (type) {
      case KeyEvent.KEY_TYPED:
         return "typed";
      case KeyEvent.KEY_PRESSED:
         return "pressed";
      case KeyEvent.KEY_RELEASED:
         return "released";
      }
      return "";
   }

   /**
    * Returns null until a mapping has been loaded.
    */
   public KeyStroke getKeyStroke(String name) {
      if (keyMapping != null) {
         return (KeyStroke) keyMapping.get(name);
      }
      return null;
   }
}
