/*
 * Names the groups that mappable actions fall into; label holds the text shown for each group,
 * such as "SoundPlayer".
 */
package solvato;

/**
 * Group of a mappable action (sound player, mixer, file archive, ...), with its display text.
 */
public enum ActionCategory {
	GUI("GUI"), MIXER("Mixer"), SOUNDPLAYER("SoundPlayer"), SAMPLEPLAYER("SamplePlayer"), MIDI("MIDI"), SPECIAL("Special"), FILEARCHIVE("FileArchive"), PLAYLIST("PlayList"), VIDEO("Video");

	public String label;

	private ActionCategory(String label) {
		this.label = label;
	}
}
