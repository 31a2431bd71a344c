/*
 * Table model event that can also carry the affected rows, their indices, or a map whose values
 * are row indices, for listeners such as PlayListTableModelListener. The constructors without
 * extra data leave those fields null, except the five-int one, which starts all three empty.
 */
package solvato;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

public class PlayListTableModelEvent extends TableModelEvent {
	// rows carried by this event
	private ArrayList rows;
	// row indices of this event
	private ArrayList indices;
	// map whose values are the row indices of this event
	private HashMap rowMap;
	
	public PlayListTableModelEvent(TableModel arg0) {
		super(arg0);
	}
	public PlayListTableModelEvent(TableModel arg0, int arg1) {
		super(arg0, arg1);
	}
	public PlayListTableModelEvent(TableModel arg0, int arg1, int arg2) {
		super(arg0, arg1, arg2);
	}
	public PlayListTableModelEvent(TableModel arg0, int arg1, int arg2,
			int arg3) {
		super(arg0, arg1, arg2, arg3);
	}
	public PlayListTableModelEvent(TableModel arg0, int arg1, int arg2,
			int arg3, int arg4) {
		super(arg0, arg1, arg2, arg3, arg4);
		rows = new ArrayList(0);
		indices = new ArrayList(0);
		rowMap = new HashMap(0);
	}
	
	public PlayListTableModelEvent(BaseTrackTableModel model, ArrayList rows, HashMap rowMap, int arg0, int arg1) {
		// Both first and last row come from the first value in the map's iteration order, so the
		// map must hold at least one Integer value; indices stays null.
		super(model, ((Integer)rowMap.values().toArray()[0]).intValue(),  ((Integer)rowMap.values().toArray()[0]).intValue(), arg0, arg1);
		this.rows = rows;
		this.rowMap = rowMap;
	}
	
	public PlayListTableModelEvent(BaseTrackTableModel model, ArrayList rows, ArrayList indices, int arg3, int arg4) {
		// The first and last entries of indices give the row range; for example, [3, 4, 7] gives
		// rows 3 to 7. indices must not be empty, and rowMap stays null.
		super(model, ((Integer)indices.get(0)).intValue(), ((Integer)indices.get(indices.size()-1)).intValue(), arg3, arg4);
		this.rows = rows;
		this.indices = indices;
	}
	
	public ArrayList getRows() {
		return rows;
	}
	
	public void setRows(ArrayList rows) {
		this.rows = rows;
	}
	
	public ArrayList getIndices() {
		return indices;
	}
	
	public HashMap getRowMap() {
		return rowMap;
	}
	
	public void setRowMap(HashMap rowMap) {
		this.rowMap = rowMap;
	}
	
	public void setIndices(ArrayList indices) {
		this.indices = indices;
	}

}
