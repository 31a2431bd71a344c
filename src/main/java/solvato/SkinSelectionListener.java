/*
 * Forwards every selection event of the skin table, adjusting ones included, to
 * SkinTable.onSelectionChanged.
 */
package solvato;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SkinSelectionListener implements ListSelectionListener {

  final SkinTable table;

  SkinSelectionListener(SkinTable skintable) {
    table = skintable;
  }

  public void valueChanged(ListSelectionEvent event) {
    table.onSelectionChanged(event);
  }

}
