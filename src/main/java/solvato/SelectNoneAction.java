/*
 * Action behind the select-none link; it clears the check on every playlist item through the
 * chooser's selectNone method.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectNoneAction extends AbstractAction {
  final ITunesPlaylistChooser chooser;

  SelectNoneAction(ITunesPlaylistChooser chooser) {
    this.chooser = chooser;
  }
  public void actionPerformed(ActionEvent event) {
    chooser.selectNone();
  }
}
