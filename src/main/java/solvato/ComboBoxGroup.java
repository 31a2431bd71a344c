/*
 * Keeps a list of ConfigComboBox instances and makes their activation mutually exclusive. register
 * attaches a ComboBoxActivationListener to each box, and that listener calls deselectOthers with
 * false whenever a box becomes activated.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

public class ComboBoxGroup {
    private ArrayList combos;
    
    public ComboBoxGroup()
    {
        combos = new ArrayList(2);
    }
    
    
    /**
     * Register a ConfigComboBox with this group.
     */
    public void register(ConfigComboBox box)
    {
        combos.add(box);
        // Registering the same box twice adds it twice and attaches two listeners.
        box.addPropertyChangeListener("comboboxActivated", new ComboBoxActivationListener(this,box));
    }
    
    
    final void deselectOthers(ConfigComboBox key, boolean b)
    {
        Iterator it = combos.iterator();
        
        while(it.hasNext()) {
            ConfigComboBox combo = (ConfigComboBox)it.next();
            // The comparison uses equals, so any box equal to the key is skipped as well as the
            // key itself.
            if (combo.equals(key)) {
                continue;
            }
            else {
                combo.setActivated(b);
            }
        }
    }
}
