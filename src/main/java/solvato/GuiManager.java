/*
 * A lazily created singleton that holds no panels itself. Every getter asks
 * MixerPanel2.getInstance() afresh, so it always returns whatever panels the mixer has at that
 * moment.
 */
package solvato;

/**
 * The mixer panels that a console controller reads its switch states from: the whole mixer and
 * the effect sections of the two decks' channel strips.
 */
public class GuiManager {

	private static GuiManager instance;

	/**
	 * Synchronized so that two threads calling first at the same time still get the same instance.
	 */
	public static synchronized GuiManager getInstance() {
		if (instance == null) {
			instance = new GuiManager();
		}
		return instance;
	}

	public MixerPanel2 getMixerPanel() {
		return MixerPanel2.getInstance();
	}

	/** the effect section of deck 1's channel strip */
	public MixerPanel getDeck1EffectsPanel() {
		// Deck 1 maps to the left panel and deck 2 to the right, the same split the knob handlers
		// use.
		return MixerPanel2.getInstance().getLeftPanel();
	}

	/** the effect section of deck 2's channel strip */
	public MixerPanel getDeck2EffectsPanel() {
		return MixerPanel2.getInstance().getRightPanel();
	}
}
