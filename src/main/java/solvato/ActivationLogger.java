/*
 * Sets up application logging and handles log files and bug reports, through one lazily created
 * instance and several static helpers. init rotates the current log.txt into a backup slot and
 * loads a logging configuration resource with the log directory substituted in. It also adds a
 * separate size-capped warning log for the org.jaudiotagger loggers, installs a default
 * uncaught-exception handler and writes a system report. readLogFile feeds offerBugReport, which
 * asks the user before sending when the log mentions an exception, and sendBugReport, which posts
 * the log with system details. The static logger is assigned only in init, so init must run before
 * any method that logs through it.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringBufferInputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.RegexFileFilter;

public class ActivationLogger{
	private static ActivationLogger instance;

	static Logger logger;

	public static final String LOG_FILE_NAME = "log.txt";

	/**
	 * Stored encrypted; sendBugReport decrypts it through LicenceStore to obtain the report
	 * address.
	 */
	public static String bugReportUrlKey =
		"Ql63UnguOJndrOK3YFNb1IlYIVuRyZogZWRmajvMxg33Bq9VtT4d4RZmclKgivgBvashbTwsAXydhUN9Y6eDfQjPYvy1C0AM";

	/**
	 * synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized ActivationLogger getInstance(){
		if( instance == null){
			instance = new ActivationLogger();
		}

		return instance;
	}

	private ActivationLogger(){
	}

	public void init(){
		// Runs before the configuration is loaded, so the existing log.txt is copied aside before
		// the new logging setup takes effect.
		rotateLogFile();

		String logfileDir = SystemPreferences.getInstance().getLogfilesDirectory();
		// Backslashes become forward slashes because the path is inserted into properties-format
		// text, where a backslash is an escape character.
		logfileDir = logfileDir.replaceAll( "\\\\", "/");

		String loggerConfFile = "loggerconf_default.ini";
		// When set, this system property names a different resource under /res/system/ to use
		// instead of the default configuration.
		String alternateConf = System.getProperty("solvato.logging.config.file");
		if( alternateConf != null){
			loggerConfFile = alternateConf;
		}

		String loggerConf =
			solvato.FileCopier.readStreamToString(
				getClass().getResourceAsStream( "/res/system/" + loggerConfFile));
		loggerConf = loggerConf.replace( "{appPrefsDir}", logfileDir);

		StringBufferInputStream loggerConfStream = new StringBufferInputStream( loggerConf);
		try{
			LogManager.getLogManager().readConfiguration(
				loggerConfStream);
		} catch( Exception e){
			e.printStackTrace();
		}

		logger = Logger.getLogger( getClass().getName());

		Logger jaudiotaggerLogger = Logger.getLogger( "org.jaudiotagger");
		jaudiotaggerLogger.setLevel( Level.WARNING);

		FileHandler handler= null;
		try {
            // A limit of 1,000,000 bytes with a count of 1 keeps a single capped file for these
            // warnings.
            handler= new FileHandler(logfileDir + "/id3tagginglog.txt", 1000000, 1);
            handler.setLevel( Level.WARNING);
        } catch (IOException e) {
            e.printStackTrace();
		}

		if( handler != null){
			jaudiotaggerLogger.addHandler( handler);
		}

		// Uncaught exceptions from any thread go to LoggingExceptionHandler, which is given this
		// instance.
		Thread.setDefaultUncaughtExceptionHandler(
			new LoggingExceptionHandler(this));

		// log system data
		solvato.SystemInfo2 sysInfo = new SystemInfo2();

		logger.info( "--------System Data----------");
		StringBuffer reportBuffer = new StringBuffer();
		sysInfo.appendReport( reportBuffer);
		logger.info( reportBuffer.toString());
		logger.info( "-----------------------------");

		model.PlayerNative.setDumpFolder( logfileDir);
	}

	public static void rotateLogFile(){
		String logFileAbsPath = getLogFilePath();
		File logFile = new File( logFileAbsPath);
		if( logFile.exists()){
			// The timestamp is kept so the backup carries the time the log was last written, which
			// findBackupFile compares when picking the oldest backup.
			long logFileLastModified = logFile.lastModified();
			
			File backupFile = findBackupFile( logFileAbsPath);
			FileCopier.copyFile( logFile, backupFile);
			
			backupFile.setLastModified( logFileLastModified);
		}
	}
	
	/**
	 * Applies LogFileFilter2 to the log directory; File.listFiles returns null if the directory
	 * cannot be listed.
	 */
	public static File[] listLogFiles(){
		LogFileFilter2 filter = new LogFileFilter2();
		
		return new File( SystemPreferences.getInstance().getLogfilesDirectory()).listFiles( filter);
	}
	
	/**
	 * Chooses where the current log is copied. With five or more matching backups, it reuses the
	 * one with the earliest modification time, counting only backups older than the live log. With
	 * fewer, it takes the first free name among log.txt.bak0, bak1 and so on; for example, if bak0
	 * and bak1 exist, it returns bak2. If bak0 to bak5 all exist, it deletes bak5 and returns
	 * that.
	 */
	private static File findBackupFile(String logFileAbsPath){
		File logDir = new File( SystemPreferences.getInstance().getLogfilesDirectory());
		File oldestFile = new File(logFileAbsPath);
		
		String bakFileNamePattern = FilenameUtils.getBaseName(logFileAbsPath) + ".txt.bak.*";
		File[] backupLogs = logDir.listFiles( (java.io.FileFilter) new RegexFileFilter(bakFileNamePattern));
		
		if( backupLogs.length >= 5){
			for( File backupLog : backupLogs){
				if( backupLog.lastModified() < oldestFile.lastModified()){
					oldestFile = backupLog;
				}
			}
		} else {
			oldestFile = null;
			int nr = 0;
			while( oldestFile == null || oldestFile.exists()){
				oldestFile = new File( logFileAbsPath + ".bak" + nr);
				
				nr++;
				if( nr > 5){
					oldestFile.delete();
					break;
				}
			}
		}
		
		return oldestFile;
	}

	public static String getLogFilePath(){
		String logfileDir = SystemPreferences.getInstance().getLogfilesDirectory();
		return logfileDir + File.separator + LOG_FILE_NAME;
	}

	/**
	 * Returns "" when log.txt is missing. Otherwise each line is preceded by a newline, so the
	 * lines "a" and "b" give "\na\nb". Read errors are logged, and whatever was read so far is
	 * returned.
	 */
	public static String readLogFile(){
		StringBuffer convertedLog = new StringBuffer();
		BufferedReader logReader = null;

		File logfile = new File( getLogFilePath());
		if( ! logfile.exists()){
			return "";
		}

		try{
			logReader = new BufferedReader(
				new FileReader( logfile));
			String line = null;

			while( (line = logReader.readLine()) != null){
				convertedLog.append( "\n");
				convertedLog.append( line);
			}

		} catch( IOException e){
			logger.log( Level.WARNING, "", e);
			e.printStackTrace();

		} finally{
			if( logReader != null){
				try{
					logReader.close();
				} catch( IOException e2){
					logger.log( Level.WARNING, "", e2);
					e2.printStackTrace();
				}
			}
		}

		return convertedLog.toString();
	}

	public void offerBugReport(){
		String logContents = readLogFile();
		// A report is offered only when the log text contains "Exception"; otherwise the method
		// returns without asking.
		if( logContents.contains( "Exception")){
			Translator translator = Translator.getInstance();
			String bugTitle = translator.translate(
				"debug/debugdialog/title");
			String bugMessage = translator.translate(
				"debug/debugdialog/message");
			// OK_OPTION and YES_OPTION share the value 0, so this tests for the Yes answer.
			if( MainWindowAccess.showConfirm(
				MainWindow.getInstance(), bugMessage, bugTitle,
				JOptionPane.YES_NO_OPTION, 0) == JOptionPane.OK_OPTION){
				Thread sendReportTask = new Thread(
					new DebugTestRunnable(this, logContents));
				sendReportTask.start();

				try{
					final int TIMEOUT = 30000;
					// Waits at most 30 seconds for the sending thread; after that the caller
					// continues while the thread may still be running.
					sendReportTask.join( TIMEOUT);
				} catch( InterruptedException e){
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Sends the same report as sendBugReport, but with no email address.
	 */
	public boolean sendBugReportAnonymously(){
		return sendBugReport( null);
	}
	
	public boolean sendBugReport( String email){
		boolean successful = false;

		solvato.SystemInfo2 sysInfo = new solvato.SystemInfo2();
		sysInfo.setStartupTime( StartupController.startupTime);

		StringBuffer urlParams = new StringBuffer();
		urlParams.append( "username=").append( sysInfo.getUserName());
		// A null email is appended as the text "null".
		urlParams.append( "&useremail=").append( email);
		urlParams.append( "&runtime=").append( sysInfo.getUptimeText());
		urlParams.append( "&pidfile=").append( "?");
		// Only the log text is URL-encoded; the other values are added as they are.
		urlParams.append( "&umlog=").append( URLEncoder.encode( ActivationLogger.readLogFile()));
		urlParams.append( "&licence=").append( sysInfo.getEngineInfo());

		String paramStr = urlParams.toString();

		URL bugReportUrl = null;
		try{
			// The address comes from decrypting bugReportUrlKey and passing it to
			// ServerAddress.local. A malformed result is logged, and the method then returns false
			// without sending a request.
			bugReportUrl = new URL( ServerAddress.local( LicenceStore.getInstance().decrypt(
				ActivationLogger.bugReportUrlKey)));
		} catch( MalformedURLException e){
			ActivationLogger.logger.log( Level.WARNING, "", e);
		}

		if( bugReportUrl != null){
			try{
				HttpURLConnection conn =
					(HttpURLConnection) bugReportUrl.openConnection();
				try{
					conn.setRequestMethod( "POST");
					conn.setDefaultUseCaches( false);
					conn.setUseCaches( false);

					conn.setDoOutput( true);
					conn.setDoInput( true);

					// The character count equals the byte count because writeBytes writes one
					// low-order byte per char.
					conn.setRequestProperty( "Content-Length", "" + paramStr.length());
					conn.connect();

					DataOutputStream out = new DataOutputStream( conn.getOutputStream());
					out.writeBytes( paramStr);
					out.flush();
					out.close();

					int responseCode = conn.getResponseCode();
					// Only HTTP 200 counts as success. Any other code is logged, and I/O failures
					// also leave the result false.
					if( responseCode == HttpURLConnection.HTTP_OK){
						ActivationLogger.logger.info( "Bugreport successfully send!");
						successful = true;
						
					} else{
						ActivationLogger.logger.warning(
							"Couldn't send bugreport. ResponseCode = " + responseCode);
					}

					conn.disconnect();

				} catch( IOException e1){
					// TODO: error handling!

				}
			} catch( IOException e){
				// TODO: error handling!

			}
		}
		
		return successful;
	}
}
