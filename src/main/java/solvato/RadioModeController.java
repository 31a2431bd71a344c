/*
 * A lazily created singleton whose isActive always returns false. getInstance is synchronized, so
 * concurrent first calls create only one instance.
 */
package solvato;

/**
 * Radio mode, in which the decks play a stream's tracks; streaming needs a server, so this
 * stand-in is never active.
 */
public class RadioModeController {

	private static RadioModeController instance;

	private RadioModeController() {
	}

	public static synchronized RadioModeController getInstance() {
		if (instance == null) {
			instance = new RadioModeController();
		}
		return instance;
	}

	/** Always false: no stream is played. */
	public boolean isActive() {
		return false;
	}
}
