/*
 * Pairs a file with its position for state_update progress events.
 */
package solvato;

import java.io.File;

public class FileStateUpdate {
	public File file;
	public int index;

	public FileStateUpdate(File file, int index) {
		super();
		this.file = file;
		this.index = index;
	}
	
}
