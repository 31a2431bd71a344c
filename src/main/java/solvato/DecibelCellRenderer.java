/*
 * Renders decibel numbers as centred table text such as "+1.5 dB", rounded to two places, leaves
 * null cells as the base renderer set them up, and shows 999 as a blank cell.
 */
package solvato;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public class DecibelCellRenderer extends BaseCellRenderer {
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Runs first so the base renderer prepares the component before font, alignment and text
		// are overridden here.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		if (value == null) {
			return this;
		}

		setFont(table.getFont());
		setHorizontalAlignment(SwingConstants.CENTER);

		double decibel;
		if (value instanceof Double) {
			decibel = (Double) value;
		} else {
			// Any non-Double value is treated as 0.0 rather than rejected.
			decibel = 0.0;
		}

		String text = "";
		// 999 is shown as an empty cell
		if (decibel != 999) {
			// The 999 check above uses the unrounded value, so only an exact 999 is blanked.
			double rounded = NumberUtil.round(decibel, 2);
			text = String.valueOf(rounded);
			// Only a positive result gets a plus sign; negatives already carry a minus from
			// String.valueOf, e.g. -1.5 becomes "-1.5 dB".
			if (rounded > 0)
				text = "+" + text;
			text += " dB";
		}

		setText(text);
		
		return this;
	}
}
