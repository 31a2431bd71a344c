/*
 * A toggle button that starts a crossfade through the deck and shares one static model across
 * instances. A plain selection turns on auto play and calls fadeWithWorker(false, this), keeping
 * the returned transition so end can deselect and detach from it. A plain deselection stops the
 * deck's transitions. While rightHeld is set by CrossfadeResetMouseListener, a selection stops
 * transitions and then commits the crossfader.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

public class CrossfadeResetButton extends ParameterControl implements
		ControlSurface {

	private static DefaultButtonModel sharedModel = new JToggleButton.ToggleButtonModel();

	private CrossfaderPanel deck;
	private boolean active;
	boolean rightHeld = false;

	/**
	 * The transition returned by fadeWithWorker; end detaches this button from it when set.
	 */
	private TransitionBase listener;

	public CrossfadeResetButton(boolean isFading) {
		this(null, isFading);
	}

	public void update(float level) {
	}

	public void begin() {
	}

	/**
	 * Deselects first, then detaches only if a transition was stored.
	 */
	public void end() {
		setSelected(false);
		if (listener != null) {
			listener.detach(this);
		}
	}

	public void repeat() {
	}

	public CrossfadeResetButton(CrossfaderPanel deckSource, boolean isFading) {
		super("mixer,b_crossfade_reset", "crossfade_reset_on");
		deck = deckSource;
		active = isFading;
		setModel(sharedModel);
		addMouseListener(new CrossfadeResetMouseListener(this));

		if (active) {
			loadSkinByName("widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='crossfade_reset']");
		} else {
			loadSkinByName("mixer/crossfaderpanel/togglebutton[@id='crossfade_reset']");
		}
	}

	public CrossfaderPanel getDeck() {
		if (deck == null) {
			// Null from the one-argument constructor is resolved to the mixer's center panel on
			// first use.
			deck = MixerPanel2.getInstance().getCenterPanel();
		}

		return deck;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (!rightHeld) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				AutoDjController.getInstance().setAutoPlay(true);
				// Stored so end can detach from this same transition.
				listener = getDeck().fadeWithWorker(false, this);
			} else {
				getDeck().stopTransitions();
			}
		} else {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Any running transition is stopped before the crossfader commit.
				getDeck().stopTransitions();
				getDeck().getCrossfader().commit();
			}
		}
	}

	@Override
	public void readState() {
	}

	@Override
	public void saveState() {
	}

	public void onAction(ActionEvent ev) {
		if (!active) {
			return;
		}
	}

}
