/*
 * Stacks a yellow panel, a red panel and a toggle button. Selecting the toggle hides the yellow
 * panel, and after every layout the panel resizes itself to its preferred size.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

import net.miginfocom.swing.MigLayout;

@SuppressWarnings("nls")
class ToggleDemoPanel extends ResizingPanel
{

	ToggleDemoPanel() {

		JPanel yellowPanel = new JPanel();
		yellowPanel.setLayout(null);
		yellowPanel.setSize(400, 300);
		yellowPanel.setPreferredSize(new Dimension(400, 300));
		yellowPanel.setOpaque(true);
		yellowPanel.setBackground(Color.yellow);
		
		JPanel redPanel = new JPanel();
		
		redPanel.setSize(400, 100);
		redPanel.setOpaque(true);
		redPanel.setBackground(Color.red);

		final JToggleButton toggleButton = new JToggleButton("ok");

		toggleButton.addActionListener(new ToggleVisibilityListener(this, yellowPanel, toggleButton));

		// With hidemode 2, a hidden component gets zero size and zero gaps, so its row collapses.
		setLayout(new MigLayout("hidemode 2", "[grow]", "[][][]"));

		add(yellowPanel, "");
		add(redPanel, "newline");
		add(toggleButton, "newline");
	}

	@Override
	public void doLayout() {
		super.doLayout();

		// Following the preferred size lets the whole panel shrink or grow as the yellow panel is
		// hidden or shown.
		if (!getPreferredSize().equals(getSize())) {
			setSize(getPreferredSize());
		}
	}

}
