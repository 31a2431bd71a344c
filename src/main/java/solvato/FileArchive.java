/*
 * Stores a music library in a relational database over one shared JDBC connection: tracks, their
 * links to groups, cue points, loop ranges, a tree of groups, key/value system settings and
 * play-history sessions. The singleton constructor reads encrypted SQL text from a bundled
 * resource and opens the connection. Depending on the stored archive version it then creates,
 * recreates or upgrades the schema, and it prepares the long-lived statements that most methods
 * reuse. Group rows become LibraryItem trees and Swing tree nodes, loaded either lazily per parent
 * or from one parent-indexed map that collectChildIds later walks. The shuttingDown flag, read
 * through isDisabled, makes many readers return empty results while the connection is compacted
 * and reopened.
 */
package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Interface to the file archive database.
 */
public class FileArchive {

  /**
   * Known archive schema versions. runUpgradeScript looks up its script under "UPGRADE_" plus one
   * of these strings, and a script can chain to the script of another version through an
   * executeUpgrade line.
   */
  public static final String VERSION_3_2_0 = "3.2.0";
  public static final String VERSION_3_0_3 = "3.0.3";
  public static final String VERSION_3_0_1 = "3.0.1";
  public static final String VERSION_3_0_0 = "3.0.0";
  public static final String VERSION_2_3_9 = "2.3.9";
  public static final String VERSION_2_2_2 = "2.2.2";
  public static final String VERSION_2_1_3 = "2.1.3";
  public static final String VERSION_2_1_1 = "2.1.1";
  public static final String VERSION_2_1_0 = "2.1.0";
  public static final String VERSION_2_0_9 = "2.0.9";
  public static final String VERSION_2_0_5 = "2.0.5";
  /**
   * Container values passed to removeGroupsByContainer. getRootChildren and getPlaylistGroups
   * query containerid 0 and 1 directly, which are the same numbers.
   */
  public static final int CONTAINER_ROOT = 0;
  public static final int CONTAINER_PLAYLISTS = 1;
  /**
   * Version written into FA_SYSTEM when the tables are created. A stored value equal to it means
   * no upgrade is needed, so getStoredVersion returns null for it.
   */
  public static final String CURRENT_VERSION = VERSION_3_2_0;
  /**
   * Created lazily by getInstance. isInstantiated reports whether that has happened without
   * running the constructor's database start-up.
   */
  private static FileArchive instance;
  //Prepared Statements
  private PreparedStatement deleteGroupsByContainerStmt;
  /**
   * The statements below are prepared once by prepareStatements against the connection current at
   * that time and are then reused. A few of them (insertGroupStmt, insertFileHistoryStmt,
   * insertHistorySessionStmt, deleteFilesFromGroupStmt, isInAnyPlaylistStmt) are instead
   * re-prepared on each call, and the field is replaced in place.
   */
  private PreparedStatement clearFilesStmt;
  private PreparedStatement insertGroupStmt;
  private PreparedStatement deleteGroupStmt;
  private PreparedStatement updateGroupStmt;
  private PreparedStatement updatePlayHistorySessionStmt;
  private PreparedStatement selectChildGroupsStmt;
  private PreparedStatement selectUserChildGroupsStmt;
  private PreparedStatement insertFileStmt;
  private PreparedStatement deleteFileFromGroupStmt;
  private PreparedStatement clearGroupStmt;
  private PreparedStatement updateFileStmt;
  private PreparedStatement selectFilesByGroupLimitStmt;
  private PreparedStatement selectFileBySrcStmt;
  private PreparedStatement selectGroupByIdStmt;
  private PreparedStatement deleteCuePointsByFileStmt;
  private PreparedStatement deleteAllCuePointsStmt;
  private PreparedStatement deleteAllFilesStmt;
  private PreparedStatement deleteGroupsNotSystemStmt;
  private String sqlCreatePlayHistoryFile;
  private String sqlCreatePlayHistorySession;
  private String sqlCreateFaGroup;
  private String sqlCreateFaFile;
  private String sqlCreateCuePoint;
  private String sqlCreateLoopRange;
  private String sqlTriggerRemoveFile;
  /**
   * SQL text keyed by name, loaded from the encrypted resource. prepareStatements and
   * runUpgradeScript also read further keys from it directly, so it must stay loaded for the
   * lifetime of the archive.
   */
  private Properties sqlProperties;
  private PreparedStatement deleteCuePointsByFileAltStmt;
  private PreparedStatement deleteFileFromPlaylistsStmt;
  private PreparedStatement countFileGroupsStmt;
  private String sqlCreateFaSystem;
  private String sqlCreateFaFileGroup;
  private String sqlDropCuePoint;
  private String sqlGetAllPlayHistorySessions;
  private String sqlDropFaGroup;
  private String sqlInsertFaSystemVersion;
  private String sqlUpdateFaSystem;
  private String sqlRemoveFaSystem;
  private String sqlDropFaFileGroup;
  private String sqlDropFaFile;
  private PreparedStatement insertFileGroupStmt;
  private String sqlInsertFaGroup;
  private String unusedSql;
  private String sqlInsertPlayHistorySession;
  private String sqlInsertPlayHistoryFile;
  private String sqlGetPlayHistorySessionById;
  private String sqlRemoveGroupsByParent;
  private PreparedStatement updateFileHitsStmt;
  private PreparedStatement updateFileReplayGainStmt;
  private PreparedStatement updateFileBpmStmt;
  private PreparedStatement deleteFileStmt;
  private String sqlDropPlaylist;
  private String sqlDropFaSystem;
  private String sqlDropPlayHistorySession;
  private String sqlDropPlayHistoryFile;
  private PreparedStatement deleteFileGroupsStmt;
  private PreparedStatement deleteFilesFromGroupStmt;
  private String sqlTriggerRemoveGroup;
  private PreparedStatement checkConsistencyStmt;
  private PreparedStatement resetHitsStmt;
  private PreparedStatement deleteFileFromAllGroupsStmt;
  private PreparedStatement isInAnyPlaylistStmt;
  /**
   * Set while SHUTDOWN COMPACT runs. It stays set if re-initialisation after a failed upgrade
   * finds no connection. isDisabled returns it, so many queries return empty results instead of
   * touching a closed connection.
   */
  private boolean shuttingDown = false;
  private PreparedStatement deleteLoopRangesByFileAltStmt;
  private PreparedStatement deleteAllLoopRangesStmt;
  private PreparedStatement deleteLoopRangesByFileStmt;
  private PreparedStatement insertFileHistoryStmt;
  private PreparedStatement removeGroupsByParentStmt;
  private PreparedStatement insertHistorySessionStmt;
  private String sqlSelectPlayHistoryFilesOrdered;
  private String sqlClearPlayHistoryFiles;
  private String sqlClearPlayHistorySessions;
  private String sqlRemovePlayHistorySession;
  private PreparedStatement getAllSessionsStmt;
  private PreparedStatement clearPlayHistoryFilesStmt;
  private PreparedStatement clearPlayHistorySessionsStmt;
  private PreparedStatement getPlayHistorySessionStmt;
  private PreparedStatement getPlayHistoryFilesStmt;
  private PreparedStatement removePlayHistorySessionStmt;
  private PreparedStatement removePlayHistoryFilesStmt;
  private PreparedStatement selectAllPlayHistoryFilesStmt;
  private PreparedStatement selectFileBySrcNoGroupStmt;
  private String sqlRemoveFilesWithoutGroup;
  //Frequently used objects / data
  private Logger logger;
  /**
   * Several methods reassign this from dbManager.getOpenConnection() before use. The prepared
   * statements stay bound to whichever connection was current when prepareStatements last ran.
   */
  private Connection connection;
  private FileArchiveDatabase dbManager;
  /**
   * In-memory root of the group tree. getRootGroup creates it on first use with the ROOT id and no
   * parent, and the tree builders clear and refill its children.
   */
  private LibraryItem rootGroup;
  /**
   * Maps a parent id to an ArrayList of child LibraryItems sorted by name. It is rebuilt by
   * indexGroupsByParent during buildGroupTree and read by collectChildIds, and it stays null until
   * the first buildGroupTree.
   */
  private HashMap groupsByParent;
  /**
   * Same kind of index as groupsByParent, built by indexAllGroupsByParent for the playlists
   * container and without leaving out the play-history group.
   */
  private HashMap groupsByParentAll;
  /**
   * Root node of the most recently built group tree or playlists tree. addPlayHistoryNode appends
   * to whichever of the two was built last.
   */
  private ObjectTreeNode treeRoot;
  /**
   * Remembered by attachChildNodes so that buildGroupTree can move the search-results and unsorted
   * entries to fixed positions after the rest of the tree has been attached.
   */
  private ObjectTreeNode searchResultsNode;
  private ObjectTreeNode unsortedNode;
  private Translator xmlBundle;
  private String sqlCreatePlaylistGroup;
  private String sqlDropLoopRange;
  /**
   * Set by initialize whenever the stored version was older and upgradeDatabase ran, whether or
   * not the upgrade script succeeded.
   */
  private boolean upgraded = false;
  /**
   * Reset at the start of searchByTags and checked after each result row, so another thread can
   * stop a running search. Rows linked before the stop stay in the result group.
   */
  public static boolean searchInterrupted = false;
  /**
   * True on a case-sensitive file system. In that case searchByTags adds no ORDER BY SRC and skips
   * the duplicate-source check. Otherwise results are sorted by src and rows with the same source
   * are linked only once.
   */
  public boolean sortByUrl = isCaseSensitiveFileSystem();

