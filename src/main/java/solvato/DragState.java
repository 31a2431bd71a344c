/*
 * Mutable holder for the table's drag state. A new instance starts visible, with no selected row
 * (-1).
 */
package solvato;

class DragState {
	public boolean visible = false;
	public int selectedRow = -1;
	public Track selectedItem = null;
	public boolean dragging = false;
	public boolean dropped = false;

	final WaitListTable table;
	
	public DragState(WaitListTable table) {
		visible = true;
		selectedRow = -1;
		this.table = table;
	}

}
