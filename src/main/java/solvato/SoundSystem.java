/*
 * An enum with one constant, AUTODETECT with value 0, plus lookups between stored integers and
 * constants; toString gives the display name.
 */
package solvato;

/**
 * The sound system the audio engine opens its devices through. The value is what the preferences
 * store.
 */
public enum SoundSystem {
    AUTODETECT(0, "Autodetect");

    private final int value;
    private final String name;

    private SoundSystem(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * The sound systems the engine supports on this platform.
     */
    public static SoundSystem[] getSupportedValues() {
        // values() returns a new array on each call, so callers may change it freely.
        return values();
    }

    /**
     * Unknown values give AUTODETECT.
     */
    public static SoundSystem fromValue(int value) {
        // A linear search over the constants; a value with no match, e.g. 7, falls back to
        // AUTODETECT rather than throwing.
        for (SoundSystem item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return AUTODETECT;
    }

    public String toString() {
        return name;
    }
}
