/*
 * Background worker that sends one MADRIX remote command over HTTP and returns the response body
 * as a single string. The command is URL-encoded and appended to the client's baseUrl. Each
 * failure is logged at INFO through the client's logger and then rethrown, so get() reports it as
 * an ExecutionException.
 */
package solvato;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

class CommandWorker extends SwingWorker {
		
		final String command;
		final MadrixClient client;
		
		CommandWorker(MadrixClient client0, String command) {
			super();
			client = client0;
			this.command = command;
		}
		
		@Override
		protected Object doInBackground() throws Exception {
			
			String readIn = "";
			URL url = null;
			HttpURLConnection urlC = null;
			InputStream is = null;

			
			// The encoding turns separators into escapes. For example, "SetTextTicker=A - B"
			// becomes "SetTextTicker%3DA+-+B" after baseUrl.
			final String urlcommand = client.baseUrl + URLEncoder.encode(command);

			try {
				url = new URL(urlcommand);
			} catch (MalformedURLException e1) {
				client.logger.log(Level.INFO, "", e1);
				throw e1;
			}

			if (url != null) {
				try {
					urlC = (HttpURLConnection) url.openConnection();
				} catch (IOException e1) {
					client.logger.log(Level.INFO, "", e1);
					throw e1;
				}

				if (urlC != null) {
					try {
						urlC.connect();

						is = urlC.getInputStream();
						if (is != null) {

							// read in the response
							final BufferedReader br = new BufferedReader(new InputStreamReader(is));

							String tmp = null;
							// Lines are joined without separators, so a two-line reply "a" and "b"
							// becomes "ab".
							while ((tmp = br.readLine()) != null) {
								readIn = readIn.concat(tmp);

							}
							br.close();

							is.close();

						}
						urlC.disconnect();

					} catch (IOException e1) {
						client.logger.log(Level.INFO, "", e1);
						throw e1;
					}
				}
			}
			// Fired only when the request completed without an exception.
			firePropertyChange("task_done", false, true);
			return readIn;
		}
}
