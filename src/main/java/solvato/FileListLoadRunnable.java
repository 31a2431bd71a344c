/*
 * Event-thread task that appends the files collected by a FileDropLoaderThread to the end of that
 * loader's table, with the multiple flag set.
 */
package solvato;

import java.util.ArrayList;

class FileListLoadRunnable implements Runnable {

	final FileDropLoaderThread loader;
	final ArrayList files;

	FileListLoadRunnable(FileDropLoaderThread fileDropLoaderThread, ArrayList files) {
		this.loader = fileDropLoaderThread;
		this.files = files;
	}
	public void run() {
		loader.table.addFiles(files, true, new Runnable[0]);
	}
}
