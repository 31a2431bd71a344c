/*
 * Enumerates equalizer targets, each carrying a display label. fromName matches the constant name,
 * such as TARGET_MIXER, not the label, and throws IllegalArgumentException for an unknown name.
 */
package solvato;

public enum EqTarget {

    TARGET_SOUNDPLAYER_1("SoundPlayer 1"),
    TARGET_SOUNDPLAYER_2("SoundPlayer 2"),
    TARGET_MIXER("Mixer"),
    TARGET_FILEARCHIVE("FileArchive"),
    TARGET_WAITLIST("Waitlist"),
    TARGET_MASTER("Master"),
    TARGET_WIDGET("Widget"),
    TARGET_GENERAL("General");
    private String label;

    public static EqTarget[] copyValues() {
        return values().clone();
    }

    public static EqTarget fromName(String name) {
        return Enum.valueOf(EqTarget.class, name);
    }

    private EqTarget(String label) {
        this.label = label;
    }
}
