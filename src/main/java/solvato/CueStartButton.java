/*
 * Toggle button that, when selected while owner7 is active and the player is not playing, loads
 * the player's cue position into owner7; in any other state it passes selection changes on to
 * owner7.
 */
package solvato;

import java.awt.event.ItemEvent;

@SuppressWarnings("serial")
public class CueStartButton extends ParameterControl {

	public CueStartButton(final SoundPlayer player) {

		super(player, "soundplayer,b_cue_start", "cue_start");
		loadSkinByName("dualsoundplayer/soundplayer/playpanel/togglebutton[@id='cue_start']");
		addMouseListener(new CueStartMouseListener(this));
	}

	/**
	 * Item events are ignored; all behaviour runs from setSelected, which the mouse listener calls
	 * on each press.
	 */
	@Override
	public void itemStateChanged(ItemEvent event) {

	}

	@Override
	public void setSelected(boolean b) {

		super.setSelected(b);

		if (owner7.isActive() && !owner.isPlaying()) {
			// if deck is active but not playing
			if (b) {
				long offset = owner.getCuePosition();
				owner7.loadCuePoint(offset);
			}
		}
		else {
			if (b) {
				owner7.applyFlag(true);
			}
			else {
				owner7.setPlayPosition(true);
			}
		}
	}

	public String getLayoutConstraints() { return SkinApplier.getLayoutConstraints(SkinManager.getInstance().findElement(skinName)); }
}
