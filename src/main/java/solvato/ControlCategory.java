/*
 * Enum of control categories, each with a display label. Lookup uses the constant name, not the
 * label.
 */
package solvato;

public enum ControlCategory {
	GUI("GUI"), MIXER("Mixer"), SOUNDPLAYER("SoundPlayer"), SAMPLEPLAYER("SamplePlayer"), MIDI("MIDI"), SPECIAL("Special"), FILEARCHIVE("FileArchive"), PLAYLIST("PlayList"), VIDEO("Video");
	
	public String label;
	
	public static ControlCategory[] getAll() {
		return values().clone();
	}
	
	public static ControlCategory fromName(String name) {
		// Matches the constant name exactly, such as "SOUNDPLAYER" and not "SoundPlayer". An
		// unknown name throws IllegalArgumentException.
		return Enum.valueOf(ControlCategory.class, name);
	}
	
	private ControlCategory(String label) {
		this.label = label;
	}
}
