/*
 * Opens the button's widget menu when a mouse press is the platform's popup trigger; other presses
 * are left to the button.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class WidgetSelectorMouseListener extends MouseAdapter {
  final WidgetSelectorButton button;

  WidgetSelectorMouseListener(WidgetSelectorButton button) {
    super();
    this.button = button;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    if (e.isPopupTrigger()) {
      button.showPopup();
    }
  }
}
