/*
 * Turns every insert, remove or attribute change of the field's document into an onInputChanged
 * call on each registered InputChangeListener. It also opens the search popup menu just under the
 * field on the platform's popup trigger, but only while the field is enabled and a menu is set.
 * The constructor registers both the document listener and the mouse listener, so both work from
 * creation on.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Text field of a search bar. It tells its InputChangeListeners of every change of the text and
 * shows its search popup menu (the search types) on a popup click.
 */
public class SearchField extends TextField2 implements DocumentListener {

	private JPopupMenu searchPopupMenu;
	/**
	 * Holds each listener once, in the order added; addInputChangeListener ignores null and
	 * duplicates.
	 */
	private ArrayList inputChangeListeners = new ArrayList();

	public SearchField() {
		super();
		getDocument().addDocumentListener(this);
		addMouseListener(new SearchPopupMouseListener());
	}

	public JPopupMenu getSearchPopupMenu() {
		return searchPopupMenu;
	}

	public void setSearchPopupMenu(JPopupMenu menu) {
		this.searchPopupMenu = menu;
	}

	public void addInputChangeListener(InputChangeListener listener) {
		if (listener != null && !inputChangeListeners.contains(listener)) {
			inputChangeListeners.add(listener);
		}
	}

	protected void fireInputChanged() {
		// Iterates a copy, so a listener that adds another listener during the call does not break
		// the loop.
		for (Object listener : new ArrayList(inputChangeListeners)) {
			((InputChangeListener) listener).onInputChanged();
		}
	}

	public void insertUpdate(DocumentEvent e) {
		fireInputChanged();
	}

	public void removeUpdate(DocumentEvent e) {
		fireInputChanged();
	}

	public void changedUpdate(DocumentEvent e) {
		fireInputChanged();
	}

	/**
	 * Shows the search popup menu below the field on a popup click.
	 */
	class SearchPopupMouseListener extends MouseAdapter {

		@Override
		public void mousePressed(MouseEvent e) {
			showPopup(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			showPopup(e);
		}

		private void showPopup(MouseEvent e) {
			if (e.isPopupTrigger() && searchPopupMenu != null && isEnabled()) {
				searchPopupMenu.show(SearchField.this, 0, getHeight());
				e.consume();
			}
		}
	}
}
