/*
 * A MIDI press handler: when the second data byte reaches the controller's midiCenter, it sets the
 * deck's cue save mode flag in the system preferences, and lower values leave the flag unchanged.
 */
package solvato;

/**
 * A press switches the deck's cue save mode on: the next cue button press saves instead of loading.
 */
class PlayerPrefsHandler extends ActionHandler {

    final RadiusMidiController owner;

    PlayerPrefsHandler(RadiusMidiController owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            com.solvato.preferences.SystemPreferences.getInstance().sp_setCueSaveModeEnabled(deck, true);
        }
    }
}
