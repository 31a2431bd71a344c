/*
 * Lets subclasses set their colours in refreshColors, which runs after every look-and-feel update.
 * The refreshing flag stops a nested updateUI call coming from refreshColors from calling it again
 * and recursing.
 */
package solvato;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree cell renderer that applies the theme colours again (refreshColors) each time the look and
 * feel is updated.
 */
public abstract class TreeCellRendererBase extends DefaultTreeCellRenderer {

	private boolean refreshing = false;

	@Override
	public void updateUI() {
		super.updateUI();
		// refreshColors calls updateUI itself to reset the look and feel colours first
		if (!refreshing) {
			refreshing = true;
			try {
				refreshColors();
			} finally {
				refreshing = false;
			}
		}
	}

	/**
	 * Sets the theme colours of the renderer.
	 */
	public abstract void refreshColors();
}
