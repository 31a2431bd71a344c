/*
 * Action listener given to the special-effects panel's menu button; it keeps that panel as outer
 * and takes no action on events.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpecialEffectsActionListener implements ActionListener {
  final SpecialEffectsPanel outer;
  SpecialEffectsActionListener(SpecialEffectsPanel outer) {
    this.outer = outer;
  }
  public void actionPerformed(ActionEvent e) {
  }
}
