/*
 * Stores the transparency slider's position as a fraction of its maximum, so 75 with a maximum of
 * 100 becomes 0.75; the float casts keep the fractional part.
 */
package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LogoTransparencyListener implements ChangeListener {

  final JSlider transparency;
  final VideoMixDialog panel;

  LogoTransparencyListener(VideoMixDialog panel, JSlider transparency) {
    this.panel = panel;
    this.transparency = transparency;
  }

  public void stateChanged(ChangeEvent e) {
    panel.preferences.setLogoTransparency((float) transparency.getValue() / (float) transparency.getMaximum());
  }
}
