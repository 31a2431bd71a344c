package solvato;

/** Runs after the fade to the next song has finished. */
class NextSongFadeTask extends ButtonCallback {

	final PlayNextButton owner;

	final SoundPlayer nextPlayer;

	final boolean useFallback;

	NextSongFadeTask(PlayNextButton b, SoundPlayer nextPlayer, boolean useFallback) {
		owner = b;

		this.nextPlayer = nextPlayer;
		this.useFallback = useFallback;
	}

	@Override
	public void onFinish() {

		CrossfaderSlider slider = MixerPanel2.getInstance().getCenterPanel().getCrossfader();
		double value = slider.getValue();

		// A crossfader stopped between the ends means the user took over, so TrackEndAction is
		// skipped. It runs only when the fader rests at either end.
		Runnable doIt = new TrackEndAction(this);


		// Wenn User waehrend des Faden-Prozesses eingegriffen hat, dann bleibt der Crossfader stehen
		if (value > slider.getMinimum() && value < slider.getMaximum()) {
			owner.logger.info("User hat waehrend des Fadings eingegriffen und den Crossfader gestoppt. Jetzt also keinen neuen Titel laden.");
		}
		else {
			doIt.run();
		}
	}


}
