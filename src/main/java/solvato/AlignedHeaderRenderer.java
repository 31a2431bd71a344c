/*
 * Header renderer that aligns each wait-list column title by its model column: four text columns
 * to the left, one column to the right and all others centred.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;



class AlignedHeaderRenderer extends ColumnHeaderRenderer { 

	final WaitListTable table;
	
	AlignedHeaderRenderer(WaitListTable table) {
		this.table = table;
	}


	public Component getTableCellRendererComponent(JTable tbl, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
	    JLabel comp = (JLabel) super.getTableCellRendererComponent(tbl, value, isSelected, hasFocus, row, column);
            	
		// The view index is converted to a model index so the alignment stays with the column
		// after the user reorders columns. For example, model column 5 dragged to view position 1
		// is still right-aligned.
		int index = tbl.convertColumnIndexToModel(column);
		
		if (index == 3 || index==4 || index==8 || index==13) { 
			comp.setHorizontalAlignment(SwingConstants.LEFT);
		} else if (index == 5) { 
			comp.setHorizontalAlignment(SwingConstants.RIGHT);
		} else { 
			comp.setHorizontalAlignment(SwingConstants.CENTER);
		}
		
		return comp;
	    	    
	}
	
}
