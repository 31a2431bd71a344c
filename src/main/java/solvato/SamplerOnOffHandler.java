/*
 * Runs a key-mapped sampler slot action for the current bank, building the action's name from the
 * name of the slot-1 on action.
 */
package solvato;

class SamplerOnOffHandler extends AbstractMidiAction {

        final MixerController mixer;

        SamplerOnOffHandler(MixerController mixer) {
            this.mixer = mixer;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            String slotOnName = ActionId4.ACTION_SAMPLEPLAYER_SLOT1_ON.actionName;
            // Keeps the part before the last '1', then adds the bank and "_on" for values at or
            // above midiMax, or "_off" otherwise; for example, bank 3 with a value of 127 gives
            // that prefix plus "3_on".
            String name = slotOnName.substring(0, slotOnName.lastIndexOf('1'));
            name += mixer.samplerBank;
            name += (msg.getData2() >= mixer.midiMax ? "_on" : "_off");
            KeyMappingManager.getInstance().getActionMap().get(name).actionPerformed(null);
        }
    }
