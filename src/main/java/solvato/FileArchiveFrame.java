/*
 * Static pass-through to the shared FilearchivePanel instance, holding no state of its own.
 */
package solvato;

/**
 * Access to the file archive panel under the name the controllers use for it.
 */
public class FileArchiveFrame {

	public static FilearchivePanel getInstance() {
		return FilearchivePanel.getInstance();
	}
}
