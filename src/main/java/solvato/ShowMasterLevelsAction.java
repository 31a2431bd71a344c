/*
 * On a press strictly above pressThreshold, flips the show-master-levels preference and has the
 * owner apply it; MasterLevelMeterTimer reads this preference on every tick to pick its level
 * source.
 */
package solvato;

import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;

class ShowMasterLevelsAction extends AbstractMidiAction {
    final DeckController owner;

    ShowMasterLevelsAction(DeckController owner) {
        this.owner = owner;
    }

    @Override
    public void execute(MidiMessage2 midiMessage, int deck) {
        if (midiMessage.getData2() > owner.pressThreshold) {
            MidiPreferences_Synq_DMC2000.getInstance().setShowMasterLevels(!MidiPreferences_Synq_DMC2000.getInstance().isShowMasterLevels());
            owner.applyMasterLevels();
        }
    }
}