  /**
   * @return boolean
   */
  public static boolean isInstantiated() {
    // Reads the static field without synchronization and never creates the instance.
    if (instance == null) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Synchronized so that concurrent first calls build only one archive. The constructor may show
   * dialogs and run schema upgrades, so the first call can block for a long time.
   */
  public static synchronized FileArchive getInstance() {
    if (instance == null) {
      instance = new FileArchive();
    }
    return instance;
  }

  /**
   * The order of steps matters. The logger and translator are used by the legacy-import dialogs.
   * The SQL properties must be loaded before initialize prepares statements. checkImport is false
   * after an import, so the following upgrade runs without asking the user again.
   */
  private FileArchive() {
    this.logger = Logger.getLogger(this.getClass().getName());
    this.xmlBundle = Translator.getInstance();
    // True only when the user agreed to copy an older archive into the empty current archive
    // directory.
    boolean importNeeded = this.importFromSolvaTo2();
    this.dbManager = FileArchiveDatabase.getInstance();
    this.getRootGroup();
    this.loadSqlProperties();
    this.initialize("", !importNeeded);
    this.setScriptFormat();
  }

  /**
   *
   * @return LibraryItem
   */
  public LibraryItem getRootGroup() {
    // Built only once. The id is both passed to the constructor and set explicitly, and the parent
    // is set to null so the item has no parent above it.
    if (rootGroup == null) {
      rootGroup = new LibraryItem(ArchiveGroup.ROOT.getId());
      rootGroup.setId(ArchiveGroup.ROOT.getId());
      rootGroup.setParent((LibraryItem) null);
    }
    return rootGroup;
  }

  /**
   * Reads every SQL string this class runs from a bundled resource through
   * LicenceStore.loadPropertiesEncrypted, then copies the keys used outside prepareStatements into
   * fields. A key missing from the resource leaves its field null.
   */
  public void loadSqlProperties() {
    this.sqlProperties = new Properties();
    try {
      InputStream is = this.getClass().getResourceAsStream("/res/system/filearchive_db_sql.xml");
      try {
        // Any failure while reading the resource is treated as fatal: the user is told and the JVM
        // exits with status 0, so nothing later runs without SQL text.
        LicenceStore.getInstance().loadPropertiesEncrypted(this.sqlProperties, is);
      } catch (Exception e) {
        this.logger.log(Level.WARNING, "Couldn't read filearchive because of a fatal system error (#001)", e);
        Dialogs.showDialog(GuiUtils.getActiveFrame(), "Couldn't read filearchive because of a fatal system error (#001). Please contact our support", "Fatal Error");
        System.exit(0);
      }
      // The null check covers a missing resource, which getResourceAsStream reports as null.
      if (is != null) {
        is.close();
      }

      this.sqlRemoveFilesWithoutGroup = this.sqlProperties.getProperty("REMOVE_FILES_WITHOUT_GROUP");
      this.sqlDropPlaylist = this.sqlProperties.getProperty("DROP_PLAYLIST");
      this.sqlDropFaSystem = this.sqlProperties.getProperty("DROP_FA_SYSTEM");
      this.sqlCreateFaSystem = this.sqlProperties.getProperty("CREATE_FA_SYSTEM");
      this.sqlCreateFaGroup = this.sqlProperties.getProperty("CREATE_FA_GROUP");
      this.sqlCreatePlaylistGroup = this.sqlProperties.getProperty("CREATE_FA_PLAYLIST_GROUP");
      this.sqlCreateCuePoint = this.sqlProperties.getProperty("CREATE_FA_CUEPOINT");
      this.sqlCreateLoopRange = this.sqlProperties.getProperty("CREATE_FA_LOOP_RANGE");
      this.sqlCreateFaFile = this.sqlProperties.getProperty("CREATE_FA_FILE");
      this.sqlCreateFaFileGroup = this.sqlProperties.getProperty("CREATE_FA_FILE_GROUP");
      this.sqlTriggerRemoveFile = this.sqlProperties.getProperty("TRIGGER_REMOVE_FA_FILE");
      this.sqlTriggerRemoveGroup = this.sqlProperties.getProperty("TRIGGER_REMOVE_FA_GROUP");
      this.sqlDropCuePoint = this.sqlProperties.getProperty("DROP_FA_CUE_POINT");
      this.sqlDropLoopRange = this.sqlProperties.getProperty("DROP_FA_LOOP_RANGE");
      this.sqlDropFaFile = this.sqlProperties.getProperty("DROP_FA_FILE");
      this.sqlDropFaFileGroup = this.sqlProperties.getProperty("DROP_FA_FILE_GROUP");
      this.sqlDropFaGroup = this.sqlProperties.getProperty("DROP_FA_GROUP");
      this.sqlInsertFaGroup = this.sqlProperties.getProperty("INSERT_FA_GROUP");
      this.sqlInsertFaSystemVersion = this.sqlProperties.getProperty("INSERT_FA_SYSTEM_FA_VERSION");
      this.sqlUpdateFaSystem = this.sqlProperties.getProperty("UPDATE_FA_SYSTEM");
      this.sqlRemoveFaSystem = this.sqlProperties.getProperty("REMOVE_FA_SYSTEM");
      this.sqlDropPlayHistorySession = this.sqlProperties.getProperty("DROP_PH_SESSION");
      this.sqlDropPlayHistoryFile = this.sqlProperties.getProperty("DROP_PH_FILE");
      this.sqlCreatePlayHistorySession = this.sqlProperties.getProperty("CREATE_PH_SESSION");
      this.sqlCreatePlayHistoryFile = this.sqlProperties.getProperty("CREATE_PH_FILE");
      this.sqlInsertPlayHistorySession = this.sqlProperties.getProperty("INSERT_PH_SESSION");
      this.sqlInsertPlayHistoryFile = this.sqlProperties.getProperty("INSERT_PH_FILE");
      this.sqlGetAllPlayHistorySessions = this.sqlProperties.getProperty("GET_ALL_PH_SESSIONS");
      this.sqlClearPlayHistoryFiles = this.sqlProperties.getProperty("CLEAR_PH_FILE");
      this.sqlClearPlayHistorySessions = this.sqlProperties.getProperty("CLEAR_PH_SESSION");
      this.sqlGetPlayHistorySessionById = this.sqlProperties.getProperty("GET_PH_SESSION_BY_ID");
      this.sqlSelectPlayHistoryFilesOrdered = this.sqlProperties.getProperty("GET_ALL_PH_FILES_FOR_SESSION_ORDER_BY_DATE_ASC");
      this.sqlRemovePlayHistorySession = this.sqlProperties.getProperty("REMOVE_PH_SESSION_BY_ID");
      this.sqlRemoveGroupsByParent = this.sqlProperties.getProperty("REMOVE_FA_GROUPS_BY_PARENT_GROUP_ID");

    } catch (IOException e) {
      // Only is.close() can throw IOException here, because load failures are already caught
      // above.
      this.logger.log(Level.WARNING, "", e);
    }
  }

  /**
   * Initialize database
   * @param dbPath String
   * @return boolean
   */
  public boolean initialize(String dbPath, boolean checkImport) {
    // Takes the open connection in auto-commit mode, chooses between recreate, upgrade and create
    // from the stored version and a table probe, then prepares the shared statements. The return
    // value only says whether a connection was obtained; it does not depend on the schema work.
    boolean init = false;
    //Get database connection
    this.connection = this.dbManager.getOpenConnection();
    try {
      if (this.connection != null) {
        // init becomes true only if auto-commit could be set on a non-null connection.
        this.connection.setAutoCommit(true);
        init = true;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    }
    boolean dbInitialized = !this.tablesMissing();
    // Null here means either that FA_SYSTEM has no version row or that the stored version equals
    // CURRENT_VERSION. dbInitialized tells the two apart: with tables present nothing is done,
    // with tables missing the schema and system groups are created.
    String currentVersion = this.getStoredVersion();
    if (currentVersion != null) {
      // Example: a stored "3.0.3" gives a negative result and is upgraded. A stored version
      // ordered after 3.2.0 is backed up and, only if the backup succeeds, replaced by a freshly
      // created schema; if the backup fails, nothing is changed.
      int result = LicenceStore.compareVersions(currentVersion, VERSION_3_2_0);
      if (result > 0 && FileArchiveManager.createBackup(0L, currentVersion)) {
        this.createDatabase();
      } else if (result < 0) { //old filearchive version -> upgrade necessary
        this.upgradeDatabase(currentVersion, checkImport);
        this.upgraded = true;
      }
    } else if (!dbInitialized) {
      //Create database tables
      this.createDatabase();
    }
    // Runs on every path, including after createDatabase has already prepared them, so the fields
    // always point at statements on the current connection and current tables.
    this.prepareStatements();

    return init;
  }

  /**
   * Probes the four core tables with one-row SELECTs; the first failing probe marks the schema as
   * missing. The play-history tables are not probed. If no statement can be created, the result
   * stays false.
   */
  private boolean tablesMissing() {
    Statement stmt = null;
    boolean missing = false;
    try {
      stmt = this.connection.createStatement();
    } catch (Exception e) {
      this.logger.log(Level.WARNING, "DB Error", e);
    }
    if (stmt != null) {
      try {
        stmt.execute("SELECT TOP 1 * FROM FA_GROUP");
        stmt.execute("SELECT TOP 1 * FROM FA_FILE");
        stmt.execute("SELECT TOP 1 * FROM FA_CUE_POINT");
        stmt.execute("SELECT TOP 1 * FROM FA_LOOP_RANGE");
      } catch (SQLException e) {
        // A missing table surfaces as SQLException, which is the expected outcome on a fresh
        // database.
        this.logger.info("There are some tables missing...Maybe it's the first use of database.");
        missing = true;
      } finally {
        if (stmt != null) {
          try {
            stmt.close();
          } catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
          }
        }
      }
    } else {
      this.logger.warning("DB error!");
    }
    return missing;
  }

  /**
   * Creates each table from its script in turn and continues after a failure. success is the AND
   * of all steps, so one failed table makes the whole result false while the later tables are
   * still attempted.
   */
  private boolean createTables() {
    boolean success = true;
    try {
      success &= this.executeSqlScript(this.sqlCreateFaSystem);
      if (success) {
        this.logger.info("DB-Table FA_SYSTEM created.");
        // The version row is written right after FA_SYSTEM exists, so a fresh schema is tagged
        // with CURRENT_VERSION and getStoredVersion returns null on the next start.
        this.storeFaVersion();
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "DB-Table FA_SYSTEM couldn't be created!", e);
      success = false;
    }
    try {
      success &= this.executeSqlScript(this.sqlCreateFaGroup);
      if (success) {
        this.logger.info("DB-Table fa_group created.");
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "DB-Table fa_group couldn't be created!", e);
      success = false;
    }
    try {
      success &= this.executeSqlScript(this.sqlCreateFaFile);
      this.logger.info("DB-Table fa_file created.");
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "DB-Table fa_file couldn't be created!", e);
      success = false;
    }
    try {
      success &= this.executeSqlScript(this.sqlCreateFaFileGroup);
      this.logger.info("DB-Table fa_file_group created.");
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "DB-Table fa_file_group couldn't be created!", e);
      success = false;
    }
    try {
      success &= this.executeSqlScript(this.sqlCreateCuePoint);
      this.logger.info("DB-Table fa_cue_point created.");
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "DB-Table fa_cue_point couldn't be created!", e);
      success = false;
    }
    try {
      success &= this.executeSqlScript(this.sqlCreateLoopRange);
      this.logger.info("DB-Table fa_loop_range created.");
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "DB-Table fa_loop_range couldn't be created!", e);
      success = false;
    }
    try {
      success &= this.executeSqlScript(this.sqlCreatePlayHistorySession);
      if (success) {
        this.logger.info("DB-Table PH_SESSION created.");
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "DB-Table PH_SESSION couldn't be created!", e);
      success = false;
    }
    try {
      success &= this.executeSqlScript(this.sqlCreatePlayHistoryFile);
      if (success) {
        this.logger.info("DB-Table PH_FILE created.");
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "DB-Table PH_FILE couldn't be created!", e);
      success = false;
    }
    return success;
  }

  /**
   * Rebuilds the schema from scratch: drop, create, prepare statements, then insert the system
   * groups. The order matters because addSystemGroupsToRoot uses insertGroupStmt on the new
   * tables. The return value only reflects dropTables; the result of createTables is not used.
   */
  public boolean createDatabase() {
    //Delete old tables
    this.logger.info("Create Database...");
    boolean success = dropTables();
    //Create tables
    this.createTables();

    this.prepareStatements();
    //Add records to system groups
    this.addSystemGroupsToRoot();
    return success;
  }

  /**
   * Drops all tables; only the result of dropping PH_FILE is returned.
   */
  private boolean dropTables() {
    // Each drop is attempted on its own and failures are only logged, so a partly existing schema
    // is still removed as far as possible. The tables that carry fa_file_id are dropped before
    // FA_FILE and FA_GROUP.
    try {
      executeDropStatement(this.sqlDropFaSystem);
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Database table FA_SYSTEM could not be removed.", e);
    }

    try {
      executeDropStatement(this.sqlDropPlaylist);
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Database table PLAYLIST could not be removed.", e);
    }

    try {
      executeDropStatement(this.sqlDropCuePoint);
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Database table FA_CUE_POINT could not be removed.", e);
    }

    try {
      executeDropStatement(this.sqlDropLoopRange);
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Database table FA_LOOP_RANGE could not be removed.", e);
    }

    try {
      executeDropStatement(this.sqlDropFaFileGroup);
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Database table FA_FILE_GROUP could not be removed.", e);
    }

    try {
      executeDropStatement(this.sqlDropFaFile);
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Database table fa_file could not be removed.", e);
    }

    try {
      executeDropStatement(this.sqlDropFaGroup);
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Database table fa_group could not be removed.", e);
    }

    try {
      executeDropStatement(this.sqlDropPlayHistorySession);
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Database table PH_SESSION could not be removed.", e);
    }

    boolean success;
    try {
      success = executeDropStatement(this.sqlDropPlayHistoryFile);
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Database table PH_FILE could not be removed.", e);
      success = false;
    }
    return success;
  }

  /**
   * Synchronized, so that two threads cannot execute it at the same time.
   * @param sql String
   * @return boolean
   * @throws SQLException
   */
  private synchronized boolean executeDropStatement(String sql) throws SQLException {
    // Delegates to executeSqlScript, so a drop script may contain several statements separated by
    // ';'.
    return executeSqlScript(sql);
  }

  /**
   * Inserts the key fa_version with CURRENT_VERSION through the INSERT_FA_SYSTEM_FA_VERSION
   * statement, which insertSystemValue also uses for arbitrary keys. An update count of zero
   * counts as failure.
   */
  private boolean storeFaVersion() {
    boolean success = true;
    try {
      PreparedStatement updateVersionStmt = this.connection.
              prepareStatement(this.sqlInsertFaSystemVersion);
      updateVersionStmt.setString(1, "fa_version");
      updateVersionStmt.setString(2, CURRENT_VERSION);
      int result = updateVersionStmt.executeUpdate();
      if (result > 0) {
        success = true;
      } else {
        this.logger.warning("Couldn't store fa-version "
                + CURRENT_VERSION + " in table FA_SYSTEM");
        success = false;
      }
      updateVersionStmt.close();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      success = false;
    }
    return success;
  }

  /**
   * Executes a ';'-separated sql script, synchronized so that two threads cannot execute it at the same time.
   * @param script String
   * @return boolean
   * @throws SQLException
   */
  private synchronized boolean executeSqlScript(String script) throws
          SQLException {
    // Splits on every ';', so a single statement that contains a literal semicolon cannot be run
    // through this method. Example: "CREATE TABLE A(x INT); CREATE TABLE B(y INT);" runs two
    // updates and ignores the empty piece after the last ';'. An SQLException stops the remaining
    // statements and propagates to the caller.
    boolean success = true;
    String[] queries = script.split(";");
    for (String query1 : queries) {
      String query = query1.trim();
      if (!query.isEmpty()) {
        Statement intermediateStatement = this.connection.createStatement();
        int result = intermediateStatement.executeUpdate(query);
        // -1 is treated as failure but does not stop the loop, so later statements still run.
        if (result == -1) {
          this.logger.warning("db error : " + query);
          success &= false;
        } else {
          success &= true;
        }
        intermediateStatement.close();
      }
    }
    return success;
  }

  /**
   *
   * @return boolean
   */
  public boolean addSystemGroupsToRoot() {
    // Inserts one FA_GROUP row for each ArchiveGroup except ROOT and the excluded groups. Each row
    // gets the root as parent, the special-group colour and 0 in the sixth parameter. The returned
    // flag reflects only the last inserted group, and an SQLException stops the loop and returns
    // false.
    boolean result = false;
    try {
      this.connection = this.dbManager.getOpenConnection();
      for (ArchiveGroup archiveGroup : ArchiveGroup.getAll()) {
        if (archiveGroup != ArchiveGroup.ROOT
                && archiveGroup != ArchiveGroup.RECORDINGS
                && archiveGroup != ArchiveGroup.STRUCTURED
                && archiveGroup != ArchiveGroup.YOUTUBE
                && archiveGroup != ArchiveGroup.IOS
                && archiveGroup != ArchiveGroup.STANDARD) {
          this.insertGroupStmt.clearParameters();
          this.insertGroupStmt.setString(1, archiveGroup.getId());
          this.insertGroupStmt.setString(2, archiveGroup.getLabel());
          this.insertGroupStmt.setString(3, this.rootGroup.getId());
          String bgColor = ColorUtils2.toHexString(ThemeManager.colorSpecialGroupFg, false);
          this.insertGroupStmt.setString(4, bgColor);
          String path = ArchiveGroup.YOUTUBE == archiveGroup ? SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath() : null;
          this.insertGroupStmt.setString(5, path);
          this.insertGroupStmt.setInt(6, 0);
          if (this.insertGroupStmt.executeUpdate() != -1) {
            result = true;
            this.logger.info(String.format("Successfully added FA-System-Group %s to root", archiveGroup.getLabel()));
          } else {
            result = false;
            this.logger.warning(String.format("Couldn't add FA-System-Group %s to root", archiveGroup.getLabel()));
          }
        }
      }
      this.connection.commit();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Error while adding FA-System-Groups to root", e);
      result = false;
    }
    return result;

  }

  /**
   * Returns the stored version only when it differs from CURRENT_VERSION. For example "3.0.3" is
   * returned, while "3.2.0" and a missing row both give null.
   */
  private String getStoredVersion() {
    String currentVersion = this.queryFaVersion();
    if (currentVersion == null) {
      return null;
    } else if (!currentVersion.equals(CURRENT_VERSION)) {
      return currentVersion;
    } else {
      return null;
    }
  }

  /**
   * Reads the fa_version row of FA_SYSTEM with a plain statement. When the table does not exist
   * yet, the SQLException is logged at INFO and null is returned, which is the normal path on a
   * first run.
   */
  private String queryFaVersion() {
    String version = null;
    Statement stmt = null;
    ResultSet rs = null;
    String query = "SELECT value FROM FA_SYSTEM WHERE key='fa_version'";
    this.connection = this.dbManager.getOpenConnection();
    try {
      stmt = this.connection.createStatement();
      rs = stmt.executeQuery(query);
      if (rs.next()) {
        version = rs.getString("value");
      }
    } catch (SQLException e) {
      this.logger.log(Level.INFO, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e1) {
          this.logger.log(Level.WARNING, "", e1);
        }
      }
    }
    return version;
  }

  /**
   *
   * @return boolean
   */
  private boolean importFromSolvaTo2() {
    // Offers to copy an older archive directory under the user's home into the current archive
    // directory. It does so only when the current directory is missing or holds no file that
    // NonEmptyFileFilter accepts, and the old directory exists and is non-empty. Returns true once
    // the user accepts, even if a copy fails and the loop stops early; returns false when the user
    // declines or the import does not apply.
    File currentFileArchiveDir = SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory();
    String dialogTitle = "SolvaTo 2 import";
    String dialogMessage = "Import FileArchive from SolvaTo 2 into SolvaTo 3?";
    String errorTitle = "Update error";
    String errorMessage = "Can not import FileArchive from SolvaTo 2.";
    // The built-in English texts are kept when no translator is available; otherwise all four are
    // replaced by translated lookups.
    if (this.xmlBundle != null) {
      dialogTitle = this.xmlBundle.lookup("general/dialogs/jdialog[@id='db_migration']/title");
      dialogMessage = this.xmlBundle.lookup("general/dialogs/jdialog[@id='db_migration']/message");
      errorTitle = this.xmlBundle.lookup("errors/jdialog[@id='db_update_error']/title");
      errorMessage = this.xmlBundle.lookup("errors/jdialog[@id='db_update_error']/message");
    }
    try {
      NonEmptyFileFilter filter = new NonEmptyFileFilter(this);
      // listFiles with the filter counts only files the filter accepts, so a directory that holds
      // none of them is treated as empty.
      boolean fileArchiveIsEmpty = !currentFileArchiveDir.exists()
              || currentFileArchiveDir.listFiles(filter).length <= 0;
      this.logger.info("Current FileArchive is empty: " + fileArchiveIsEmpty);
      //only import if the current filearchive is empty
      if (fileArchiveIsEmpty) {
        File oldFileArchiveDir = new File(System.getProperty("user.home", "")
                .concat(File.separator).concat(".solvato").concat(File.separator)
                .concat("data").concat(File.separator).concat("filearchive"));
        //old filearchive directory must exist and contain files
        if (oldFileArchiveDir.isDirectory() && oldFileArchiveDir.listFiles().length > 0) {
          int result = Dialogs.showOptionDialog(
                  (Component) GuiUtils.getActiveFrame(), (Object) dialogMessage, dialogTitle,
                  JOptionPane.YES_NO_OPTION);

          if (result == JOptionPane.YES_OPTION) {
            // Creates the target when the current archive directory did not exist yet. The result
            // of mkdirs is not checked; a failed copy is reported instead.
            currentFileArchiveDir.mkdirs();
            //copy files
            File[] oldFileArchives = oldFileArchiveDir.listFiles(filter);
            for (File oldArchive : oldFileArchives) {
              this.logger.info("Copy file: " + oldArchive);
              if (!FileCopier.copyFile(oldArchive, new File(
                      currentFileArchiveDir, oldArchive.getName()))) {
                if (this.logger != null) {
                  this.logger.warning(errorMessage);
                }
                Dialogs.showDialog(
                        (Component) GuiUtils.getActiveFrame(), (Object) errorMessage, errorTitle,
                        JOptionPane.YES_NO_OPTION);
                // The first failed copy ends the loop after the error dialog, and the remaining
                // files are not copied.
                break;
              }
            }
            return true;
          } else {
            return false;
          }
        }
      }
    } catch (SecurityException e) {
      // SecurityException from file access is the only failure handled here. It shows an error and
      // falls through to return false.
      if (this.logger != null) {
        this.logger.log(Level.WARNING, errorMessage, e);
      }
      Dialogs.showMessageDialog(GuiUtils.getActiveFrame(), errorMessage, errorTitle,
              JOptionPane.ERROR_MESSAGE);
    }
    return false;
  }

  /**
   * When checkImport is true, the user must confirm the upgrade, or the application exits. A
   * backup is made, then the upgrade script chain runs. On failure the database is compacted and
   * closed, its files are deleted and initialize runs again; it then finds no version and creates
   * a fresh schema.
   */
  private void upgradeDatabase(String oldVersion, boolean checkImport) {
    if (checkImport) {
      String dialogTitle = this.xmlBundle.lookup("general/dialogs/jdialog[@id='db_update']/title");
      String dialogMessage = this.xmlBundle.lookup("general/dialogs/jdialog[@id='db_update']/message");
      int result = Dialogs.showOptionDialog((Component) GuiUtils.getActiveFrame(),
              (Object) dialogMessage, dialogTitle, JOptionPane.YES_NO_OPTION);
      if (result != JOptionPane.YES_OPTION) {
        StartupController.getInstance().exitApplication();
        return;
      }
    }
    this.logger.info("Old FileArchive version " + oldVersion + ". Upgrade FileArchive to " + CURRENT_VERSION);
    FileArchiveManager.createBackup(300000L, oldVersion);
    boolean success = this.runUpgradeScript(oldVersion);
    if (!success) { //possible upgrade errors -> remove files and create Database
      this.shutdownCompact();
      this.dbManager.deleteArchiveFiles();
      // initialize is entered again from here. With the files gone it takes the create path.
      // shuttingDown stays true if no connection could be obtained, which disables most queries.
      this.shuttingDown = !this.initialize("", true);

      String errorTitle = this.xmlBundle.lookup("errors/jdialog[@id='db_update_error']/title");
      String errorMessage = this.xmlBundle.lookup("errors/jdialog[@id='db_update_error']/message");
      Dialogs.showMessageDialog(GuiUtils.getActiveFrame(), errorMessage, errorTitle,
              JOptionPane.ERROR_MESSAGE);
    } else {
      this.logger.info("FileArchive successfully upgraded from " + oldVersion + " to " + CURRENT_VERSION);
    }
  }

  /**
   *
   * @param version String
   * @return boolean
   */
  private boolean runUpgradeScript(String version) {
    // Runs the script stored under "UPGRADE_" plus the version after filling in its placeholders.
    // It runs inside a savepoint that is rolled back if any step fails. A line of the form
    // "executeUpgrade=X" runs the script for version X recursively at that point, so scripts can
    // be chained.
    boolean success = true;
    String script = this.sqlProperties.getProperty("UPGRADE_" + version);

    // A version without a script cannot be upgraded. upgradeDatabase handles the false result by
    // recreating the database.
    if (script == null) {
      this.logger.warning("No upgrade script found for version " + version);
      return false;
    }

    // Replace placeholders:
    script = script.replaceAll("\\{fa_group_id\\}", ArchiveGroup.PLAY_HISTORY.getId());
    script = script.replaceAll("\\{fa_group_parent_id\\}", ArchiveGroup.ROOT.getId());
    script = script.replaceAll("\\{fa_group_played_songs\\}", ArchiveGroup.PLAY_HISTORY.getLabel());
    String bgColorString = ColorUtils2.toHexString(ThemeManager.colorSpecialGroupFg, false);
    script = script.replaceAll("\\{fa_group_fgcolor\\}", bgColorString);
    final String datatype = isCaseSensitiveFileSystem() ? "LONGVARCHAR" : "VARCHAR_IGNORECASE";
    script = script.replaceAll("\\{src_column_datatype\\}", datatype);

    String[] statements = script.split(";");
    Savepoint sp1 = null;
    Statement stmt = null;
    try {
      sp1 = this.connection.setSavepoint("sp1");
      stmt = this.connection.createStatement();
      for (String statement : statements) {
        if (statement.length() > 0) {
          String query = statement.trim();
          if (query.startsWith("executeUpgrade")) { // Execute another script
            // Example: "executeUpgrade=3.0.3" yields "3.0.3". That script runs with its own
            // savepoint, and its result is ANDed into success.
            String oldVersion = query.substring(query.indexOf("=") + 1);
            success &= runUpgradeScript(oldVersion);
          } else {
            int result = stmt.executeUpdate(query);
            if (result == -1) {
              this.logger.warning("db error : " + query);
              success &= false;
            } else {
              success &= true;
            }
          }
        }
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      success = false;
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (SQLException e) {
        this.logger.log(Level.WARNING, "", e);
      }
      // On failure this call rolls back to its own savepoint, which also undoes the statements
      // that had already succeeded.
      if (!success && sp1 != null) {
        try {
          this.connection.rollback(sp1);
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return success;
  }

  /**
   * Prepares every long-lived statement on the current connection, from fixed SQL or from named
   * properties. The first SQLException stops the sequence and returns false, leaving the later
   * fields at their previous values or null; clearGroup checks its statement for null before use.
   */
  private boolean prepareStatements() {
    boolean success = false;
    try {

      this.deleteAllCuePointsStmt = this.connection.
              prepareStatement("DELETE FROM FA_CUE_POINT");
      this.deleteAllLoopRangesStmt = this.connection.
              prepareStatement("DELETE FROM FA_LOOP_RANGE");
      this.deleteAllFilesStmt = this.connection.
              prepareStatement("DELETE FROM FA_FILE");
      this.deleteFileGroupsStmt = this.connection.
              prepareStatement("DELETE FROM FA_FILE_GROUP");
      this.deleteGroupsNotSystemStmt = this.connection.
              prepareStatement("DELETE FROM FA_GROUP WHERE id NOT IN ('0','1','2')");
      this.deleteGroupsByContainerStmt = this.connection.
              prepareStatement("DELETE FROM fa_group WHERE containerid=?");
      this.clearFilesStmt = this.connection.
              prepareStatement("DELETE FROM fa_file");
      this.deleteFileFromGroupStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("DELETE_FA_FILE_FROM_GROUP"));
      this.deleteFileStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("DELETE_FA_FILE"));
      this.deleteFilesFromGroupStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("DELETE_FA_FILES_FROM_GROUP"));
      this.deleteGroupStmt = this.connection.
              prepareStatement("DELETE FROM FA_GROUP WHERE id=?");
      this.deleteFileFromAllGroupsStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("DELETE_FA_FILE_FROM_ALL_GROUPS"));
      this.selectGroupByIdStmt = this.connection.
              prepareStatement("SELECT * FROM fa_group WHERE id=?");
      this.selectChildGroupsStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("SELECT_GROUP_BY_PARENT_ID"));
      this.selectUserChildGroupsStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("SELECT_USER_GROUP_BY_PARENT_ID"));
      this.insertGroupStmt = this.connection.
              prepareStatement(this.sqlInsertFaGroup);
      this.insertFileStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("INSERT_FA_FILE"));
      this.insertFileGroupStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("INSERT_FA_FILE_GROUP"));
      this.clearGroupStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("CLEAR_FA_GROUP_BY_ID"));
      this.updateGroupStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("UPDATE_FA_GROUP"));
      this.updateFileStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("UPDATE_FA_FILE"));
      this.deleteCuePointsByFileStmt = this.connection.
              prepareStatement("DELETE FROM FA_CUE_POINT WHERE fa_file_id=?");
      this.deleteLoopRangesByFileStmt = this.connection.
              prepareStatement("DELETE FROM FA_LOOP_RANGE WHERE fa_file_id=?");
      this.selectFilesByGroupLimitStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("SELECT_FILES_BY_GROUP_ID_LIMIT"));
      this.selectFileBySrcNoGroupStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("SELECT_FA_FILE_BY_SRC_WITHOUT_GROUP"));
      this.selectFileBySrcStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("SELECT_FA_FILE_BY_SRC"));
      // Same SQL as deleteCuePointsByFileStmt; deleteCuePointsForFile uses this one.
      this.deleteCuePointsByFileAltStmt = this.connection.
              prepareStatement("DELETE FROM FA_CUE_POINT WHERE fa_file_id=?");
      this.deleteLoopRangesByFileAltStmt = this.connection.
              prepareStatement("DELETE FROM FA_LOOP_RANGE WHERE fa_file_id=?");
      this.updateFileHitsStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("UPDATE_FA_FILE_HITS_AND_LENGTH"));
      this.updateFileReplayGainStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("UPDATE_FA_FILE_REPLAYGAIN"));
      this.updateFileBpmStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("UPDATE_FA_FILE_BPM"));
      this.countFileGroupsStmt = this.connection.
              prepareStatement("SELECT COUNT(fa_file_id) FROM FA_FILE_GROUP WHERE fa_file_id=? AND fa_group_ID !=?");
      this.checkConsistencyStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("CHECK_CONSISTENCY"));
      this.resetHitsStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("RESET_HITS"));
      this.insertFileHistoryStmt = this.connection.
              prepareStatement(this.sqlInsertPlayHistoryFile);
      this.getAllSessionsStmt = this.connection.
              prepareStatement(this.sqlGetAllPlayHistorySessions, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      this.getPlayHistoryFilesStmt = this.connection.
              prepareStatement(this.sqlSelectPlayHistoryFilesOrdered, ResultSet.TYPE_FORWARD_ONLY,
                      ResultSet.CONCUR_READ_ONLY);
      this.clearPlayHistorySessionsStmt = this.connection.
              prepareStatement(this.sqlClearPlayHistorySessions, ResultSet.TYPE_FORWARD_ONLY,
                      ResultSet.CONCUR_UPDATABLE);
      this.clearPlayHistoryFilesStmt = this.connection.
              prepareStatement(this.sqlClearPlayHistoryFiles, ResultSet.TYPE_FORWARD_ONLY,
                      ResultSet.CONCUR_UPDATABLE);
      this.getPlayHistorySessionStmt = this.connection.
              prepareStatement(this.sqlGetPlayHistorySessionById, ResultSet.TYPE_FORWARD_ONLY,
                      ResultSet.CONCUR_READ_ONLY);
      this.removePlayHistorySessionStmt = this.connection.prepareStatement(this.sqlRemovePlayHistorySession,
              ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
      this.updatePlayHistorySessionStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("UPDATE_PH_SESSION"));
      this.selectAllPlayHistoryFilesStmt = this.connection.
              prepareStatement(this.sqlProperties.getProperty("SELECT_ALL_FA_FILES_FROM_PLAYHISTORY"));
      this.removePlayHistoryFilesStmt = this.connection.prepareStatement(this.sqlProperties.getProperty("REMOVE_PH_FILES_BY_PH_SESSION_ID"));
      this.removeGroupsByParentStmt = this.connection.prepareStatement(this.sqlRemoveGroupsByParent);

      success = true;
    } catch (SQLException e) {
      e.printStackTrace();
      this.logger.log(Level.WARNING, "", e);
    }
    return success;
  }

  /**
   * Sends a single database-specific SET command at start-up on a fresh plain statement; a failure
   * is only logged.
   */
  public void setScriptFormat() {
    final String script = " SET SCRIPTFORMAT BINARY";
    this.connection = this.dbManager.getOpenConnection();
    Statement stmt = null;
    try {
      stmt = this.connection.createStatement();
      stmt.executeUpdate(script);
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
  }

  /**
   *
   * @return Connection
   */
  public Connection getConnection() {
    return this.connection;
  }

  /**
   *
   * @return LibraryItem
   */
  public LibraryItem getSearchResultsGroup() {
    // Prefers the search-results item already among the root's in-memory children, so searches add
    // subgroups to the same object the tree shows. Otherwise it falls back to a database lookup.
    // Whichever item is found gets the special-group colour.
    LibraryItem results = null;
    for (Iterator it = this.rootGroup.iterator(); it.hasNext();) {
      LibraryItem child = (LibraryItem) it.next();
      if (child.getId().equals(ArchiveGroup.SEARCH_RESULTS.getId())) {
        results = child;
        break;
      }
    }
    if (results == null) {
      results = this.getGroup(ArchiveGroup.SEARCH_RESULTS.getId());
    }
    if (results != null) {
      results.setColor(ThemeManager.colorSpecialGroupFg);
    }
    return results;
  }

  /**
   *
   * @param id String
   * @return LibraryItem
   */
  public LibraryItem getGroup(String id) {
    // Treats the literal string "null" like a missing id, and returns null while the archive is
    // disabled.
    if (id == null || id.length() <= 0 || id.equals("null")) {
      return null;
    }
    if (this.isDisabled()) {
      return null;
    }
    LibraryItem group = null;
    try {
      this.selectGroupByIdStmt.setString(1, id);
      ResultSet rs = this.selectGroupByIdStmt.executeQuery();
      if (rs.next()) {
        // Resolves the parent by calling getGroup again with parent_id, so loading a group walks
        // up to the root with one query per ancestor. For example, a group two levels below the
        // root costs three lookups.
        group = groupFromRowWithParent(rs, null);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    }
    return group;
  }

  /**
   * Maps a row to a LibraryItem and keeps only parent_id, without loading the parent; used for
   * bulk loads that are indexed by parent id afterwards. Any missing column yields null.
   */
  private LibraryItem groupFromRow(ResultSet rs) {
    LibraryItem group = new LibraryItem();
    try {
      group.setId(rs.getString("id"));
      group.setName(rs.getString("name"));
      group.setParentId(rs.getString("parent_id"));
      group.setFgColor(rs.getString("fgcolor"));
      group.setPath(rs.getString("path"));
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      group = null;
    }
    return group;
  }

  /**
   * Maps a row to a LibraryItem and links it to a parent object. The parent is the one given, or,
   * when that is null, one loaded recursively through getGroup. A read failure yields null.
   */
  LibraryItem groupFromRowWithParent(ResultSet rs, LibraryItem parent) {
    LibraryItem group = new LibraryItem();
    try {
      group.setId(rs.getString("id"));
      group.setName(rs.getString("name"));
      if (parent == null) {
        LibraryItem tmp = getGroup(rs.getString("parent_id"));
        group.setParent(tmp);
      } else {
        group.setParent(parent);
      }
      group.setFgColor(rs.getString("fgcolor"));
      group.setPath(rs.getString("path"));
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      group = null;
    }
    return group;
  }

  /**
   *
   * @return Properties
   */
  public Properties getSqlProperties() {
    return this.sqlProperties;
  }

  /**
   *
   * @param track Track3
   * @param index int
   * @param time long
   * @return boolean
   */
  public boolean addCuePoint(Track3 track, int index, long time) {
    // Upserts a cue point keyed by the pair of index and file id. An existing row gets its time
    // updated; otherwise a new row is inserted. The lookup statement is prepared on each call.
    boolean success;
    try {
      //Query for cuepoint
      PreparedStatement psQueryCue = this.connection.
              prepareStatement("SELECT id FROM fa_cue_point WHERE  id=? AND fa_file_id=?");
      psQueryCue.setInt(1, index);
      psQueryCue.setString(2, track.getId());
      ResultSet rs = psQueryCue.executeQuery();
      if (rs.next()) {
        success = this.updateCuePoint(track, index, time);
      } else {
        success = this.insertCuePoint(track, index, time);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't add cue point for file " + track, e);
      success = false;
    }
    return success;
  }

  /**
   * Only -1 counts as failure, so an update that changes zero rows still reports success.
   */
  private boolean updateCuePoint(Track3 track, final int index,
          final long time) {
    boolean success;
    //Cue point already exists so only update
    try {
      PreparedStatement psUpdateCue = this.connection.prepareStatement(
              "UPDATE fa_cue_point SET cuetime=? WHERE  id=? AND fa_file_id=?");
      psUpdateCue.setLong(1, time);
      psUpdateCue.setInt(2, index);
      psUpdateCue.setString(3, track.getId());
      if (psUpdateCue.executeUpdate() != -1) {
        success = true;
        this.logger.info("Cue Point " + index + "/" + time + " modified for file " + track.getFileName());
      } else {
        this.logger.warning("Couldn't modify cue point " + index + "/"
                + time + " for file " + track);
        success = false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't modify cue point " + index + "/" + time + " for file " + track, e);
      success = false;
    }
    return success;
  }

  /**
   * Column id holds the caller's cue index, so the same index can exist for several files and is
   * only distinguished by fa_file_id.
   */
  private boolean insertCuePoint(Track3 track, int index, long time) {
    boolean success;
    try {
      PreparedStatement psInsertCue = this.connection.prepareStatement(
              "INSERT INTO fa_cue_point (id,cuetime,fa_file_id) VALUES (?,?,?)");
      psInsertCue.setInt(1, index);
      psInsertCue.setLong(2, time);
      psInsertCue.setString(3, track.getId());
      if (psInsertCue.executeUpdate() != -1) {
        success = true;
        this.logger.info("Cue Point " + index + "/" + time + " added to DB for file " + track.getFileName());
      } else {
        this.logger.warning("Couldn't add cue point " + index + "/"
                + time + " for file " + track);
        success = false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't add cue point " + index
              + "/" + time + " for file " + track, e);
      success = false;
    }
    return success;
  }

  /**
   *
   * @param group LibraryItem
   * @param track Track3
   * @return boolean
   */
  public boolean addFile(LibraryItem group, Track3 track) {
    // A track already linked to the group is left untouched and reported as success. Otherwise the
    // FA_FILE row is inserted and then the link row. A failed row insert is logged and the link is
    // still attempted.
    if (this.isFileInGroup(track, group)) {
      return true;
    }
    //insert file row into db table FA_FILE; only the group link result is returned
    boolean success;
    try {
      this.insertFileStmt.setString(1, track.getId());
      this.insertFileStmt.setString(2, track.getArtist());
      this.insertFileStmt.setString(3, track.getTitle());
      this.insertFileStmt.setString(4, track.getAlbum());
      this.insertFileStmt.setDouble(5, track.getBpm());
      this.insertFileStmt.setString(6, track.getGenre());
      this.insertFileStmt.setString(7, track.getVersion());
      this.insertFileStmt.setString(8, track.getYear());
      this.insertFileStmt.setString(9, track.getComment());
      this.insertFileStmt.setString(10, track.getSrc());
      this.insertFileStmt.setLong(11, track.getLength());
      this.insertFileStmt.setInt(12, track.getHits());
      this.insertFileStmt.setInt(13, track.getRating());
      this.insertFileStmt.setDouble(14, track.getReplayGain());
      this.insertFileStmt.setInt(15, track.getTrack());
      this.insertFileStmt.setInt(16, track.getBitrate());
      this.insertFileStmt.setInt(17, track.getTracksTotal());
      this.insertFileStmt.setInt(18, track.getMediaType());
      // A null meter is stored as 0.
      int meterId;
      try {
        meterId = track.getMeter().id;
      } catch (NullPointerException e) {
        meterId = 0;
      }
      this.insertFileStmt.setInt(19, meterId);
      this.insertFileStmt.setString(20, track.getDanceStyle());
      if (this.insertFileStmt.executeUpdate() != -1) {
        success = true;
      } else {
        success = false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't insert file " + track, e);
      success = false;
    }
    //insert link between file and group into DB table FA_FILE_GROUP
    try {
      this.insertFileGroupStmt.setString(1, track.getId());
      this.insertFileGroupStmt.setString(2, group.getId());
      if (this.insertFileGroupStmt.executeUpdate() != -1) {
        success = true;
      } else {
        success = false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't add file " + track
              + " to table FA_FILE_GROUP", e);
      success = false;
    }
    return success;
  }

  /**
   *
   * @param track Track3
   * @param group LibraryItem
   * @return boolean
   */
  public boolean isFileInGroup(Track3 track, LibraryItem group) {
    return isFileInGroup(track.getId(), group);
  }

  /**
   *
   * @param fileId String
   * @param group LibraryItem
   * @return boolean
   */
  public boolean isFileInGroup(String fileId, LibraryItem group) {
    // Prepares the lookup on each call and returns whether at least one link row exists. An
    // SQLException counts as not linked, so addFile then attempts the insert.
    PreparedStatement psCheckFile = null;
    String queryStr = "SELECT fa_file_id FROM FA_FILE_GROUP WHERE fa_file_id=? AND fa_group_id=?";
    try {
      psCheckFile = this.connection.prepareStatement(queryStr);
      psCheckFile.setString(1, fileId);
      psCheckFile.setString(2, group.getId());
      ResultSet rs = psCheckFile.executeQuery();
      return rs.next();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      return false;
    }
  }

  /**
   *
   * @param session DatedNamedItem
   * @return boolean
   */
  public boolean addHistorySession(DatedNamedItem session) {
    // Prepares a fresh insert into the field, binds id, name and timestamp, commits, and closes
    // the statement in finally, so afterwards the field holds a closed statement.
    boolean success;
    try {
      this.connection = this.dbManager.getOpenConnection();
      this.insertHistorySessionStmt = this.connection
              .prepareStatement(this.sqlInsertPlayHistorySession);
      this.insertHistorySessionStmt.setString(1, session.getId());
      this.insertHistorySessionStmt.setString(2, session.getName());
      this.insertHistorySessionStmt.setTimestamp(3, session.getDate());
      int result = this.insertHistorySessionStmt.executeUpdate();
      if (result != -1) {
        success = true;
        this.logger.info("addHistorySession " + session.getName());
      } else {
        success = false;
        this.logger.warning("Couldn't addHistorySession " + session);
      }
      this.connection.commit();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't addHistorySession " + session, e);
      success = false;
      try {
        this.connection.rollback();
      } catch (SQLException e1) {
        this.logger.log(Level.WARNING, "", e);
      }
    } finally {
      try {
        if (this.insertHistorySessionStmt != null) {
          this.insertHistorySessionStmt.close();
        }
      } catch (SQLException e) {
        this.logger.log(Level.WARNING, "", e);
      }
    }
    return success;

  }

  /**
   *
   * @param track Track3
   * @param index int
   * @param start long
   * @param end long
   * @return boolean
   */
  public boolean addLoopRange(Track3 track, int index, long start, long end) {
    // Same upsert as addCuePoint but for FA_LOOP_RANGE, keyed by the pair of index and file id,
    // storing start as loop_in and end as loop_out.
    boolean success;
    try {
      //Query for loop range
      PreparedStatement psQueryLoopRange = this.connection.prepareStatement(
              "SELECT id FROM FA_LOOP_RANGE WHERE  id=? AND fa_file_id=?");
      psQueryLoopRange.setInt(1, index);
      psQueryLoopRange.setString(2, track.getId());
      ResultSet rs = psQueryLoopRange.executeQuery();
      if (rs.next()) {
        success = this.updateLoopRange(track, index, start, end);
      } else {
        success = this.insertLoopRange(track, index, start, end);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't add loop range for file " + track, e);
      success = false;
    }
    return success;
  }

  private boolean updateLoopRange(Track3 track, int index, long start, long end) {
    boolean success;
    //Loop range already exists so only update
    try {
      PreparedStatement psUpdateLoopRange = this.connection.prepareStatement(
              "UPDATE FA_LOOP_RANGE SET loop_in=?, loop_out=? WHERE id=? AND fa_file_id=?");
      psUpdateLoopRange.setLong(1, start);
      psUpdateLoopRange.setLong(2, end);
      psUpdateLoopRange.setInt(3, index);
      psUpdateLoopRange.setString(4, track.getId());
      if (psUpdateLoopRange.executeUpdate() != -1) {
        success = true;
        this.logger.info("Loop-Range: IN-OUT=" + start + "-" + end + " modified for file " + track.getFileName());
      } else {
        this.logger.warning("Couldn't modify loop range " + index + "/"
                + start + "-" + end + " for file " + track);
        success = false;
      }
    } catch (SQLException e) {
      this.logger.warning("Couldn't modify loop range " + index + "/" + start + "-"
              + end + " for file " + track);
      success = false;
    }
    return success;
  }

  private boolean insertLoopRange(Track3 track, int position, long start, long end) {
    boolean success;
    try {
      PreparedStatement psInsertLoopRange = this.connection
              .prepareStatement("INSERT INTO FA_LOOP_RANGE (id,loop_in,loop_out,fa_file_id) VALUES (?,?,?,?)");
      psInsertLoopRange.setInt(1, position);
      psInsertLoopRange.setLong(2, start);
      psInsertLoopRange.setLong(3, end);
      psInsertLoopRange.setString(4, track.getId());
      if (psInsertLoopRange.executeUpdate() != -1) {
        success = true;
        this.logger.info("Loop Range " + position + " added to DB for file " + track.getFileName());
      } else {
        this.logger.warning("Couldn't add loop range " + position + " for file " + track);
        success = false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't add loop range " + position + " for file " + track, e);
      success = false;
    }
    return success;
  }

  /**
   *
   * @param uid String
   * @param historyEntry HistoryEntry
   * @return boolean
   */
  public boolean addHistoryFile(String uid, HistoryEntry historyEntry) {
    // While shutting down, the entry is skipped and reported as success.
    boolean success = false;
    if (this.isShuttingDown()) {
      return true;
    }
    //Check if parameters are valid
    if (historyEntry == null
            || historyEntry.getTrack() == null
            || uid == null) {
      return success;
    }
    // The entry's label is overwritten with uid before the insert, so the stored session id and
    // the in-memory entry agree; historyEntryFromRow later reads it back into the label.
    historyEntry.setLabel(uid);
    try {
      this.connection = this.dbManager.getOpenConnection();
      this.insertFileHistoryStmt = this.connection.
              prepareStatement(this.sqlInsertPlayHistoryFile);
      // Bind order: entry uid, session id (the label just set), track id, play time.
      this.insertFileHistoryStmt.setString(1, historyEntry.getUid());
      this.insertFileHistoryStmt.setString(2, historyEntry.getLabel());
      this.insertFileHistoryStmt.setString(3, historyEntry.getTrack().getId());
      this.insertFileHistoryStmt.setTimestamp(4, historyEntry.getPlayedAt());
      if (this.insertFileHistoryStmt.executeUpdate() != -1) {
        success = true;
        this.logger.info("add file to history " + historyEntry.getTrack().getId());
      } else {
        success = false;
        this.logger.warning("Couldn't add file to history  " + historyEntry);
      }
      this.connection.commit();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't add file to history " + historyEntry, e);
      success = false;
      try {
        this.connection.rollback();
      } catch (SQLException e1) {
        this.logger.log(Level.WARNING, "", e);
      }
    } finally {
      try {
        if (this.insertFileHistoryStmt != null) {
          this.insertFileHistoryStmt.close();
        }
      } catch (SQLException e) {
        this.logger.log(Level.WARNING, "", e);
      }
    }
    return success;
  }

  /**
   *
   * @return boolean
   */
  public boolean isShuttingDown() {
    return this.shuttingDown;
  }

  /**
   * Removes files that no longer exist on disk.
   * @return int number of removed files, -1 on error
   */
  public int checkConsistency() {
    int removed = 0;
    try {
      ResultSet results = this.checkConsistencyStmt.executeQuery();
      while (results.next()) {
        String id = results.getString("id");
        String src = results.getString("src");
        File file = new File(src);
        // indexOf equal to 0 means src starts with the prefix.
        if (src.indexOf("cd://") == 0) {
          continue;
        }

        if (!file.exists()) {
          Track3 track3 = new Track3();
          track3.setId(id);
          track3.setSrc(src);
          if (this.deleteFile(track3)) {
            removed++;
          }
        }
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "FA consistency check failed", e);
      removed = -1;
    }
    return removed;
  }

  /**
   *
   * @param track Track3
   * @return boolean
   */
  public boolean deleteFile(Track3 track) {
    // Removes a track in dependency order: cue points, all group links, playlist entries, then the
    // FA_FILE row. A failure while deleting cue points or links stops before the row is deleted.
    // The result of the playlist step is not used.
    boolean success = true;
    //remove cuepoints
    success &= this.deleteCuePointsForFile(track);
    if (!success) {
      this.logger.warning(
              "Couldn't delete file " + track + " because of errors while deleting cuepoints for file.");
      return false;
    }
    try {
      //remove file from all groups
      this.deleteFileFromAllGroupsStmt.setString(1, track.getId());
      if (this.deleteFileFromAllGroupsStmt.executeUpdate() != -1) {
        success &= true;
        this.logger.info("File " + track.getDisplayName() + " deleted from all groups (Table: FA_FILE_GROUP");
      } else {
        success &= false;
      }
      if (!success) {
        return false;
      }

      //remove file from all playlists
      this.deleteFileFromPlaylists(track);

      //remove file
      this.deleteFileStmt.setString(1, track.getId());
      if (this.deleteFileStmt.executeUpdate() != -1) {
        success &= true;
        this.logger.info("File " + track.getDisplayName() + " deleted from table FA_FILE.");
      } else {
        success &= false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "File " + track.getDisplayName()
              + " couldn't be removed from table FA_FILE.", e);
    }
    return success;
  }

  /**
   *
   * @param track Track3
   * @return boolean
   */
  private boolean deleteCuePointsForFile(Track3 track) {
    // Deleting zero rows is success; only an SQLException returns false, which makes deleteFile
    // stop.
    boolean success;
    try {
      this.deleteCuePointsByFileAltStmt.setString(1, track.getId());
      this.deleteCuePointsByFileAltStmt.executeUpdate();
      success = true;
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      success = false;
    }
    return success;
  }

  /**
   *
   * @param track Track3
   * @return boolean
   */
  public boolean deleteFileFromPlaylists(Track3 track) {
    // Prepared lazily on first use and then reused; prepareStatements does not create this
    // statement.
    boolean success = false;
    try {
      //remove file from all playlists
      if (this.deleteFileFromPlaylistsStmt == null) {
        this.deleteFileFromPlaylistsStmt = this.connection.prepareStatement(this.sqlProperties.getProperty("DELETE_FA_FILE_FROM_PLAYLISTS"));
      }
      this.deleteFileFromPlaylistsStmt.setString(1, track.getId());
      if (this.deleteFileFromPlaylistsStmt.executeUpdate() != -1) {
        success = true;
        this.logger.info("File " + track.getDisplayName() + " deleted from Playlists.");
      } else {
        success = false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "File " + track.getDisplayName()
              + " couldn't be removed from Playlists.", e);
      success = false;
    }
    return success;
  }

  /**
   *
   * @return boolean
   */
  public boolean clearAllTables() {
    // Empties, in this order: history, loop ranges, cue points, links, the PLAYLIST table, files
    // and non-system groups. Each step runs even if an earlier one failed. Errors from the
    // PLAYLIST delete are discarded and do not affect the result.
    boolean success = true;
    success &= this.clearPlayHistorySessionsTable();
    success &= this.clearPlayHistoryFilesTable();

    try {
      this.deleteAllLoopRangesStmt.executeUpdate();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't clear table fa_loop_range.", e);
      success = false;
    }
    try {
      this.deleteAllCuePointsStmt.executeUpdate();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't clear table fa_cue_point.", e);
      success = false;
    }
    try {
      this.deleteFileGroupsStmt.executeUpdate();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't clear table FA_FILE_GROUP.", e);
      success = false;
    }
    Statement stmt = null;
    try {
      stmt = this.connection.createStatement();
      stmt.executeUpdate("DELETE FROM PLAYLIST");
    } catch (SQLException e) {
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {
        }
      }
    }
    try {
      this.deleteAllFilesStmt.executeUpdate();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't clear table fa_file.", e);
      success = false;
    }
    try {
      this.deleteGroupsNotSystemStmt.executeUpdate();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't clear table fa_group.", e);
      success = false;
    }
    return success;
  }

  /**
   * Used by clearAllTables and does not commit; clearPlayHistorySessions below runs the same
   * statement and commits.
   */
  private boolean clearPlayHistorySessionsTable() {
    boolean success;
    try {
      this.clearPlayHistorySessionsStmt.executeUpdate();
      success = true;
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      success = false;
    }
    return success;
  }

  private boolean clearPlayHistoryFilesTable() {
    boolean success;
    try {
      this.clearPlayHistoryFilesStmt.executeUpdate();
      success = true;
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      success = false;
    }
    return success;
  }

  /**
   *
   * @return boolean
   */
  public boolean removeSearchResults() {
    // Uses the non-short-circuit &, so the group is cleared even if deleting its subgroups failed.
    LibraryItem searchNode = this.getSearchResultsGroup();
    boolean success = this.deleteGroupTree(searchNode) & this.clearGroup(searchNode);
    return success;
  }

  /**
   *
   * @param parent LibraryItem
   * @return boolean
   */
  public boolean deleteGroupTree(LibraryItem parent) {
    // Deletes each direct child, found by a database query rather than from the in-memory tree,
    // together with that child's in-memory children. The parent itself stays. The play-history
    // group is never among the children, because getChildGroups filters it out.
    boolean success = true;
    ArrayList children = this.getChildGroups(parent);
    int count = children.size();
    for (int i = 0; i < count; i++) {
      LibraryItem child = (LibraryItem) children.get(i);
      if (child != null) {
        success &= this.deleteGroupWithChildren(child);
      }
    }
    return success;
  }

  /**
   *
   * @param parent LibraryItem
   * @return ArrayList
   */
  public ArrayList getChildGroups(LibraryItem parent) {
    // Queries the user child groups of parent through the shared SELECT_USER_GROUP_BY_PARENT_ID
    // statement, links each row to parent and leaves out the play-history group. On an error it
    // returns the rows read so far.
    ArrayList childrenList = new ArrayList();
    ResultSet rs = null;
    try {
      this.selectUserChildGroupsStmt.setString(1, parent.getId());
      rs = this.selectUserChildGroupsStmt.executeQuery();
      while (rs.next()) {
        LibraryItem child = this.groupFromRowWithParent(rs, parent);
        if (!child.getId().equals(ArchiveGroup.PLAY_HISTORY.getId())) {
          childrenList.add(child);
        }
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return childrenList;
  }

  /**
   *
   * @param group LibraryItem
   * @return boolean
   */
  public boolean deleteGroupWithChildren(LibraryItem group) {
    return this.deleteGroup(group, true);
  }

  /**
   *
   * @param group LibraryItem
   * @param deleteChildren boolean
   * @return boolean
   */
  public boolean deleteGroup(LibraryItem group, boolean deleteChildren) {
    // Children are taken from the in-memory item, not from the database.
    boolean success = false;
    if (deleteChildren) {
      // Walks from the last index down, so removals from the child list do not shift the indexes
      // still to be visited.
      for (int count = group.size() - 1; count >= 0; count--) {
        LibraryItem child = group.getChild(count);
        success = this.deleteGroupWithChildren(child);
      }
    }
    try {
      this.clearGroup(group);
      this.deleteGroupStmt.setString(1, group.getId());
      if (this.deleteGroupStmt.executeUpdate() != -1) {
        success = true;
        String parentName = null;
        if (group.getParent() != null) {
          parentName = group.getParent().getName();
        }
        this.logger.info("Remove subgroup" + group.getName() + " from group "
                + parentName);
      } else {
        success = false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Group " + group.getName() + " couldn't be removed from db.", e);
    }
    group.removeFromParent();
    return success;
  }

  /**
   *
   * @param group LibraryItem
   * @return boolean
   */
  public boolean clearGroup(LibraryItem group) {
    // Runs CLEAR_FA_GROUP_BY_ID for the group's id. Returns false when prepareStatements never
    // created the statement, or on an error.
    boolean success = false;
    try {
      if (this.clearGroupStmt != null) {
        this.clearGroupStmt.setString(1, group.getId());
        if (this.clearGroupStmt.executeUpdate() != -1) {
          success = true;
          this.logger.info("Group <" + group.getName() + "> successfully removed.");
        }
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't clear group: " + group.getName(), e);
    }
    return success;
  }

  /**
   *
   * @return boolean
   */
  public boolean clearPlayHistoryFiles() {
    // Clears PH_FILE first and clears PH_SESSION only if that worked, so this method never removes
    // sessions while their file rows remain.
    boolean success = true;
    success = this.clearPlayHistoryFileTable();
    if (success) {
      success &= this.clearPlayHistorySessions();
    }
    return success;
  }

  /**
   *
   * @return boolean
   */
  public boolean clearPlayHistoryFileTable() {
    // Commits on success and rolls back on -1 or on an SQLException.
    boolean success = false;
    try {
      int result = this.clearPlayHistoryFilesStmt.executeUpdate();
      if (result != -1) {
        success = true;
        this.connection.commit();
      } else {
        success = false;
        this.connection.rollback();
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't clear table PH_FILE.", e);
      success = false;
      try {
        this.connection.rollback();
      } catch (SQLException e1) {
        this.logger.log(Level.WARNING, "", e);
      }
    }
    return success;
  }

  /**
   *
   * @return boolean
   */
  public boolean clearPlayHistorySessions() {
    boolean success = false;
    try {
      int result = this.clearPlayHistorySessionsStmt.executeUpdate();
      if (result != -1) {
        success = true;
        this.connection.commit();
      } else {
        success = false;
        this.connection.rollback();
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't clear table PH_SESSION.", e);
      success = false;
      try {
        this.connection.rollback();
      } catch (SQLException e1) {
        this.logger.log(Level.WARNING, "", e);
      }
    }
    return success;
  }

  /**
   *
   * @return boolean
   */
  public boolean commitConnection() {
    // Commits the shared connection. It always returns true and prints any SQLException instead of
    // reporting it.
    try {
      this.connection.commit();
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return true;
  }

  /**
   *
   * @return boolean
   */
  public boolean commitStatement() {
    // Sends COMMIT as SQL and also calls the JDBC commit; any non-negative update count counts as
    // success.
    boolean success = false;
    Statement stmt = null;
    final String query = "COMMIT";
    try {
      stmt = this.connection.createStatement();
      int result = stmt.executeUpdate(query);
      if (result >= 0) {
        success = true;
      } else {
        this.logger.warning("error while commiting database");
        success = false;
      }
      this.connection.commit();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      success = false;
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e1) {
          this.logger.log(Level.WARNING, "", e1);
        }
      }
    }
    return success;
  }

  /**
   * Compacts and closes the database, then reopens it through reconnect, which clears shuttingDown
   * when re-initialisation succeeds.
   */
  public void shutdown() {
    this.shutdownCompact();
    this.reconnect();
  }

  /**
   * Sets shuttingDown before the command so that other callers see isDisabled and skip their
   * queries; it is cleared again only if the command fails. The connection is closed in every
   * case, so reconnect or initialize must run before further use.
   */
  public void shutdownCompact() {
    if (this.isDisabled()) {
      return;
    }
    this.shuttingDown = true;
    final String query = "SHUTDOWN COMPACT";
    this.connection = this.dbManager.getOpenConnection();
    Statement stmt = null;
    try {
      stmt = this.connection.createStatement();
      stmt.executeUpdate(query);
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      this.shuttingDown = false;
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
      try {
        this.connection.close();
      } catch (SQLException e) {
        this.logger.log(Level.WARNING, "", e);
      }
    }
  }

  /**
   * Takes FileArchiveDatabase's connection and runs initialize again, which fetches the open
   * connection, checks the version and re-prepares all statements. shuttingDown stays set if no
   * connection is obtained.
   */
  public void reconnect() {
    this.connection = FileArchiveDatabase.getInstance().getConnection();
    if (this.initialize("", true)) {
      this.shuttingDown = false;
    }
  }

  /**
   *
   * @return ObjectTreeNode
   */
  public ObjectTreeNode buildLibraryTree() {
    // Builds a fresh node tree with lazy loading. The root's in-memory children are reset, and the
    // play-history group with its sessions is added when that feature flag is on. Then the
    // search-results and unsorted items are added to the root, and each level of user groups is
    // loaded with one query per group.
    ObjectTreeNode top = new ObjectTreeNode(this.rootGroup);
    this.rootGroup.clearChildren();

    if (FeatureFlags.isEnabled(10)) {

      // Add play history node:
      LibraryItem historyGroup = getPlayHistoryGroup();
      historyGroup.setParent(this.rootGroup);
      ObjectTreeNode historyGroupNode = new ObjectTreeNode(historyGroup);
      top.add(historyGroupNode);
      Iterator sessionsIter = getHistorySessions().iterator();
      while (sessionsIter.hasNext()) {
        DatedNamedItem session = (DatedNamedItem) sessionsIter.next();
        ObjectTreeNode sessionNode = new ObjectTreeNode(session);
        historyGroupNode.add(sessionNode);
      }
    }

    // Add search results entry:
    this.rootGroup.addChild(this.getSearchResultsGroup());
    // Add unsorted entry:
    this.rootGroup.addChild(this.getUnsortedGroup());

    return this.appendSubTree(top, this.loadChildGroups(this.rootGroup));
  }

  /**
   *
   * @return ObjectTreeNode
   */
  public ObjectTreeNode buildGroupTree() {
    // Loads all groups in one query and indexes them by parent, which also fills groupsByParent
    // for collectChildIds, then attaches the nodes recursively. Afterwards the search-results node
    // is moved to index 0, and the unsorted node to index 2 when the play-history node is present,
    // or to index 1 without it.
    this.treeRoot = new ObjectTreeNode(this.rootGroup);
    this.rootGroup.clearChildren();
    // Add play history node:
    if (FeatureFlags.isEnabled(10)) {
      LibraryItem historyGroup = this.getPlayHistoryGroup();
      if (historyGroup != null) {
        historyGroup.setName(ArchiveGroup.PLAY_HISTORY.getLabel());
        historyGroup.setParent(this.rootGroup);
        TreeNodeBase historyGroupNode = new TreeNodeBase(historyGroup);
        this.treeRoot.add(historyGroupNode);
        Iterator sessionsIter = this.getHistorySessions().iterator();
        while (sessionsIter.hasNext()) {
          DatedNamedItem session = (DatedNamedItem) sessionsIter.next();
          TreeNodeBase sessionNode = new TreeNodeBase(session);
          historyGroupNode.add(sessionNode);
        }
      }
    }
    HashMap groupsHash = this.indexGroupsByParent(this.getAllGroups());
    this.attachChildNodes(groupsHash, this.treeRoot, this.rootGroup);

    try {
      if (FeatureFlags.isEnabled(10)) {
        if (this.treeRoot.isNodeChild(this.searchResultsNode)) {
          this.treeRoot.remove(this.searchResultsNode);
        }
        if (this.treeRoot.isNodeChild(this.unsortedNode)) {
          this.treeRoot.remove(this.unsortedNode);
        }
        if (this.searchResultsNode != null) {
          // Math.min caps each index at the current child count so insert stays in range. Example
          // with history on and children [history, A, B]: search results go to index 0, giving
          // [SR, history, A, B]. Unsorted then goes to min(2, 4) = 2, giving [SR, history, U, A,
          // B].
          this.treeRoot.insert(this.searchResultsNode, Math.min(0, this.treeRoot.getChildCount()));
        }
        if (this.unsortedNode != null) {
          this.treeRoot.insert(this.unsortedNode, Math.min(2, this.treeRoot.getChildCount()));
        }
      } else {
        if (this.treeRoot.isNodeChild(this.searchResultsNode)) {
          this.treeRoot.remove(this.searchResultsNode);
        }
        if (this.treeRoot.isNodeChild(this.unsortedNode)) {
          this.treeRoot.remove(this.unsortedNode);
        }
        if (this.searchResultsNode != null) {
          this.treeRoot.insert(this.searchResultsNode, Math.min(0, this.treeRoot.getChildCount()));
        }
        if (this.unsortedNode != null) {
          this.treeRoot.insert(this.unsortedNode, Math.min(1, this.treeRoot.getChildCount()));
        }
      }
    } catch (IllegalArgumentException e) {
      // DefaultMutableTreeNode.insert and remove throw IllegalArgumentException for nodes they
      // cannot place; the tree is then returned as far as it was rearranged.
      this.logger.log(Level.WARNING, "", e);
    }
    return this.treeRoot;
  }

  /**
   *
   * @return ObjectTreeNode
   */
  public ObjectTreeNode buildPlaylistsTree() {
    // Builds the tree of the playlists container under a new, unsaved root item. Only groups whose
    // parent_id equals that item's id are attached at the top; the rest are reached through
    // recursion. It replaces treeRoot, so a following addPlayHistoryNode targets this tree.
    LibraryItem root = new LibraryItem("Playlists");
    this.treeRoot = new ObjectTreeNode(root);
    root.clearChildren();
    HashMap groupsHash = this.indexAllGroupsByParent(this.getPlaylistGroups());
    this.attachPlainChildNodes(groupsHash, this.treeRoot, root);
    return this.treeRoot;
  }

  /**
   * Appends the play-history group, with one child node per session, to the last built tree.
   * buildGroupTree or buildPlaylistsTree must have set treeRoot first, and the group row must
   * exist.
   */
  public void addPlayHistoryNode() {
    if (FeatureFlags.isEnabled(10)) {
      LibraryItem historyGroup = this.getPlayHistoryGroup();
      historyGroup.setParent(this.rootGroup);
      ObjectTreeNode historyGroupNode = new ObjectTreeNode(historyGroup);
      this.treeRoot.add(historyGroupNode);
      Iterator sessionsIter = this.getHistorySessions().iterator();
      while (sessionsIter.hasNext()) {
        DatedNamedItem session = (DatedNamedItem) sessionsIter.next();
        ObjectTreeNode sessionNode = new ObjectTreeNode(session);
        historyGroupNode.add(sessionNode);
      }
    }
  }

  /**
   * Returns the quoted ids of every descendant of parent, separated by commas and without the
   * trailing comma, or null when parent has no entry in groupsByParent. Example: children A, which
   * has child A1, and B give "'A','A1','B'".
   */
  public String getChildIds(LibraryItem parent) {
    String ids = this.collectChildIds(parent);
    if (ids != null && ids.length() > 0) {
      ids = ids.substring(0, ids.length() - 1); //remove last comma
    }
    return ids;
  }

  /**
   *
   * @param parent LibraryItem
   * @return String
   */
  public String collectChildIds(LibraryItem parent) {
    // Depth-first walk of groupsByParent, so buildGroupTree must have run first. Each id is
    // escaped, quoted and followed by a comma, with children directly after their parent. An
    // interrupted thread stops the walk and returns the ids gathered so far.
    ArrayList children = (ArrayList) this.groupsByParent.get(parent.getId());
    String ids = "";
    if (children == null) {
      return null;
    }
    Iterator i = children.iterator();
    while (i.hasNext()) {
      if (Thread.currentThread().isInterrupted()) {
        break;
      }
      LibraryItem group = (LibraryItem) i.next();
      ids = ids + "'" + escapeSqlLiteral(group.getId()) + "',";
      String subIds = this.collectChildIds(group);
      if (subIds != null && subIds.length() > 0) {
        ids = ids + subIds;
      }
    }
    return ids;
  }

  /**
   *
   * @param groupHash HashMap
   * @param parentNode ObjectTreeNode
   * @param rootItem LibraryItem
   */
  private void attachChildNodes(HashMap groupHash,
          ObjectTreeNode parentNode, LibraryItem rootItem) {
    // Creates a node for each child of rootItem found in the parent index, then recurses. Search
    // results and unsorted get TreeNodeBase nodes with their fixed labels and are remembered for
    // buildGroupTree. IOS and YOUTUBE groups get no node, so neither they nor their descendants
    // appear in the tree.
    ArrayList groups = (ArrayList) groupHash.get(rootItem.getId());
    if (groups == null) {
      return;
    }
    Iterator i = groups.iterator();
    while (i.hasNext()) {
      LibraryItem group = (LibraryItem) i.next();
      ObjectTreeNode node = null;
      //Create new node object depending on specific group
      if (group.getId().equals(
              ArchiveGroup.SEARCH_RESULTS.getId())) {
        group.setName(ArchiveGroup.SEARCH_RESULTS.getLabel());
        node = new TreeNodeBase(group);
        //save object for adding it later
        this.searchResultsNode = node;
      } else if (group.getId().equals(
              ArchiveGroup.UNSORTED.getId())) {
        group.setName(ArchiveGroup.UNSORTED.getLabel());
        node = new TreeNodeBase(group);
        //save object for adding it later
        this.unsortedNode = node;
      } else if (!group.getId().equals(
              ArchiveGroup.IOS.getId())
              && !group.getId().equals(
              ArchiveGroup.YOUTUBE.getId())) {
        node = new ObjectTreeNode(group);
      }

      //Attach node to parent node
      if (node != null) {
        // Only groups that received a node are also added to the in-memory children, which keeps
        // the LibraryItem tree and the node tree in step.
        rootItem.addChild(group);
        parentNode.add(node);
        this.attachChildNodes(groupHash, node, group);
      }
    }
  }

  /**
   *
   * @param groupHash HashMap
   * @param parentNode ObjectTreeNode
   * @param rootItem LibraryItem
   */
  private void attachPlainChildNodes(HashMap groupHash,
          ObjectTreeNode parentNode, LibraryItem rootItem) {
    // Same recursion without special cases: every indexed group gets an ObjectTreeNode and is
    // added to its parent item.
    ArrayList groups = (ArrayList) groupHash.get(rootItem.getId());
    if (groups == null) {
      return;
    }
    Iterator i = groups.iterator();
    while (i.hasNext()) {
      LibraryItem group = (LibraryItem) i.next();
      ObjectTreeNode node = new ObjectTreeNode(group);
      //Attach node to parent node
      rootItem.addChild(group);
      parentNode.add(node);
      this.attachPlainChildNodes(groupHash, node, group);
    }
  }

  /**
   *
   * @param groups ArrayList
   * @return HashMap
   */
  private HashMap indexGroupsByParent(ArrayList groups) {
    // Sorts the given list in place with GroupNameComparator before grouping, so every child list
    // comes out in that order. The play-history group is left out of the index.
    this.groupsByParent = new HashMap();
    Collections.sort(groups, new GroupNameComparator());
    Iterator i = groups.iterator();
    while (i.hasNext()) {
      LibraryItem group = (LibraryItem) i.next();
      // Skip the play history group:
      if (!group.getId().equals(ArchiveGroup.PLAY_HISTORY.getId())) {
        ArrayList childrenForParent = (ArrayList) this.groupsByParent.get(group.getParentId());
        if (childrenForParent == null) {
          childrenForParent = new ArrayList();
          this.groupsByParent.put(group.getParentId(), childrenForParent);
        }
        childrenForParent.add(group);
      }
    }
    return this.groupsByParent;
  }

  /**
   *
   * @param groups ArrayList
   * @return HashMap
   */
  private HashMap indexAllGroupsByParent(ArrayList groups) {
    // Works like indexGroupsByParent but keeps every group, including play history.
    this.groupsByParentAll = new HashMap();
    Collections.sort(groups, new GroupNameComparator());
    Iterator i = groups.iterator();
    while (i.hasNext()) {
      LibraryItem group = (LibraryItem) i.next();
      ArrayList childrenForParent = (ArrayList) this.groupsByParentAll.get(group.getParentId());
      if (childrenForParent == null) {
        childrenForParent = new ArrayList();
        this.groupsByParentAll.put(group.getParentId(), childrenForParent);
      }
      childrenForParent.add(group);
    }
    return this.groupsByParentAll;
  }

  /**
   *
   * @return LibraryItem
   */
  public LibraryItem getPlayHistoryGroup() {
    // Loaded from the database on every call, so each call returns a new object with the
    // special-group colour. Returns null when the row is missing or the archive is disabled.
    LibraryItem group = this.getGroup(ArchiveGroup.PLAY_HISTORY.getId());
    if (group != null) {
      group.setColor(ThemeManager.colorSpecialGroupFg);
    }
    return group;
  }

  /**
   *
   * @return ArrayList
   */
  public ArrayList getHistorySessions() {
    // Reads all PH_SESSION rows through the prepared statement, or returns an empty list if
    // prepareStatements never created it. An error rolls back and returns the sessions read so
    // far.
    ArrayList result = new ArrayList(20);
    ResultSet rs = null;
    try {
      // Select all PH_SESSION records
      this.connection = this.dbManager.getOpenConnection();
      if (this.getAllSessionsStmt != null) {
        rs = this.getAllSessionsStmt.executeQuery();
        while (rs.next()) {
          DatedNamedItem historySession = this.historySessionFromRow(rs);
          if (historySession != null) {
            result.add(historySession);
          }
        }
        this.connection.commit();
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't getAllHistorySessions ", e);
      try {
        this.connection.rollback();
      } catch (SQLException e1) {
        this.logger.log(Level.WARNING, "", e);
      }
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return result;
  }

  /**
   *
   * @param rs ResultSet
   * @return DatedNamedItem
   */
  public DatedNamedItem historySessionFromRow(ResultSet rs) {
    // Never returns null: a missing column is logged and the partly filled session is returned.
    DatedNamedItem session = new DatedNamedItem();
    try {
      session.setId(rs.getString("id"));
      session.setName(rs.getString("name"));
      session.setDate(rs.getTimestamp("date"));
      session.setFgColor(rs.getString("fgcolor"));
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    }
    return session;
  }

  /**
   *
   * @return LibraryItem
   */
  public LibraryItem getUnsortedGroup() {
    // Loaded from the database on every call and given the special-group colour; null when the row
    // is missing.
    LibraryItem group = this.getGroup(ArchiveGroup.UNSORTED.getId());
    if (group != null) {
      group.setColor(ThemeManager.colorSpecialGroupFg);
    }
    return group;
  }

  /**
   *
   * @param parent ObjectTreeNode
   * @param rootItem LibraryItem
   * @return ObjectTreeNode
   */
  private ObjectTreeNode appendSubTree(ObjectTreeNode parent, LibraryItem rootItem) {
    // For each LibraryItem among rootItem's children, adds a node, then loads that child's groups
    // with a query and recurses, so every group in the tree costs one query. Children that are not
    // LibraryItems are skipped.
    ListIterator i = rootItem.listIterator();
    while (i.hasNext()) {
      Object nextValue = i.next();
      if (nextValue instanceof LibraryItem) {
        LibraryItem child = (LibraryItem) nextValue;
        ObjectTreeNode childNode = new ObjectTreeNode(child);
        parent.add(childNode);
        this.appendSubTree(childNode, loadChildGroups((LibraryItem) nextValue));
      }
    }
    return parent;
  }

  /**
   *
   * @param parent ObjectTreeNode
   * @param rootItem LibraryItem
   * @return ObjectTreeNode
   */
  private ObjectTreeNode appendSubTreeCopy(ObjectTreeNode parent, LibraryItem rootItem) {
    // Identical to appendSubTree, including recursing through appendSubTree rather than through
    // itself.
    ListIterator i = rootItem.listIterator();
    while (i.hasNext()) {
      Object nextValue = i.next();
      if (nextValue instanceof LibraryItem) {
        LibraryItem child = (LibraryItem) nextValue;
        ObjectTreeNode childNode = new ObjectTreeNode(child);
        parent.add(childNode);
        this.appendSubTree(childNode, loadChildGroups((LibraryItem) nextValue));
      }
    }
    return parent;
  }

  /**
   *
   * @param parent LibraryItem
   * @return LibraryItem
   */
  public LibraryItem loadChildGroups(LibraryItem parent) {
    // Adds the user child groups of parent from the database to its in-memory children, except
    // play history. It returns the same parent so the result can be passed straight to
    // appendSubTree.
    ResultSet rs = null;
    try {
      this.selectUserChildGroupsStmt.setString(1, parent.getId());
      rs = this.selectUserChildGroupsStmt.executeQuery();
      while (rs.next()) {
        LibraryItem child = this.groupFromRowWithParent(rs, parent);
        if (!child.getId().equals(ArchiveGroup.PLAY_HISTORY.getId())) {
          parent.addChild(child);
        }
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return parent;
  }

  /**
   *
   * @param fileObj Track3
   * @return boolean
   */
  public boolean insertFileRow(Track3 fileObj) {
    // Inserts only the FA_FILE row, with the same 20 bound columns as addFile and without any
    // group link. Pair it with addFileToGroupById to make the track appear in a group.
    boolean result;
    try {
      this.insertFileStmt.setString(1, fileObj.getId());
      this.insertFileStmt.setString(2, fileObj.getArtist());
      this.insertFileStmt.setString(3, fileObj.getTitle());
      this.insertFileStmt.setString(4, fileObj.getAlbum());
      this.insertFileStmt.setDouble(5, fileObj.getBpm());
      this.insertFileStmt.setString(6, fileObj.getGenre());
      this.insertFileStmt.setString(7, fileObj.getVersion());
      this.insertFileStmt.setString(8, fileObj.getYear());
      this.insertFileStmt.setString(9, fileObj.getComment());
      this.insertFileStmt.setString(10, fileObj.getSrc());
      this.insertFileStmt.setLong(11, fileObj.getLength());
      this.insertFileStmt.setInt(12, fileObj.getHits());
      this.insertFileStmt.setInt(13, fileObj.getRating());
      this.insertFileStmt.setDouble(14, fileObj.getReplayGain());
      this.insertFileStmt.setInt(15, fileObj.getTrack());
      this.insertFileStmt.setInt(16, fileObj.getBitrate());
      this.insertFileStmt.setInt(17, fileObj.getTracksTotal());
      this.insertFileStmt.setInt(18, fileObj.getMediaType());
      int meterId;
      try {
        meterId = fileObj.getMeter().id;
      } catch (NullPointerException e) {
        meterId = 0;
      }
      this.insertFileStmt.setInt(19, meterId);
      this.insertFileStmt.setString(20, fileObj.getDanceStyle());
      if (this.insertFileStmt.executeUpdate() != -1) {
        result = true;
        this.logger.finer("file " + fileObj.getFileName() + " inserted in DB.");
      } else {
        result = false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't insert file " + fileObj, e);
      result = false;
    }
    return result;
  }

  /**
   *
   * @return ArrayList
   */
  public ArrayList getPlayHistoryFiles() {
    // Returns the tracks from SELECT_ALL_FA_FILES_FROM_PLAYHISTORY; rows that fail to map are
    // skipped.
    ResultSet rs = null;
    ArrayList result = new ArrayList();
    try {
      rs = this.selectAllPlayHistoryFilesStmt.executeQuery();
      while (rs.next()) {
        Track3 trackObj = this.fileFromRow(rs);
        if (trackObj != null) {
          result.add(trackObj);
        }
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return result;
  }

  /**
   *
   * @param rs ResultSet
   * @return Track3
   */
  public Track3 fileFromRow(ResultSet rs) {
    // Passing null lets fileFromRowBase resolve the group from a group_id column when the result
    // has one.
    return this.fileFromRowBase(rs, null);
  }

  /**
   * Reads a file row including its position.
   * @param rs ResultSet
   * @return Track3
   */
  public Track3 fileFromRowDetached(ResultSet rs) {
    return this.fileFromRowInGroup(rs, null);
  }

  /**
   *
   * @param rs ResultSet
   * @param group LibraryItem
   * @return Track3
   */
  public Track3 fileFromRowInGroup(ResultSet rs, LibraryItem group) {
    // Requires a pos column; without it the whole track becomes null. pos is the value
    // removeFileFromGroup and removeFilesFromAllGroups use to address the link row.
    Track3 track = this.fileFromRowBase(rs, group);
    try {
      track.setPosition(Long.valueOf(rs.getLong("pos")));
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      track = null;
    }
    return track;
  }

  /**
   * Maps the common FA_FILE columns. Any missing column except group_id makes the result null.
   */
  public Track3 fileFromRowBase(ResultSet rs, LibraryItem group) {
    Track3 track = new Track3();
    try {
      track.setId(rs.getString("id"));
      track.setArtist(rs.getString("artist"));
      track.setTitle(rs.getString("title"));
      track.setBpm(rs.getDouble("bpm"));
      track.setSrc(rs.getString("src"));
      track.setAlbum(rs.getString("album"));
      track.setVersion(rs.getString("version"));
      track.setYear(rs.getString("year"));
      track.setGenre(rs.getString("genre"));
      track.setComment(rs.getString("comment"));
      track.setLength(rs.getLong("length"));
      // group_id is optional. A query without that column raises SQLException here, which is
      // swallowed so the rest of the row is still read. When the column is present, the group is
      // loaded with getGroup.
      try {
        if (group == null) {
          String groupId = rs.getString("group_id");
          if (groupId != null) {
            track.setGroup(this.getGroup(groupId));
          }
        } else {
          track.setGroup(group);
        }
      } catch (SQLException e) {
        // No "group_id" in result.
      }
      track.setRating(rs.getInt("rating"));
      track.setHits(rs.getInt("hits"));
      // Read as an object so that an SQL NULL replay gain leaves the track's own value instead of
      // setting 0.0; a non-null value must arrive as a Double.
      Object replayGain = rs.getObject("replaygain");
      if (replayGain != null) {
        track.setReplayGain(((Double) replayGain).doubleValue());
      }
      track.setTrack(rs.getInt("track"));
      track.setBitrate(rs.getInt("bitrate"));
      track.setTracksTotal(rs.getInt("trackstotal"));
      track.setMediaType(rs.getInt("mediatype"));
      track.setMeter(MeterEnum.getMeterFromID(rs.getInt("meter")));
      track.setDanceStyle(rs.getString("dancestyle"));
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      track = null;
    }
    return track;
  }

  /**
   *
   * @return ArrayList
   */
  public ArrayList getAllFiles() {
    // Full rows of all tracks, in no particular order.
    return this.queryAllFiles(false);
  }

  /**
   *
   * @param srcOnly boolean
   * @param orderBy String
   * @param direction String
   * @return ArrayList
   */
  public ArrayList queryFiles(boolean srcOnly, String orderBy, String direction) {

    Statement stmt = null;
    ResultSet rs = null;
    // Any direction other than DESC, compared case-insensitively, becomes ASC. orderBy is inserted
    // as SQL text, so it must be a column name. With srcOnly, the tracks carry only their source
    // path.
    String dir = "DESC".equalsIgnoreCase(direction) ? "DESC" : "ASC";
    ArrayList tracks = new ArrayList();
    if (this.isDisabled()) {
      return tracks;
    }

    String query;

    // Select all file records
    if (srcOnly) {
      query = "SELECT src FROM fa_file";
    } else {
      query = "SELECT * FROM FA_FILE";
    }
    if (orderBy != null) {
      query += " ORDER BY " + orderBy + " " + dir;
    }

    try {
      stmt = this.connection.createStatement();
      rs = stmt.executeQuery(query);
      while (rs.next()) {
        Track3 track;
        if (srcOnly) {
          String src = rs.getString("src");
          track = new Track3(src);
        } else {
          track = this.fileFromRow(rs);
        }
        if (track != null) {
          tracks.add(track);
        }
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e1) {
          this.logger.log(Level.WARNING, "", e1);
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return tracks;

  }

  /**
   *
   * @param orderBy String
   * @param direction String
   * @return ArrayList
   */
  public ArrayList queryFilesOrdered(String orderBy, String direction) {
    return this.queryFiles(false, orderBy, direction);

  }

  /**
   *
   * @param srcOnly boolean
   * @return ArrayList
   */
  public ArrayList queryAllFiles(boolean srcOnly) {
    // Works like queryFiles without ordering. Returns an empty list while disabled, and the rows
    // read so far on an error.
    Statement stmt = null;
    ResultSet rs = null;
    ArrayList tracks = new ArrayList();
    if (this.isDisabled()) {
      return tracks;
    }
    String query = "SELECT * FROM fa_file";
    if (srcOnly) {
      query = "SELECT src FROM fa_file";
    }

    try {
      stmt = this.connection.createStatement();
      rs = stmt.executeQuery(query);
      while (rs.next()) {
        Track3 track;
        if (srcOnly) {
          String src = rs.getString("src");
          track = new Track3(src);
        } else {
          track = this.fileFromRow(rs);
        }
        if (track != null) {
          tracks.add(track);
        }
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e1) {
          this.logger.log(Level.WARNING, "", e1);
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return tracks;

  }

  /**
   *
   * @return boolean
   */
  public boolean isDisabled() {
    // Same value as isShuttingDown.
    if (this.shuttingDown) {
      return true;
    }
    return false;
  }

  /**
   *
   * @param track Track3
   * @return boolean
   */
  public boolean loadCuePoints(Track3 track) {
    // Replaces the track's cue points with the database rows joined through fa_file. Returns false
    // only for a null track, a missing connection or a disabled archive; it returns true even when
    // the query failed after the points were cleared.
    if (track == null || this.connection == null || this.isDisabled()) {
      return false;
    }
    track.clearCuePoints();
    track.getCuePoints().clear();

    PreparedStatement psLoadCuePoints = null;
    ResultSet rs = null;
    try {
      String query = "SELECT fa_cue_point.id, fa_cue_point.cuetime FROM fa_file JOIN fa_cue_point ON fa_file.id = fa_cue_point.fa_file_id WHERE fa_file.id=?";
      psLoadCuePoints = this.connection.prepareStatement(query);
      if (psLoadCuePoints != null) {
        psLoadCuePoints.setString(1, track.getId());
        rs = psLoadCuePoints.executeQuery();
        while (rs.next()) {
          int id = rs.getInt("id");
          long time = rs.getLong("cuetime");
          track.addCuePoint(id, time);
        }
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
      if (psLoadCuePoints != null) {
        try {
          psLoadCuePoints.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return true;

  }

  /**
   *
   * @param track Track3
   * @return boolean
   */
  public boolean loadLoopRanges(Track3 track) {
    // Same pattern as loadCuePoints, for loop ranges with their loop_in and loop_out values.
    if (track == null || this.connection == null || this.isDisabled()) {
      return false;
    }
    track.clearLoopRanges();
    track.getLoopRanges().clear();

    PreparedStatement psLoadLoopRanges = null;
    ResultSet rs = null;
    try {
      String query = "SELECT FA_LOOP_RANGE.id, FA_LOOP_RANGE.loop_in, FA_LOOP_RANGE.loop_out FROM fa_file JOIN FA_LOOP_RANGE ON fa_file.id = FA_LOOP_RANGE.fa_file_id WHERE fa_file.id=?";
      psLoadLoopRanges = this.connection.prepareStatement(query);
      if (psLoadLoopRanges != null) {
        psLoadLoopRanges.setString(1, track.getId());
        rs = psLoadLoopRanges.executeQuery();
        while (rs.next()) {
          int id = rs.getInt("id");
          int start = rs.getInt("loop_in");
          int end = rs.getInt("loop_out");
          track.addLoopRange(id, start, end);
        }
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
      if (psLoadLoopRanges != null) {
        try {
          psLoadLoopRanges.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return true;

  }

  /**
   *
   * @param fieldName String
   * @return ArrayList
   */
  public ArrayList buildValueGroups(String fieldName) {
    // Summarises one FA_FILE column into TrackInfo2 placeholder rows. subtitle holds the column
    // name, rating the row count, title the value, and album a ready SQL query that selects those
    // rows. An entry for empty or NULL values comes first when there are any, then one entry per
    // non-empty value in ascending order.
    ResultSet rs = null;
    Statement stmt = null;
    ArrayList valueGroups = new ArrayList();
    try {
      if (this.isDisabled()) {
        return valueGroups;
      }

      // fieldName is inserted verbatim into the SQL, so it must be a column name of FA_FILE.
      String filterEmptyFieldsWhere = String.format("LENGTH(LTRIM(%s))=0 OR %s IS NULL", fieldName, fieldName);
      String allEmptyFieldsQuery = String.format("SELECT count(*) FROM FA_FILE WHERE %s", filterEmptyFieldsWhere);
      String allEmptyFieldsSqlQuery = "SELECT * FROM FA_FILE WHERE %s";

      stmt = this.connection.createStatement();
      rs = stmt.executeQuery(allEmptyFieldsQuery);
      if (rs.next()) {
        int count = rs.getInt(1);
        if (count > 0) {
          TrackInfo2 dummyTrack = new TrackInfo2();
          dummyTrack.setSubtitle(fieldName);
          dummyTrack.setRating(count);
          dummyTrack.setTitle(this.xmlBundle.lookup("filearchive/tree/systemgroups/jlabel[@id='empty']/text"));
          dummyTrack.setAlbum(String.format(allEmptyFieldsSqlQuery, filterEmptyFieldsWhere));
          valueGroups.add(dummyTrack);
        }
      }

      String filterNotEmptyFieldsWhere = String.format("LENGTH(LTRIM(%s))> 0 ", fieldName);
      String groupQuery = String.format("SELECT %s, COUNT(%s) FROM FA_FILE WHERE %s GROUP BY %s ORDER BY %s ASC", fieldName, fieldName, filterNotEmptyFieldsWhere, fieldName, fieldName);
      // Example for column genre and value Rock 'n' Roll with 4 rows: title "Rock 'n' Roll",
      // rating 4, and album selecting with (genre,'Rock ''n'' Roll') plus the non-empty filter,
      // the quotes doubled for the literal.
      String groupSqlQuery = "SELECT * FROM FA_FILE WHERE \"com.solvato.widgets.filearchive.DBMatchCaseSensitive.matches\"(%s,'%s') AND %s";
      // Executing a new query on the same Statement closes the previous ResultSet, as JDBC
      // specifies.
      rs = stmt.executeQuery(groupQuery);
      while (rs.next()) {
        String fieldValue = rs.getString(1);
        int fieldCount = rs.getInt(2);
        if (fieldCount > 0) {
          TrackInfo2 groupData = new TrackInfo2();
          groupData.setSubtitle(fieldName);
          groupData.setRating(fieldCount);
          groupData.setTitle(fieldValue);
          groupData.setAlbum(String.format(groupSqlQuery, fieldName, groupData.getTitle().replace("'", "''"), filterNotEmptyFieldsWhere));
          valueGroups.add(groupData);
        }
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return valueGroups;
  }

  /**
   *
   * @return LibraryItem
   */
  public LibraryItem getRootChildren() {
    // Adds every group with containerid 0, the CONTAINER_ROOT value, to the shared root item, with
    // the root as parent.
    Statement stmt = null;
    ResultSet rs = null;
    LibraryItem parent = this.getRootGroup();
    String query = "SELECT * FROM fa_group WHERE containerid=0";
    try {
      stmt = this.connection.createStatement();
      rs = stmt.executeQuery(query);
      while (rs.next()) {
        LibraryItem child = this.groupFromRowWithParent(rs, parent);
        parent.addChild(child);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e1) {
          this.logger.log(Level.WARNING, "", e1);
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return parent;
  }

  /**
   *
   * @return ArrayList
   */
  public ArrayList getAllGroups() {
    // All groups of every container, with their parent ids only; buildGroupTree indexes them by
    // parent.
    Statement stmt = null;
    ArrayList groups = new ArrayList();
    ResultSet rs = null;
    if (this.isDisabled()) {
      return groups;
    }

    String query = "SELECT * FROM fa_group";

    try {
      stmt = this.connection.createStatement();
      rs = stmt.executeQuery(query);
      while (rs.next()) {
        LibraryItem group = this.groupFromRow(rs);
        groups.add(group);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e1) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return groups;
  }

  /**
   *
   * @return ArrayList
   */
  public ArrayList getPlaylistGroups() {
    // Groups with containerid 1, the CONTAINER_PLAYLISTS value; used by buildPlaylistsTree.
    Statement stmt = null;
    ArrayList groups = new ArrayList();
    ResultSet rs = null;
    if (this.isDisabled()) {
      return groups;
    }

    String query = "SELECT * FROM FA_GROUP WHERE containerid=1";

    try {
      stmt = this.connection.createStatement();
      rs = stmt.executeQuery(query);
      while (rs.next()) {
        LibraryItem group = this.groupFromRow(rs);
        groups.add(group);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e1) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return groups;
  }

  /**
   *
   * @param src String
   * @return Track3
   */
  public Track3 getFileBySrc(String src) {
    // Looks up a track by exact source through SELECT_FA_FILE_BY_SRC_WITHOUT_GROUP, whereas
    // getFileByPath uses SELECT_FA_FILE_BY_SRC. Returns the first match, or null when there is
    // none or on an error.
    Track3 track;
    try {
      this.selectFileBySrcNoGroupStmt.setString(1, src);
      ResultSet rs = this.selectFileBySrcNoGroupStmt.executeQuery();
      if (rs.next()) {
        track = this.fileFromRow(rs);
      } else {
        track = null;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't get file by src: " + src, e);
      track = null;
    }
    return track;
  }

  /**
   *
   * @param group LibraryItem
   * @param includeSubgroups boolean
   * @return int
   */
  public int countFilesInGroup(LibraryItem group, boolean includeSubgroups) {
    // Counts link rows, so a track linked twice counts twice. With includeSubgroups only direct
    // children are added, matched by parent_id. Example: P has 2 links and its child C has 3,
    // giving 5; links of C's children are not counted. Returns 0 while disabled and -1 when the
    // query fails.
    int count = -1;
    PreparedStatement countFilesInGroupStmt = null;
    ResultSet rs = null;
    if (this.isDisabled()) {
      return 0;
    }

    String query;
    if (includeSubgroups) {
      query = "SELECT COUNT(fa_file_id) AS c FROM FA_FILE_GROUP WHERE fa_group_id=? OR fa_group_id IN (SELECT id FROM FA_GROUP WHERE parent_id=?)";
    } else {
      query = "SELECT COUNT(fa_file_id) AS c FROM FA_FILE_GROUP WHERE fa_group_id=?";
    }

    try {
      countFilesInGroupStmt = this.connection.prepareStatement(query);
      countFilesInGroupStmt.setString(1, group.getId());
      if (includeSubgroups) {
        countFilesInGroupStmt.setString(2, group.getId());
      }
      rs = countFilesInGroupStmt.executeQuery();
      if (rs.next()) {
        count = rs.getInt("c");
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
      if (countFilesInGroupStmt != null) {
        try {
          countFilesInGroupStmt.close();
        } catch (SQLException e) {
        }
      }
    }
    return count;

  }

  /**
   *
   * @param group LibraryItem
   * @param startIndex int
   * @param stopIndex int
   * @return ArrayList
   */
  public ArrayList getFilesInRange(LibraryItem group, int startIndex, int stopIndex) {
    // Binds the range to the first two placeholders and the group id to the third of
    // SELECT_FILES_BY_GROUP_ID_LIMIT. Each row needs a pos column and is attached to the given
    // group.
    ResultSet rs = null;
    ArrayList trackItems = new ArrayList();
    if (this.isShuttingDown()) {
      return trackItems;
    }
    try {
      this.selectFilesByGroupLimitStmt.setString(3, group.getId());
      this.selectFilesByGroupLimitStmt.setInt(1, startIndex);
      this.selectFilesByGroupLimitStmt.setInt(2, stopIndex);

      rs = this.selectFilesByGroupLimitStmt.executeQuery();
      while (rs.next()) {
        Track3 track = this.fileFromRowDetached(rs);
        track.setGroup(group);
        trackItems.add(track);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return trackItems;
  }

  /**
   *
   * @param genre String
   * @return ArrayList
   */
  public ArrayList getFilesByGenre(String genre) {
    // Exact match on genre; the statement is prepared on each call. Returns an empty list while
    // disabled.
    ResultSet rs = null;
    ArrayList trackItems = new ArrayList();
    try {
      if (this.isDisabled()) {
        return trackItems;
      }
      PreparedStatement psGetFilesByGenre = this.connection.prepareStatement(
              "SELECT * FROM FA_FILE WHERE genre=?");
      psGetFilesByGenre.setString(1, genre);
      rs = psGetFilesByGenre.executeQuery();
      while (rs.next()) {
        Track3 track = this.fileFromRow(rs);
        trackItems.add(track);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return trackItems;
  }

  /**
   *
   * @param artist String
   * @return ArrayList
   */
  public ArrayList getFilesByArtist(String artist) {
    // Exact match on artist, otherwise the same as getFilesByGenre.
    ResultSet rs = null;
    ArrayList trackItems = new ArrayList();
    try {
      if (this.isDisabled()) {
        return trackItems;
      }
      PreparedStatement psGetFilesByArtist = this.connection.prepareStatement(
              "SELECT * FROM FA_FILE WHERE artist=?");
      psGetFilesByArtist.setString(1, artist);
      rs = psGetFilesByArtist.executeQuery();
      while (rs.next()) {
        Track3 track = this.fileFromRow(rs);
        trackItems.add(track);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return trackItems;
  }

  /**
   *
   * @param year String
   * @return ArrayList
   */
  public ArrayList getFilesByYear(String year) {
    // year is compared as a string parameter, for example "1999", otherwise the same as
    // getFilesByGenre.
    ResultSet rs = null;
    ArrayList trackItems = new ArrayList();
    try {
      if (this.isDisabled()) {
        return trackItems;
      }
      PreparedStatement psGetFilesByYear = this.connection.prepareStatement(
              "SELECT * FROM FA_FILE WHERE year=?");
      psGetFilesByYear.setString(1, year);
      rs = psGetFilesByYear.executeQuery();
      while (rs.next()) {
        Track3 track = this.fileFromRow(rs);
        trackItems.add(track);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return trackItems;
  }

  /**
   *
   * @param statement String
   * @return ArrayList
   */
  public ArrayList queryFilesRaw(String statement) {
    // Executes SQL supplied by the caller and maps every row as an FA_FILE row, so the statement
    // must return the FA_FILE columns; the album queries built by buildValueGroups qualify. The
    // SQL text is logged on failure.
    Statement stmt = null;
    ResultSet rs = null;
    ArrayList trackItems = new ArrayList();
    try {
      if (this.isDisabled()) {
        return trackItems;
      }
      stmt = this.connection.createStatement();
      rs = stmt.executeQuery(statement);
      while (rs.next()) {
        Track3 track = this.fileFromRow(rs);
        trackItems.add(track);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, statement, e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return trackItems;
  }

  /**
   *
   * @param danceStyle String
   * @return ArrayList
   */
  public ArrayList getFilesByDanceStyle(String danceStyle) {
    // A null style selects rows whose dancestyle is NULL or contains a space (LIKE '% %'); any
    // other value is matched exactly.
    ResultSet rs = null;
    ArrayList result = new ArrayList();
    try {
      if (this.isDisabled()) {
        return result;
      }
      PreparedStatement psGetFilesByStyle = null;
      if (danceStyle == null) {
        psGetFilesByStyle = this.connection.prepareStatement("SELECT * FROM FA_FILE WHERE dancestyle IS NULL OR dancestyle LIKE ?");
        psGetFilesByStyle.setString(1, "% %");
      } else {
        psGetFilesByStyle = this.connection.prepareStatement("SELECT * FROM FA_FILE WHERE dancestyle=?");
        psGetFilesByStyle.setString(1, danceStyle);
      }
      rs = psGetFilesByStyle.executeQuery();
      while (rs.next()) {
        Track3 trackItem = this.fileFromRow(rs);
        result.add(trackItem);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return result;
  }

  /**
   *
   * @return String
   */
  public String getLicenceKey() {
    // Returns the stored dk value. When there is none, it returns a value computed by
    // LicenceStore.encrypt from the app version, which is not stored here.
    String key = this.getSystemValue("dk");
    if (key == null) {
      key = LicenceStore.getInstance().encrypt(
              SystemPreferences.getInstance().getAppVersion());
    }
    return key;
  }

  /**
   *
   * @param key String
   * @return String
   */
  public String getSystemValue(String key) {
    // Reads one FA_SYSTEM value by key. Returns null when the key or the table is missing, and
    // logs the error only at INFO.
    String query = "SELECT value FROM FA_SYSTEM WHERE key=?";
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String value = null;
    this.connection = this.dbManager.getOpenConnection();
    try {
      stmt = this.connection.prepareStatement(query);
      stmt.setString(1, key);
      rs = stmt.executeQuery();
      if (rs.next()) {
        value = rs.getString("value");
      }
    } catch (SQLException e) {
      this.logger.log(Level.INFO, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e1) {
          this.logger.log(Level.WARNING, "", e1);
        }
      }
    }
    return value;
  }

  /**
   *
   * @param sessionId String
   * @return DatedNamedItem
   */
  public DatedNamedItem getHistorySessionById(String sessionId) {
    // Uses the shared read-only statement; returns null when no session has that id.
    DatedNamedItem session = null;
    ResultSet rs = null;
    try {
      this.getPlayHistorySessionStmt.setString(1, sessionId);
      rs = this.getPlayHistorySessionStmt.executeQuery();
      if (rs.next()) {
        session = this.historySessionFromRow(rs);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return session;
  }

  /**
   *
   * @param sessionId String
   * @param loadItems boolean
   * @return DatedNamedItem
   */
  public DatedNamedItem getHistorySession(String sessionId, boolean loadItems) {
    // With loadItems, the session's items are set to its history entries from getHistoryEntries.
    DatedNamedItem session = this.getHistorySessionById(sessionId);
    if (session != null && loadItems) {
      session.setItems(this.getHistoryEntries(sessionId));
    }
    return session;
  }

  /**
   *
   * @param sessionId String
   * @return ArrayList
   */
  public ArrayList getHistoryEntries(String sessionId) {
    // Returns an empty list while shutting down. The parameters are cleared before binding because
    // the statement is shared. Each row maps to a HistoryEntry carrying the track, uid, play time
    // and session id.
    ArrayList result = new ArrayList();
    if (this.isShuttingDown()) {
      return result;
    }

    ResultSet rs = null;
    try {
      PreparedStatement getHistoryStmt = this.getPlayHistoryFilesStmt;
      getHistoryStmt.clearParameters();
      getHistoryStmt.setString(1, sessionId);
      rs = getHistoryStmt.executeQuery();
      while (rs.next()) {
        HistoryEntry entry = this.historyEntryFromRow(rs);
        if (entry != null) {
          result.add(entry);
        }
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return result;
  }

  /**
   *
   * @param rs ResultSet
   * @return HistoryEntry
   */
  public HistoryEntry historyEntryFromRow(ResultSet rs) {
    // The row must contain both the FA_FILE columns and the ph_file_* columns. A missing ph column
    // leaves those fields unset rather than dropping the entry.
    Track3 track = this.fileFromRow(rs);
    HistoryEntry historyEntry = new HistoryEntry(track);
    try {
      historyEntry.setUid(rs.getString("ph_file_id"));
      historyEntry.setPlayedAt(rs.getTimestamp("ph_file_date"));
      historyEntry.setLabel(rs.getString("ph_file_ph_session_id"));
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    }
    return historyEntry;
  }

  /**
   *
   * @param groupId String
   * @return LibraryItem
   */
  public LibraryItem getFirstChildGroup(String groupId) {
    // Returns the first user child group of groupId in the statement's order, with its parent
    // resolved through getGroup, or null.
    LibraryItem group = null;
    try {
      this.selectUserChildGroupsStmt.setString(1, groupId);
      ResultSet rs = this.selectUserChildGroupsStmt.executeQuery();
      if (rs.next()) {
        group = this.groupFromRowWithParent(rs, null);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    }
    return group;
  }

  /**
   *
   * @param groupId String
   * @return ArrayList
   */
  public ArrayList getChildGroupList(String groupId) {
    // Returns all user child groups of groupId, each with its parent chain loaded. Unlike
    // getChildGroups, it does not reuse a given parent object and keeps play history.
    ArrayList result = new ArrayList(4);
    if (this.isDisabled()) {
      return result;
    }
    try {
      this.selectUserChildGroupsStmt.setString(1, groupId);
      ResultSet rs = this.selectUserChildGroupsStmt.executeQuery();
      while (rs.next()) {
        result.add(this.groupFromRowWithParent(rs, null));
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    }
    return result;
  }

  /**
   *
   * @param fileObj Track3
   * @return boolean
   */
  public boolean ensureUnsortedFile(Track3 fileObj) {
    // The result depends only on whether getFileByPath finds a track with the same source in
    // FA_FILE; nothing is inserted.
    this.getGroupFiles(this.getUnsortedGroup());
    Track3 existingFile = this.getFileByPath(fileObj.getSrc());
    if (existingFile == null) {
      return false;
    }
    return true;
  }

  /**
   *
   * @param group LibraryItem
   * @param orderByColumn String
   * @param direction String
   * @return ArrayList
   */
  public ArrayList queryGroupFiles(LibraryItem group, String orderByColumn, String direction) {
    // Returns the tracks linked to group with their pos, optionally ordered by the given column.
    // Because the WHERE tests fa_group_id, only linked rows come back despite the LEFT JOIN.
    // Returns an empty list while disabled, and null if preparing or executing fails.
    ResultSet rs = null;
    ArrayList items = null;
    String query = "SELECT * FROM FA_FILE AS t1 LEFT JOIN FA_FILE_GROUP AS t2 ON t1.id = t2.fa_file_id"
            + " WHERE fa_group_id=";
    PreparedStatement stmt = null;
    try {
      if (this.isDisabled()) {
        items = new ArrayList(0);
        return items;
      }
      query += "?";
      if (orderByColumn != null) {
        query += " ORDER BY " + orderByColumn;
        // direction is applied only together with an order column and is reduced to DESC or ASC,
        // so no other text enters the SQL through it.
        if (direction != null) {
          query += " " + ("DESC".equalsIgnoreCase(direction) ? "DESC" : "ASC");
        }
      }
      stmt = this.connection.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY,
              ResultSet.CONCUR_READ_ONLY);
      stmt.setString(1, group.getId());
      rs = stmt.executeQuery();
      items = new ArrayList();
      while (rs.next()) {
        Track3 fileObj = this.fileFromRowInGroup(rs, group);
        items.add(fileObj);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
        if (stmt != null) {
          try {
            stmt.close();
          } catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
          }
        }
      }
    }
    return items;
  }

  /**
   *
   * @param group LibraryItem
   * @return ArrayList
   */
  public ArrayList getGroupFiles(LibraryItem group) {
    // The group's tracks in database order.
    return this.queryGroupFiles(group, null, null);
  }

  /**
   *
   * @param path String
   * @return Track3
   */
  public Track3 getFileByPath(String path) {
    // Returns the first track whose src matches path, through the shared SELECT_FA_FILE_BY_SRC
    // statement; null when there is none or on an error.
    Track3 trackObj;
    try {
      this.selectFileBySrcStmt.setString(1, path);
      ResultSet rs = this.selectFileBySrcStmt.executeQuery();
      if (rs.next()) {
        trackObj = this.fileFromRow(rs);
      } else {
        trackObj = null;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't get file by src: " + path, e);
      trackObj = null;
    }
    return trackObj;
  }

  /**
   *
   * @param fileObj Track3
   * @return int
   */
  private int countPlaylistReferences(Track3 fileObj) {
    // Counts the file's link rows to groups other than its own archive group. -1 signals an error;
    // 0 means no other links.
    int count;
    try {
      this.countFileGroupsStmt.setString(1, fileObj.getId());
      this.countFileGroupsStmt.setString(2, fileObj.getArchiveGroup().getId());
      ResultSet rs = this.countFileGroupsStmt.executeQuery();
      if (rs.next()) {
        count = rs.getInt(1);
      } else {
        count = 0;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "File " + fileObj.getDisplayName()
              + " couldn't be removed from Playlists.", e);
      count = -1;
    }
    return count;
  }

  /**
   *
   * @param group LibraryItem
   * @param includeSubGroups boolean
   * @return boolean
   */
  public boolean isGroupEmpty(LibraryItem group, boolean includeSubGroups) {
    // Fetches at most one link row, and the group counts as empty when none is found. With
    // includeSubGroups, direct child groups are searched too. On an error the group is reported as
    // not empty.
    boolean empty = false;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String query;
    if (includeSubGroups) {
      query = "SELECT LIMIT 0 1 fa_file_id FROM FA_FILE_GROUP WHERE fa_group_id=? OR fa_group_id IN (SELECT id FROM FA_GROUP WHERE parent_id=?)";
    } else {
      query = "SELECT LIMIT 0 1 fa_file_id FROM FA_FILE_GROUP WHERE fa_group_id=?";
    }

    try {
      stmt = this.connection.prepareStatement(query);
      stmt.setString(1, group.getId());
      if (includeSubGroups) {
        stmt.setString(2, group.getId());
      }
      rs = stmt.executeQuery();
      empty = !rs.next();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return empty;
  }

  /**
   *
   * @param fileObj Track3
   * @return boolean
   */
  public boolean isFileInAnyPlaylist(Track3 fileObj) {
    // Re-prepares IS_FAFILE_IN_ANY_PLAYLIST into the field on each call. Returns true when at
    // least one row comes back, and false on an error or while disabled.
    if (this.isDisabled()) {
      return false;
    }
    try {
      this.isInAnyPlaylistStmt = this.connection.prepareStatement(
              this.sqlProperties.getProperty("IS_FAFILE_IN_ANY_PLAYLIST"));
      this.isInAnyPlaylistStmt.setString(1, fileObj.getId());
      ResultSet rs = this.isInAnyPlaylistStmt.executeQuery();
      return rs.next();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      return false;
    }
  }

  /**
   *
   * @param fileObj Track3
   * @param group LibraryItem
   * @return boolean
   */
  public boolean addFileToGroup(Track3 fileObj, LibraryItem group) {
    // Moves a track: its current link, addressed by pos, is deleted first, and only then is a link
    // to group added. A track without pos, or whose link delete affected no row, is not moved and
    // false is returned.
    boolean success = this.removeFileFromGroup(fileObj);
    if (success) {
      fileObj.setGroup(group);
      success = this.addFileToGroupById(group, fileObj.getId());
    }
    return success;
  }

  /**
   *
   * @param fileObj Track3
   * @return boolean
   */
  public boolean removeFileFromGroup(Track3 fileObj) {
    // Deletes exactly the link row identified by the track's pos through
    // DELETE_FA_FILE_FROM_GROUP; zero affected rows count as failure.
    boolean success = true;
    if (fileObj == null) {
      return success;
    }
    if (fileObj.getPosition() == null) {
      // linked to no group: nothing to remove it from
      return false;
    }
    try {
      this.deleteFileFromGroupStmt.clearParameters();
      this.deleteFileFromGroupStmt.setLong(1, fileObj.getPosition());
      int result = this.deleteFileFromGroupStmt.executeUpdate();

      if (result <= 0) {
        success = false;
        this.logger.warning("Couldn't remove file");
      } else {
        success = true;
        this.logger.info("Successfully removed file from its group");
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't remove file from its group");
      success = false;
    }
    return success;
  }

  /**
   *
   * @param group LibraryItem
   * @param fileId String
   * @return boolean
   */
  public boolean addFileToGroupById(LibraryItem group, String fileId) {
    // Skips the existence check, so a link is inserted even if the same link already exists.
    return this.addFileToGroupChecked(group, fileId, true);
  }

  /**
   *
   * @param group LibraryItem
   * @param fileId String
   * @param skipCheck boolean
   * @return boolean
   */
  public boolean addFileToGroupChecked(LibraryItem group, String fileId, boolean skipCheck) {
    // History sessions (DatedNamedItem) cannot hold links and give false. Without skipCheck, an
    // existing link counts as success without inserting. A new link succeeds only when exactly one
    // row was inserted.
    boolean success = false;
    if (group instanceof DatedNamedItem) {
      return success;
    }
    if (skipCheck || !this.isFileInGroup(fileId, group)) {
      try {
        this.insertFileGroupStmt.setString(1, fileId);
        this.insertFileGroupStmt.setString(2, group.getId());
        int result = this.insertFileGroupStmt.executeUpdate();
        if (result == 1) {
          success = true;
          this.logger.finer("File ID " + fileId + " inserted to table FA_FILE_GROUP");
        } else {
          success = false;
        }
      } catch (SQLException e) {
        this.logger.log(Level.WARNING, "Couldn't add file ID " + fileId
                + " to table FA_FILE_GROUP", e);
        success = false;
      }
    } else {
      success = true;
    }
    return success;
  }

  /**
   *
   * @param id String
   * @param position int
   * @return int
   */
  public int assignGroupIds(String id, int position) {
    // Walks the child groups depth-first from the database and returns position plus two for each
    // group in the subtree. Example: a group at position 0 with two childless children sets count
    // to 1; the children return 3 and then 5, and the method returns 6. Nothing is written to the
    // database.
    int count = position + 1;
    ArrayList children = this.getChildGroupsById(id);
    for (Iterator i = children.iterator(); i.hasNext();) {
      LibraryItem group = (LibraryItem) i.next();
      count = this.assignGroupIds(group.getId(), count);
    }
    return count + 1;
  }

  /**
   *
   * @param id String
   * @return ArrayList
   */
  public ArrayList getChildGroupsById(String id) {
    // Uses SELECT_GROUP_BY_PARENT_ID rather than the user variant and applies no play-history
    // filter; each child's parent is loaded through getGroup.
    ArrayList childrenList = new ArrayList(4);
    try {
      this.selectChildGroupsStmt.setString(1, id);
      ResultSet rs = this.selectChildGroupsStmt.executeQuery();
      while (rs.next()) {
        LibraryItem child = this.groupFromRowWithParent(rs, null);
        childrenList.add(child);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    }
    return childrenList;
  }

  /**
   * Deletes all rows of table fa_file.
   * @return boolean
   */
  public boolean deleteGroupRow() {
    // Links, cue points and loop ranges are left untouched.
    boolean success;
    try {
      if (this.clearFilesStmt.executeUpdate() != -1) {
        success = true;
      } else {
        success = false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      success = false;
    }
    return success;
  }

  /**
   *
   * @return boolean
   */
  public boolean removeRootGroups() {
    // Deletes every group row whose containerid is CONTAINER_ROOT.
    return this.removeGroupsByContainer(CONTAINER_ROOT);
  }

  /**
   *
   * @return boolean
   */
  public boolean removePlaylistGroups() {
    return this.removeGroupsByContainer(CONTAINER_PLAYLISTS);
  }

  /**
   *
   * @param containerId int
   * @return boolean
   */
  private boolean removeGroupsByContainer(int containerId) {
    // Only FA_GROUP rows are deleted, matched by containerid.
    boolean success;
    try {
      this.deleteGroupsByContainerStmt.setInt(1, containerId);
      if (this.deleteGroupsByContainerStmt.executeUpdate() != -1) {
        success = true;
      } else {
        success = false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't remove all groups", e);
      success = false;
    }
    return success;
  }

  /**
   *
   * @param key String
   * @return boolean
   */
  public boolean removeFaSystemKey(String key) {
    // A key that is not stored counts as already removed. Otherwise REMOVE_FA_SYSTEM must delete
    // at least one row for success.
    boolean result = false;
    if (this.getSystemValue(key) == null) {
      return true;
    }
    PreparedStatement updateKeyStmt = null;
    try {
      updateKeyStmt = this.connection.prepareStatement(this.sqlRemoveFaSystem);
      updateKeyStmt.setString(1, key);
      int tmpResult = updateKeyStmt.executeUpdate();
      if (tmpResult <= 0) {
        result = false;
        this.logger.warning("Couldn't remove fa_system key... ret = " + tmpResult);
      } else {
        result = true;
      }
      this.connection.commit();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      result = false;
    } finally {
      if (updateKeyStmt != null) {
        try {
          updateKeyStmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return result;
  }

  /**
   *
   * @param fileObj Track3
   * @return boolean
   */
  public boolean deleteFileFromLibrary(Track3 fileObj) {
    // Deletes only the FA_FILE row; links, cue points and playlist entries are not touched here.
    boolean success = true;
    try {
      //remove file
      this.deleteFileStmt.setString(1, fileObj.getId());
      if (this.deleteFileStmt.executeUpdate() != -1) {
        success &= true;
        this.logger.info("File " + fileObj.getDisplayName() + " deleted from table FA_FILE.");
      } else {
        success &= false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    }
    return success;
  }

  /**
   *
   * @param fileObjs Track3[]
   * @return boolean
   */
  public boolean removeFilesFromAllGroups(Track3[] fileObjs) {
    // Tracks with a pos have their link removed. Tracks without one go through
    // deleteFileFromLibrary. For the files behind the listed positions, the DELETE removes the
    // listed link rows and also any links those files have into search-result subgroups.
    if (fileObjs == null || fileObjs.length == 0) {
      return false;
    }

    // Insert list of file positions into query
    StringBuffer posBuffer = new StringBuffer(fileObjs.length);
    for (Track3 fileObj : fileObjs) {
      if (fileObj.getPosition() != null) {
        if (posBuffer.length() > 0) {
          posBuffer.append(',');
        }
        posBuffer.append(fileObj.getPosition());
      } else {
        // a row of the whole library has no link: the file leaves the library
        this.deleteFileFromLibrary(fileObj);
      }
    }
    if (posBuffer.length() == 0) {
      return true;
    }

    // Positions are Long values, so the list holds only digits and commas; for example, positions
    // 4 and 7 give pos IN (4,7) in both places. Search-result subgroups have ids made of the
    // search-results id plus '.', as searchByTags builds them, so one LIKE prefix matches them
    // all.
    String query = "DELETE FROM FA_FILE_GROUP"
            + " WHERE FA_FILE_ID IN (SELECT FA_FILE_ID FROM FA_FILE_GROUP WHERE pos IN (" + posBuffer + "))"
            + " AND (FA_GROUP_ID LIKE '" + ArchiveGroup.SEARCH_RESULTS.getId() + ".%' OR POS IN (" + posBuffer + "))";

    try {
      this.deleteFilesFromGroupStmt = this.connection.prepareStatement(query);
      int removes = this.deleteFilesFromGroupStmt.executeUpdate();
      if (removes != fileObjs.length) {
        this.logger.warning("Couldn't remove all files. removes files: " + removes);
        return false;
      } else {
        this.logger.info("Successfully removed all " + removes + " files from their groups");
        return true;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't remove files from their groups");
      return false;
    }

  }

  /**
   *
   * @param group LibraryItem
   * @param fileObjs Track3[]
   * @return boolean
   */
  public boolean removeFilesFromGroup(LibraryItem group, Track3[] fileObjs) {
    // Builds one placeholder per track, then binds the group id first and the track ids from index
    // 2. Example: three tracks give "fa_file_id IN (?,?,?)" bound at 2, 3 and 4. Success requires
    // one deleted link per track, so a track not linked to the group makes the result false.
    if (fileObjs == null || fileObjs.length == 0 || group == null) {
      return false;
    }
    String groupId = group.getId();

    // Insert list of file IDs into query
    StringBuffer idBuffer = new StringBuffer(fileObjs.length);
    for (int i = 0; i < fileObjs.length; i++) {
      idBuffer.append("?");
      if (i + 1 < fileObjs.length) {
        idBuffer.append(",");
      }
    }

    String query = "DELETE FROM FA_FILE_GROUP"
            + " WHERE fa_group_id=? AND fa_file_id IN (" + idBuffer + ")";
    try {
      this.deleteFilesFromGroupStmt = this.connection.prepareStatement(query);
      this.deleteFilesFromGroupStmt.setString(1, groupId);
      for (int i = 0; i < fileObjs.length; i++) {
        this.deleteFilesFromGroupStmt.setString(i + 2, fileObjs[i].getId());
      }
      int removes = this.deleteFilesFromGroupStmt.executeUpdate();
      if (removes != fileObjs.length) {
        this.logger.warning("Couldn't remove all files. removes files: " + removes);
        return false;
      } else {
        this.logger.info("Successfully removed all " + removes
                + " files from group <" + group + ">");
        return true;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't remove files from group <" + group + ">");
      return false;
    }

  }

  /**
   *
   * @param parent String
   * @return boolean
   */
  public boolean removeGroupsByParentId(String parent) {
    // Deletes the group rows whose parent is the given id, via
    // REMOVE_FA_GROUPS_BY_PARENT_GROUP_ID. Returns true for any row count and false only on an
    // SQLException.
    boolean result = true;
    try {
      this.removeGroupsByParentStmt.clearParameters();
      this.removeGroupsByParentStmt.setString(1, parent);

      int ret = this.removeGroupsByParentStmt.executeUpdate();
      if (ret >= 0) {
        result = true;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      result = false;
    }
    return result;
  }

  /**
   *
   * @param sessionId String
   * @return boolean
   */
  public boolean removePlayHistorySession(String sessionId) {
    // Removes the session's file rows before the session row, as two separate steps; the second
    // runs even when the first failed.
    boolean success = true;
    try {
      this.removePlayHistoryFilesStmt.clearParameters();
      this.removePlayHistoryFilesStmt.setString(1, sessionId);
      if (this.removePlayHistoryFilesStmt.executeUpdate() != -1) {
        success &= true;
      } else {
        success &= false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't delete files from PH_Session " + sessionId, e);
    }
    try {
      this.removePlayHistorySessionStmt.clearParameters();
      this.removePlayHistorySessionStmt.setString(1, sessionId);
      if (this.removePlayHistorySessionStmt.executeUpdate() != -1) {
        success &= true;
      } else {
        success &= false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "PH-Session " + sessionId + " couldn't be removed from table PH_SESSION.", e);
    }
    return success;
  }

  /**
   * Doubles single quotes so the value can be used inside an SQL string literal.
   */
  private static String escapeSqlLiteral(String value) {
    // Example: Rock 'n' Roll becomes Rock ''n'' Roll; null stays null.
    return value == null ? null : value.replace("'", "''");
  }

  /**
   *
   * @param srcPrefix String
   * @param destportPrefix String
   * @return boolean
   */
  public boolean replaceFileSrcPrefix(String srcPrefix, String destportPrefix) {
    // REPLACE substitutes every occurrence of srcPrefix inside src, not only one at the start.
    // Both arguments are escaped for the string literals. Returns true only when at least one row
    // changed.
    boolean success = false;
    Statement stmt = null;
    String update = String.format("UPDATE FA_FILE SET src= REPLACE(src,'%s','%s');",
            escapeSqlLiteral(srcPrefix), escapeSqlLiteral(destportPrefix));
    try {
      stmt = this.connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      int result = stmt.executeUpdate(update);
      if (result > 0) {
        success = true;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (SQLException e) {
        this.logger.log(Level.WARNING, "", e);
      }
    }
    return success;
  }

  /**
   *
   * @param pathPrefix String
   * @param newPrefix String
   * @return boolean
   */
  public boolean replaceGroupPathPrefix(String pathPrefix, String newPrefix) {
    // Same rewrite as replaceFileSrcPrefix, applied to FA_GROUP.path; returns true only when at
    // least one group row changed.
    boolean success = false;
    Statement stmt = null;
    String update = "UPDATE FA_GROUP SET path = REPLACE(path,'" + escapeSqlLiteral(pathPrefix) + "','"
            + escapeSqlLiteral(newPrefix) + "')";
    try {
      stmt = this.connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      int result = stmt.executeUpdate(update);
      if (result > 0) {
        success = true;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (SQLException e) {
        this.logger.log(Level.WARNING, "", e);
      }
    }
    return success;
  }

  /**
   *
   * @return boolean
   */
  public boolean resetHits() {
    // Runs RESET_HITS once; zero changed rows still count as success.
    int result;
    try {
      result = this.resetHitsStmt.executeUpdate();
      if (result != -1) {
        this.logger.info("Column Hits in FileArchive successfully reseted.");
        return true;
      } else {
        this.logger.warning("Couldn't reset column Hits in FileArchive");
        return false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't reset column Hits in FileArchive", e);
      return false;
    }
  }

  /**
   *
   * @param key String
   * @param systemValue String
   * @param encrypt boolean
   * @return boolean
   */
  public boolean saveSystemValue(String key, String systemValue, boolean encrypt) {
    // Upsert: optionally encrypts the value with LicenceStore, then updates an existing key or
    // inserts a new one; each path commits on its own.
    boolean result;
    if (encrypt) {
      systemValue = LicenceStore.getInstance().encrypt(systemValue);
    }
    if (this.hasSystemKey(key)) {
      result = this.updateSystemValue(key, systemValue);
    } else {
      result = this.insertSystemValue(key, systemValue);
    }
    return result;
  }

  /**
   *
   * @param key String
   * @return boolean
   */
  public boolean hasSystemKey(String key) {
    // True when a row with that key exists, even if its value is NULL. An error counts as absent,
    // which makes saveSystemValue insert.
    boolean result;
    PreparedStatement psCheckKey = null;
    ResultSet rs = null;
    try {
      psCheckKey = this.connection.prepareStatement(
              "SELECT value FROM FA_SYSTEM WHERE key=?");
      psCheckKey.setString(1, key);
      rs = psCheckKey.executeQuery();
      result = rs.next();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      result = false;
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
      if (psCheckKey != null) {
        try {
          psCheckKey.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return result;
  }

  /**
   *
   * @param key String
   * @param systemValue String
   * @return boolean
   */
  private boolean updateSystemValue(String key, String systemValue) {
    // Binds key, value, and the key again for the three placeholders of UPDATE_FA_SYSTEM; no
    // changed row counts as failure.
    boolean success = false;
    PreparedStatement updateKeyStmt = null;
    try {
      updateKeyStmt = this.connection.prepareStatement(this.sqlUpdateFaSystem);
      updateKeyStmt.setString(1, key);
      updateKeyStmt.setString(2, systemValue);
      updateKeyStmt.setString(3, key);
      if (updateKeyStmt.executeUpdate() > 0) {
        success = true;
      } else {
        this.logger.warning("Couldn't store fa_system value...");
        success = false;
      }
      this.connection.commit();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      success = false;
    } finally {
      if (updateKeyStmt != null) {
        try {
          updateKeyStmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return success;
  }

  /**
   *
   * @param key String
   * @param systemValue String
   * @return boolean
   */
  private boolean insertSystemValue(String key, String systemValue) {
    // Reuses the statement that stores the version row, which takes the key and then the value.
    boolean success = false;
    PreparedStatement insertKeyStmt = null;
    try {
      insertKeyStmt = this.connection.prepareStatement(
              this.sqlInsertFaSystemVersion);
      insertKeyStmt.setString(1, key);
      insertKeyStmt.setString(2, systemValue);
      if (insertKeyStmt.executeUpdate() > 0) {
        success = true;
      } else {
        this.logger.warning("Couldn't store fa_system key " + key);
        success = false;
      }
      this.connection.commit();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
      success = false;
    } finally {
      if (insertKeyStmt != null) {
        try {
          insertKeyStmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return success;
  }

  /**
   *
   * @return boolean
   */
  public boolean saveLicenceFlag() {
    // Stores under key dk the LicenceStore.encrypt result of the integer version as text;
    // getLicenceKey reads it back.
    boolean result;
    if (this.hasSystemKey("dk")) {
      result = this.updateLicenceFlag();
    } else {
      result = this.insertLicenceFlag();
    }
    return result;
  }

  /**
   *
   * @return boolean
   */
  private boolean updateLicenceFlag() {
    String licence = LicenceStore.getInstance().encrypt(String.valueOf(SystemPreferences.getInstance().getSolvaToVersionInt()));
    return this.updateSystemValue("dk", licence);
  }

  /**
   *
   * @return boolean
   */
  private boolean insertLicenceFlag() {
    String licence = LicenceStore.getInstance().encrypt(String.valueOf(SystemPreferences.getInstance().getSolvaToVersionInt()));
    return this.insertSystemValue("dk", licence);
  }

  /**
   * Builds a LIKE condition; a value in double quotes is matched exactly.
   * @param value String
   * @return String
   */
  private static String toSqlLike(String value) {
    // Examples: Blue gives " LIKE '%Blue%'"; Blue in double quotes gives " LIKE 'Blue'"; O'Neil
    // gives " LIKE '%O''Neil%'". A lone double quote is too short for the exact form and is
    // searched as a substring.
    String condition = "";
    if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
      String trimmedValue = value.substring(1);
      trimmedValue = trimmedValue.substring(0, trimmedValue.length() - 1);
      condition = " LIKE '" + trimmedValue.replaceAll("'", "''") + "'";
    } else {
      condition = " LIKE '%" + value.replaceAll("'", "''") + "%'";
    }
    return condition;
  }

  /**
   *
   * @return boolean
   */
  private boolean isCaseSensitiveFileSystem() {
    // Any exception from SystemUtils yields false, which selects the case-insensitive handling.
    boolean result = false;
    try {
      result = SystemUtils.isFileSystemCaseSensitive();
    } catch (Exception e) {
      logger.log(Level.WARNING, "", e);
    }
    return result;
  }

  /**
   *
   * @param tag Id3TagData
   * @param searchWithOr boolean
   * @return LibraryItem
   */
  public LibraryItem searchByTags(Id3TagData tag, boolean searchWithOr) {
    // Builds one SELECT of id and src from the tag fields, creates a result subgroup under search
    // results and links every match to it. Returns the subgroup, or null when nothing matched or
    // no criterion was given. A non-empty artist text switches to word search; otherwise each
    // filled field adds a LIKE or range clause, joined by AND or OR.
    FileArchive.searchInterrupted = false;
    final String listFields = "id,src";
    StringBuffer query = new StringBuffer("SELECT " + listFields + " FROM FA_FILE WHERE (");
    StringBuffer searchLabel = new StringBuffer();
    int clauseCount = 0;
    // Columns searched in word mode; each word must match at least one of them.
    String[] fields = {"artist", "title", "version", "comment", "album", "src", "genre", "dancestyle", "meter"};
    final String valueSeperator;
    if (searchWithOr) {
      valueSeperator = " OR ";
    } else {
      valueSeperator = " AND ";
    }
    if (tag.getArtist() != null && tag.getArtist().length() > 0) {
      this.logger.info("Do full text search");

      String tags = tag.getArtist();
      searchLabel.append(tags);

      // Example for "blue moon": two blocks of nine OR'ed LIKE tests, one block per word, joined
      // by INTERSECT, so a row must match both words; clauseCount becomes 18.
      String[] tagList = tags.split("\\s"); //split by search tags
      for (int i = 0; i < tagList.length; i++) { // search each tag in all columns, with each search tag is the result set restricted
        String currentTag = tagList[i];
        for (int cField = 0; cField < fields.length; cField++) {
          query.append(fields[cField]);
          query.append(toSqlLike(currentTag));
          if (cField + 1 < fields.length) { // there are columns left
            query.append(" OR ");
          }
          clauseCount++;
        }

        if (i + 1 < tagList.length) { // there are search tags left
          query.append(")");
          query.append(" INTERSECT "); //restrict the result with the next tag
          query.append("SELECT " + listFields + " FROM FA_FILE WHERE (");
        }
      }
      query.append(")");
      // ORDER BY SRC is added only when duplicates must be filtered, because the binary search
      // over resultTable below runs on the rows in query order.
      if (!sortByUrl) {
        query.append("  ORDER BY SRC");
      }
    } else {
      if (appendLikeClause(query, "artist", tag.getTitle(), valueSeperator)) {
        searchLabel.append(tag.getTitle()).append(' ');
        clauseCount++;
      }
      if (appendLikeClause(query, "title", tag.getAlbum(), valueSeperator)) {
        searchLabel.append(tag.getAlbum()).append(' ');
        clauseCount++;
      }
      if (appendLikeClause(query, "album", tag.getYear(), valueSeperator)) {
        searchLabel.append(tag.getYear()).append(' ');
        clauseCount++;
      }
      if (appendLikeClause(query, "genre", tag.getTrackNumber(), valueSeperator)) {
        searchLabel.append(tag.getTrackNumber()).append(' ');
        clauseCount++;
      }
      if (appendLikeClause(query, "comment", tag.getComment(), valueSeperator)) {
        searchLabel.append(tag.getComment()).append(' ');
        clauseCount++;
      }
      if (appendLikeClause(query, "dancestyle", tag.getComposer(), valueSeperator)) {
        searchLabel.append(tag.getComposer()).append(' ');
        clauseCount++;
      }

      Integer year1 = tag.getRating();
      Integer year2 = tag.getDiscNumber();
      if (year1 != null && year2 != null && year1 > 0 && year2 > 0) {
        query.append(" (year >= ").append(year1).append(" AND year <= ").append(year2).append(") ").append(valueSeperator);
        searchLabel.append(year1).append('\u2013').append(year2);
        clauseCount++;
      } else if (year1 != null && year1 > 0) {
        query.append(" year >= ").append(year1).append(' ').append(valueSeperator);
        searchLabel.append(year1);
        clauseCount++;
      } else if (year2 != null && year2 > 0) {
        query.append(" (year > 0 AND year <= ").append(year2).append(") ").append(valueSeperator);
        searchLabel.append('\u2013').append(year2);
        clauseCount++;
      }

      Double bpm1 = tag.getReplayGain();
      Double bpm2 = tag.getReplayGainPeak();
      // Range rules, shown for bpm: 90 and 120 give "(bpm >= 90.0 AND bpm <= 120.0)", only 90
      // gives "bpm >= 90.0", and only 120 gives "(bpm > 0 AND bpm <= 120.0)". Zero or null bounds
      // are ignored, and the year and rating ranges follow the same pattern.
      if (bpm1 != null && bpm2 != null && bpm1 > 0.0 && bpm2 > 0.0) {
        query.append(" (bpm >= ").append(bpm1).append(" AND bpm <= ").append(bpm2).append(") ").append(valueSeperator);
        searchLabel.append(bpm1).append('\u2013').append(bpm2);
        clauseCount++;
      } else if (bpm1 != null && bpm1 > 0.0) {
        query.append(" bpm >= ").append(bpm1).append(' ').append(valueSeperator);
        searchLabel.append(bpm1);
        clauseCount++;
      } else if (bpm2 != null && bpm2 > 0.0) {
        query.append(" (bpm > 0 AND bpm <= ").append(bpm2).append(") ").append(valueSeperator);
        searchLabel.append('\u2013').append(bpm2);
        clauseCount++;
      }

      Integer rating1 = tag.getPlayCount();
      Integer rating2 = tag.getDuration();
      if (rating1 != null && rating2 != null && rating1 > 0 && rating2 > 0) {
        query.append(" (rating >= ").append(rating1).append(" AND rating <= ").append(rating2).append(") ").append(valueSeperator);
        searchLabel.append(rating1).append('\u2013').append(rating2);
        clauseCount++;
      } else if (rating1 != null && rating1 > 0) {
        query.append(" rating >= ").append(rating1).append(' ').append(valueSeperator);
        searchLabel.append(rating1);
        clauseCount++;
      } else if (rating2 != null && rating2 > 0) {
        query.append(" (rating > 0 AND rating <= ").append(rating2).append(") ").append(valueSeperator);
        searchLabel.append('\u2013').append(rating2);
        clauseCount++;
      }

      // The meter is matched exactly by its numeric id.
      MeterEnum meter = tag.getMeter();
      if (meter != null) {
        query.append(" meter = ").append(meter.id).append(' ').append(valueSeperator);
        searchLabel.append(meter.id);
        clauseCount++;
      }

      if (appendLikeClause(query, "src", tag.getGenre(), valueSeperator)) {
        searchLabel.append((tag.getGenre() + ' '));
        clauseCount++;
      }

      // Every clause ended with the separator, so the last separator is cut before the parenthesis
      // is closed. Example with AND: "(artist LIKE '%a%' AND " becomes "(artist LIKE '%a%' ".
      if (clauseCount > 0) {
        //remove last ocurrence of valueSeperator
        int lastIndexOfValueSeperator = query.lastIndexOf(valueSeperator);
        query.delete(lastIndexOfValueSeperator, lastIndexOfValueSeperator + valueSeperator.length());
      }
      query.append(")");
      if (!sortByUrl) {
        query.append("  ORDER BY SRC");
      }
    }

    // Without any criterion no group is created and null is returned.
    if (clauseCount <= 0) {
      return null;
    }

    // When there is nothing to show as a label, a configured default label is used.
    if (searchLabel.length() == 0) {
      searchLabel.append(ConfigReader.getInstance().lookup("filearchive/search/label"));
    }
    LibraryItem searchGroup = new LibraryItem(searchLabel.toString());
    // The result group's id is the search-results id, a dot, and the new item's own id;
    // isDescendantOf and removeFilesFromAllGroups recognise it by that prefix.
    searchGroup.setId(ArchiveGroup.SEARCH_RESULTS.getId() + "." + searchGroup.getId());
    this.addSubGroup(this.getSearchResultsGroup(), searchGroup);
    boolean emptyResults = true;

    Statement stmt = null;
    ResultSet rs = null;
    try {
      stmt = this.connection.createStatement(ResultSet.TYPE_FORWARD_ONLY,
              ResultSet.CONCUR_READ_ONLY);
      // Forward-only, read-only cursor: rows are consumed once, in query order.
      rs = stmt.executeQuery(query.toString());
      ArrayList resultTable = new ArrayList();
      while (rs.next()) {
        String currentSrc = rs.getString("src");
        int resultPos = -1;
        // When filtering, a source already in resultTable, compared case-insensitively, is not
        // linked again.
        if (!sortByUrl) {
          resultPos = binarySearch(resultTable, currentSrc, new CaseInsensitiveComparator(this));
        }
        if (resultPos < 0) {
          String fileId = rs.getString("id");
          this.addFileToGroupById(searchGroup, fileId);
          resultTable.add(currentSrc);
        }
        // Set for every row, linked or not, so a result made only of duplicates still keeps the
        // group.
        emptyResults = false;
        if (FileArchive.searchInterrupted) {
          break;
        }
      }
      // An empty search removes its group again, so no empty result entry stays behind.
      if (emptyResults) {
        this.deleteGroupWithChildren(searchGroup);
        searchGroup = null;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Search-Query: " + query, e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e2) {
          this.logger.log(Level.WARNING, "", e2);
        }
      }
    }
    return searchGroup;
  }

  /**
   *
   * @param list List
   * @param key Object
   * @param c Comparator
   * @return int index of the key, or -(insertion point + 1)
   */
  private static int binarySearch(List list, Object key, Comparator c) {
    // searchByTags only tests whether the result is negative.
    int low = 0;
    int high = list.size() - 1;
    while (low <= high) {
      int mid = (low + high);
      int midPlusOne = ((mid + 1) > high) ? mid : (mid + 1);
      Object elem1 = list.get(mid);
      Object elem2 = list.get(midPlusOne);
      int elemcompare = c.compare(elem1, key);
      c.compare(elem2, key);

      if (elemcompare < 0) {
        low = mid + 1;
      } else if (elemcompare == 0) {
        return mid;
      } else {
        high = mid - 1;
      }
    }
    return -(low + 1);
  }

  /**
   *
   * @param query StringBuffer
   * @param fieldName String
   * @param value String
   * @param valueSeperator String
   * @return boolean
   */
  private boolean appendLikeClause(StringBuffer query, String fieldName, String value, final String valueSeperator) {
    // Used for each text criterion in field mode.
    return appendLikeClause(query, fieldName, value, valueSeperator, true, false);
  }

  /**
   * Appends "fieldName LIKE '%value%'" followed by the separator; the wildcard flags are not evaluated.
   * @param query StringBuffer
   * @param fieldName String
   * @param value String
   * @param valueSeperator String
   * @param suffixWildChar boolean
   * @param prefixWildChar boolean
   * @return boolean
   */
  private boolean appendLikeClause(StringBuffer query, String fieldName, String value, final String valueSeperator,
          final boolean suffixWildChar, final boolean prefixWildChar) {
    // Example: field title, value Blue and separator " AND " append "title LIKE '%Blue%' AND ". A
    // null or empty value appends nothing and returns false, so the caller does not count a
    // clause.
    if (value != null && value.length() > 0) {
      query.append(fieldName);
      query.append(" LIKE '");
      query.append("%");
      query.append(value.replaceAll("'", "''"));
      query.append("%");
      query.append("'");
      query.append(valueSeperator);
      return true;
    } else {
      return false;
    }
  }

  /**
   *
   * @param targetGroup LibraryItem
   * @param newGroup LibraryItem
   * @return boolean
   */
  public boolean addSubGroup(LibraryItem targetGroup, LibraryItem newGroup) {
    // Inserts newGroup as a child of targetGroup with 0 as the sixth parameter, the same value as
    // CONTAINER_ROOT; moveGroup passes 1, the value of CONTAINER_PLAYLISTS.
    return insertSubGroup(targetGroup, newGroup, 0);
  }

  /**
   * Prepares a fresh insert into the insertGroupStmt field and binds id, name, parent id, path,
   * colour and the position value. It then commits or rolls back and closes the statement in
   * finally. The item is added to targetGroup's in-memory children only after the row was
   * inserted.
   */
  private boolean insertSubGroup(LibraryItem targetGroup, LibraryItem newGroup, int position) {
    boolean success = false;
    if (success) {
      return success;
    }
    try {
      this.connection = this.dbManager.getOpenConnection();
      this.insertGroupStmt = this.getConnection().prepareStatement(this.sqlInsertFaGroup);
      this.insertGroupStmt.setString(1, newGroup.getId());
      this.insertGroupStmt.setString(2, newGroup.getName());
      this.insertGroupStmt.setString(3, targetGroup.getId());
      if (!targetGroup.getId().equals(ArchiveGroup.UNSORTED.getId())) {
        this.insertGroupStmt.setString(4, newGroup.getPath());
      }
      this.insertGroupStmt.setString(5, newGroup.getFgColor());
      this.insertGroupStmt.setInt(6, position);
      if (this.insertGroupStmt.executeUpdate() != -1) {
        success = true;
        targetGroup.addChild(newGroup);
        this.logger.info("Add subgroup '" + newGroup.getName() + "' to group '"
                + targetGroup.getName() + "'");
      } else {
        success = false;
        this.logger.warning("Couldn't insert group = " + newGroup.getName() + " to db");
      }
      this.connection.commit();
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't insert fileArchiveGroup", e);
      success = false;
      try {
        this.connection.rollback();
      } catch (SQLException e1) {
        this.logger.log(Level.WARNING, "", e);
      }
    } finally {
      try {
        if (this.insertGroupStmt != null) {
          this.insertGroupStmt.close();
        }
      } catch (SQLException e) {
        this.logger.log(Level.WARNING, "", e);
      }
    }
    return success;
  }

  /**
   *
   * @param targetGroup LibraryItem
   * @param group LibraryItem
   * @return boolean
   */
  public boolean moveGroup(LibraryItem targetGroup, LibraryItem group) {
    // Inserts a row for group under targetGroup with 1, the CONTAINER_PLAYLISTS value, as the
    // sixth parameter. savePlaylistTree deletes that container's rows before calling this for each
    // node.
    return insertSubGroup(targetGroup, group, 1);
  }

  /**
   *
   * @param fileObj Track3
   * @return boolean
   */
  public boolean updateFile(Track3 fileObj) {
    // Binds the same 20 columns as insertFileRow, then the id again as the 21st parameter for the
    // WHERE; a null meter is stored as 0.
    boolean success = false;
    try {
      this.updateFileStmt.setString(1, fileObj.getId());
      this.updateFileStmt.setString(2, fileObj.getArtist());
      this.updateFileStmt.setString(3, fileObj.getTitle());
      this.updateFileStmt.setString(4, fileObj.getAlbum());
      this.updateFileStmt.setDouble(5, fileObj.getBpm());
      this.updateFileStmt.setString(6, fileObj.getGenre());
      this.updateFileStmt.setString(7, fileObj.getVersion());
      this.updateFileStmt.setString(8, fileObj.getYear());
      this.updateFileStmt.setString(9, fileObj.getComment());
      this.updateFileStmt.setString(10, fileObj.getSrc());
      this.updateFileStmt.setLong(11, fileObj.getLength());
      this.updateFileStmt.setInt(12, fileObj.getHits());
      this.updateFileStmt.setInt(13, fileObj.getRating());
      this.updateFileStmt.setDouble(14, fileObj.getReplayGain());
      this.updateFileStmt.setInt(15, fileObj.getTrack());
      this.updateFileStmt.setInt(16, fileObj.getBitrate());
      this.updateFileStmt.setInt(17, fileObj.getTracksTotal());
      this.updateFileStmt.setInt(18, fileObj.getMediaType());
      int meterId;
      try {
        meterId = fileObj.getMeter().id;
      } catch (NullPointerException e) {
        meterId = 0;
      }
      this.updateFileStmt.setInt(19, meterId);
      this.updateFileStmt.setString(20, fileObj.getDanceStyle());
      this.updateFileStmt.setString(21, fileObj.getId());
      if (this.updateFileStmt.executeUpdate() != -1) {
        success = true;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't update file: ", e);
    }
    return success;
  }

  /**
   *
   * @param fileObj Track3
   * @return boolean
   */
  public boolean updateFileBpm(Track3 fileObj) {
    // Writes only the bpm, selected by id; only -1 counts as failure.
    try {
      this.updateFileBpmStmt.setDouble(1, fileObj.getBpm());
      this.updateFileBpmStmt.setString(2, fileObj.getId());
      if (this.updateFileBpmStmt.executeUpdate() != -1) {
        this.logger.fine("File-BPM successfully updated. File: "
                + fileObj + " - BPM: " + fileObj.getBpm());
        return true;
      } else {
        this.logger.warning("Couln't update BPM of file " + fileObj
                + " - BPM: " + fileObj.getBpm());
        return false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couln't update BPM of file "
              + fileObj + " - BPM: " + fileObj.getBpm(), e);
      return false;
    }
  }

  /**
   *
   * @param fileObj Track3
   * @return boolean
   */
  public boolean updateFileHitsAndLength(Track3 fileObj) {
    // Skipped and reported as success while shutting down. The parameters are cleared first
    // because the statement is shared.
    if (this.isShuttingDown()) {
      return true;
    }
    try {
      this.updateFileHitsStmt.clearParameters();
      this.updateFileHitsStmt.setInt(1, fileObj.getHits());
      this.updateFileHitsStmt.setLong(2, fileObj.getLength());
      this.updateFileHitsStmt.setString(3, fileObj.getId());
      if (this.updateFileHitsStmt.executeUpdate() != -1) {
        this.logger.info("File hits and length successfully updated. File: "
                + fileObj + " - Hits: " + fileObj.getHits()
                + " Length: " + fileObj.getLength());
        return true;
      } else {
        this.logger.warning("Couln't update file hits of file " + fileObj
                + " - Hits: " + fileObj.getHits()
                + " Length: " + fileObj.getLength());
        return false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couln't update file hits of file "
              + fileObj + " - Hits: " + fileObj.getHits()
              + " Length: " + fileObj.getLength(), e);
      return false;
    }
  }

  /**
   *
   * @param fileObj Track3
   * @return boolean
   */
  public boolean updateFileReplayGain(Track3 fileObj) {
    // Writes only the replay gain, selected by id; only -1 counts as failure.
    try {
      this.updateFileReplayGainStmt.setDouble(1, fileObj.getReplayGain());
      this.updateFileReplayGainStmt.setString(2, fileObj.getId());
      if (this.updateFileReplayGainStmt.executeUpdate() != -1) {
        this.logger.fine("File-ReplayGain successfully updated. File: "
                + fileObj + " - ReplayGain: " + fileObj.getReplayGain());
        return true;
      } else {
        this.logger.warning("Couln't update replaygain of file " + fileObj
                + " - replaygain: " + fileObj.getReplayGain());
        return false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couln't update replaygain of file "
              + fileObj + " - replaygain: " + fileObj.getReplayGain(), e);
      return false;
    }
  }

  /**
   *
   * @param group LibraryItem
   * @return boolean
   */
  public boolean updateGroup(LibraryItem group) {
    // A null group is a no-op that reports success. Binds id, name, parent id (possibly null),
    // path and colour, then the id again for the WHERE.
    if (group == null) {
      return true;
    }
    boolean success = false;
    try {
      this.updateGroupStmt.setString(1, group.getId());
      this.updateGroupStmt.setString(2, group.getName());
      if (group.getParentId() != null) {
        this.updateGroupStmt.setString(3, group.getParentId());
      } else {
        this.updateGroupStmt.setString(3, null);
      }
      this.updateGroupStmt.setString(4, group.getPath());
      this.updateGroupStmt.setString(5, group.getFgColor());
      this.updateGroupStmt.setString(6, group.getId());
      if (this.updateGroupStmt.executeUpdate() != -1) {
        success = true;
        this.logger.info("Group " + group.getName() + " updated to db.");
      } else {
        this.logger.warning("Couldn't update group = " + group.getName() + " in db");
        success = false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    }
    return success;
  }

  /**
   *
   * @param session DatedNamedItem
   * @return boolean
   */
  public boolean updatePlayHistorySession(DatedNamedItem session) {
    // A null session is a no-op that reports success. Binds id, name, date and the session's path,
    // then the id again for the WHERE.
    if (session == null) {
      return true;
    }
    boolean success = false;
    try {
      this.updatePlayHistorySessionStmt.setString(1, session.getId());
      this.updatePlayHistorySessionStmt.setString(2, session.getName());
      this.updatePlayHistorySessionStmt.setTimestamp(3, session.getDate());
      this.updatePlayHistorySessionStmt.setString(4, session.getPath());
      this.updatePlayHistorySessionStmt.setString(5, session.getId());
      if (this.updatePlayHistorySessionStmt.executeUpdate() != -1) {
        success = true;
        this.logger.info("PH-Session " + session.getName() + " updated to db.");
      } else {
        this.logger.warning("Couldn't update PH-Session = " + session.getName() + " in db");
        success = false;
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    }
    return success;
  }

  /**
   *
   * @return int
   */
  public int removeFilesWithoutGroup() {
    // Runs REMOVE_FILES_WITHOUT_GROUP and returns the number of deleted rows, or -1 on failure.
    int success = -1;
    try {
      success = this.connection.createStatement().executeUpdate(this.sqlRemoveFilesWithoutGroup);
      if (success > -1) {
        this.logger.info("Removed " + success + " files without group.");
      } else {
        this.logger.warning("Failed removing files without group from DB");
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Failed removing files without group from DB", e);
    }
    return success;
  }

  /**
   *
   * @param ignoreSystemGroups boolean
   * @return int
   */
  public int countGroups(boolean ignoreSystemGroups) {
    // With ignoreSystemGroups false, the ids listed by ArchiveGroup.toSqlList are excluded from
    // the count; with true, every group row is counted. An error gives 0.
    int count = 0;
    Statement stmt = null;
    ResultSet rs = null;
    String filterStr = " ";
    if (!ignoreSystemGroups) {
      filterStr = String.format("WHERE id NOT IN (%s)", ArchiveGroup.toSqlList());
    }
    String query = String.format("SELECT COUNT(id) FROM FA_GROUP %s", filterStr);
    try {
      stmt = this.connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      rs = stmt.executeQuery(query);
      if (rs.next()) {
        count = rs.getInt(1);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't read count of fa_groups", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return count;
  }

  /**
   *
   * @return int
   */
  public int countFiles() {
    // Number of FA_FILE rows; 0 on an error.
    int count = 0;
    Statement stmt = null;
    ResultSet rs = null;
    String query = "SELECT COUNT(id) FROM FA_FILE";
    try {
      stmt = this.connection.createStatement();
      rs = stmt.executeQuery(query);
      if (rs.next()) {
        count = rs.getInt(1);
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't read nr of files", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return count;

  }

  /**
   *
   * @return int
   */
  public int countGenres() {
    // Counts distinct non-empty genres by reading the row number of the last grouped row, so no
    // rows or an error give 0. NULL genres are excluded as well, since NOT (NULL = '') is not
    // true. Example: Jazz, Pop and Rock give 3.
    int count = 0;
    Statement stmt = null;
    ResultSet rs = null;
    String query = "SELECT (genre), COUNT(genre) FROM FA_FILE WHERE NOT genre='' GROUP BY genre";
    try {
      stmt = this.connection.createStatement();
      rs = stmt.executeQuery(query);
      while (rs.next()) {
        if (rs.isLast()) {
          count = rs.getRow();
        }
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "Couldn't get nr of genres", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return count;
  }

  /**
   *
   * @param rootNode DefaultMutableTreeNode
   * @return boolean
   */
  public boolean savePlaylistTree(DefaultMutableTreeNode rootNode) {
    // Replaces all groups of the playlists container with the nodes below rootNode: the rows are
    // deleted first, then inserted again, parents before children. Always returns true; a failed
    // insert is only logged.
    Stopwatch saveTree = new Stopwatch(true);
    saveTree.printAndStart("Saving playlist tree to DB..");
    // Remove all groups of container playlists
    removePlaylistGroups();
    // Save all nodes
    savePlaylistNodes(rootNode);
    saveTree.printDuration("finished");
    return true;
  }

  /**
   *
   * @param node DefaultMutableTreeNode
   */
  private void savePlaylistNodes(DefaultMutableTreeNode node) {
    // Pre-order walk: each node's row is inserted through the singleton's moveGroup under its
    // parent node's item before its own children are visited. The root node itself is not saved;
    // its item only serves as the parent of the top level.
    for (int i = 0; i < node.getChildCount(); i++) {
      DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) node.getChildAt(i);
      LibraryItem currentGroup = (LibraryItem) currentNode.getUserObject();
      DefaultMutableTreeNode parent = (DefaultMutableTreeNode) currentNode.getParent();
      LibraryItem parentGroup = (LibraryItem) parent.getUserObject();
      FileArchive.getInstance().moveGroup(parentGroup, currentGroup);
      savePlaylistNodes(currentNode);
    }
  }

  /**
   *
   * @param group LibraryItem
   * @param parentId String
   * @return boolean
   */
  public boolean isDescendantOf(LibraryItem group, String parentId) {
    // Relies on dotted ids: "7.3.1" is a descendant of "7" and of "7.3", while "7" is not a
    // descendant of itself and "70.1" is not a descendant of "7".
    return (group.getId().startsWith(parentId + "."));
  }

  /**
   *
   * @param groupId String comma separated list of quoted group ids
   * @return ArrayList
   */
  public ArrayList getFilesInGroup(String groupId) {
    // groupId is inserted into the IN list as SQL text, in the form buildQuotedIdList produces,
    // such as "'A','A.1'". Every row needs a pos column. If the thread is interrupted while
    // reading, the list is cleared, so the caller gets either all rows or none.
    ArrayList result = new ArrayList();
    if (groupId == null) {
      return result;
    }
    String sql = "SELECT * FROM FA_FILE AS t1 LEFT JOIN FA_FILE_GROUP AS t2 ON t1.id = t2.fa_file_id WHERE fa_group_id IN (?)"
            .replace("?", groupId);
    ResultSet rs = null;
    PreparedStatement stmt = null;
    try {
      stmt = connection.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY,
              ResultSet.CONCUR_READ_ONLY);
      rs = stmt.executeQuery();
      while (rs.next()) {
        if (Thread.currentThread().isInterrupted()) {
          result.clear();
          break;
        } else {
          result.add(this.fileFromRowDetached(rs));
        }
      }
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {
          this.logger.log(Level.WARNING, "", e);
        }
      }
    }
    return result;
  }

  /**
   *
   * @param groups LibraryItem
   * @return String
   */
  public String buildQuotedIdList(LibraryItem groups) {
    // Quotes the group's own id and appends all descendant ids from getChildIds, which needs
    // groupsByParent from buildGroupTree. Example: group A with children A.1 and A.2 gives
    // "'A','A.1','A.2'".
    if (groups == null) {
      return null;
    }
    String result = "'" + escapeSqlLiteral(groups.getId()) + "'";
    String childs = getChildIds(groups);
    if (childs != null && childs.length() > 0) {
      result += "," + childs;
    }
    return result;
  }

  /**
   *
   * @return LibraryItem
   */
  public LibraryItem getYoutubeGroup() {
    return this.getGroup(ArchiveGroup.YOUTUBE.getId());
  }

  /**
   *
   * @param sql String
   * @return boolean
   */
  public boolean executeSqlStatement(String sql) {
    // Returns what Statement.execute reports: true only when the statement produced a result set,
    // so successful updates and DDL return false, as do errors.
    boolean success = false;
    Statement stmt = null;
    try {
      stmt = this.connection.createStatement();
      success = stmt.execute(sql);
    } catch (SQLException e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (SQLException e) {
        this.logger.log(Level.WARNING, "", e);
      }
    }
    return success;
  }

  /**
   *
   * @return boolean
   */
  public boolean wasUpgraded() {
    return this.upgraded;
  }
}
