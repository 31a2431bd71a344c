/*
 * Panel with the content in the centre and a row of icon buttons along the bottom that is built on
 * first use. Every addButton goes through build, so the row exists before the first button is
 * added; setContent swaps the centre component.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A content area with a row of small icon buttons below it. build creates the button row;
 * addButton adds a plain button or one that opens a popup menu filled by a callback.
 */
public class ButtonBar extends JPanel {
	private JPanel buttonRow;
	private Component content;

	public ButtonBar() {
		super(new BorderLayout());
	}

	public void build() {
		if (buttonRow == null) {
			buttonRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
			// A one-pixel top line, a shade darker than the panel, separates the buttons from the
			// content.
			buttonRow.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, getBackground().darker()));
			add(buttonRow, BorderLayout.SOUTH);
		}
	}

	public JButton addButton(Icon icon, ActionListener listener) {
		build();
		JButton button = new JButton(icon);
		// The button is not focusable, so clicking it leaves keyboard focus in the content.
		button.setFocusable(false);
		if (listener != null) {
			button.addActionListener(listener);
		}
		buttonRow.add(button);
		buttonRow.revalidate();
		return button;
	}

	public JButton addButton(Icon icon, PopupMenuCallback callback) {
		// The cast selects the ActionListener overload; the popup listener is added afterwards,
		// together with the button it opens from.
		JButton button = addButton(icon, (ActionListener) null);
		button.addActionListener(new PopupMenuButtonListener(button, callback));
		return button;
	}

	public void setContent(Component content) {
		if (this.content != null) {
			remove(this.content);
		}
		this.content = content;
		if (content != null) {
			add(content, BorderLayout.CENTER);
		}
		revalidate();
	}
}
