/*
 * Adds only a read-only number to the library track; a new Track2 still gets a fresh id from
 * Track3.
 */
package solvato;

/**
 * A track of an audio CD: a library track with its number on the disc.
 */
public class Track2 extends Track3 {

	private int number;

	public Track2() {
		super();
	}

	public int getNumber() {
		return number;
	}
}
