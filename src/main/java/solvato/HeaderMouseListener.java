package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

/**
 * Sorts by a header column when it is clicked.
 */
class HeaderMouseListener extends MouseAdapter {

   /**
    * A buffer variable to store what column was pressed prior to a click.
    */
   private TableColumn pressedColumn;

   final CdTrackTable table;


   HeaderMouseListener(CdTrackTable table) {
      super();
      this.table = table;
   }


   /**
    * Stores what column was selected prior to a click event.
    * @param evt the MousePressedEvent
    */
   @Override
   public void mousePressed(MouseEvent evt) {
      super.mousePressed(evt);
      // Remembers the header's dragged column at press time. The click handler sorts only when it
      // is non-null.
      pressedColumn = table.header.getDraggedColumn();
   }

   /**
    * Sorts the table when a heading is clicked on.
    *
    * @param evt the mouse Clicked event.
    */
   @Override
   public void mouseClicked(MouseEvent evt) {
      super.mouseClicked(evt);

      if (pressedColumn != null) {
         table.model.sortByColumn(pressedColumn);
      }
   }
}
