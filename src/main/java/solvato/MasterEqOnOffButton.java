/*
 * Skinned toggle for the master equalizer. A state change makes the owning EqualizerPanel push its
 * band values with the new on/off flag, then stores that flag in preferences; readState restores
 * it.
 */
package solvato;

import java.awt.Point;
import java.awt.event.ItemEvent;

public class MasterEqOnOffButton extends ParameterControl
{

	private EqualizerPanel owner;
	public MasterEqOnOffButton(EqualizerPanel owner)
	{
		super("master_effects,equalizer,b_onoff","meq_onoff_on");
		this.owner=owner;
		addMouseListener(new EqOnOffMouseListener(this));
		loadSkin("master_effects,equalizer,togglebutton","onoff");

	}

	public void moveTo(Point loc)
	{
		setLocation(loc);
	}

	public MasterEqOnOffButton initialize()
	{
		return this;
	}

	/**
	 * SELECTED maps to true for pushBandValues, and the new state is persisted at once.
	 */
	@Override
	public void itemStateChanged(ItemEvent e)
	{
		owner.pushBandValues(e.getStateChange()==ItemEvent.SELECTED);
		saveState();
	}

	@Override
	public void saveState()
	{
		preferences.setMasterEQOnOff(isSelected());
	}

	@Override
	public void readState()
	{
		setSelected(preferences.isMasterEQOnOff());
	}

}
