package solvato;

import java.awt.Color;

public class ITunesCanvas extends WindowEmbedCanvas
{
	private static String WINDOW_TITLE = "iTunes";

	/**
	 * Creates a new canvas that embeds the iTunes window.
	 *
	 */
	public ITunesCanvas()
	{
		super(WINDOW_TITLE);

		// The yellow shows wherever the embedded window does not cover the canvas.
		setBackground(Color.yellow);
	}

	/**
	 * @return true if itunes is currently running
	 */
	public static boolean isAvailable()
	{
            // Only on Windows is the window looked up. Every other platform reports false.
            if(Platform.isWindows())
            {
                return findWindow(WINDOW_TITLE) != null;
            }
            return false;
	}

    public boolean isEmbeddable() {
           // Always false.
           return false;
    }
}
