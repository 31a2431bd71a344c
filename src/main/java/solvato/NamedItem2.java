/*
 * Anything that can give a name.
 */
package solvato;

/**
 * Something with a name.
 */
public interface NamedItem2 {

	String getName();
}
