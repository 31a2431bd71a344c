/*
 * Lists the sample rates the engine offers. toString gives the display text, so lists show "48000
 * Hz", and getValues returns a fresh copy of the constants on every call.
 */
package solvato;

/**
 * Output sample rate of the audio engine in Hz. The value is what the preferences store.
 */
public enum AudioFrequency {
    FREQUENCY_44100(44100, "44100 Hz"),
    FREQUENCY_48000(48000, "48000 Hz");

    private final int value;
    private final String name;

    private AudioFrequency(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public static AudioFrequency[] getValues() {
        return values();
    }

    public String toString() {
        return name;
    }
}
