package solvato;

/**
 * Empty marker class.
 */

class  EmptyMarker3 {}
