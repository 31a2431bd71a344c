package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

/**
 * Stop button - works also as "Start at CUE Point" button
 */
@SuppressWarnings("serial")
public class CueButton extends DeckButton {

	private CueLedButton linkedControl;

	private PlayButton2 playControl;

	/**
	 * Swallows the first item event, which only sets the initial START/CUE state.
	 */
	private boolean ignoreEvent = true;

	// 1 = START mode, 2 = CUE mode
	private int mode = 2;

	/**
	 * If a "Pitch Bend" button is linked to the deck, it will be
	 * triggered/reset according to the button mode.
	 * 
	 * @param player
	 */
	public CueButton(final SoundPlayer player) {

		super(player, "soundplayer,b_cue", "cue");
		this.deck = player;

		// CUE buttons does not have a pressed state; it changes properties
		// instead
		skinItNew("dualsoundplayer/soundplayer/playpanel/togglebutton[@id='cue']");

		if (deck != null) {
			linkedControl = deck.getCueLedButton();
			playControl = deck.getPlayButton();
		}

		// Pressed and selected icons end up the same.
		setSelectedIcon(getPressedIcon()); // is pressed when is START modus
		setPressedIcon(getSelectedIcon());
		setComponentPopupMenu(new CueLoopMenu(deck, CuePoint.TYPE_CUE));
	}

	public void onItemChanged(ItemEvent ie) {

		if (ignoreEvent) {
			ignoreEvent = false; // ignore first event, which is only executed
									// to set the button to the correct State
									// (START / CUE)
			return;
		}

		if (ie.getStateChange() == ItemEvent.SELECTED) {
			triggerCue();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		triggerCue();
	}

	private void triggerCue() {

		// Skipped only when already in START mode and createMiddlePanel returns null.
		if (audioPlayer.getFile() != null || mode != 1) {

			if (audioPlayer.isPlaying()){
				audioPlayer.play();
				audioPlayer.rewind();
				deck.setCueState(true);
			}

			// switch the button to state START
			setStartState();

			deck.stopPlayback();
		}
	}

	public void setStartState() {

		// Returns at once if already in START mode, so listeners are notified once per change.
		if (mode == 1) {
			return;
		}
		mode = 1;
		playControl.stop();
		if (linkedControl != null) {
			linkedControl.setOn();
		}

		setRolloverEnabled(false);

		setSelected(true);

		playControl.stop();

		// Listeners get the mode number: 1 for START, 2 for CUE.
		notifyButtonListener(1);
	}

	public void setCueState() {

		if (mode == 2) {
			return;
		}

		mode = 2;
		if (linkedControl != null) {
			linkedControl.setOff();
		}

		setRolloverEnabled(true);

		setSelected(false);

		// A synthetic MOUSE_EXITED clears a leftover rollover look once rollover is enabled again.
		if (getMousePosition() == null) {
			processMouseEvent(new MouseEvent(this, MouseEvent.MOUSE_EXITED,
					System.currentTimeMillis(), 0, 1, 1, 0,
					false));
		}

		notifyButtonListener(2);
	}

	@Override
	public void updateUI() {

		super.updateUI();
		if (mode == 1)
			setStartState();
		else if (mode == 2)
			setCueState();
	}
}
