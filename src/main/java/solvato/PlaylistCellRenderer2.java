/*
 * Renders playlist table cells with alternating row colours, a tan border on selected rows, and a
 * drag-and-drop background on the row set through setDropRow. Alignment is chosen by the model
 * column index, so it stays the same when the user reorders columns.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class PlaylistCellRenderer2 extends BaseCellRenderer {

	private static final Color evenRowColor = new Color(0xD9DFE6);
	private static final Color oddRowColor =  new Color(0xD0D8E2);

    private static final Color selectedRowColor = new Color(0x8BA8CA);
	private Playlist playlist;
	/**
	 * Row highlighted as the drop position; -1 matches no row, because table rows are never
	 * negative.
	 */
	private int dropRow = -1;
	private Border focusBorder = BorderFactory
			.createMatteBorder(1, 1, 1, 1, ThemeManager.colorTan);

	public PlaylistCellRenderer2(Playlist playlist) {
		this.playlist = playlist;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// hasFocus is passed as false so the base renderer draws no focus border of its own;
		// selected rows get focusBorder below instead.
		super.getTableCellRendererComponent(table, value, isSelected, false,
				row, column);

		final int convertColumnIndexToModel = table
				.convertColumnIndexToModel(column);

		// Model columns 0 and 6 are centred, column 5 is right-aligned and every other column is
		// left-aligned.
		if (convertColumnIndexToModel == 0
				|| convertColumnIndexToModel == 6) {
			setHorizontalAlignment(SwingConstants.CENTER);
		}else if (convertColumnIndexToModel == 5) {
			setHorizontalAlignment(SwingConstants.RIGHT);
		} else {
			setHorizontalAlignment(SwingConstants.LEFT);
		}

          // The drop row takes priority over selection, so a selected row under the pointer shows
          // the drag-and-drop colour.
          if (dropRow == row) {
              setBackground(UIManager.getColor("Table.dndBackground"));
          } else if (isSelected) {
              setBackground(selectedRowColor);
              setBorder(focusBorder);
          }else if ((row % 2) == 0) {
			setBackground(evenRowColor);
          }else{
              setBackground(oddRowColor);
          }
          return this;
	}

	public void setDropRow(int row) {
        this.dropRow = row;
    }

	public int getDropRow() {
		return dropRow;
	}
}
