/*
 * Subclass of MixerException with no members of its own, so it can be caught separately.
 */
package solvato;

public class ImportException extends MixerException{
}
