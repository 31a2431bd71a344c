/*
 * Adds deque-style end operations to a raw ArrayList; on an empty list getFirst, getLast,
 * removeFirst and removeLast throw IndexOutOfBoundsException.
 */
package solvato;

import java.util.ArrayList;
import java.util.Collection;

public class DequeList extends ArrayList implements SequencedList
{
    public DequeList()
    {
        super();
    }


    public DequeList(Collection collection)
    {
        super(collection);
    }


    public void addLast(Object e)
    {
        super.add(e);
    }


    public Object getFirst()
    {
        return super.get(0);
    }


    public Object getLast()
    {
        return super.get(size() - 1);
    }


    /**
     * Shifts every remaining element left, so it takes time linear in the size.
     */
    public Object removeFirst()
    {
        return super.remove(0);
    }


    public Object removeLast()
    {
        return super.remove(size() - 1);
    }
}
