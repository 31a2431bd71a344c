package solvato;

import java.util.List;

/**
 * Interface for an ordered list of Objects that supports removal at either end and insertion at
 * the end.
 * 
 */
public interface SequencedList extends List {

	/**
	 * Returns the first element of the list.
	 * 
	 * @return the first element of the list
	 */
	public Object getFirst();

	/**
	 * Returns the last element of the list.
	 * 
	 * @return the last element of the list
	 */
	public Object getLast();

	/**
	 * Removes and returns the first element of the list.
	 * 
	 * @return the first element
	 */
	public Object removeFirst();

	/**
	 * Removes and returns the last element of the list.
	 * 
	 * @return the last element
	 */
	public Object removeLast();

	/**
	 * Adds the provided object to the end of the list.
	 * 
	 * @param object
	 *            the object to add
	 */
	public void addLast(Object object);
}
