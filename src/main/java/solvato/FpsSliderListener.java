/*
 * Writes the slider's current value to the preferences as the maximum frame rate on every change,
 * including each step while the knob is dragged.
 */
package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FpsSliderListener implements ChangeListener {

  final JSlider fpsSlider;
  final VideoMixDialog panel;

  FpsSliderListener(VideoMixDialog caller, JSlider fpsSlider) {
    panel = caller;
    this.fpsSlider = fpsSlider;
  }

  public void stateChanged(ChangeEvent e) {
    panel.preferences.setMaximumFPS(this.fpsSlider.getValue());
  }
}
