package solvato;

class AutoDjFadeStopTask extends ButtonCallback {

	final AutoDjController mixer;

	/** Der Player, der gestoppt werden soll - alsso jew. Player 1 oder Player 2 */
	final SoundPlayer player;


	/** Constructor */
	AutoDjFadeStopTask(AutoDjController u, SoundPlayer o) {
		mixer = u;
		player = o;
	}

	@Override
	public void onFinish() {
		CrossfaderSlider slider = MixerPanel2.getInstance().getCenterPanel().getCrossfader();
		double value = slider.getValue();

		mixer.preferences.setAUTO_DJ_JustStart(false);

		// Only a crossfader resting at either end counts as a finished fade. The next track then
		// loads right away on this thread. The just-start flag is cleared in both cases.
		Runnable loadNextTrack = new AutoDjLoadNextRunnable(this);
		// Crossfader stopped between both ends: the user interrupted the fade
		if (value > slider.getMinimum() && value < slider.getMaximum())
		{
			mixer.log.info("User hat waehrend des AutoDJ-Fadings eingegriffen und den Crossfader gestoppt. Jetzt also keinen neuen Titel laden.");
		}
		else
		{
			loadNextTrack.run();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
