/*
 * Each quality pairs the integer that is stored (0 to 2) with the label that toString shows in a
 * settings list. getValues and getOptions both return every quality, in declaration order.
 */
package solvato;

/**
 * Quality of the audio engine's time stretching. The value is what the preferences store.
 */
public enum TimeStretchQuality {
    TIMESTRETCHING_QUALITY_FAST(0, "Fast"),
    TIMESTRETCHING_QUALITY_COMPROMISE(1, "Compromise"),
    TIMESTRETCHING_QUALITY_BEST(2, "Best");

    private final int value;
    private final String name;

    private TimeStretchQuality(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public static TimeStretchQuality[] getValues() {
        return values();
    }

    /**
     * The choices offered in the settings.
     */
    public static TimeStretchQuality[] getOptions() {
        // values() builds a new array on each call, so a caller may reorder or change the array
        // without affecting the enum.
        return values();
    }

    public String toString() {
        return name;
    }
}
