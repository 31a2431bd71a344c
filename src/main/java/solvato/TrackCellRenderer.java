/*
 * Paints track table cells with alignment chosen by column, alternating row backgrounds and a
 * border on selected cells. Unselected rows whose track FileArchiveManager already knows are drawn
 * in burnt orange, using the WishListTable passed in at construction.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * a renderer for the cells of a track table
 */
public class TrackCellRenderer extends BaseCellRenderer {

	private static final Color HEADER_COLOR = ThemeManager.colorLinen;
	private static final Color GRID_COLOR = new Color(202, 211, 221);
	private static final Color ACCENT_COLOR = new Color(222, 125, 30);
	public int defaultAlignment = 3;
	private String text;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private WishListTable trackModel;
	/**
	 * Creates an instance of the renderer for a track table
	 */
	public TrackCellRenderer(final WishListTable trackModel) {
		super();
		this.trackModel = trackModel;
	}

	/**
	 * <p>
	 * Returns the renderer for each cell, with the alignment depending on the column.
	 * </p>
	 */
	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		this.setFont(table.getFont());
		// Only String values are shown; any other value, including null, renders as empty text.
		this.setText((value instanceof String ? (String)value : ""));

		// Alignment follows the model column, so moving columns in the view keeps each column's
		// alignment.
		final int modelColumn = table.convertColumnIndexToModel(column);

		// Model columns 0, 1, 7, 9, 10 and 12 are centred, column 6 is right-aligned and all
		// others are left-aligned; a view column showing model column 6 is right-aligned wherever
		// it sits.
		if (modelColumn == 0 || modelColumn == 1 || modelColumn == 7 || modelColumn == 9 || modelColumn == 10 || modelColumn == 12) {
			this.setHorizontalAlignment(SwingConstants.CENTER);
		} else if (modelColumn == 6) {
			this.setHorizontalAlignment(SwingConstants.RIGHT);
		} else {
			this.setHorizontalAlignment(SwingConstants.LEFT);
		}
		if (!isSelected) {
			this.setBorder(null);
			// Even rows take the table's background and odd rows take ivory, so row 3 paints
			// ivory.
			if (row % 2 == 0) {
				this.setBackground(table.getBackground());
			} else {
				this.setBackground(ThemeManager.IVORY);
			}
			this.setForeground(table.getForeground());
		} else {
			// Selected cells get a one-pixel tan border and keep the colours left by the super
			// call.
			this.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, ThemeManager.TAN));
		}

		if (!isSelected) {
			// highlight tracks already known in the file archive
			final Track track = this.trackModel.getItemAt(row);
			// The highlight replaces the table foreground set above, and only unselected rows get
			// it.
			if (track != null && FileArchiveManager.getInstance().isFileKnown(track)) {
				this.setForeground(ThemeManager.BURNT_ORANGE);
			}

		}

		return this;
	}

}
