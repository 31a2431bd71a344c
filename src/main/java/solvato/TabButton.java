/*
 * Gives a settings page tab a key and a label, both passed straight to ActionButton.
 */
package solvato;

/**
 * The tab of a settings page: an ActionButton with the page's key that stays selected when
 * clicked.
 */
public class TabButton extends ActionButton {

	public TabButton(String key, String text) {
		super(key, text);
	}
}
