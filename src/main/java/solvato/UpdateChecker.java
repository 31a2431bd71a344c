/*
 * Checks a release server for a newer application version and tells the user. checkForUpdate reads
 * upgrade.txt below the server address as properties and compares its version entry with the local
 * application version. It returns the properties only when the server's version is higher and the
 * file holds more than one entry, and null otherwise. showUpdateDialog builds on that: a newer
 * version asks whether to open a web page, and no update shows an information message unless the
 * connection failed. reportUpdate posts an update record to a logging servlet.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import webapp.UMUpdateBean;

public class UpdateChecker {



// Variablen




	private JLabel statusLabel;
	private Thread checkThread;
	private final String logUrl = "http://www.vendor.example:8080/updateapp/updateapp/updatelogger";
	private String localVersion;
	private String targetVersion;
	private String fileSeparator;

	private Logger logger;
    private ConfigReader messages;
    /**
     * Value sent as the state of each report; it starts as "successful".
     */
    private String state = "successful";
    /**
     * Base address; checkForUpdate appends /upgrade.txt and passes the result through
     * ServerAddress.local before opening it.
     */
    final String serverUrl;
    private boolean updateAvailable = false;
    /**
     * Cleared at the start of each check once the URL is built and set only when the stream cannot
     * be opened; showUpdateDialog reads it to tell a failed check from an up-to-date one.
     */
    private boolean connectionFailed = false;




// Konstruktoren

    public UpdateChecker(){
        // Delegates to the main constructor with the default release address.
        this("http://www.vendor.example/_release");
    }

	public UpdateChecker(String serverUrl) {
        // messages supplies the texts of the connection error dialog shown on an explicit check.
        this.messages = Translator.getConfigReader();
		logger = Logger.getLogger(this.getClass().getName());
		fileSeparator = System.getProperty("file.separator");
		this.serverUrl = serverUrl;
		init();
	}




