/*
 * Reads a stream line by line to its end on its own thread, discarding the text, then queues
 * onFinished on the Swing event thread when one was given.
 */
package solvato;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

class StreamDrainer extends Thread {

    private InputStream stream;

    private Runnable onFinished;
    final ImagePreviewPanel owner;

    StreamDrainer(ImagePreviewPanel owner, InputStream stream, Runnable onFinished) {
        this.owner = owner;
		this.stream = stream;
        this.onFinished = onFinished;
    }

    @Override
    public void run() {
        // Lines are thrown away, so the default charset only matters for finding line ends.
        BufferedReader reader = new BufferedReader(new InputStreamReader(this.stream));

        try {
            String line = null;

            // read the stream to its end, discarding the lines
            while ((line = reader.readLine()) != null) {
            }

        } catch (IOException exc) {
            // A read error is logged through the owner's logger and ends the loop; onFinished
            // still runs.
            owner.logger.log(Level.WARNING, "", exc);
        }

        if (this.onFinished != null) {
            SwingUtilities.invokeLater(this.onFinished);
        }
    }

}
