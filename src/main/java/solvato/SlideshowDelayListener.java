/*
 * Stores the spinner's value multiplied by 1000 as the slideshow delay; for example 5 becomes
 * 5000, and a fractional value such as 2.5 is cut to 2 before multiplying.
 */
package solvato;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SlideshowDelayListener implements ChangeListener {

  final SpinnerNumberModel model;
  final VideoMixDialog panel;

  SlideshowDelayListener(VideoMixDialog panel, SpinnerNumberModel model) {
    this.panel = panel;
    this.model = model;
  }

  public void stateChanged(ChangeEvent e) {
    panel.preferences.setSlideshowDelay(model.getNumber().intValue() * 1000);
  }
}
