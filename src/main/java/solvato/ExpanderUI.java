/*
 * Turns a WidgetSelectorButton into a borderless toolbar button that holds a single expander
 * arrow. The arrow is created once per UI instance. installUI clears the target's children, lays
 * the arrow out at the right, and records the target so that an arrow click can call its
 * showPopup. The preferred size is the text width plus 20, by 23 pixels.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXButton;

public class ExpanderUI extends ToolbarButtonUI
{
	static
	{
		// Runs once at class load and changes the selected text color shared by every
		// ToolbarButtonUI.
		ToolbarButtonUI.selectedTextColor = new Color(0xebbc00);
	}

	Color textColor2 = new Color(0x666666);

	private JButton button;

	WidgetSelectorButton component;


	public ExpanderUI()
	{
		button = createButton();
	}

	protected JButton createButton()
	{
		JXButton button = new ExpanderButton(this);
		button.setBorderPainted(false);
		button.setRolloverEnabled(true);
		button.setSize(12, 8);
		button.setPreferredSize(button.getSize());

		button.addActionListener(new ExpanderButtonListener(this));

		return button;
	}

	@Override
	public void installUI(JComponent c)
	{
		super.installUI(c);
		// Must be set before the arrow is clicked or the preferred size is asked for, since both
		// read component.
		component = (WidgetSelectorButton) c;

		component.setBorder(null);

		component.removeAll();
		component.setLayout(new MigLayout("ins 0, hidemode 2", "5:push[min!]5!", "push[]push"));
		component.add(button, "");
		component.revalidate();
	}

	@Override
	public Dimension getPreferredSize(JComponent c)
	{
		return new Dimension(SwingUtilities.computeStringWidth(component.getFontMetrics(component.getFont()), component.getText()) + 20, 23);
	}

}
