/*
 * Watches a combo box's comboboxActivated property and, when the new value is true, asks its
 * ComboBoxGroup to deactivate every other registered box.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ComboBoxActivationListener implements PropertyChangeListener {
    
    final ConfigComboBox combo;
    final ComboBoxGroup group;
    
    ComboBoxActivationListener(ComboBoxGroup group, ConfigComboBox combo)
    {
        this.group = group;
        this.combo = combo;
    }
    
    
    public void propertyChange(PropertyChangeEvent evt)
    {
        try {
            // A null or non-Boolean new value throws here, and the empty catch swallows it, so the
            // group is left unchanged.
            boolean value = ((Boolean)evt.getNewValue()).booleanValue();
            
            if (value) {
                group.deselectOthers(combo,false);
            }
        }
        catch(Exception excp) {
            
        }
    }
}
