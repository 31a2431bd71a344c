/*
 * A single shared dispatcher that forwards PlayerEvent objects to PlayerStateListener instances
 * kept in a TreeMap keyed by priority, so listeners run in ascending priority order. It also keeps
 * two sets of integer ids, chosen by type 1 or 2, which publishState checks to drop some events.
 * addListener creates the listener map lazily, so publishState returns early until the first
 * listener is added.
 */
package solvato;

import java.util.HashSet;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class PlayerStateBroadcaster
{

    public void setActive(boolean active)
    {
        this.active = active;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized PlayerStateBroadcaster getInstance()
    {
        if(instance == null)
            instance = new PlayerStateBroadcaster();
        return instance;
    }

    /**
     * Types other than 1 and 2 are ignored. Adding an id already present, or removing one that is
     * absent, changes nothing.
     */
    public void setIdFlag(int id, boolean flag, int type)
    {
        if(type == 1)
        {
            if(flag)
                typeOneIds.add(Integer.valueOf(id));
            else
                typeOneIds.remove(Integer.valueOf(id));
        } else
        if(type == 2)
            if(flag)
                typeTwoIds.add(Integer.valueOf(id));
            else
                typeTwoIds.remove(Integer.valueOf(id));
    }

    public void publishState(PlayerEvent playerstate)
    {
        if(listeners == null)
            return;

        if(playerstate == null)
		return;

        // events whose source id is flagged for its type are suppressed
        if(playerstate.getSource() != null && hasId(playerstate.getType(), playerstate.getId()))
		return;
                
        // Records the last event that passed the checks, before any listener runs.
        playerState = playerstate;
       
        synchronized(listeners)
        {
            PlayerStateListener pstl;
            // The loop body takes the next listener and the update clause then calls it, so each
            // listener gets the event exactly once.
            for(Iterator i = listeners.values().iterator(); i.hasNext(); pstl.playerStateChanged(playerstate))
                pstl = (PlayerStateListener)i.next();

        }

    }

    public boolean hasId(int id, int type)
    {
        if(type == 1)
            return typeOneIds.contains(Integer.valueOf(id));
        if(type == 2)
            return typeTwoIds.contains(Integer.valueOf(id));
        else
            return false;
    }

    public void removeListener(PlayerStateListener p)
    {
        if(listeners != null)
        {
            // Removes every priority entry whose listener is this exact instance, compared by
            // reference. The removal goes through the iterator so the map is not changed behind
            // it.
            for(Iterator i = listeners.keySet().iterator(); i.hasNext();)
            {
                int listenerPrio = ((Integer)i.next()).intValue();
                PlayerStateListener listener = (PlayerStateListener)listeners.get(Integer.valueOf(listenerPrio));
                if(listener == p)
                    i.remove();
            }

        }
    }

    public void clearIds(int type)
    {
        if(type == 1)
            typeOneIds.clear();
        else
        if(type == 2)
            typeTwoIds.clear();
    }

    public void addListener(PlayerStateListener p, int prio)
        throws PriorityException
    {
        if(listeners == null)
            listeners = new TreeMap();
        // Priority 0 means add after the current last one. Keys 100 and 105 give 106. On an empty
        // map lastKey throws, so 100 is used.
        if(prio == 0)
            try
            {
                prio = ((Integer)listeners.lastKey()).intValue();
                prio++;
            }
            catch(Exception e)
            {
                prio = 100;
            }
        // Each priority holds one listener. Reusing a taken key throws PriorityException instead
        // of replacing the listener.
        if(listeners.containsKey(Integer.valueOf(prio)))
            throw new PriorityException(" Prio still exist for Playerlistener : " + listeners.get(Integer.valueOf(prio)) + "  in  Playerlistener " + p);
        listeners.put(Integer.valueOf(prio), p);
    }

    private static PlayerStateBroadcaster instance;
    private SortedMap listeners;
    private PlayerEvent playerState;
    private HashSet typeOneIds;
    private HashSet typeTwoIds;
    private boolean active;

    {
        typeOneIds = new HashSet();
        typeTwoIds = new HashSet();
        active = false;
    }

}
