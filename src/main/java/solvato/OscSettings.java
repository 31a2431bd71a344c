/*
 * Holds the OSC port that OscSender uses; getDefaultPort returns the constant unchanged.
 */
package solvato;

/**
 * Defaults of the Open Sound Control connection.
 */
public class OscSettings {
	/** The usual port of a sound synthesis server that takes OSC commands. */
	public static final int DEFAULT_PORT = 57110;

	public static int getDefaultPort() {
		return DEFAULT_PORT;
	}
}
