/*
 * Singleton holding the fixed application identity: name, website, version string and major
 * version number. getInstance creates the instance on its first call and returns that same
 * instance afterwards.
 */
package solvato;

public class AppInfo implements AppInfo2 {
    private String version = "3.0.0";
    private int majorVersion = 3;
	private static AppInfo instance;

	public static AppInfo getInstance() {
		if (instance == null)
			instance = new AppInfo();
		return instance;
	}

	public String getAppName() {
		return "DeckStudio";
	}

	public String getAppVersion() {
		return version;
	}

	public String getAppWebsite() {
		return "http://www.deckstudio.example";
	}

	public int getAppMajorVersion() {
		return majorVersion;
	}

 }
