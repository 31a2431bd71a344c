/*
 * Background worker that requests baseUrl followed by a raw, unencoded URL part and returns the
 * response body as one string. It reads the reply the same way CommandWorker does, but uses a
 * plain URLConnection. Errors are logged at INFO and rethrown, so get() reports them.
 */
package solvato;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

class UrlRequestWorker extends SwingWorker {
		
		final String rawUrl;
		final MadrixClient client;
		
		UrlRequestWorker(MadrixClient client0, String rawUrl0) {
			super();
			client = client0;
			rawUrl = rawUrl0;
		}
		
		@Override
		protected Object doInBackground() throws Exception {
			
			String readIn = "";
			URL url = null;
			URLConnection urlC = null;
			InputStream is = null;
			
			final String urlcommand = client.baseUrl + rawUrl;

			try {
				url = new URL(urlcommand);
			} catch (MalformedURLException e1) {
				client.logger.log(Level.INFO, "", e1);
				throw e1;
			}

			if (url != null) {
				try {
					urlC = url.openConnection();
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
							// Lines are joined without separators, so line breaks from the server
							// are lost.
							while ((tmp = br.readLine()) != null) {
								readIn = readIn.concat(tmp);

							}
							br.close();

							is.close();

						}


					} catch (IOException e1) {
						client.logger.log(Level.INFO, "", e1);
						throw e1;
					}
				}
			}
			// Fired only after a request that completed without an exception.
			firePropertyChange("task_done", false, true);
			return readIn;
		}
}
