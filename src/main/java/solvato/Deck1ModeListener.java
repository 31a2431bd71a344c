/*
 * Drives deck 1's effect LED from the left flanger button's layer value: lit only when the value
 * is 1 and deck 1 is in effect mode 0.
 */
package solvato;

class Deck1ModeListener implements ValueListener {

        final MixerController mixer;

        Deck1ModeListener(MixerController mixer) {
            this.mixer = mixer;
        }

        public void apply(int i) {
            mixer.sendMessage(mixer.effect1Led, i == 1 && ((Integer) mixer.effectModes.get(1)) == 0);
        }
    }
