/*
 * On a press with data2 at or above midiCenter, switches to archive mode and toggles the selected
 * folder in the file archive tree: collapses it if it is expanded, otherwise expands it.
 */
package solvato;

import javax.swing.tree.TreePath;

class TreeToggleAction extends AbstractMidiAction {
    final DeckController deckController;

    TreeToggleAction(DeckController deckController) {
      this.deckController = deckController;
    }

    @Override
    public void perform(MidiMessage2 midiMsg, int buttonIndex) {
      if (midiMsg.getData2() >= deckController.midiCenter) {
        FileArchiveTree tree = FilearchivePanel.getInstance().getGroupTree();
        // With no tree nothing happens at all.
        if (tree == null) {
          return;
        }
        MainModeToolbar.getInstance().showArchiveMode();

        TreePath path = tree.getSelectionPath();
        // With no selection, archive mode has already been shown but no folder changes.
        if (path == null) {
          return;
        }
        if (tree.isExpanded(path)) {
          deckController.collapseSelectedFolder();
        } else {
          deckController.expandSelectedFolder();
        }
      }
    }
  }
