/*
 * One callback that carries no arguments, not even the changed text.
 */
package solvato;

/**
 * Told each time the text of an input field changes.
 */
public interface InputChangeListener {

	void onInputChanged();
}
