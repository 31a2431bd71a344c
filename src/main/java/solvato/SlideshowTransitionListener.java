/*
 * Stores the combo box's selected transition in the preferences whenever the selection changes.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class SlideshowTransitionListener implements ItemListener {

  final JComboBox transition;
  final VideoMixDialog panel;

  SlideshowTransitionListener(VideoMixDialog panel, JComboBox transition) {
    this.panel = panel;
    this.transition = transition;
  }

  public void itemStateChanged(ItemEvent e) {
    // The instanceof test lets only VideoMixPreferences.Transition values through, so a null or
    // foreign selected item never reaches the preferences.
    if (this.transition.getSelectedItem() instanceof VideoMixPreferences.Transition) {
      panel.preferences.setSlideshowTransition(
          (VideoMixPreferences.Transition) this.transition.getSelectedItem());
    }
  }
}
