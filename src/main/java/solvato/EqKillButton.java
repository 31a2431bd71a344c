package solvato;

import java.awt.event.ItemEvent;

/**
 * EqKillButton is the kill switch for one EQ band of a player.
 */
public class EqKillButton extends ParameterControl
{
  private int band;
  /**
   * Creates the kill button for one EQ band of a player
   *
   * @param band 0 = low, 1 = mid, 2 = high
   * @param player the player the button belongs to
   */
  public EqKillButton(int band, SoundPlayer player)
  {
    super(player, "mixer,b_eqkill", "");
    this.band = band;
    addMouseListener(new EqKillMouseListener(this));
    // onIconName is e.g. "p1_eq_low_kill_on" for player index 1. Bands other than 0, 1 and 2 get
    // no icon and no skin path.
    switch (band)
    {
      case 0:
        onIconName = "p" + player.getIndex() + "_eq_low_kill_on";
        loadSkinByName("mixer/eqpanel/togglebutton[@id='eq_low_kill']");
        break;
      case 1:
        onIconName = "p" + player.getIndex() + "_eq_mid_kill_on";
        loadSkinByName("mixer/eqpanel/togglebutton[@id='eq_mid_kill']");
        break;
      case 2:
        onIconName = "p" + player.getIndex() + "_eq_high_kill_on";
        loadSkinByName("mixer/eqpanel/togglebutton[@id='eq_high_kill']");
        break;
    }
  }

  /* (non-Javadoc)
   * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
   */
  @Override
  public void itemStateChanged(ItemEvent e)
  {
    switch (band)
    {
      case 0:
        owner.setLowKill(e.getStateChange() == ItemEvent.SELECTED);
        break;
      case 1:
        owner.setMidKill(e.getStateChange() == ItemEvent.SELECTED);
        break;
      case 2:
        owner.setHighKill(e.getStateChange() == ItemEvent.SELECTED);
        break;
    }
    // Light state 1 is sent when selected and 2 otherwise. It is sent even for a band that matched
    // no case.
    if (isSelected())
    {
      setLayer(1);
    }
    else
    {
      setLayer(2);
    }
  }

  /**
   * Turns the kill switch of this band off.
   */
  public void initialize()
  {
    switch (band)
    {
      case 0:
        // The parameter is cleared directly before the button is deselected.
        owner.setLowKill(false);
        break;
      case 1:
        owner.setMidKill(false);
        break;
      case 2:
        owner.setHighKill(false);
        break;
    }
    setSelected(false);
  }
}
