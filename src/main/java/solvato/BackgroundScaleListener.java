/*
 * Stores the combo box's selected scale in the dialog preferences whenever the selection changes.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class BackgroundScaleListener implements ItemListener {

  final JComboBox backgroundScale;
  final VideoMixDialog panel;

  BackgroundScaleListener(VideoMixDialog panel, JComboBox backgroundScale) {
    this.panel = panel;
    this.backgroundScale = backgroundScale;
  }

  public void itemStateChanged(ItemEvent e) {
    // The instanceof test lets only VideoMixPreferences.Scale values through, so a null or foreign
    // selected item never reaches the preferences.
    if (this.backgroundScale.getSelectedItem() instanceof VideoMixPreferences.Scale) {
      panel.preferences.setBackgroundScale(
          (VideoMixPreferences.Scale) this.backgroundScale.getSelectedItem());
    }
  }
}
