/*
 * Steps through the file archive tree from a control: it switches the toolbar to archive mode,
 * gives the tree focus, then selects the next entry for values above the center, else the
 * previous.
 */
package solvato;

class FocusTrackAction extends AbstractMidiAction {

    final DeckController deck;

    FocusTrackAction(DeckController controller) {
        deck = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int channel) {
        FileArchiveTree component = FileArchiveFrame.getInstance().getGroupTree();
        // Without a tree there is nothing to browse, so the mode is left unchanged.
        if (component == null){
            return;
        }
        MainModeToolbar mixerPanelAccess = MainModeToolbar.getInstance();
        mixerPanelAccess.showArchiveMode();

        if (!component.hasFocus()) {
            component.requestFocus();
        }

        if (message.getData2() > deck.midiCenter) {
            component.selectNext();
        } else {
            component.selectPrevious();
        }
    }
}
