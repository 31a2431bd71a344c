/*
 * Subclass of ButtonPanel that adds nothing beyond the name.
 */
package solvato;

/**
 * Button row at the foot of a dialog card; the button panel under the name the cards use.
 */
public class CardPanel extends ButtonPanel {
	public CardPanel() {
		super();
	}
}
