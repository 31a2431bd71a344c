/*
 * AppFrame subclass that adds nothing; both constructors forward to AppFrame's, with or without a
 * title.
 */
package solvato;

/**
 * Plain application frame, used for test windows and frame-based dialogs.
 */
public class FileArchiveFrame2 extends AppFrame {

	public FileArchiveFrame2() {
		super();
	}

	public FileArchiveFrame2(String title) {
		super(title);
	}
}
