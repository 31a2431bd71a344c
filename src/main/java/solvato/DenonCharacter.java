/*
 * Maps a few non-ASCII characters to the display's own codes, so a caller can scan all() for a
 * character and send its code instead. Each all() call returns a fresh array.
 */
package solvato;

/**
 * Characters that the controller's display shows under a code of its own (an HD44780-style
 * character set); every other printable character is sent as its own code.
 */
public enum DenonCharacter {
	A_UMLAUT('\u00e4', 0xE1), O_UMLAUT('\u00f6', 0xEF), U_UMLAUT('\u00fc', 0xF5), SHARP_S('\u00df', 0xE2),
	DEGREE('\u00b0', 0xDF), YEN('\u00a5', 0x5C), RIGHT_ARROW('\u2192', 0x7E), LEFT_ARROW('\u2190', 0x7F);

	/** the character */
	public final char character;
	/** its code on the display */
	public final int code;

	private DenonCharacter(char character, int code) {
		this.character = character;
		this.code = code;
	}

	public static DenonCharacter[] all() {
		return values().clone();
	}
}
