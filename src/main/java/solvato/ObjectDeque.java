package solvato;

import java.util.Collection;
import java.util.Vector;

/**
 * Implements a Deque using a Vector. This enables synchronized access to its
 * elements.
 *
 */
public class ObjectDeque extends Vector implements SequencedList {

	public ObjectDeque() {
		super();
	}

	public ObjectDeque(Collection c) {
		super(c);
	}

	@Override
	public void addLast(Object o) {
		super.add(o);
	}

	@Override
	public Object getFirst() {
		// On an empty deque this and getLast throw ArrayIndexOutOfBoundsException.
		return super.get(0);
	}

	@Override
	public Object getLast() {
		return super.get(size() - 1);
	}


	@Override
	public Object removeFirst() {
		// Shifts every remaining element, so cost grows with size. Throws when empty.
		return super.remove(0);
	}

	@Override
	public Object removeLast() {
		return super.remove(size() - 1);
	}

}
