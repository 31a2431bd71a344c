/*
 * Two quality levels, each carrying a stored int and a display name. toString returns the display
 * name, so lists show Low or High rather than the constant name.
 */
package solvato;

/**
 * Quality of the audio engine's scratching. The value is what the preferences store.
 */
public enum ScratchingQuality {
    SCRATCHING_QUALITY_LOW(0, "Low"),
    SCRATCHING_QUALITY_HIGH(1, "High");

    private final int value;
    /**
     * Enum.name() still returns the constant's identifier. This field only feeds toString.
     */
    private final String name;

    private ScratchingQuality(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * values() returns a new array on each call, so callers may modify the result without
     * affecting the enum.
     */
    public static ScratchingQuality[] getValues() {
        return values();
    }

    /**
     * The choices offered in the settings.
     */
    public static ScratchingQuality[] getOptions() {
        return values();
    }

    public String toString() {
        return name;
    }
}
