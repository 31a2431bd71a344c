/*
 * Declares a package-private class with no members or behavior.
 */
package solvato;

class EmptyMarker2
	{
	}
