/*
 * Mutable holder for one String, read and written directly through its public field.
 */
package solvato;

public class TextHolder {

    public String text;
}
