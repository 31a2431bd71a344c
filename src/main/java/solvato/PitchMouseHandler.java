/*
 * Lets a right or Control press on the pitch slider record the stored pitch, press time and slider
 * value; a right release then resets the pitch, or, with Control held, raises the saved pitch by
 * the hold time.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class PitchMouseHandler extends MouseAdapter
{
  final PitchSlider pitchSlider;
  
  PitchMouseHandler(PitchSlider pitchSlider)
  {
    super();
    this.pitchSlider = pitchSlider;
  }

  @Override
  public void mousePressed(MouseEvent ev)
  {
    if (SwingUtilities.isRightMouseButton(ev) || ev.isControlDown())
    {
      pitchSlider.savedPitch = (float) pitchSlider.model.getStoredPitch();
      pitchSlider.pressTime = System.currentTimeMillis();
      pitchSlider.pressValue = pitchSlider.getValue();
    }
  }


  @Override
  public void mouseReleased(MouseEvent ev)
  {
    if (SwingUtilities.isRightMouseButton(ev))
    {
      if (ev.isControlDown())
      {
        long keyElapsed = System.currentTimeMillis() - pitchSlider.pressTime;

        // The pitch grows with hold time over range: 500 ms held with range 10 adds 500 * 100 / 10
        // = 5000.
        pitchSlider.model.setPitchValue(pitchSlider.savedPitch + (keyElapsed * 100 / pitchSlider.model.getPitchRange()));

        pitchSlider.setValueSilently((int) pitchSlider.pressValue, false);
      }
      
      else
      {
        pitchSlider.commit();
      }
    }
  }
}
