package solvato;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

/**
 * Reads an input stream into a buffer.
 */
class StreamGobbler2 extends Thread {
	private InputStream is;

	private StringWriter buffer;

	StreamGobbler2(InputStream is) {
			this.is = is;
			this.buffer = new StringWriter();
	}

	public void run() {
		try {
			int c;
			while ((c = is.read()) != -1)
				buffer.write( c );
		} catch (IOException ioe) {
			// reading stops at the first error
		}
	}

	String getOutput() {
		return buffer.toString();
	}

}
