package solvato;

import com.solvato.preferences.SystemPreferences;

class JogWheelAction extends AbstractMidiAction {

    JogWheelAction(NumarkMixerController midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkMixerController handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        int jogValue = this.handler.decodeJogValue(e);
        SoundPlayer player = this.handler.getDeck(deckIndex);
        PlayButton2 button = null;
        if (player != null) {
            button = player.getPlayButton2();
        }
        // Vinyl mode always uses vinylJog, whatever the player state.
        if (SystemPreferences
                .getInstance().isVinylMode()) {
            this.handler.vinylJog(deckIndex, jogValue);
        } else {
            // cdJog needs a player that is inactive or has jog enabled. Scrubbing also covers a
            // null player.
            if ((player != null) && (!player.isActive() || player.getModel().isJogEnabled())) {
                this.handler.cdJog(deckIndex, jogValue);
            } else {
                // Only scrub if already playing.
                this.handler.scrubJog(deckIndex, jogValue);
            }
        }
        // Recorded after handling, so lastJogDirection holds this event's direction.
        this.handler.lastJogDirection = NumarkMixerController.jogDirection;
    }
}
