/*
 * Reads Windows shell folder paths by running "Reg Query" against the current user's Explorer
 * Shell Folders key and parsing the command's output. Standard output is captured by a
 * StreamGobbler2 thread, and the path is the text following the REG_SZ type marker. Every lookup
 * returns null when the marker is absent or anything throws; exceptions are printed, not rethrown.
 */
package solvato;

public class ShellFolders {
	private final static String REG_SZ_TYPE = "REG_SZ";
    private final static String REG_DWORD_TYPE = "REG_DWORD";
    private static final String QUERY_PREFIX = "Reg Query ";

	private final static String DESKTOP_QUERY =
			"Reg Query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Desktop";
	
	private final static String MY_MUSIC_QUERY =
			"Reg Query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Music\"";
	
	private final static String MY_PICTURES_QUERY =
			"Reg Query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Pictures\"";
	
	private final static String MY_VIDEOS_QUERY =
			"Reg Query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Videos\"";
	
	private final static String LOCAL_SETTINGS_QUERY =
			"Reg Query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Local Settings\"";
	
	
	private final static String LOCAL_APPDATA_QUERY =
			"Reg Query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Local AppData\"";
	
	private final static String STARTUP_QUERY =
			"Reg Query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Startup\"";

	public static String getDesktopFolder() {
		String result = null;
        try {
            Process process = Runtime.getRuntime().exec(DESKTOP_QUERY);
            StreamGobbler2 errorGobbler = new 
                    StreamGobbler2(process.getInputStream());

            // The reader starts before waitFor so output is drained while the process runs, and
            // join ensures all of it is collected before parsing.
            errorGobbler.start();
            process.waitFor();
            errorGobbler.join();
            String output = errorGobbler.getOutput();

            int i = output.indexOf(REG_SZ_TYPE);
            if (i == -1) {
                return result;
            }
            // Everything after the marker, trimmed, is taken: for a line "Desktop REG_SZ D:\Desk"
            // the result is "D:\Desk".
            result = output.substring(i +
                    REG_SZ_TYPE.length()).trim();
          
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
	
	/**
	 * Shared lookup behind the folder getters: runs the given query and returns the REG_SZ value
	 * text, or null.
	 */
	private static String queryRegistry(String query) {
		String result = null;
		try {
	         Process process = Runtime.getRuntime().exec(query);
	         StreamGobbler2 errorGobbler = new 
	                 StreamGobbler2(process.getInputStream());

	         errorGobbler.start();
	         process.waitFor();
	         errorGobbler.join();
	         String output = errorGobbler.getOutput();

	         // Only the first REG_SZ occurrence in the output is used.
	         int i = output.indexOf(REG_SZ_TYPE);
	         if (i == -1) {
	            return result;
	         }
	         result = output.substring(i +
	                 REG_SZ_TYPE.length()).trim();
	       
	     } catch (Exception e) {
	         e.printStackTrace();
	     }
		return result;
	}
	
	public static String getMyMusicFolder() {
		return queryRegistry(MY_MUSIC_QUERY);
	}
	
	
	public static String getMyVideosFolder() {
		return queryRegistry(MY_VIDEOS_QUERY);
	}
	
	public static String getMyPicturesFolder() {
		return queryRegistry(MY_PICTURES_QUERY);
	}
	
	public static String getLocalAppDataFolder() {
		return queryRegistry(LOCAL_APPDATA_QUERY);
	}
	
	public static String getLocalSettingsFolder() {
		return queryRegistry(LOCAL_SETTINGS_QUERY);
	}
	
	public static  String getStartupFolder() {
		return queryRegistry(STARTUP_QUERY);
	}
	
	/**
	 * Prints two lookups for manual checking; a null means the query or parsing failed.
	 */
	public static void main(String[] args) {
		System.out.println("Desktop Folder location : " + ShellFolders.getDesktopFolder());
		System.out.println("My Music Location: " + ShellFolders.getMyMusicFolder());
	}

}
