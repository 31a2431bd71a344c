/*
 * A toggle button that starts a fade to player 2, sharing one static toggle model across
 * instances. A plain selection turns on auto play and asks AutoDjController to fade to player 2
 * with a callback that deselects the button. A plain deselection stops the deck's transitions.
 * While rightHeld is set by CrossfadeRightMouseListener, a selection calls resetValue on the
 * deck's crossfader instead.
 */
package solvato;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

import org.jdesktop.swingworker.SwingWorker;

public class CrossfadeRightButton extends ParameterControl implements
		ControlSurface {

	private static DefaultButtonModel sharedModel = new JToggleButton.ToggleButtonModel();

	private CrossfaderPanel deck;
	/**
	 * Set by CrossfadeRightMouseListener on right press and release, and cleared only by a left
	 * release.
	 */
	boolean rightHeld = false;
	private SwingWorker worker;
	private boolean active;

	private TransitionBase listener;

	public CrossfadeRightButton(boolean isFading) {
		this(null, isFading);
	}

	public CrossfadeRightButton(CrossfaderPanel deckSource, boolean isFading) {
		super("mixer,b_crossfade_right", "crossfade_right_on");
		deck = deckSource;
		active = isFading;
		setModel(sharedModel);
		addMouseListener(new CrossfadeRightMouseListener(this));

		if (active) {
			loadSkinByName("widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='crossfade_right']");
		} else {
			loadSkinByName("mixer/crossfaderpanel/togglebutton[@id='crossfade_right']");
		}
	}

	public CrossfaderPanel getDeck() {
		// Null from the one-argument constructor is resolved to the mixer's center panel on first
		// use.
		if (deck == null) {
			deck = MixerPanel2.getInstance().getCenterPanel();
		}

		return deck;
	}

	@Override
	public void itemStateChanged(ItemEvent ev) {
		// A right release deselects while rightHeld is still true, so that deselection does
		// nothing here.
		if (!rightHeld) {
			AutoDjController.getInstance().setAutoPlay(true);
			applyFadeState(ev.getStateChange() == ItemEvent.SELECTED);
		} else {
			if (ev.getStateChange() == ItemEvent.SELECTED) {
				stopDeck();
			}
		}
	}

	public void update(float level) {
	}

	public void begin() {
	}

	/**
	 * Deselects, and detaches from the transition only if one is stored.
	 */
	public void end() {
		setSelected(false);
		if (listener != null) {
			listener.detach(this);
		}
	}

	public void repeat() {
	}

	@Override
	public void readState() {
	}

	@Override
	public void saveState() {
	}

	private void stopDeck() {
		getDeck().getCrossfader().resetValue();
	}

	private void applyFadeState(boolean fade) {
		if (fade) {
			// The callback holds this button, so the fade can clear its selection.
			CrossfadeRightCallback callback = new CrossfadeRightCallback(this);
			AutoDjController.getInstance().fadeToPlayer(
					DualSoundPlayer.getInstance().getPlayer2(), callback, false);
		} else {
			getDeck().stopTransitions();
		}
	}

}
