/*
 * Toggle on a deck's pitch panel that holds a per-deck pitch mode. It shows the mode through its
 * selected state and layer, passes it to the deck's pitch slider and stores it in
 * SystemPreferences under the deck index. readState restores the stored mode when feature 17 is
 * enabled and forces it off otherwise. Clicks go through togglePitch.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

public class PitchSwitchButton extends ParameterControl implements ActionListener, DeckStateButton
{
	public static final int STATE_OFF = 0;
	public static final int STATE_UP = 1;
	public static final int STATE_DOWN = 2;

	public static final String PITCH_KEY = "PITCH";
	public static final String TIME_KEY = "TIME";
	public static final String KEY_KEY = "KEY";

	/**
	 * One of the STATE_ constants; initialize returns it as is.
	 */
	private int pitchMode = STATE_OFF;

	private RenderingHints renderHints;

	// the deck this switch belongs to
	private SoundPlayer owner;

	public PitchSwitchButton(SoundPlayer player)
	{
		super(player.getModel());

		this.owner = player;

		loadSkinByName("dualsoundplayer/soundplayer/pitchpanel/togglebutton[@id='pitch_switch']");
		addActionListener(this);

		renderHints = new RenderingHints(null);
	    renderHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);	
	
	}

	public int initialize()
	{
		return pitchMode;

	}

	public void actionPerformed(ActionEvent ae)
	{
		togglePitch();

	}

	@Override
	public void itemStateChanged(ItemEvent ie)
	{
	}

	@Override
	public void readState()
	{
		if (FeatureFlags.isFeatureEnabled(17))
		{
			setPitchMode(SystemPreferences.getInstance().sp_getPitchSliderMode(owner.getIndex()));
		}
		else
		{
			setPitchMode(STATE_OFF);
		}
	}


	@Override
	protected void paintComponent(Graphics g)
	{
		Graphics2D g2d = (Graphics2D) g;

		g2d.addRenderingHints(renderHints);

		// Painting goes only through paintBase, after the text antialiasing hints are added.
		super.paintBase(g2d);		
	}	
	/**
	 * Toggles between the two pitch modes when the feature is enabled; otherwise the mode stays off.
	 */
	public void togglePitch()
	{
		if (FeatureFlags.isFeatureEnabled(10))
		{

			// Alternates between 0 and 1, so a click never reaches STATE_DOWN: OFF (0) becomes UP
			// (1), UP becomes (1+1)%2 = 0, and a stored DOWN (2) becomes (2+1)%2 = 1.
			pitchMode = (pitchMode + 1) % 2;
			setPitchMode(pitchMode);
		}
		else
		{
			// With feature 10 disabled only the field is reset; the selection, the slider and the
			// stored preference are left as they were.
			pitchMode = STATE_OFF;
		}
	}

	public void setPitchMode(int mode)
	{
		pitchMode = mode;
		
		// STATE_DOWN changes neither selection nor layer, but like the other modes it still
		// reaches the slider and is saved.
		if (mode == STATE_OFF)
		{
			setSelected(false);
			setLayer(2);
		}
		else if (mode == STATE_UP)
		{
			setSelected(true);
			setLayer(1);
		}

		// apply the mode to the pitch slider
		owner.getPitchSlider().onPitchModeChanged(mode);
	
		// save state
		saveState();		
	}
	
	@Override
	public void saveState()
	{
		SystemPreferences.getInstance().sp_setPitchSliderMode(owner.getIndex(), pitchMode);
	}

	// What the deck and the controllers call, under their names.

	public String getLayoutConstraints() { return SkinApplier.getLayoutConstraints(SkinManager.getInstance().findElement(skinName)); }
}
