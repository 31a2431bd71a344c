/*
 * Refreshes a SkinTable's model data and column sizes; SkinTable.reloadSkins runs it through
 * invokeAndWait.
 */
package solvato;

class RefreshTask2 implements Runnable {

  final SkinTable table;

  RefreshTask2(SkinTable skintable) {
    table = skintable;
  }

  public void run() {
    table.model.fireTableDataChanged();
    table.packAll();
  }

}
