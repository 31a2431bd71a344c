/*
 * Swing list model backed by an ArrayList: each mutator changes the list first and then tells
 * registered ListDataListeners which index range was added, removed or changed, so a bound list
 * view can repaint. Listeners sit in a lazily created list, and the three fire methods build one
 * ListDataEvent per call, with type codes 0, 1 and 2 matching ListDataEvent.CONTENTS_CHANGED,
 * INTERVAL_ADDED and INTERVAL_REMOVED. Changes made to the backing list directly, or through
 * setItems, reach no listener.
 */
package solvato;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class ArrayListModel implements ListModel {
    private ArrayList items;
    protected List listeners;

    /**
     * Keeps the caller's list itself, not a copy, so the caller and the model share one list.
     */
    public ArrayListModel(ArrayList items) {
        this.items = items;
    }

    public ArrayListModel() {
        this.items = new ArrayList(0);
    }

    public ArrayList getItems() {
        return this.items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void insertItem(int index, Object item) {
        this.items.add(index, item);
        this.fireIntervalAdded(index, index);
    }

    public boolean addItem(Object item) {
        boolean result = this.items.add(item);
        if(result) {
            int index = this.items.size() - 1;
            this.fireIntervalAdded(index, index);
        }

        return result;
    }

    public boolean addAll(Collection collection) {
        // The index the first new element will get, taken before adding; 3 items plus 2 gives the
        // interval 3 to 4. An empty collection changes nothing and fires nothing.
        int firstIndex = this.items.size();
        boolean result = this.items.addAll(collection);
        if(result) {
            this.fireIntervalAdded(firstIndex, this.items.size() - 1);
        }

        return result;
    }

    public void clear() {
        // Taken before clearing; on an empty list it is -1, so listeners still receive an interval
        // from 0 to -1.
        int lastIndex = this.items.size() - 1;
        this.items.clear();
        this.fireIntervalRemoved(0, lastIndex);
    }

    public Object removeAt(int index) {
        Object removed = this.items.remove(index);
        this.fireIntervalRemoved(index, index);

        return removed;
    }

    public boolean removeItem(Object item) {
        // True only when the item was found and removed, a stored null included.
        boolean result = false;
        int index = this.items.indexOf(item);
        if(index != -1) {
            this.removeAt(index);
            result = true;
        }

        return result;
    }

    public boolean removeAll(Collection collection) {
        // The whole former range is reported as removed, since the removed elements need not be
        // contiguous.
        int lastIndex = this.items.size() - 1;
        boolean result = this.items.removeAll(collection);
        if(result) {
            this.fireIntervalRemoved(0, lastIndex);
        }

        return result;
    }

    public boolean retainAll(Collection c) {
        // Listeners get the whole old range removed and then the whole new range added; 5 items of
        // which 2 are kept fire removed 0 to 4, then added 0 to 1.
        int i1 = this.items.size() - 1;
        boolean result = this.items.retainAll(c);
        if(result) {
            this.fireIntervalRemoved(0, i1);
            this.fireIntervalAdded(0, this.items.size() - 1);
        }

        return result;
    }

    public Object setItem(int index, Object item) {
        Object previous = this.items.set(index, item);
        this.fireContentsChanged(index, index);
        return previous;
    }

    public int getSize() {
        return this.items.size();
    }

    public Object getElementAt(int index) {
        return this.items.get(index);
    }

    /**
     * Skips a listener already registered (compared by equals), so each one is notified once per
     * event.
     */
    public void addListDataListener(ListDataListener listener) {
        if(this.listeners == null) {
            this.listeners = new ArrayList();
        }

        if(!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }

    }

    public void removeListDataListener(ListDataListener listener) {
        if(this.listeners != null) {
            this.listeners.remove(listener);
        }

    }

    /**
     * Iterates the live listener list, so a listener must not add or remove listeners from inside
     * its callback.
     */
    protected void fireIntervalAdded(int index0, int index1) {
        if(this.listeners != null) {
            ListDataEvent event = new ListDataEvent(this, 1, index0, index1);
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                ListDataListener listener = (ListDataListener)iterator.next();
                listener.intervalAdded(event);
            }
        }

    }

    protected void fireIntervalRemoved(int index0, int index1) {
        if(this.listeners != null) {
            ListDataEvent event = new ListDataEvent(this, 2, index0, index1);
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                ListDataListener listener = (ListDataListener)iterator.next();
                listener.intervalRemoved(event);
            }
        }

    }

    protected void fireContentsChanged(int index0, int index1) {
        if(this.listeners != null) {
            ListDataEvent event = new ListDataEvent(this, 0, index0, index1);
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                ListDataListener listener = (ListDataListener)iterator.next();
                listener.contentsChanged(event);
            }
        }

    }
}
