/*
 * A row of ActionButtons in a MigLayout with no insets or gaps. All buttons share one ButtonGroup,
 * so selecting one clears the others, and each is indexed by its getKey. A later button with the
 * same key replaces the earlier one in the map, but both stay in the panel and in the group.
 */
package solvato;

import java.util.HashMap;

import javax.swing.ButtonGroup;

import net.miginfocom.swing.MigLayout;

public class RadioButtonPanel extends StatusBarBackground
{
    private HashMap itemsByKey = new HashMap();
    private ButtonGroup group = new ButtonGroup();
    
    /**
     * Throws ArrayIndexOutOfBoundsException when the panel has no components yet.
     */
    public ActionButton getFirstItem()
    {
        return (ActionButton) getComponent(0);
    }

    public RadioButtonPanel()
    {
        super();
        setLayout(new MigLayout("ins 0, gap 0", "", ""));
    }

    public void addItem(ActionButton item)
    {
        add(item);
        group.add(item);
        itemsByKey.put(item.getKey(), item);
    }

    /**
     * Returns null for a key that was never added.
     */
    public ActionButton getItem(String key)
    {
        return (ActionButton) itemsByKey.get(key);
    }
}
