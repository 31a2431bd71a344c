/*
 * Each id is a random UUID in its text form; newId is the same as nextId.
 */
package solvato;

import java.util.UUID;

/**
 * Makes unique ids for archive items (virtual groups, history sessions and entries).
 */
public class IdGenerator {

	public static String nextId() {
		return UUID.randomUUID().toString();
	}

	public static String newId() {
		return nextId();
	}
}
