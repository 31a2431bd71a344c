/*
 * Action behind the select-all link; it checks every playlist item through the chooser's selectAll
 * method.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectAllAction extends AbstractAction {
  final ITunesPlaylistChooser chooser;

  SelectAllAction(ITunesPlaylistChooser chooser) {
    this.chooser = chooser;
  }
  public void actionPerformed(ActionEvent event) {
    chooser.selectAll();
  }
}
