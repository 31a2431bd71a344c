/*
 * Enumerates the seven main modes, each with a numeric code, an id equal to that code, and the
 * label that toString returns. Codes follow declaration order, 0 to 6, so mixer comes before
 * filearchive here, unlike in CombinationMode.
 */
package solvato;

public enum MainMode {
	
    MAINMODE_MIXER(0, "mixer"),
	MAINMODE_FILEARCHIVE(1, "filearchive"),
	MAINMODE_MASTER_EFFECTS(2, "master_effects"),
	MAINMODE_EXTERNAL_ITUNES(3, "external_itunes"),
	MAINMODE_EXTERNAL_VST(4, "external_vst"),
	MAINMODE_2PLAYLIST_ONLY(5, "2playlist_only"),
	MAINMODE_WAITLIST_ONLY(6, "waitlist_only");

    /**
     * Enumeration code.
     */
    public int code;
    
    /**
     * Enumeration label.
     */
    public String label;

    /**
     * The code under the name the widget settings read it by.
     */
    public int id;

    
    public static MainMode[] getValues() {
		return MainMode.values().clone();
	}
    
    public static MainMode parse(String mainMode) {
		// Expects the constant name, such as MAINMODE_MIXER, not the label; an unknown name throws
		// IllegalArgumentException.
		return Enum.valueOf(MainMode.class, mainMode);
	}
    
    /**
     * Constructor.
     *
     * @param code  int enumeration code.
     * @param label String label of the enumeration.
     */
    private MainMode(int code, String label) {
        this.code = code;
        this.id = code;
        this.label = label;
    }

    @Override
    public String toString() {
    	return label;
    }
}
