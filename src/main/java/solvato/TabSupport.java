/*
 * Declares an empty package-private type with no members.
 */
package solvato;

class TabSupport {
}
