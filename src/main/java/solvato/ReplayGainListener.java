/*
 * On an action, sets gainOwner's pitch offset to owner's pitch plus 100, times track's sync BPM,
 * divided by gainSettings' sync BPM. For example, a pitch of 0 with both sync BPMs at 120 gives
 * 100.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReplayGainListener implements ActionListener {
	final SoundPlayer gainOwner;
	final SoundPlayer owner;
	final TempoResult track;
	final TempoResult gainSettings;

	ReplayGainListener(SoundPlayer gainOwner, SoundPlayer owner, TempoResult track, TempoResult gainSettings) {
		this.gainOwner = gainOwner;
		this.owner = owner;
		this.track = track;
		this.gainSettings = gainSettings;
	}

	public void actionPerformed(ActionEvent e) {
		double bpmSource = (owner.getPitchSlider().getPitch() + 100.0) * track.syncBpm;
		double bpmTarget = gainSettings.syncBpm;
		gainOwner.setPitchOffset(bpmSource / bpmTarget);
	}
}
