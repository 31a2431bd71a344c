package solvato;

import java.awt.event.ItemEvent;

@SuppressWarnings("serial")
public class CueStartButton extends ParameterControl {

	public CueStartButton(final SoundPlayer player) {

		super(player, "soundplayer,b_cue_start", "cue_start");
		loadSkinByName("dualsoundplayer/soundplayer/playpanel/togglebutton[@id='cue_start']");
		addMouseListener(new CueStartMouseListener(this));
	}

	@Override
	public void itemStateChanged(ItemEvent event) {

	}

	@Override
	public void setSelected(boolean b) {

		super.setSelected(b);

		// When the deck is active and not playing, pressing loads the cue point. Releasing does
		// nothing.
		if (deck.isActive() && !soundPlayer.getPlayButton2()) {
			// if deck is active but not playing
			if (b) {
				long offset = soundPlayer.getScratchPanel();
				soundPlayer.loadCuePoint(offset);
			}
		}
		else {
			// Otherwise select applies the flag and deselect sets the play position.
			if (b) {
				deck.applyFlag(true);
			}
			else {
				deck.setPlayPosition(true);
			}
		}
	}
}
