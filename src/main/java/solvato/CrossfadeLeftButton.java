/*
 * A toggle button that starts a fade to player 1. All instances share one static toggle model, so
 * they show the same selection. A plain selection turns on auto play and asks AutoDjController to
 * fade to player 1 with a callback that deselects the button. A plain deselection stops the deck's
 * transitions. While rightHeld is set by CrossfadeLeftMouseListener, a selection instead calls
 * activate on the deck's crossfader. The deck falls back to the mixer's center panel when none was
 * given.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

import org.jdesktop.swingworker.SwingWorker;

public class CrossfadeLeftButton extends ParameterControl implements
		PropertyChangeListener, ControlSurface {

	private CrossfaderPanel deck;
	/**
	 * Set by CrossfadeLeftMouseListener on right press and release, and cleared only by a left
	 * release.
	 */
	boolean rightHeld = false;
	private SwingWorker worker;
	/**
	 * Chooses which skin path the constructor loads, the fading widget or the mixer panel.
	 */
	private boolean active;

	/**
	 * Static, so every CrossfadeLeftButton shares this one selection state.
	 */
	private static DefaultButtonModel sharedModel = new JToggleButton.ToggleButtonModel();

	private TransitionBase listener;

	public CrossfadeLeftButton(boolean isFading) {
		this(null, isFading);
	}

	public void update(float level) {
	}

	public void begin() {
	}

	/**
	 * Clears the shared selection when a transition reports its end.
	 */
	public void end() {
		setSelected(false);
		if (listener != null) {
			listener.detach(this);
		}
	}

	public void repeat() {
	}

	public CrossfadeLeftButton(CrossfaderPanel deckSource, boolean isFading) {
		super("mixer,b_crossfade_left", "crossfade_left_on");
		deck = deckSource;
		active = isFading;
		setModel(sharedModel);
		addMouseListener(new CrossfadeLeftMouseListener(this));

		if (active) {
			loadSkinByName("widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='crossfade_left']");
		} else {
			loadSkinByName("mixer/crossfaderpanel/togglebutton[@id='crossfade_left']");
		}
	}

	public CrossfaderPanel getDeck() {
		// The one-argument constructor passes null, so the deck is looked up on first use.
		if (deck == null) {
			deck = MixerPanel2.getInstance().getCenterPanel();
		}

		return deck;
	}

	private void applyFadeState(boolean fade) {
		if (fade) {
			// The callback holds this button, so the fade can clear its selection when done.
			CrossfadeLeftCallback callback = new CrossfadeLeftCallback(this);
			AutoDjController.getInstance().fadeToPlayer(
					DualSoundPlayer.getInstance().getPlayer1(), callback, false);
		} else {
			getDeck().stopTransitions();
		}
	}

	private void stopDeck() {
		getDeck().getCrossfader().activate();
	}

	@Override
	public void itemStateChanged(ItemEvent ev) {
		// A right release deselects while rightHeld is still true, so that deselection lands in
		// the else branch and does nothing.
		if (!rightHeld) {
			AutoDjController.getInstance().setAutoPlay(true);
			applyFadeState(ev.getStateChange() == ItemEvent.SELECTED);
		} else {
			if (ev.getStateChange() == ItemEvent.SELECTED) {
				stopDeck();
			}
		}
	}

	@Override
	public void saveState() {
	}

	@Override
	public void readState() {
	}

	/**
	 * A "done" property change clears the selection.
	 */
	public void propertyChange(PropertyChangeEvent pce) {
		if (pce.getPropertyName().equals("done")) {
			setSelected(false);
		}
	}
}
