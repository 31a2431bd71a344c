/*
 * Two server kinds stored as 0 and 1. getValue and getType return the same number, and getValues
 * returns a fresh array of both.
 */
package solvato;

/**
 * Kind of streaming server the mix is sent to; the value is what the preferences store.
 */
public enum StreamingServerType {
	SERVER_SHOUTCAST(0), SERVER_ICECAST(1);

	private final int value;

	StreamingServerType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public int getType() {
		return value;
	}

	public static StreamingServerType[] getValues() {
		return values();
	}

}
