/*
 * Checked exception with no members of its own, extended by ExportException and ImportException.
 */
package solvato;

public class MixerException extends Exception {
}
