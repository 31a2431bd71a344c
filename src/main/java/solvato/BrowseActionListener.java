/*
 * Routes each action event, such as a press of the Browse button, to the import page's file
 * chooser.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseActionListener implements ActionListener {
  final VirtualDjImportStep page;

  BrowseActionListener(VirtualDjImportStep page) {
    this.page = page;
  }

  public void actionPerformed(ActionEvent e) {
    page.browseDatabaseFile();
  }
}
