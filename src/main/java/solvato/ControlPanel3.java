/*
 * A panel that shows a copy of a PanelModel's entries in a scrolling list. A button bar, when one
 * is set, takes the list pane as its content and replaces it as the panel's only child.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The control panel of the panel demos: a list of its model's entries, with an optional button
 * bar under the list.
 */
public class ControlPanel3 extends JPanel {

	private final DefaultListModel listModel = new DefaultListModel();
	private final JList list = new JList(listModel);
	private final JScrollPane listPane = new JScrollPane(list);
	private ButtonBar buttonBar;

	public ControlPanel3() {
		super(new BorderLayout());
		add(listPane, BorderLayout.CENTER);
	}

	public Component getView() {
		return this;
	}

	public void setModel(PanelModel model) {
		listModel.clear();
		if (model != null) {
			// The entries are copied once, so later changes to the model do not reach the list.
			for (int i = 0; i < model.getEntries().size(); i++) {
				listModel.addElement(model.getEntries().get(i));
			}
		}
	}

	/**
	 * Puts the list into the button bar, which then fills the panel.
	 */
	public void setButtonBar(ButtonBar bar) {
		if (buttonBar != null) {
			remove(buttonBar);
		}
		buttonBar = bar;
		// The list pane is taken out before it is handed to the new bar. With a null bar it goes
		// straight back into the panel.
		remove(listPane);
		if (bar != null) {
			bar.setContent(listPane);
			add(bar, BorderLayout.CENTER);
		} else {
			add(listPane, BorderLayout.CENTER);
		}
		// The panel is laid out again after the swap.
		revalidate();
	}
}