// Methoden



    
	public Properties checkForUpdate(boolean explicitTest) {
		Object dialogResult = null;
		Object notFoundResult = null;
		URL url = null;
        try{
            // A malformed address is logged and returns null before connectionFailed is cleared,
            // so showUpdateDialog then sees the value left by the previous check.
            url = new URL(ServerAddress.local(serverUrl + "/upgrade.txt"));
        }catch (MalformedURLException e){
            logger.info("URL " + serverUrl + "/upgrade.txt" + "  fehlerhaft");
            return null;
        }

        Properties updateProperties = new Properties();
        ConfigReader props = null;
        InputStream input = null;
        connectionFailed = false;

        try{
            // den InputStream besorgen
            input = url.openStream();
        }catch(IOException e){
            // Only an explicit check also shows an error dialog over the main window; either way
            // the result is null.
            connectionFailed = true;
            logger.info("Couldn't connecto to UM server for update check");
            if (explicitTest) {
                String title = messages.getText("umupdater/connection_error/title");
                String message = messages.getText("umupdater/connection_error/message");
                MainWindowAccess.showMessageDialog(MainWindow.getInstance(), message, title, JOptionPane.ERROR_MESSAGE);
            }
            return null;
        }

        try{
            updateProperties.load(input);
            // The key starts with a double quote, so it matches a file whose line begins with
            // "solvato.version and keeps the quote in the key.
            String v = updateProperties.getProperty("\"solvato.version");
            // Keep only the part before the first space
            try {
                // If v is null, or has no space so indexOf gives -1, substring throws and the
                // empty catch keeps v as it was: "2.1 beta" becomes "2.1", while "2.1" stays
                // "2.1".
                v = v.substring(0, v.indexOf(" "));
            }
            catch (Exception e) {}
            logger.info("Update-Check: Server UM-Version: " + v);
            String id = SystemPreferences.getInstance().getAppVersion();
            logger.info("Update-Check: Local UM-Version: " + id);

            // The starting value of -1 treats a missing server version as not newer, so the method
            // then returns null.
            int resultOfVersionCompare = -1;
            if (v != null) {
                // A positive result is taken to mean the server version is higher than the local
                // one.
                resultOfVersionCompare = SystemUtils.compareVersionNumbers(v, id);
            }

            if (resultOfVersionCompare > 0) {
                // More than one entry means the file lists something besides the version line; a
                // file holding only the version is treated as no update.
                if (updateProperties.size() > 1) {
                    updateAvailable = true;
                }
                else {
                    updateProperties = null;
                }
            }
            else {
                updateProperties = null;
            }
        }catch(IOException e){
            // On a read error the Properties object is returned as it stands, which is not null,
            // so callers treat it as a found update.
            logger.log(Level.WARNING, "", e);
        }
		
        return updateProperties;
	}

	private void init()	{
	}

	/**
	 * Posts the parameter string of an UMUpdateBean carrying the from and to versions, language,
	 * OS, user name, Java VM version and state to the logging servlet, then logs each line of the
	 * reply; a failure at any step is logged and ends the report.
	 */
	private void reportUpdate() {
		URL servletUrl = null;
		HttpURLConnection connection = null;
		try {
            servletUrl = new URL(ServerAddress.local(logUrl));
        } catch (MalformedURLException e1) {
    		logger.log(Level.WARNING, "", e1);
        }
		if (servletUrl != null) {
			try {
				connection = (HttpURLConnection) servletUrl.openConnection();
			} catch (IOException e) {
	    		logger.log(Level.WARNING, "", e);
	        }			
		}
        if (connection != null) {
        	UMUpdateBean updateBean = new UMUpdateBean();
        	updateBean.setUmVersionFrom(localVersion);
        	updateBean.setUmVersionTo(targetVersion);
        	updateBean.setLocale(SystemPreferences.getInstance().getLocale().getLanguage());
            updateBean.setUserOS(System.getProperty("os.name"));
            updateBean.setUserName(System.getProperty("user.name"));
            updateBean.setJavaVersion(System.getProperty("java.vm.version"));

            updateBean.setState(state);
            
            String umParameterString = updateBean.getParametersString();
			try {
				connection.setRequestMethod("POST");
				connection.setDefaultUseCaches(false);        
				connection.setUseCaches(false);
			    connection.setDoOutput(true);
	            connection.setDoInput(true);			
			    // The length is counted in characters, so it matches the bytes sent only while
			    // every character encodes to one byte in the writer's default charset.
			    connection.setRequestProperty("Content-Length", String.valueOf(umParameterString.length()));			    
			    
			    OutputStream output = connection.getOutputStream();
			    OutputStreamWriter writer = new OutputStreamWriter(output);
			    writer.write(umParameterString);
			    writer.flush();
			    writer.close();
			    
			    connection.connect();
			    
			    // Reading the response completes the request, and each reply line is logged at
			    // info level.
			    InputStreamReader isReader = new InputStreamReader(connection.getInputStream());
			    BufferedReader bufReader = new BufferedReader(isReader);
			    String line = null;
			    while ((line = bufReader.readLine()) != null) {
			    	logger.info(line);
			    }
					    
			    connection.disconnect();
			} catch (IOException e) {
				logger.warning(e.getLocalizedMessage());
			}			
		}
	}

	private void setStatus(String message)	{
		statusLabel.setText(message);
	}
	
	/**
	 * When showOnNoUpdateFound is true, a connection error is shown and the "no update" message is
	 * skipped for a failed check.
	 */
	public void showUpdateDialog(boolean showOnNoUpdateFound) {
		// Any non-null result from checkForUpdate counts as an available update.
		if (checkForUpdate(showOnNoUpdateFound) != null) {
	    	String message = Translator.getInstance().getText("umupdater/dialog[@id='update_checker_true']/message");
	    	String title = Translator.getInstance().getText("umupdater/dialog[@id='update_checker_true']/title");
			int option = MainWindowAccess.showConfirm(ActivationSplash.getInstance(), message, title, JOptionPane.YES_NO_OPTION, 1);
			// On a yes answer the page is opened through FileSystemUtils; a malformed address is
			// silently ignored.
			if (option == JOptionPane.YES_OPTION)	{		
				try {
					URL newURL = new URL("http://www.vendor.example/index.php?uma=9");
					FileSystemUtils.openUrl(newURL);
				}
				catch (MalformedURLException e) {}
				
			}
		}    	
		else
			// zeige mitteilung, dass kein update verf\u00FCgbar ist
			if (showOnNoUpdateFound && !connectionFailed) {
				// The $version placeholder in the translated message is replaced by the local
				// application version.
				String message = Translator.getInstance().getText("umupdater/dialog[@id='update_checker_false']/message").replace("$version", SystemPreferences.getInstance().getAppVersion());
		    	String title = Translator.getInstance().getText("umupdater/dialog[@id='update_checker_false']/title");
				MainWindowAccess.showMessageDialog(MainWindowAccess.getMainFrame(), message, title, JOptionPane.INFORMATION_MESSAGE);
			}
	}
	
}
