/*
 * A single-selection, striped, sortable table that shows a KeyMappingTableModel it creates itself.
 * Callers reach the model through getKeyMappingModel and find the focused cell through the two
 * lead methods.
 */
package solvato;

import java.util.logging.Logger;

import javax.swing.ListSelectionModel;

import org.jdesktop.swingx.decorator.SortOrder;

public class KeyMappingTable extends StripedTable {

   private KeyMappingTableModel model;
   private Logger logger = Logger.getLogger(this.getClass().getName());

   public KeyMappingTable() {
      super();
      initialize();
   }

   private void initialize() {
      model = new KeyMappingTableModel();
      setModel(model);
      setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      // Rows start sorted ascending by the action-name column.
      this.setSortable(true);
      this.setSortOrder(0, SortOrder.ASCENDING);
      this.setColumnControlVisible(true);
      configureColumns();
      setStriped(true);
   }

   protected void configureColumns() {
      Translator.getInstance();

      // Columns are looked up by the header names the model takes from the translator.
      getColumn(getColumnName(KeyMappingTableModel.KEY_COLUMN));
      getColumn(getColumnName(KeyMappingTableModel.STROKE_COLUMN));

   }

   public void refreshModel() {
      model.fireTableDataChanged();
      repaint();
   }

   public void updateUI() {
      super.updateUI();
   }

   public KeyMappingTableModel getKeyMappingModel() {
      return model;
   }

   /** the model row of the cell that has the keyboard focus (the selection's lead) */
   public int getLeadRow() {
      // Converting to a model index keeps the row correct after sorting; view row 0 may be model
      // row 3.
      return convertRowIndexToModel(getSelectionModel().getLeadSelectionIndex());
   }

   /** the column of the cell that has the keyboard focus (the selection's lead) */
   public int getLeadColumn() {
      // This is a view column index and is not converted to a model index.
      return getColumnModel().getSelectionModel().getLeadSelectionIndex();
   }
}
