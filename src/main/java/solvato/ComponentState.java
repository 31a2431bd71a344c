/*
 * Keeps a map from integer state keys to Boolean flags for one Swing component and pushes the
 * whole map to registered StateListener objects. Flags change only in batches through setStates.
 * It writes every StateChange and then notifies each listener once, in registration order.
 */
package solvato;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;

public class ComponentState
{

    public ComponentState(JComponent c)
    {
        listeners = null;
        states = new HashMap();
        component = c;
    }

    public void addListener(StateListener s)
    {
        if(listeners == null)
            listeners = new ArrayList();
        // A listener already present (by equals) is not added again, so it gets one call per
        // change.
        if(!listeners.contains(s))
            listeners.add(s);
    }

    public void removeListener(StateListener s)
    {
        if(listeners != null)
            listeners.remove(s);
    }

    public void notifyListeners()
    {
        if(listeners == null)
        {
            return;
        } else
        {
            
            for(Iterator i = listeners.iterator(); i.hasNext();)
            {
                StateListener sl = (StateListener)i.next();
                // Each listener receives the live states map, not a copy, so a change made by one
                // listener is seen by the next.
                sl.onStateChanged(component, states);
            }

            return;
        }
    }

    public HashMap getStates()
    {
        return states;
    }

    public boolean isSet(int state)
    {
        Boolean value = (Boolean)states.get(Integer.valueOf(state));
        // A key that was never set counts as false, the same as a stored false.
        return value != null && value.booleanValue();
    }

    public void setStates(StateChange... s)
    {
        StateChange changes[] = s;
        int count = changes.length;
        for(int index = 0; index < count; index++)
        {
            StateChange change = changes[index];
            // If one call carries the same key twice, the later StateChange wins. A call with no
            // arguments still notifies the listeners.
            states.put(Integer.valueOf(change.key), Boolean.valueOf(change.value));
        }

        notifyListeners();
    }

    public String toString()
    {
        // Only the map's values, not their keys, are passed to ArrayHelper.format.
        return "State: " + component.getName() + " - " + ArrayHelper.format(getStates().values());
    }

    public JComponent getComponent()
    {
        return component;
    }

    public void setComponent(JComponent component)
    {
        this.component = component;
    }

    private ArrayList listeners;
    private JComponent component;
    private HashMap states;
}
