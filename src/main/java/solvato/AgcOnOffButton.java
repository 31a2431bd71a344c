package solvato;

import java.awt.Point;
import java.awt.event.ItemEvent;

public class AgcOnOffButton extends ParameterControl
{
  /**
   * Creates the on/off toggle button of the AGC panel.
   */
  public AgcOnOffButton()
  {
    super("master_effects,equalizer,b_onoff", "meq_onoff_on");
    addMouseListener(new AgcOnOffMouseListener(this));
    loadSkinByName("master_effects/agc/togglebutton[@id='onoff']");
  }

  /**
   * Moves to the specified x,y position
   *
   * @param position Position to move to
   */
  public void moveTo(Point position)
  {
    setLocation(position);
  }

  /**
   * @return this button
   */
  public AgcOnOffButton initialize()
  {
    // Returns this so creation and setup can be chained.
    return this;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
   */
  @Override
  public void itemStateChanged(ItemEvent e)
  {
    // The flag follows the event's new state. The button's own selection is then written to
    // preferences.
    FeatureFlags.setAgcEnabled(e.getStateChange() == ItemEvent.SELECTED);
    saveState();
  }

  @Override
  public void saveState()
  {
    preferences.master_setAGCEnabled(isSelected());
  }

  @Override
  public void readState()
  {
    setSelected(preferences.master_isAGCEnabled());
  }
}
