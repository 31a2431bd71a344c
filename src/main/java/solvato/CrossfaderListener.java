/*
 * Passes each crossfader move to the mixer's crossfader and runs fader start from
 * owner.faderStartMap, a map CrossfaderEndPositionListener also writes.
 */
package solvato;

import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;

class CrossfaderListener extends AbstractMidiAction {

	final DeckController owner;

	CrossfaderListener(DeckController owner) {
		this.owner = owner;
	}

	@Override
	public void handle(MidiMessage2 msg, int player) {
		// These flags come from the previous event, and unboxing them needs both keys present.
		if (MidiPreferences_Synq_DMC2000.getInstance().isFaderstartRight() && ((Boolean) owner.faderStartMap.get(1)).booleanValue() == true) {
			SoundPlayer sp = DualSoundPlayer.getInstance().getPlayer(2);
			if (sp != null) {
				sp.applyFlag(true);
			}
		} else if (MidiPreferences_Synq_DMC2000.getInstance().isFaderstartLeft() && ((Boolean) owner.faderStartMap.get(2)).booleanValue() == true) {
			SoundPlayer sp = DualSoundPlayer.getInstance().getPlayer(1);
			if (sp != null) {
				sp.applyFlag(true);
			}
		}
		// Only the ends set a flag: 0 marks key 1 and 127 marks key 2, while a middle value such
		// as 64 clears both.
		owner.faderStartMap.put(1, msg.getData2() == 0);
		owner.faderStartMap.put(2, msg.getData2() == 127);
		MixerPanel2.getInstance().getCenterPanel().getCrossfader().setCrossfaderValue(msg.getData2(), false);
	}

}
