/*
 * Wraps the waveform seek bar of one sound player in a transparent panel whose single MigLayout
 * cell fills and grows, so the bar takes all of the panel's space. The player and skin manager are
 * stored before the bar is built, and the panel skins itself again on each later look-and-feel
 * update.
 */
package solvato;

import java.util.logging.Logger;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Panel that holds the waveform seek bar
 * 
 * @see WaveformSeekBar
 */
public class BarSearchContainer extends JPanel {

	private WaveformSeekBar barSearch;

	private Logger logger =
			Logger.getLogger(getClass().getName());

	private SoundPlayer player;

	private SkinManager skin;

	private MigLayout layout;

	public BarSearchContainer( SoundPlayer player ) {

		this.player = player;
		skin = SkinManager.getInstance();
		buildUi();
	}

	private void buildUi() {

		setOpaque(false);
		layout =
				new MigLayout("", "[fill,grow]", "[fill,grow]");
		setLayout(layout);

		barSearch = new WaveformSeekBar(player);
		add(barSearch, "grow");
	}

	@Override
	public void updateUI() {

		super.updateUI();
		// JPanel's constructor calls updateUI before skin is assigned, so this check skips
		// skinning at that point.
		if (skin != null) {
			applySkin();
		}
	}

	protected void applySkin() {

		if (skin == null) {
			logger.warning("No skin loaded!");
			return;
		}
		logger.fine("Skinning BarSearchPanel...");
		SkinApplier.apply(
				skin.findElement("dualsoundplayer/soundplayer/barsearchpanel"),
				this);
	}

	public WaveformSeekBar getBarSearch() {

		return barSearch;
	}
}
