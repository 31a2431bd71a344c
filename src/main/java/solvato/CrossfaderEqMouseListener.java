/*
 * Calls the slider's commit when the right mouse button is released over it. Left and middle
 * clicks, and presses of any button, are ignored here.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class CrossfaderEqMouseListener extends MouseAdapter
{
  /**
   * @param crossfaderEqSlider
   */
  CrossfaderEqMouseListener(CrossfaderEqSlider crossfaderEqSlider)
  {
    super();
    slider = crossfaderEqSlider;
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
      slider.commit();
    }
  }

  final CrossfaderEqSlider slider;
}
