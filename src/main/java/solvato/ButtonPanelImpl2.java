package solvato;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * The master panel's row of shortcut buttons, which the controllers light and listen to.
 */
public class ButtonPanelImpl2 extends JPanel {

	private final ShortcutButton[] buttons;

	public ButtonPanelImpl2(ShortcutButton[] buttons) {
		super(new GridLayout(1, buttons.length));
		this.buttons = buttons;
		for (ShortcutButton button : buttons) {
			add(button);
		}
	}

	public ShortcutButton[] getButtons() {
		return buttons;
	}
}
