/*
 * Moves the file archive selection by one step per MIDI message. In FA tree mode the group tree
 * gets focus and its selection moves down for values below centerValue and up otherwise. Otherwise
 * the track table gets focus, and a runnable calls setKeepSelection(false) or setSortable(false)
 * on it.
 */
package solvato;

import javax.swing.SwingUtilities;

@SuppressWarnings("synthetic-access")
class TrackLoadAction extends AbstractMidiAction {
  final DenonHC4500Controller owner;

  TrackLoadAction(DenonHC4500Controller denonHC4500Controller) {
    this.owner = denonHC4500Controller;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    int knobValue = event.getData2();
    if (owner.denonPrefs.isEnableFATreeMode()) {
      FileArchiveTree groupTree = FileArchiveFrame.getInstance().getGroupTree();
      FocusOrderPolicy.getInstance().setFocus(groupTree);
      // A value equal to centerValue takes the else branch, the same as larger values.
      if (knobValue < owner.centerValue) {
        // invokeLater queues the change on the Swing event dispatch thread, so it runs after this
        // method has returned.
        SwingUtilities.invokeLater(new TreeClearRunnable(this, groupTree));
      } else {
        SwingUtilities.invokeLater(new TreeResetRunnable(this, groupTree));
      }
    } else {
      TrackTable filearchiveModel = FileArchiveFrame.getInstance().getFilearchiveModel();
      FocusOrderPolicy.getInstance().setFocus(filearchiveModel);
      if (knobValue < owner.centerValue) {
        SwingUtilities.invokeLater(new TableClearRunnable(this, filearchiveModel));
      } else {
        SwingUtilities.invokeLater(new TableResetRunnable(this, filearchiveModel));
      }
    }
  }
}
