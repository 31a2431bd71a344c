package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * This class establishes the connection to the database and 
 * creates a database if there doesnt exists a database in the
 * specified archivePath.
 */
public class FileArchiveDatabase {

    /** Saves the connection in order to reuse it */
    private Connection connection;

    /** Path of the (embedded) database */
    private String archivePath;

    /** The only instance of the database */
    private static FileArchiveDatabase instance;

    private Logger logger = Logger.getLogger(this.getClass().getName());

    private ConfigReader texts;

    /**
     * Returns always the same instance of {@link solvato.FileArchiveDatabase}
     * @return loaded FileArchiveDatabase
     */
    public synchronized static FileArchiveDatabase getInstance() {
        // Lazy creation under the class lock; the first call opens the database connection.
        if (instance == null) instance = new FileArchiveDatabase();
        return instance;
    }

    /**
     * Tries to establish a connection to the database. If the database
     * doesnt exist the application creates one.
     */
    private FileArchiveDatabase() {
        texts = Translator.getReader();
        final String dbFilename = "default";
        // The path is the current archive directory plus "default", for example "<archive
        // dir>/default"; HSQLDB derives its files from it.
        archivePath = String.format("%s%s%s", SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory().getAbsolutePath(), File.separator, dbFilename);
        openConnection(archivePath);
    }

    /**
     * Simply returns the path of the {@link FileArchiveDatabase#archivePath}
     * @return path of the database
     */
    public String getArchivePath() {
        return archivePath;
    }

    /**
     * Opens a new connection on every call and replaces the stored one.
     */
    public Connection getConnection() {
        return openConnection(archivePath);
    }

    /**
     * Opens an establish connection and returns this connection
     * @param dbURL the path of the database to connect
     * @return connection to the specified database
     */
    private Connection openConnection(String dbURL) {

        return connect(dbURL, false);
    }


    
    private Connection connect(String dbURL, boolean forceRecreate) {
        
        try {
            // A missing driver is only logged; the connection attempt below still runs.
            Class.forName("org.hsqldb.jdbcDriver");
        } catch (java.lang.ClassNotFoundException e) {
            logger.log(Level.WARNING, "HSQL-DB-Driver not found!", e);
        }
        try {
            // The connection is kept in the field so getOpenConnection and close can use it later.
            connection = DriverManager.getConnection("jdbc:hsqldb:file:" + dbURL, "sa", "");
        } catch (java.sql.SQLException e) {
            // The sign of the error code is ignored, so -1 and 1 are treated alike.
            int error = Math.abs(e.getErrorCode());
            logger.info("FileArchive corrupt. error-code= " + error);
            // Codes 1 and 29 go to lock and stale-process recovery; any other code offers to
            // rebuild the archive.
            if (error == 1 || error == 29) {
                // forceRecreate marks the retry; a second failure here reports the error and shuts
                // down instead of recursing again.
                if (forceRecreate) {
                    logger.log(Level.INFO, "second try => Database hsql could not be created: ", e);
                    ActivationLogger.getInstance().offerBugReport();
                    String title = texts.getValue("errors/jdialog[@id='unspecified_error']/title");
                    String message_db = texts.getValue("errors/jdialog[@id='unspecified_error']/message");
                    MainWindowAccess.showErrorDialog(GuiUtils.getActiveFrame(), message_db, title);
                    StartupController.getInstance().shutdown(false);
                } else {
                    logger.log(Level.INFO, "Database hsql could not be created. error-code=" + error, e);
                    // a stale lock file may block the database
                    File f = new File(SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory().getAbsolutePath().concat(File.separator).concat("default.lck"));
                    if (f.exists()) {
                        if (f.delete()) {
                            // Retries once with forceRecreate set, so recovery recurses at most
                            // one level along this path.
                            return connect(dbURL, true);
                        }
                    }
                    // Tried only when no lock file was deleted; on success the connection is
                    // retried once.
                    if (SystemUtils.killStaleInstance()) {
                        return connect(dbURL, true);
                    }
                    logger.info("Couldn't kill other um instance!");
                    ActivationLogger.getInstance().offerBugReport();
                    StartupController.getInstance().shutdown(false);
                }                
            } else {
                String title = texts.getValue("errors/jdialog[@id='db_corrupt_rebuild']/title");
                String message = texts.getValue("errors/jdialog[@id='db_corrupt_rebuild']/message");
                int option = MainWindowAccess.showOptionDialog(GuiUtils.getActiveFrame(), message, title, JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, null, null);
                // Rebuilding is offered only on YES; any other answer exits the application.
                if (option == JOptionPane.YES_OPTION) {
                    boolean deleteSuccess = deleteArchiveFiles();
                    
                    if (deleteSuccess == false) {
                        String title2 = texts.getValue("errors/jdialog[@id='db_corrupt_rebuild_error']/title");
                        String message2 = texts.getValue("errors/jdialog[@id='db_corrupt_rebuild_error']/message");
                        MainWindowAccess.showErrorDialog(GuiUtils.getActiveFrame(), message2, title2, JOptionPane.OK_OPTION, JOptionPane.ERROR_MESSAGE);
                        StartupController.getInstance().exitApplication();
                    } else {
                         // After the files are deleted, a fresh database is created on the retry.
                         return connect(dbURL, true);
                    }
                    
                } else {
                     StartupController.getInstance().exitApplication();
                }                    
            }    
        }
        // On the shutdown and exit paths, this returns whatever connection the field held before.
        return connection;
    }

    
    
    
    /** 
     * This method is called on database corruption and deletes all DB files.
     * @return success of the action
     */
    public boolean deleteArchiveFiles() {
        // Only the script and data files decide the result; failing to delete the backup or
        // properties file is ignored.
        boolean deleteSuccess = true;
        File archiveDir = SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory();
        // The file names use the same "default" base name as the database path.
        File bakFile = new File(archiveDir.getAbsolutePath().concat(File.separator).concat("default.backup"));
        File propFile = new File(archiveDir.getAbsolutePath().concat(File.separator).concat("default.properties"));
        File scriptFile = new File(archiveDir.getAbsolutePath().concat(File.separator).concat("default.script"));
        File dataFile = new File(archiveDir.getAbsolutePath().concat(File.separator).concat("default.data"));
        
        if (bakFile.exists()) {
            bakFile.delete();
        }
        if (propFile.exists()) {
            propFile.delete();
        }
        if (scriptFile.exists()) {
            deleteSuccess &= scriptFile.delete();
        }
        if (dataFile.exists()) {
            deleteSuccess &= dataFile.delete();
        }
        return deleteSuccess;
    }
    
    /**
     * Returns the connection which should be already established. If it's not open
     * it tries to open a new connection to the database
     * @return DataBase Connection
     */
    public Connection getOpenConnection() {
        try {
            // Reopens when there is no connection or it is closed; openConnection updates the
            // field, so its return value is not needed.
            if (connection == null || connection.isClosed()) openConnection(archivePath);
        } catch (SQLException e) {
            // On SQLException, the current field value is returned unchanged.
            logger.log(Level.WARNING, "", e);
        }
        return connection;
    }

    /**
     * Closes the current connection.
     */
    public void close() {
        // Expects a connection to exist; the instance has opened one at construction.
        try {
            connection.close();
        } catch (SQLException e) {
            logger.log(Level.WARNING, "", e);
        }
    }
}
