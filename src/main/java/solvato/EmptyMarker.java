/*
 * Declares an empty package-private class with no members.
 */
package solvato;

class EmptyMarker {
}
