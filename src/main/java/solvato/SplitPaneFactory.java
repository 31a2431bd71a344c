/*
 * A static factory for a horizontal JSplitPane with the first component on the left and the second
 * on the right.
 */
package solvato;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JSplitPane;

/**
 * Creates the plain side-by-side split pane the panels use: a thin divider and no border.
 */
public class SplitPaneFactory {

	public static JSplitPane create(Component left, Component right) {
		JSplitPane pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right);
		// With continuous layout, both sides are laid out again while the divider is dragged,
		// rather than only on release.
		pane.setContinuousLayout(true);
		pane.setDividerSize(3);
		pane.setBorder(BorderFactory.createEmptyBorder());
		return pane;
	}
}
