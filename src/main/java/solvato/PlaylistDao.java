/*
 * Stores one player's playlist in the playlist table of the shared archive database, one row per
 * entry pairing an archive file id with a float position and the player id. Construction fetches
 * the archive and database singletons, makes sure the table exists and prepares the statements.
 * Nearly every query first calls reopen, so a replaced connection is picked up before its
 * statements are used. Positions are floats so that midpointBefore can place an entry between two
 * neighbours, while append and moveToEnd use one past the current maximum. Tracks carry their
 * position in the gain field: readEntry writes it there, and insert, remove and the move methods
 * read it back.
 */
package solvato;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PlaylistDao
{
   /**
    * Selects which player's rows every query reads and writes; only the PlaylistData constructor
    * sets it, so the no-argument constructor leaves it at 0.
    */
   private int playerId;
   private PlaylistData data;
   private FileArchiveDatabase database;
   private Logger logger = Logger.getLogger(this.getClass().getName());
   /**
    * The connection that the prepared statements belong to; reopen compares it with the database's
    * current connection to decide whether they must be rebuilt.
    */
   private Connection connection;
   private PreparedStatement countStatement;
   private PreparedStatement insertStatement;
   private PreparedStatement deleteStatement;
   private PreparedStatement clearStatement;
   private PreparedStatement updateStatement;
   private PreparedStatement selectFileStatement;
   private PreparedStatement selectAllStatement;
   private PreparedStatement reserveStatement;
   private PreparedStatement reserveStatement2;
   private PreparedStatement existsStatement;
   /**
    * Re-created and closed on each containsFile call instead of being prepared once in
    * prepareStatements.
    */
   private PreparedStatement containsStatement;
   private PreparedStatement deleteFileStatement;
   private FileArchive settings;
   /**
    * SQL text kept by prepareStatements; getPrevious prepares a new statement from it on every
    * call.
    */
   private String previousQuery;

   public PlaylistDao()
   {
      // The archive comes first: it creates FA_FILE, which the playlist table refers to. A failed
      // connect leaves the statements null.
      settings = FileArchive.getInstance();
      this.connect();
   }

   /**
    * The table check must come before the statements are prepared, because they name the playlist
    * table and cannot be prepared against a missing one. Calling connect again replaces every
    * prepared statement with one on the new connection.
    */
   public void connect()
   {
      database = FileArchiveDatabase.getInstance();
      connection = database.getOpenConnection();
      this.checkTable();
      this.prepareStatements();
   }

   /**
    * The archive's save (SHUTDOWN COMPACT, as on export and import) ends the session of this
    * store's connection, and the archive's reload opens a new one: the store follows it, with
    * fresh statements.
    */
   private void reopen()
   {
      if (connection != database.getOpenConnection())
      {
         this.connect();
      }
   }

   /**
    * Runs the no-argument constructor first, so the database work is done before playerId is set;
    * connect does not read playerId.
    */
   public PlaylistDao(PlaylistData data)
   {
      this();
      playerId = data.getPlaylistId();
      this.data = data;
   }

   /**
    * Returns the largest position in this player's list, or -1 when the query fails. MAX over no
    * rows yields one SQL NULL, which getInt reads as 0, so an empty list gives 0 and append then
    * puts the first entry at 1. A new statement is prepared on each call.
    */
   public float getMaxPosition()
   {
      float max = -1f;
      String query = "SELECT MAX(position_index) FROM playlist WHERE player_id=?";
      try
      {
         reopen();
         PreparedStatement stmt =
               connection.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
         stmt.setInt(1, playerId);
         ResultSet set = stmt.executeQuery();
         if (set.next())
         {
            max = set.getInt(1);
         }
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "", ex);
      }
      return max;
   }

   /**
    * Builds a Track for this player from a joined row: the file columns go through the archive's
    * fileFromRow, and the row's position_index goes into the gain field. If reading the position
    * fails, the error is logged and the track keeps whatever gain copyFields gave it.
    */
   private Track readEntry(ResultSet set)
   {
      Track temp = new Track(playerId);
      temp.copyFields(settings.fileFromRow(set));
      try
      {
         temp.setGain(set.getFloat("position_index"));
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "", ex);
      }
      return temp;
   }

   /**
    * Writes one row from the track's id and its gain as the position, under this player. A second
    * row with the same file, player and position breaks the primary key, so the SQLException is
    * caught and false is returned.
    */
   public boolean insert(Track p)
   {
      boolean ret;
      try
      {
         reopen();
         insertStatement.setString(1, p.getId());
         insertStatement.setFloat(2, p.getGain());
         insertStatement.setInt(3, playerId);
         if (insertStatement.executeUpdate() != -1)
         {
            ret = true;
            logger.finer("File: " + p.getFileName() + " successful added in Player " + playerId + " to position " + p.getGain());
         }
         else
         {
            ret = false;
            logger.warning("Failed to add file: " + p.getFileName() + " to player " + playerId);
         }
      }
      catch (SQLException ex)
      {
         logger.info("Couldn't insert file: " + p.getId() + " - " + p.getTitle());
         ret = false;
      }
      return ret;
   }

   /**
    * The new position is set on the track before inserting; the result of insert is discarded.
    */
   public void insertBeforePosition(Track p, float pos)
   {
      p.setGain(midpointBefore(pos));
      insert(p);
   }

   /**
    * The track's current gain is saved first because moveEntry needs the old position to find the
    * existing row. source names the player whose row is moved, so an entry can be taken from
    * another player's list into this one.
    */
   public void moveBefore(Track p, float targetPos, int source)
   {
      float pos = p.getGain();
      p.setGain(midpointBefore(targetPos));
      moveEntry(p, pos, source);
   }

   /**
    * With a current maximum of 3 the track goes to 4; with an empty list it goes to 0 + 1 = 1.
    */
   public boolean append(Track p)
   {
      p.setGain(getMaxPosition() + 1f);
      return insert(p);
   }

   public boolean insertBeforeEntry(Track p, Track entry)
   {
      p.setGain(midpointBefore(entry.getGain()));
      return insert(p);
   }

   /**
    * Same as moveBefore, but the new position is one past the current maximum; the old position
    * and source player locate the row to update.
    */
   public void moveToEnd(Track t, int source)
   {
      float pos = t.getGain();
      t.setGain(getMaxPosition() + 1f);
      moveEntry(t, pos, source);
   }

   /**
    * Runs the same insert as insert(Track); only its success message differs, logged at info level
    * and without the position.
    */
   public boolean add(Track p)
   {
      boolean ret;
      try
      {
         reopen();
         insertStatement.setString(1, p.getId());
         insertStatement.setFloat(2, p.getGain());
         insertStatement.setInt(3, playerId);
         if (insertStatement.executeUpdate() != -1)
         {
            ret = true;
            logger.info("File: " + p.getFileName() + " successful added in Player " + playerId);
         }
         else
         {
            ret = false;
            logger.warning("Failed to add file: " + p.getFileName() + " to player " + playerId);
         }
      }
      catch (SQLException ex)
      {
         logger.info("Couldn't insert file: " + p.getId() + " - " + p.getTitle());
         ret = false;
      }
      return ret;
   }

   // position halfway between the preceding entry (or one below the given position) and the given
   // position
   public float midpointBefore(float targetPos)
   {
      // The nearest entry strictly below targetPos, or null when there is none or the lookup
      // fails.
      Track previous = getPrevious(targetPos);
      float pos = targetPos - 1;
      if (previous != null)
      {
         pos = previous.getGain();
      }
      // With a preceding entry at 1 and a target of 2 this gives 1.5. With no preceding entry and
      // a target of 1 it gives 0.5, with a target of 0 (a saved list's first entry) -0.5. Repeated
      // halving shrinks the gap each time.
      return pos + (targetPos - pos) / 2.0f;
   }

   /**
    * The statement text comes from the archive's SQL properties under CLEAR_PLAYLIST, with this
    * player's id bound as its only parameter.
    */
   public boolean clear()
   {
      boolean ret;
      try
      {
         reopen();
         clearStatement.setInt(1, playerId);
         ret = (clearStatement.executeUpdate() != -1);
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "Couldn't clear playlist.", ex);
         ret = false;
      }
      return ret;
   }

   /**
    * True when a row matches file id, player and exact position. Because floats are compared for
    * equality, the position should be a value read back from the table, such as a track from
    * getAll.
    */
   public boolean containsEntry(Track p)
   {
      try
      {
         reopen();
         existsStatement.setString(1, p.getId());
         existsStatement.setInt(2, playerId);
         existsStatement.setFloat(3, p.getGain());
         return existsStatement.executeQuery().next();
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "", ex);
         return false;
      }
   }

   /**
    * Matches on file id and player at any position. Instead of calling reopen, it takes the
    * database's current connection itself when the old one is closed, and prepares and closes its
    * own statement, so the shared statements are not rebuilt here.
    */
   public boolean containsFile(Track3 psd)
   {
      try
      {
         if (connection.isClosed())
         {
            connection = database.getOpenConnection();
         }
         if (containsStatement != null)
         {
            containsStatement.close();
         }
         containsStatement = connection.prepareStatement("SELECT fa_file_id FROM playlist WHERE fa_file_id=? AND player_id=?");
         containsStatement.setString(1, psd.getId());
         containsStatement.setInt(2, playerId);
         ResultSet rs = containsStatement.executeQuery();
         boolean found = rs.next();
         rs.close();
         containsStatement.close();
         return found;
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "", ex);
         return false;
      }
   }

   /**
    * A null track returns false without touching the database. Only the row with this id, player
    * and position is deleted, so other occurrences of the same file stay; a delete that matched
    * nothing still returns true.
    */
   public boolean remove(Track p)
   {
      if (p == null)
      {
         return false;
      }
      boolean ret;
      try
      {
         reopen();
         deleteStatement.setString(1, p.getId());
         deleteStatement.setInt(2, playerId);
         deleteStatement.setFloat(3, p.getGain());
         ret = (deleteStatement.executeUpdate() != -1);
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "Couldn't remove file from playlist: " + p.getId(), ex);
         ret = false;
      }
      return ret;
   }

   /**
    * The three-column primary key lets one file appear several times in a list at different
    * positions. The foreign key ties each entry to an archive file, which is why the archive is
    * set up before this store connects.
    */
   private boolean createTable()
   {
      boolean ret = false;
      try
      {
         Statement stmt = connection.createStatement();
         String sql = "";
         sql += "CREATE TABLE playlist (";
         sql += "fa_file_id VARCHAR(32) NOT NULL,";
         sql += "position_index FLOAT NOT NULL,";
         sql += "player_id INTEGER NOT NULL,";
         sql += "PRIMARY KEY (fa_file_id, player_id, position_index),";
         sql += "FOREIGN KEY (fa_file_id) REFERENCES FA_FILE (id));";

         if (stmt.executeUpdate(sql) != -1)
         {
            logger.info("Create blank playlist: successful");
            ret = true;
         }
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "Couldn't create blank playlist", ex);
         ret = false;
      }
      return ret;
   }

   /**
    * An exception from one prepare skips all the later ones; those fields keep their previous
    * values, which are null on the first connect.
    */
   private void prepareStatements()
   {
      try
      {
         // The join supplies the file columns that readEntry needs, and ascending position gives
         // play order.
         selectAllStatement =
               connection.prepareStatement("SELECT * FROM playlist p JOIN FA_FILE f ON p.fa_file_id=f.id WHERE player_id=? ORDER BY position_index ASC",
               ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
         countStatement = connection.prepareStatement("SELECT COUNT(fa_file_id) FROM playlist WHERE player_id=?");
         insertStatement = connection.prepareStatement("INSERT INTO playlist (fa_file_id,position_index,player_id) VALUES(?,?,?)");
         deleteStatement = connection.prepareStatement("DELETE FROM playlist WHERE fa_file_id=? AND player_id=? AND position_index=?");
         deleteFileStatement = connection.prepareStatement("DELETE FROM playlist WHERE fa_file_id=? AND player_id=?");
         this.clearStatement = connection.prepareStatement(FileArchive.getInstance().getSqlProperties().getProperty("CLEAR_PLAYLIST"));
         // Parameters 4 to 6 locate the existing row by its old file, player and position, and
         // parameters 1 to 3 are the new values. update passes the same values for both, while
         // moveEntry passes the new position against the old one.
         updateStatement = connection.prepareStatement("UPDATE playlist SET fa_file_id=?, position_index=?, player_id=? WHERE fa_file_id=? AND player_id=? AND position_index=?");
         existsStatement = connection.prepareStatement("SELECT fa_file_id FROM playlist WHERE fa_file_id=? AND player_id=? AND position_index=?");
         // The highest position strictly below the given one, found by sorting descending and
         // keeping one row.
         previousQuery = "SELECT * FROM playlist p JOIN FA_FILE f ON p.fa_file_id=f.id WHERE player_id=? AND position_index < ? ORDER BY position_index DESC LIMIT 1";
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "", ex);
      }
   }

   /**
    * Returns Tracks in position order, each given its rank as secondary index: entries at 0.5, 1
    * and 1.5 get 0, 1 and 2. If reading fails partway, the entries read so far are returned.
    */
   public ArrayList getAll()
   {
      ArrayList temp = new ArrayList();
      try
      {
         reopen();
         selectAllStatement.setInt(1, playerId);
         ResultSet rs = selectAllStatement.executeQuery();
         int i = 0;
         while (rs.next())
         {
            Track p = readEntry(rs);
            p.setSecondaryIndex(i);
            temp.add(p);
            i++;
         }
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "", ex);
      }
      return temp;
   }

   public PlaylistItem getFile(String id)
   {
      PlaylistItem item = null;
      try
      {
         reopen();
         selectFileStatement.setString(1, id);
         ResultSet rs = selectFileStatement.executeQuery();
         rs.next();
         item = PlaylistItem.copyOf(settings.fileFromRow(rs));
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "Couldn't get file: " + id, ex);
      }
      return item;
   }

   /**
    * The entry with the smallest position strictly greater than i; returns null at the end of the
    * list or on error.
    */
   public PlaylistItem getNext(float i)
   {
      String query = "SELECT * FROM playlist, fa_file WHERE playlist.fa_file_id=fa_file.id AND player_id=? AND position_index > ? ORDER BY position_index ASC LIMIT 1";
      try
      {
         reopen();
         PreparedStatement stmt = connection.prepareStatement(query);
         stmt.setInt(1, playerId);
         stmt.setFloat(2, i);
         ResultSet rs = stmt.executeQuery();
         if (!rs.next())
         {
            return null;
         }
         return readEntry(rs);
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "", ex);
         return null;
      }
   }

   public Track getPrevious(float i)
   {
      try
      {
         reopen();
         PreparedStatement stmt = connection.prepareStatement(previousQuery);
         stmt.setInt(1, playerId);
         stmt.setFloat(2, i);
         ResultSet rs = stmt.executeQuery();
         if (!rs.next())
         {
            return null;
         }
         return readEntry(rs);
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "", ex);
         return null;
      }
   }

   /**
    * The entry at exactly position i, compared as a float; null when there is none or on error.
    */
   public PlaylistItem getFileAt(float i)
   {
      String query = "SELECT * FROM playlist, fa_file WHERE playlist.fa_file_id=fa_file.id AND player_id = ? AND position_index = ?";
      try
      {
         reopen();
         PreparedStatement stmt = connection.prepareStatement(query);
         stmt.setInt(1, playerId);
         stmt.setFloat(2, i);
         ResultSet rs = stmt.executeQuery();
         if (!rs.next())
         {
            return null;
         }
         return readEntry(rs);
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "", ex);
         return null;
      }
   }

   /**
    * COUNT returns a single row, so the loop runs once; -1 signals a failed query.
    */
   public int count()
   {
      int ret = -1;
      try
      {
         reopen();
         countStatement.setInt(1, playerId);
         ResultSet rs = countStatement.executeQuery();
         while (rs.next())
         {
            ret = rs.getInt(1);
         }
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "Couldn't get file count.", ex);
         ret = -1;
      }
      return ret;
   }

   public void reload()
   {
   }

   /**
    * The WHERE clause uses the same id and gain that are written, so the row keeps its key;
    * nothing changes unless a row already has exactly those values.
    */
   public boolean update(Track p)
   {
      boolean ret;
      try
      {
         reopen();
         updateStatement.setString(1, p.getId());
         updateStatement.setFloat(2, p.getGain());
         updateStatement.setInt(3, playerId);
         updateStatement.setString(4, p.getId());
         updateStatement.setInt(5, playerId);
         updateStatement.setFloat(6, p.getGain());
         ret = (updateStatement.executeUpdate() != -1);
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "Couldn't update playlist-file: " + p, ex);
         ret = false;
      }
      return ret;
   }

   /**
    * target is the entry's old position and source its old player, used to find the row; the new
    * position is taken from the track's gain. If no row matches, nothing changes and true is still
    * returned.
    */
   private boolean moveEntry(Track p, float target, int source)
   {
      boolean ret;
      try
      {
         reopen();
         updateStatement.setString(1, p.getId());
         updateStatement.setFloat(2, p.getGain());
         updateStatement.setInt(3, playerId);
         updateStatement.setString(4, p.getId());
         updateStatement.setInt(5, source);
         updateStatement.setFloat(6, target);
         ret = (updateStatement.executeUpdate() != -1);
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "Couldn't update playlist-file: " + p, ex);
         ret = false;
      }
      return ret;
   }

   /**
    * Deletes every occurrence of the file in this player's list, at any position.
    */
   public boolean removeFile(Track3 file)
   {
      boolean ret;
      try
      {
         reopen();
         deleteFileStatement.setString(1, file.getId());
         deleteFileStatement.setInt(2, playerId);
         ret = (deleteFileStatement.executeUpdate() != -1);
      }
      catch (SQLException ex)
      {
         logger.log(Level.WARNING, "Couldn't remove file from playlist: " + file.getId(), ex);
         ret = false;
      }
      return ret;
   }

   public void addAll(Collection c)
   {
   }

   public void release()
   {
   }

   /**
    * Uses a SELECT on the table as a probe: any SQLException is taken to mean the table is
    * missing, and createTable is called. If no statement can be created, only warnings are logged
    * and no table is created.
    */
   private void checkTable()
   {
      Statement stmt = null;
      try
      {
         stmt = connection.createStatement();
      }
      catch (Exception e)
      {
         logger.warning("DB error!");
         logger.warning(e.getLocalizedMessage());
         e.printStackTrace();
      }
      if (stmt != null)
      {
         try
         {
            stmt.execute("SELECT * FROM playlist");
         }
         catch (SQLException ex)
         {
            logger.info("No table playlist available!");
            createTable();
         }
      }
      else
      {
         logger.warning("DB error!");
      }
   }
}
