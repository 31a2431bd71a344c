/*
 * Holds updater settings and only writes log lines. init stores the names and setAppcastUrl stores
 * the address. launch, checkForUpdates and shutdown each log one message. Calling launch before
 * init, or checkForUpdates before setAppcastUrl, logs "null" in place of the missing value.
 */
package solvato;

import java.util.logging.Logger;

/**
 * Stand-in for the automatic updater: it keeps the application details and the appcast address
 * it is given, but contacts no update server, so a check always finds no update.
 */
public class SparkleUpdater {
	private static final Logger logger = Logger.getLogger(SparkleUpdater.class.getName());

	private String companyName;
	private String appName;
	private String version;
	private String appcastUrl;

	public void init(String companyName, String appName, String version) {
		this.companyName = companyName;
		this.appName = appName;
		this.version = version;
	}

	public void setAppcastUrl(String url) {
		this.appcastUrl = url;
	}

	public void launch() {
		logger.info("Updater started for " + companyName + " " + appName + " " + version
				+ "; no update server is contacted");
	}

	/**
	 * Reports that no update is available; the appcast address is not called.
	 */
	public void checkForUpdates() {
		logger.info("Update check (" + appcastUrl + "): no update server, no update available");
	}

	public void shutdown() {
		logger.info("Updater stopped");
	}
}
