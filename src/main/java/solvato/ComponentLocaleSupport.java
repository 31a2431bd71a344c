/*
 * A JTree with a styled mode. setStyled makes the tree transparent, and paintComponent fills each
 * selected row's band across the tree's full width before the normal tree painting.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTree;

/**
 * The program's tree. Styled, it is transparent and paints the rows of the selection across its
 * whole width in the highlight colour, with the selected text in the selected foreground colour.
 */
public class ComponentLocaleSupport extends JTree {

	private boolean styled;
	private Color highlightColor = new Color(0x3875d7);
	private Color selectedForeground = Color.white;

	public ComponentLocaleSupport() {
		super();
	}

	public void setStyled(boolean styled) {
		this.styled = styled;
		// Turning opacity off lets the parent show through everywhere outside the painted bands.
		setOpaque(!styled);
		repaint();
	}

	public void setHighlightColor(Color highlightColor) {
		this.highlightColor = highlightColor;
		repaint();
	}

	public Color getSelectedForeground() {
		return selectedForeground;
	}

	@Override
	protected void paintComponent(Graphics g) {
		// A null highlight colour turns the fill off even in styled mode.
		if (styled && highlightColor != null) {
			int[] rows = getSelectionRows();
			// getSelectionRows gives null when nothing is selected, and getRowBounds gives null
			// for a row it cannot place, so both cases are skipped.
			if (rows != null) {
				g.setColor(highlightColor);
				for (int i = 0; i < rows.length; i++) {
					Rectangle r = getRowBounds(rows[i]);
					if (r != null) {
						g.fillRect(0, r.y, getWidth(), r.height);
					}
				}
			}
		}
		// The fill is painted first so that the tree's icons and text are drawn on top of it.
		super.paintComponent(g);
	}
}
