/*
 * Mirrors the combo box's activation state onto the owner's toggle button: the button is selected
 * and given yellow text when activated, and is deselected with white text otherwise.
 */
package solvato;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ComboActivationListener implements PropertyChangeListener {
    final StyledComboBoxUI owner;
    ComboActivationListener(StyledComboBoxUI owner) {
        this.owner=owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // The new value must be a non-null Boolean, because unboxing a null throws.
        boolean activated=((Boolean)evt.getNewValue());
        owner.toggleButton.setSelected(activated);
        if (activated) {
            owner.toggleButton.setForeground(Color.yellow);
        }else{
            owner.toggleButton.setForeground(Color.white);
        }
    }
}
