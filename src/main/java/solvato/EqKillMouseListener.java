/*
 * Makes the right mouse button a momentary control for an EQ kill button. Pressing it selects the
 * button and releasing it deselects it, so the button stays selected only while the right button
 * is held. Other mouse buttons are not handled here.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class EqKillMouseListener extends MouseAdapter
{
  /**
   * @param equalizerKillButton
   */
  EqKillMouseListener(EqKillButton equalizerKillButton)
  {
    super();
    button = equalizerKillButton;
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
      button.setSelected(false);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
   */
  @Override
  public void mousePressed(MouseEvent e)
  {
    if (SwingUtilities.isRightMouseButton(e))
    {
      button.setSelected(true);
    }
  }

  final EqKillButton button;
}
