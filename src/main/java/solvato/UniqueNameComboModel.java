/*
 * A ComboBoxModel over a caller-supplied list of MidiDeviceEntry objects. At construction it gives
 * each entry a custom name, appending a count when the name has already appeared. The model keeps
 * and uses the caller's list, and the selection is a plain object that defaults to the first
 * entry. The listener methods do nothing, so views get no change notifications.
 */
package solvato;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

/** Model für die MIDI-Device-Auswahlbox. */
public class UniqueNameComboModel implements ComboBoxModel
{
    /**
     * Erzeugt das Model für die übergebene ArrayList
     * @param theItems
     */
    public UniqueNameComboModel(ArrayList theItems)
    {
        super();
        items = theItems;
        // For an empty list, selectedItem stays null.
        if (items.size()>0)
            selectedItem = items.get(0);

        // erzeuge die unique names
        uniqueNames = new ArrayList(items.size());

        // hinzufügen. Wenn der Name bereits enthalten ist, wird ein numerischer Index angehängt
        for(Object o : items)
        {
            // Any element that is not a MidiDeviceEntry throws ClassCastException here.
            MidiDeviceEntry mde = (MidiDeviceEntry)o;
            String name = mde.getName3();
            String nameToAdd = name;
            // uniqueNames stores only the plain name, so frequency counts earlier entries with
            // that name. Example: three entries named "X" become "X", then "X 2" (count 1), then
            // "X 3" (count 2).
            if (uniqueNames.contains(name))
            {
            	int count = Collections.frequency(uniqueNames, name);
            	nameToAdd = name + " " + (count + 1);            	
            }
            uniqueNames.add(name);
            mde.setCustomName(nameToAdd);
        }
    }


    public Object getSelectedItem()
    {
        return selectedItem;
    }

    public void setSelectedItem(Object theItem)
    {
        // Accepts any object, even one not in the list, and notifies no one.
        selectedItem = theItem;
    }


    public int getSize()
    {
        return items.size();
    }

    public Object getElementAt(int theIdx)
    {
        MidiDeviceEntry item = (MidiDeviceEntry)items.get(theIdx);
        return item;
    }



    public void addListDataListener(ListDataListener theListener)
    {
    }


    public void removeListDataListener(ListDataListener theListener)
    {
    }

    private ArrayList items;
    private int selectedIndex = 0;
    private Object selectedItem = null;
    private ArrayList uniqueNames;
}
