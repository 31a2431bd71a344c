package solvato;

import javax.swing.SwingUtilities;

/**
 * Turns a MIDI control value into a selection move in the file archive tree or track table,
 * depending on tree mode.
 */
class TreeItemActivationListener extends AbstractMidiAction {


    final RadiusMidiController mixer;

    TreeItemActivationListener(RadiusMidiController mixer) {
        this.mixer = mixer;
    }

    @Override
    public void onItemActivated(MidiEvent event, int index) {
        // Values below midiCenter queue one move and values at or above it queue the other; the
        // move runs later on the Swing event thread.
        int value = event.getData2();
        if (mixer.radiusPreferences.isEnableFATreeMode()) {
            FileArchiveTree tree = FilearchivePanel.getInstance().getGroupTree();
            FocusOrderPolicy.getInstance().setFocus(tree);

            // the control value decides the direction of the move
            if (value < mixer.midiCenter) {
                SwingUtilities.invokeLater(new TreeCollapseTask(this, tree));
            } else {
                SwingUtilities.invokeLater(new TreeExpandTask(this, tree));
            }
        } else {
            TrackTable table = FilearchivePanel.getInstance().getFilearchiveModel();
            FocusOrderPolicy.getInstance().setFocus(table);
            if (value < mixer.midiCenter) {
                SwingUtilities.invokeLater(new TableCollapseTask(this, table));
            } else {
                SwingUtilities.invokeLater(new TableExpandTask(this, table));
            }
        }
    }

}
