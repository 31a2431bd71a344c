/*
 * Handles clicks on the combo's toggle button. A right click opens the owner's popup and consumes
 * the event. Any other click selects the button, focuses its parent and, if that parent is a
 * ConfigComboBox, marks it activated.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ComboMouseListener extends MouseAdapter {
    final StyledComboBoxUI owner;
    ComboMouseListener(StyledComboBoxUI owner) {
        super();
        this.owner=owner;
    }

    public void mouseClicked(MouseEvent e) {
        if( SwingUtilities.isRightMouseButton( e )) {
            owner.showPopup();
            e.consume();
        }else{
            owner.toggleButton.setSelected(true);
            owner.toggleButton.getParent().requestFocus();
            if (owner.toggleButton.getParent() instanceof ConfigComboBox) {
                ((ConfigComboBox)owner.toggleButton.getParent()).setActivated(true);
            }
        }
    }
}
