/*
 * Stores the size slider's position as a fraction of its maximum, so 50 with a maximum of 200
 * becomes 0.25 after the float division.
 */
package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LogoSizeListener implements ChangeListener {

  final JSlider size;
  final VideoMixDialog panel;

  LogoSizeListener(VideoMixDialog panel, JSlider size) {
    this.panel = panel;
    this.size = size;
  }

  public void stateChanged(ChangeEvent e) {
    panel.preferences.setLogoSize((float) size.getValue() / (float) size.getMaximum());
  }
}
