/*
 * The table renderer form of StarRatingPanel: one instance is reconfigured for each cell, taking
 * its rating, colours and enabled state from the table and the selection.
 */
package solvato;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a rating cell (an Integer from 0 to 5) as five stars on the row's background.
 */
public class StarRatingCellRenderer extends StarRatingPanel implements TableCellRenderer {

	public StarRatingCellRenderer() {
		super(0, false);
		// Made opaque because paintComponent below fills the background only for opaque
		// components, and the base panel starts non-opaque.
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// Non-numeric values show as 0, and setRating clamps numbers, e.g. 9 shows five stars.
		setRating(value instanceof Number ? ((Number) value).intValue() : 0);
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setEnabled(table.isEnabled());
		return this;
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		super.paintComponent(g);
	}
}
