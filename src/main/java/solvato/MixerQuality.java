/*
 * Mixer quality levels, each with a stored number and a display label.
 */
package solvato;

/**
 * Quality of the audio engine's mixer. The value is what the preferences store.
 */
public enum MixerQuality {
    MIXER_QUALITY_LOW(0, "Low"),
    MIXER_QUALITY_NORMAL(1, "Normal"),
    MIXER_QUALITY_HIGH(2, "High");

    private final int value;
    /**
     * Display text returned by toString. valueOf still needs the constant's declared name, not
     * this text.
     */
    private final String name;

    private MixerQuality(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Both getValues and getOptions return values(), which is a new array on every call, so
     * callers may change it freely.
     */
    public static MixerQuality[] getValues() {
        return values();
    }

    /**
     * The choices offered in the settings.
     */
    public static MixerQuality[] getOptions() {
        return values();
    }

    public String toString() {
        return name;
    }
}
