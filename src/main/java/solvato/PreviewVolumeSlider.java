/*
 * Horizontal volume slider for the preview player. Moving it sets the player's monitor volume, and
 * its value is stored to and restored from the preview volume preference.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

public class PreviewVolumeSlider extends VolumeFader {

	private AudioPlayer player;

	private SystemPreferences preferences3;

	public PreviewVolumeSlider(AudioPlayer player) {
		super(player);
		this.player = player;
		setOrientation(SwingConstants.HORIZONTAL);
		elementName = "filearchive/previewplayer/slider[@id='volume" + player.getDeckId() + "']";
		skinManager = SkinManager.getInstance();
		preferences3 = SystemPreferences.getInstance();
		ValuePainterPanel.getInstance().unregister(this);

		updateUI();
	}

	@Override
	public void stateChanged(ChangeEvent changeevent) {
		int sliderVol = getValue();
		// Integer division by 10: a slider value of 75 gives monitor volume 7, and values 0 to 9
		// give 0.
		player.setMonitorVolume(sliderVol / 10);
	}

	@Override
	public void updateUI() {
		if (skinManager != null) {
			applySkin();
		}
	}

	@Override
	public void readState() {
		setScaledValue(preferences3.getPreviewPlayerVolume());
	}

	@Override
	public void saveState() {
		preferences3.setPreviewPlayerVolume(getScaledValue());
	}

}
