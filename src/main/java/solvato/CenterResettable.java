package solvato;

/**
 * Widgets that can be reset to their center value.
 */
public interface CenterResettable {
	/**
	 * Moves the widget back to its center value.
	 */
	void commit();
}
