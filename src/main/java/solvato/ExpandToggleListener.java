/*
 * On every selection change of its ExpandToggleButton, shows or hides that button's widget in the
 * shared FilearchivePanel instance to match the selection.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ExpandToggleListener implements ItemListener {

    final ExpandToggleButton owner;

    ExpandToggleListener( ExpandToggleButton button ) {
        owner = button;
    }

    public void itemStateChanged( ItemEvent event ) {
        FilearchivePanel.getInstance().setWidgetVisible( owner.config, owner.isSelected() );
    }

}
