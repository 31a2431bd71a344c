/*
 * Button class for preference page navigation.
 */
package solvato;

/**
 * A navigation button of the preferences: its text, and the name of the page it opens.
 */
public class NavButton extends ActionButton {

	public NavButton(String text, String name) {
		super(text);
		// The component name identifies the page to open, separately from the visible text.
		setName(name);
		setFocusPainted(false);
	}
}
