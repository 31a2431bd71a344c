/*
 * Applies the selected skin through the table's controller on any click counted above one, triple
 * clicks included.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SkinDoubleClickListener extends MouseAdapter {

  final SkinTable table;

  SkinDoubleClickListener(SkinTable skintable) {
    table = skintable;
  }

  @Override
  public void mouseClicked(MouseEvent event) {
    if (event.getClickCount() > 1) {
      table.controller.applySelectedSkin();
    }
  }

}
