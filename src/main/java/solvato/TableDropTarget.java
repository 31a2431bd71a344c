/*
 * Drop target that accepts any drop as copy or move, ignores the dropped data, appends one fixed
 * TableEntry row to the owner's table model and reports the drop as complete.
 */
package solvato;

import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;

class TableDropTarget extends DropTarget {
    final TableTest owner;

    TableDropTarget(TableTest owner) {
        this.owner = owner;
    }

    @Override
    public void drop(DropTargetDropEvent dtde) {
        System.out.println("dtde = " + dtde);
        dtde.acceptDrop(java.awt.dnd.DnDConstants.ACTION_COPY_OR_MOVE);
        // The owner's table must use a TestTableModel; any other model makes this cast throw
        // ClassCastException.
        TestTableModel model = (TestTableModel) owner.table.getModel();
        
        int row = 0;
        TableEntry vo = new TableEntry();
        vo.name = "Alex";
        vo.age = "31";
        vo.partner = "Sam";
        model.addRow(vo);
        // Passing true tells the drag source that the transfer succeeded.
        dtde.dropComplete(true);
    }
}
