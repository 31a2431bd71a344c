package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * records the released key as the keystroke of the selected mapping.
 */
class KeyReleaseHandler extends KeyAdapter {
   
   final KeyMappingPage owner;
      
   KeyReleaseHandler(KeyMappingPage frame) {
      this.owner = frame;
   }

   /**
    * writes the released key into the lead cell of the table.
    */
   public void keyReleased(KeyEvent e) {
      // modifier keys on their own are not recorded
      if (e.getKeyCode() == KeyEvent.VK_CONTROL || e.getKeyCode() == KeyEvent.VK_SHIFT || e.getKeyCode() == KeyEvent.VK_ALT || e.getKeyCode() == KeyEvent.VK_ALT_GRAPH) {
         return;
      }
      int row = owner.table.getLeadRow();
      int col = owner.table.getLeadColumn();
      int selRow = owner.table.getSelectedRow();
      owner.table.getKeyMappingModel().setValueAt(e, row, col);
      // restores the row selection, which the model's full data change fired by setValueAt clears.
      owner.table.setRowSelectionInterval(selRow, selRow);

      owner.learnButton.setSelected(false);
   }
   
   
}
