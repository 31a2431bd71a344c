package solvato;

/**
 * Mögliche Aktionen, die für einen Track ausgelöst werden können.
 */
public enum TrackAction {
	
	/**
	 * Lade Track in einen Player
	 */
	ACTION_LOAD_TRACK(0, "Load Track into Player"),
	/**
	 * Laden in den Prelisten-Player
	 */
	ACTION_PREVIEWPLAYER(1, "Load Track into Preview Player"),
	/**
	 * ID3-Tag im Dialog bearbeiten
	 */
	ACTION_ID3_DIALOG(2, "Edit ID3-Tag in Dialog"),
	/**
	 * ID3-Tag direkt in der Tabelle bearbeiten
	 */
	ACTION_ID3_INLINE(3, "Edit ID3-Tag within Table");
	/*
	 * Zugehörige Programm-Id
	 */
	public int id;
	public String label;
	
	/**
	 * Returns another copy of values(), so callers can change the array without affecting the
	 * enum.
	 */
	public static TrackAction[] values2() {
		return values().clone();
	}
	
	/**
	 * Matches the constant name, not the label, and throws IllegalArgumentException for any other
	 * string.
	 */
	public static TrackAction fromName(String name) {
		return Enum.valueOf(TrackAction.class, name);
	}
	
	TrackAction(int id, String label) {
		this.id    = id;
		this.label = label;
	}
	
	/**
	 * Because toString returns the label, pass name(), not toString(), to fromName.
	 */
	@Override
	public String toString() {
		return label;
	}
}
