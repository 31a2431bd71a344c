/*
 * On-off control for single-track playback on the playlist's player.
 */
package solvato;

import java.awt.event.ItemEvent;

class SingleTracksToggle extends ParameterControl
{
	final PlaylistPanel panel;

	SingleTracksToggle(PlaylistPanel panel, SoundPlayer player, String path, String id)
	{
		super(player, path, id);
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent ie) {
		// The toggle only has an effect outside half-deck mode
		if(!FeatureFlags.isEnabled(6)) {
			// The new state sets the owner's playback mode.
			owner.setPlaybackMode(ie.getStateChange() == ItemEvent.SELECTED);
			// Saved under the table's playlist id, which the panel's reloadState reads back.
			preferences.sp_setTracksModeOn(panel.getPlaylistTable().getPlaylistId(), panel.tracksToggle.isSelected());
		}
	}
}
