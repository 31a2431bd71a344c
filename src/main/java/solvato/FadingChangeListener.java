/*
 * Relays each crossfader change event to the owning display so it moves its position bar.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FadingChangeListener
implements ChangeListener {
  final FadingDisplay panel;

  FadingChangeListener(FadingDisplay pnl) {
    panel = pnl;
  }

  @Override
  public void stateChanged(ChangeEvent event) {
    panel.updateFadeBar();
  }
}
