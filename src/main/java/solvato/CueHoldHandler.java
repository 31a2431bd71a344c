package solvato;

class CueHoldHandler extends ActionHandler {

    /**
     * Set when a press starts playback from idle; the next release while active clicks the loop
     * toggle once.
     */
    boolean cueHeld = false;
    final MidiConsoleBinding mixer;

    CueHoldHandler(final MidiConsoleBinding mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public void handle(final MidiEvent event, final int i) {
        final boolean reached = event.getData2() >= mixer.midiMax;
        final SoundPlayer player = mixer.getPlayer(i);
        final FeatureFlags model = (FeatureFlags) player.getModel();

        // While active and not mixing, a press jumps to the cue position if aboveThreshold, else
        // clicks the cue button.
        if ((player.isActive()) && !player.isMixing()) {
            if (!reached) {
                if (cueHeld) {
                    player.getCueButton().doClick();
                    cueHeld = false;
                }
            } else {
                if (mixer.aboveThreshold) {
                    final long pos = model.getCuePosition();
                    player.getModel().setPosition(pos);
                } else {
                    player.getCueButton().doClick();
                }
                cueHeld = false;
            }
        } else {
            // While mixing, a press clicks the cue button and ends mixing. While idle, a press
            // triggers play.
            if (player.isMixing()) {
                if (reached) {
                    player.getCueButton().doClick();
                    player.setMixing(false);
                }
            } else {
                if (reached) {
                    player.getPlayButton().doClick(0);
                    cueHeld = true;
                }
            }
        }
    }
}
