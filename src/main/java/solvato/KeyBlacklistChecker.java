/*
 * SwingWorker that posts licence purchase data plus user and host details to a licence check
 * server and reads back blacklist instructions. doInBackground builds the form body, sends it, and
 * parses key=value response lines into resultCode, blacklistLevel and an optional title and
 * message. It then shows a dialog and may quit the main window, and finally fires "task_done".
 * main loads the licence, attaches TaskDoneListener2, which ends the JVM on that event, and starts
 * the worker.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.jdesktop.http.Session;
import org.jdesktop.swingworker.SwingWorker;

public class KeyBlacklistChecker extends SwingWorker {

	private Logger logger = Logger.getLogger(this.getClass().getName());

	public static final int BLACKLIST_MODE_WARN = 0;

	public static final int BLACKLIST_MODE_RESTRICT = 1;

	public static final int BLACKLIST_MODE_EXIT = 2;

	public static final int KEY_STATUS_VALID = 0;

	public static final int KEY_STATUS_WARN = 1;

	public static final int KEY_STATUS_RESTRICT = 2;

	public static final int KEY_STATUS_EXIT = 3;

	/**
	 * Stays at KEY_STATUS_WARN unless the server sends a kblr line, and is reset to it on any
	 * IOException.
	 */
	public int resultCode = KEY_STATUS_WARN;

	/**
	 * Defaults to KEY_STATUS_EXIT (3), which is none of the blacklist modes 0 to 2. Without a kblb
	 * line from the server, no dialog is shown and the application does not quit.
	 */
	public int blacklistLevel = KEY_STATUS_EXIT;

	private Translator xmlConfig;

	/** Encrypted url of the online key check. */
	private String endpointUrl = "Rq4flNZJIPY4o5XWVQbgADgEl3/zM0VIbnSoybTwbKnhQJ5G4bReXTdO4nZg/BPg5QgSt1+VIRU=";

	private Session httpSession;

	private SSLContext sslContext;

	private String blacklistTitle;

	private String blacklistMessage;

	public KeyBlacklistChecker() {
		xmlConfig = Translator.getInstance();
	}

	/**
	 * Replaces the process-wide default socket factory and hostname verifier for every later
	 * HttpsURLConnection, not only for this checker. The trust manager it installs checks against
	 * the platform default store. Failures are logged and leave the previous defaults in place.
	 */
	private void initSsl() {

		// Install the custom trust manager and hostname verifier
		TrustManager[] trustAllCerts = { new TrustAllManager(this) };

		// Try to create ssl context
		try {
			sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, trustAllCerts, null);
			HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
			HttpsURLConnection.setDefaultHostnameVerifier(new LenientHostnameVerifier());
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
	}

	/**
	 * Runs on the worker thread. Purchase property keys are looked up by names that are first
	 * decrypted through LicenceStore. A missing property appends "null" to the body.
	 */
	protected Object doInBackground() throws Exception {
		boolean keyOk = false;
		HttpURLConnection webConnection = null;
		BufferedReader rd = null;

		OutputStreamWriter wr = null;
		StringBuffer postParams = new StringBuffer();

		Properties purch = FeatureFlags.getPurchaseProperties();

		postParams.append("kpi=");
		postParams.append(purch.getProperty(LicenceStore.getInstance().decrypt(
				"LHl1xhBHVHK0DbLrQ0558A==")));
		postParams.append("&");

		postParams.append("kem=");
		String email = "";
		email = purch.getProperty(LicenceStore.getInstance().decrypt("glY2PHp8BP4="));
		// Falls back to the e-mail address stored in SystemPreferences when the purchase data has
		// none.
		if (email == null) {
			email = SystemPreferences.getInstance().getUserEmail();
		}
		postParams.append(email);
		postParams.append("&");

		postParams.append("kci=");
		postParams.append(purch.getProperty(LicenceStore.getInstance().decrypt(
				"hmBFMAjXeekNOF9EU3Oaiw==")));
		postParams.append("&");

		postParams.append("krn=");
		String kom = purch.getProperty(LicenceStore.getInstance().decrypt(
				"/Cs4Va5018a0fLlnQUwBTg=="));

		postParams.append(kom);
		postParams.append("&");

		// SystemInfo2 appends its own parameters after the trailing "&" of the krn pair, and the
		// user, host and registration fields are concatenated after that.
		SystemInfo2 sysInfo = new SystemInfo2();
		sysInfo.appendQueryParams(postParams);
		
		String postData = postParams.toString();
		postData = postData.concat("&userName=").concat(sysInfo.getUserName());
		postData = postData.concat("&uhn=").concat(sysInfo.getHostName2());
		postData = postData.concat("&ror=").concat(SystemPreferences.getInstance().getRegisteredOrganisation());
		postData = postData.concat("&row=").concat(SystemPreferences.getInstance().getRegisteredOwner());

		URL url = null;
		try {
			// The stored endpoint is decrypted and then passed through ServerAddress.local. A
			// malformed result leaves url null, so no request is made and keyOk stays false.
			url = new URL(ServerAddress.local(LicenceStore.getInstance().decrypt(endpointUrl)));
		} catch (MalformedURLException e1) {
		}

		if (url != null) {
			try {

				webConnection = (HttpURLConnection) url.openConnection();
				webConnection.setRequestMethod("POST");
				webConnection.setDefaultUseCaches(false);
				webConnection.setUseCaches(false);
				webConnection.setDoOutput(true);
				webConnection.setDoInput(true);
				webConnection.setRequestProperty("Content-Length", String.valueOf(postData
						.length()));

				// open
				webConnection.connect();

				// write post data
				OutputStream os = webConnection.getOutputStream();
				wr = new OutputStreamWriter(os);
				wr.write(postData);
				wr.flush();
				wr.close();

				// keyOk becomes true on any HTTP 200, whatever the body says. Each body line is
				// read as key=value, and the value is the text between the first and second '='.
				if (webConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					keyOk = true;

					rd = new BufferedReader(new InputStreamReader(webConnection.getInputStream()));
					String line;
					int i = 0;
					while ((line = rd.readLine()) != null) {
						i++;

						// Matches "kblr" anywhere in the line, e.g. "kblr=2" sets resultCode to 2;
						// a value that is not a number keeps the previous code.
						if (line.contains("kblr")) {
							String[] keyvalue = line.split("=");
							try {
								resultCode = Integer.parseInt(keyvalue[1]);
							} catch (NumberFormatException e) {
							}
						}

						if (line.contains("kblb=")) {
							String[] keyvalue = line.split("=");
							try {
								blacklistLevel = Integer.valueOf((keyvalue[1]));
							} catch (NumberFormatException e) {

							}
						}

						if (line.contains("kblt=")) {
							String[] keyvalue = line.split("=");
							// Title and message arrive URL-encoded and are decoded through
							// SystemUtils.
							blacklistTitle = SystemUtils.decodeUrlString(keyvalue[1]);
						}

						if (line.contains("kblm=")) {
							String[] keyvalue = line.split("=");
							blacklistMessage = SystemUtils.decodeUrlString(keyvalue[1]);
						}
					}
				}

			} catch (IOException e) {
				// A network failure only resets resultCode; keyOk keeps whatever value it already
				// had.
				resultCode = KEY_STATUS_WARN;
			} finally {
				if (wr != null) {
					wr.close();
				}
				if (rd != null) {
					rd.close();
				}
				if (webConnection != null)
					webConnection.disconnect();
			}
		}

		if (blacklistLevel == KEY_STATUS_EXIT) {
		}

		// Show the blacklist message for blacklisted keys
		if (blacklistLevel == BLACKLIST_MODE_WARN || blacklistLevel == BLACKLIST_MODE_RESTRICT
				|| blacklistLevel == BLACKLIST_MODE_EXIT) {
			// Levels 0, 1 and 2 all show the dialog. The default text comes from the Translator
			// XPath entries, and a title or message sent by the server replaces it.
			String msg = xmlConfig.getString("main/dialog[@id='key_on_blacklist']/message");
			if (blacklistMessage != null) {
				msg = blacklistMessage;
			}

			String title = xmlConfig.getString("main/dialog[@id='key_on_blacklist']/title");
			if (blacklistTitle != null) {
				title = blacklistTitle;
			}

			MainWindowAccess.showMessage(MainWindow.getInstance(), msg, title);
		}

		// Exit on level 2
		if (blacklistLevel == BLACKLIST_MODE_EXIT) {
			MainWindow.getInstance().quit(true);
		}

		// Level 1 (restrict) also ends in quit(true), so only level 0 lets the application keep
		// running.
		if (blacklistLevel == BLACKLIST_MODE_RESTRICT || blacklistLevel == BLACKLIST_MODE_EXIT) {
			MainWindow.getInstance().quit(true);
		}

		// Because PropertyChangeSupport drops events whose old and new values are equal, a false
		// result is never delivered to listeners; only keyOk true reaches TaskDoneListener2.
		firePropertyChange("task_done", false, keyOk);

		return keyOk;
	}

	/**
	 * Loads the licence for the current edition and purchase ID before constructing the checker,
	 * because doInBackground reads the purchase properties.
	 */
	public static void main(String[] args) {
		FeatureFlags.loadLicence(LicenceStore.getInstance()
				.getLicenceKeyPathForEdition(), SystemPreferences.getInstance()
				.getPurchaseID());
		KeyBlacklistChecker bc = new KeyBlacklistChecker();
		bc.addPropertyChangeListener(new TaskDoneListener2(bc));
		bc.execute();
	}
}
