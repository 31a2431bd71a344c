/*
 * Handles the recursive toggle. It stores whether groups also show their subgroups' content. If an
 * archive model exists, it then captures the model's selected row and passes a GroupRowSelectTask
 * to runWithGroup, so that the same row is selected again.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GroupToggleListener implements ItemListener {

    final FileArchivePanel2 panel;

    GroupToggleListener( FileArchivePanel2 panel ) {
        this.panel = panel;
    }

    public void itemStateChanged( ItemEvent ie ) {
        panel.preferences.fa_setShowGroupAndSubgroups( ie.getStateChange() == ItemEvent.SELECTED );

        if ( FilearchivePanel.getInstance().getFilearchiveModel() != null ) {
            //selectedrow retten
            int selectedRow = FilearchivePanel.getInstance().getFilearchiveModel().getSelectedRow();
            GroupRowSelectTask r1 = new GroupRowSelectTask( this, selectedRow );
            FilearchivePanel.getInstance().runWithGroup( false, false, new Runnable[ ]
            { r1 } );
        }
    }
}
