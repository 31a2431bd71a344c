/*
 * A SkinnableButton subclass that adds nothing beyond calling the superclass constructor.
 */
package solvato;

/**
 * A skinned button that a popup menu opens from (the add and menu buttons of the wait and wish
 * lists); the menu shows right above it.
 */
public class PopupOrigin extends SkinnableButton {

	public PopupOrigin() {
		super();
	}
}
