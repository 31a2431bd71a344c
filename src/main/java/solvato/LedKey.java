/*
 * Names the play, cue and pause LEDs of two players, each with a text label and a note-on message.
 */
package solvato;

enum LedKey {
    LED_P1_PLAY("p1.play", new MidiEvent(0, MidiMapStore.NOTE_ON_STATUS, 62)),
    LED_P2_PLAY("p2.play", new MidiEvent(0, MidiMapStore.NOTE_ON_STATUS, 78)),
    LED_P1_CUE("p1.cue", new MidiEvent(0, MidiMapStore.NOTE_ON_STATUS, 60)),
    LED_P2_CUE("p2.cue", new MidiEvent(0, MidiMapStore.NOTE_ON_STATUS, 76)),
    LED_P1_PAUSE("p1.pause", new MidiEvent(0, MidiMapStore.NOTE_ON_STATUS, 61)),
    LED_P2_PAUSE("p2.pause", new MidiEvent(0, MidiMapStore.NOTE_ON_STATUS, 77));

    public String label;
    public MidiEvent message;

    public static LedKey[] all() {
        // Returns a copy, so writing into the returned array leaves the enum's own order
        // untouched.
        return values().clone();
    }

    public static LedKey byLabel(String name) {
        // Looks up by constant name, so "LED_P1_PLAY" matches while the label "p1.play" throws
        // IllegalArgumentException.
        return Enum.valueOf(LedKey.class, name);
    }

    private LedKey(String label, MidiEvent message) {
        this.label=label;
        this.message=message;
    }
}
