/*
 * Master volume area with a mute toggle, a level meter, a volume knob and a gain knob, placed
 * without a layout manager and styled by the skin. Muting sets the volume level to 0, and unmuting
 * re-sends the volume knob's current level. saveSettings and loadSettings hand persistence to the
 * two knobs.
 */
package solvato;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdom.Element;

public class MasterVolumePanel extends JPanel
{

	private SkinManager skin;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private MasterVolumeSlider volumeSlider;
	private MasterGainSlider gainSlider;
	private MasterLevelsPanel meter;

	private MasterEffectsPanel parent;
	ShortcutButton muteButton;

	public MasterVolumePanel(MasterEffectsPanel parent)
	{

		this.parent = parent;
		logger = Logger.getLogger(this.getClass().getName());
		skin = SkinManager.getInstance();
		buildUi();
		applySkin();
	}

	public MasterLevelsPanel getMeter(){
		return meter;
	}

	public MasterEffectsPanel getParentPanel(){
		return parent;
	}

	private void buildUi()
	{
		// No layout manager, so each child's bounds must be set explicitly.
		setLayout(null);
		setBackground(Color.black);
		setOpaque(false);

		muteButton = new ShortcutButton();
		muteButton.loadSkinByName("master_effects/volume_gain/togglebutton[@id='mute']");
		muteButton.addItemListener(new MuteItemListener(this));
		add(muteButton);
		meter = new MasterLevelsPanel(this);
		add(meter);
		volumeSlider = new MasterVolumeSlider();
		add(volumeSlider);
		gainSlider=new MasterGainSlider();

		add(gainSlider);

	}


	/**
	 * Unmuting recomputes the level from the knob rather than restoring a stored one: a knob at
	 * 200 sends 10000.
	 */
	final void applyMute(boolean muting){
		if(muting){
			FeatureFlags.setVolumeLevel(0);
		} else {
			FeatureFlags.setVolumeLevel(volumeSlider.updateCursor());
		}
	}

	public MasterVolumeSlider getVolumeSlider()
	{
		return volumeSlider;
	}

	public MasterGainSlider getGainSlider()
	{
		return gainSlider;
	}

	/**
	 * A skin without a volume_gain element hides the whole panel. Otherwise layout, images and
	 * panel settings are applied in that order through one shared helper. Any exception is logged
	 * and leaves the panel as far as it got.
	 */
	protected void applySkin()
	{
		if (skin == null) {
			logger.warning("No skin loaded!");
			return;
		}
		logger.info("Skining MasterVolumeGain...");
		LcdSkinHelper helper = new LcdSkinHelper();

		try {
			Element vol_gain = skin.findElement("master_effects/volume_gain");

			if (vol_gain == null) {
				setVisible(false);
				return;
			} else {
				setVisible(true);
			}

			SkinApplier.applyLayout(vol_gain, helper);
			SkinApplier.applyImages(vol_gain, helper);
			SkinApplier.applyToPanel(this, helper);

		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
			logger.warning("Skin is corrupt! Couldn't load master_effects/volume_gain background image.");
		}
	}

	/**
	 * Also called by the JPanel constructor before skin is assigned; the null check avoids
	 * skinning then.
	 */
	@Override
	public void updateUI()
	{
		if (skin != null) {
			applySkin();
		}
	}

	public void saveSettings(){
		this.gainSlider.saveState();
		this.volumeSlider.saveState();
	}

	public void loadSettings(){
		this.gainSlider.readState();
		this.volumeSlider.readState();
	}
}
