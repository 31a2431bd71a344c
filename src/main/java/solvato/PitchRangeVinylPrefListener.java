/*
 * Keeps the console's pitch range and vinyl mode LEDs in step with the system preferences. A pitch
 * range change re-sends all four range LEDs of one deck. A vinyl mode change re-sends the vinyl
 * LED of both decks from a single flag.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/** Updates the console's pitch range and vinyl mode LEDs on
* pitch range / vinyl mode changes in SolvaTo. */
class PitchRangeVinylPrefListener implements PreferenceChangeListener {
	
	final RadiusMidiController controller;

	PitchRangeVinylPrefListener(RadiusMidiController controller){
		this.controller = controller;
	}

	public void preferenceChange(PreferenceChangeEvent e) {
		if (e.getKey().startsWith("audio.pitch_range.")) {
			// Any key not ending in ".1" is treated as player two.
			boolean player1 = e.getKey().endsWith(".1");
			// Integer.parseInt throws NumberFormatException when the new value is not a number, or
			// is null, as it is when a key is removed.
			int pitchRange = Integer.parseInt(e.getNewValue());
			// Exactly one LED is lit for ranges 4, 8, 16 and 100. Any other value, for example 10,
			// turns all four off.
			controller.sendMessage(player1 ? RadiusMidiController.pitchRange4Player1 : RadiusMidiController.pitchRange4Player2, pitchRange == 4);
			controller.sendMessage(player1 ? RadiusMidiController.pitchRange8Player1 : RadiusMidiController.pitchRange8Player2, pitchRange == 8);
			controller.sendMessage(player1 ? RadiusMidiController.pitchRange16Player1 : RadiusMidiController.pitchRange16Player2, pitchRange == 16);
			controller.sendMessage(player1 ? RadiusMidiController.pitchRange100Player1 : RadiusMidiController.pitchRange100Player2, pitchRange == 100);
		} else if (e.getKey().equals("sp.change_vinyl_mode")) {
			// Boolean.parseBoolean is true only for "true" in any letter case, so null or other
			// text turns both LEDs off.
			controller.sendMessage(RadiusMidiController.vinylModePlayer1, Boolean.parseBoolean(e.getNewValue()));
			controller.sendMessage(RadiusMidiController.vinylModePlayer2, Boolean.parseBoolean(e.getNewValue()));
		}
	}

}
