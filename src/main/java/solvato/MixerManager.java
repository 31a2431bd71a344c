/*
 * Gives controller code one entry point to the mixer's three sections. Each getter asks the
 * MixerPanel2 singleton anew on every call.
 */
package solvato;

/**
 * The parts of the mixer that the MIDI controllers switch and light: the left and right channel
 * strips and the master section between them.
 */
public class MixerManager {

	/**
	 * Created on the first getInstance call. The method is synchronized, so concurrent first calls
	 * still produce one instance.
	 */
	private static MixerManager instance;

	public static synchronized MixerManager getInstance() {
		if (instance == null) {
			instance = new MixerManager();
		}
		return instance;
	}

	/** the left channel strip */
	public MixerPanel getMixerPanel() {
		// Nothing is cached, so a replaced panel in MixerPanel2 is picked up on the next call.
		return MixerPanel2.getInstance().getLeftPanel();
	}

	/** the right channel strip */
	public MixerPanel getSimpleMixerPanel() {
		return MixerPanel2.getInstance().getRightPanel();
	}

	/** the master section (monitor, mute, crossfader, auto DJ) */
	public CrossfaderPanel getMasterSection() {
		return MixerPanel2.getInstance().getCenterPanel();
	}
}
