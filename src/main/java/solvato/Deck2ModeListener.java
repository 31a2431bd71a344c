/*
 * Drives deck 2's effect LED from the right flanger button's layer value: lit only when the value
 * is 1 and deck 2 is in effect mode 0.
 */
package solvato;

class Deck2ModeListener implements ValueListener {

        final MixerController mixer;

        Deck2ModeListener(MixerController mixer) {
            this.mixer = mixer;
        }

        public void apply(int i) {
            mixer.sendMessage(mixer.effect2Led, i == 1 && ((Integer) mixer.effectModes.get(2)) == 0);
        }
    }
