package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class AgcOnOffMouseListener extends MouseAdapter
{
  /**
   * @param onOffButton
   */
  AgcOnOffMouseListener(AgcOnOffButton onOffButton)
  {
    super();
    button = onOffButton;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseReleased(MouseEvent e)
  {
    if (SwingUtilities.isRightMouseButton(e))
    {
      // Together with mousePressed this makes the right button momentary: AGC is on only while the
      // right button is held.
      button.setSelected(false);
    }
  }

  /**
   * Shortcut for turning on the Power by right mouse clicking
   *
   * @param e Event to process
   */
  @Override
  public void mousePressed(MouseEvent e)
  {
    if (SwingUtilities.isRightMouseButton(e))
    {
      button.setSelected(true);
    }
  }

  /**
   * The button to toggle
   */
  final AgcOnOffButton button;
}
