/*
 * Header panel tied to its settings page. It copies the container's background colour once at
 * construction, so later changes to that colour do not carry over, and cont must not be null.
 */
package solvato;

import java.awt.Container;

import org.jdesktop.swingx.JXPanel;

public class PageHeaderPanel extends JXPanel {

	final AbstractSettingsPage owner;

	public PageHeaderPanel(AbstractSettingsPage owner0, Container cont) {
		super();
		owner = owner0;

		setBackground(cont.getBackground());

	}

}
