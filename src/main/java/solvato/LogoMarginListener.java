/*
 * Stores the margin slider's position as a fraction of its maximum, for example 25 with a maximum
 * of 100 gives 0.25.
 */
package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LogoMarginListener implements ChangeListener {

  final JSlider margin;
  final VideoMixDialog panel;

  LogoMarginListener(VideoMixDialog panel, JSlider margin) {
    this.panel = panel;
    this.margin = margin;
  }

  public void stateChanged(ChangeEvent e) {
    // The float casts keep the fraction; integer division would turn 25/100 into 0.
    panel.preferences.setLogoMargin((float) margin.getValue() / (float) margin.getMaximum());
  }
}
