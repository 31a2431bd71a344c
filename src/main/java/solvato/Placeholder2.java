/*
 * Declares an empty package-private class with no fields or methods.
 */
package solvato;

class Placeholder2 {
	
	
}
