package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

/**
 * this class is used to mark and track, which files were already processed
 * (especially audio files). it also writes a log line to the "current" logfile.
 * it uses a singleton as the access should be done via the getInstance()
 * method, as the directory is not settable.  it stores the absolute paths in a
 * hashset.  no entry means not processed yet.
 */
public class ProcessedFileTracker {

   public static final File logFile;

   public static final File processedListFile;

   /**
    * use this static reference to access the object
    */
   private static ProcessedFileTracker instance;

   /**
    * storage for the processed PATHS (absolute)
    */
   private HashSet processedPaths;

   private Logger logger = Logger.getLogger(this.getClass().getName());

   /**
    * key = absolute path of the track, value = the level up to which it has
    * been processed.  allows tracking levels instead of a plain processed flag.
    */
   private Properties processedProperties;

   /**
    * declared before the static block, which runs after it in textual order and reads it. Moved
    * below the block, it would still be null there.
    */
   public static final String LOG_FILE_PATH = SystemPreferences.getInstance().getLogfilesDirectory()
     + File.separator + "musicchecker_logfile.txt";

   static {
      logFile = new File(LOG_FILE_PATH);
      processedListFile = new File(SystemPreferences.getInstance().getLogfilesDirectory()
        + File.separator + "musicchecker_already_processed.properties");
      // both files are created empty if missing, so later reads find a file. A failure to create
      // one is only printed.
      if (!processedListFile.exists()) {
         try {
            processedListFile.createNewFile();
         }
         catch (IOException e) {
            e.printStackTrace();
         }
      }
      if (!logFile.exists()) {
         try {
            logFile.createNewFile();
         }
         catch (IOException e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * deletes the logfile.
    */
   public void clearLogFile() {
      // deleteQuietly does not throw, even when the file is already gone.
      FileUtils.deleteQuietly(logFile);
   }

   /**
    * the first call creates the instance, which loads the stored levels. The workers call this
    * before their loops so the load happens up front.
    */
   public static ProcessedFileTracker getInstance() {
      if (instance == null) {
         instance = new ProcessedFileTracker();
      }
      return instance;
   }

   /**
    * until loadProcessedPaths or markProcessed runs, the set is null and nothing counts as
    * processed.
    */
   public boolean isProcessed(File f) {
      if (processedPaths == null) {
         return false;
      }
      else {
         return processedPaths.contains(f.getAbsolutePath());
      }
   }

   /**
    * a path with no entry reads as -1, so every level of 0 or more counts as not processed. E.g.
    * with 5 stored, levels 0 to 5 return true and 6 returns false.
    */
   public boolean isProcessedAtLevel(File f, int aLevel) {
      if (processedProperties == null) {
         return false;
      }
      else {
         return aLevel <= Integer.valueOf(processedProperties.getProperty(f.
           getAbsolutePath(), "-1"));
      }
   }

   /**
    * rewrites the whole properties file, with every stored path, on each call.
    */
   public void saveProcessedLevel(int aLevel, File f) {
      processedProperties.setProperty(f.getAbsolutePath(), String.valueOf(
        aLevel));
      FileOutputStream fos = null;
      try {
         fos = new FileOutputStream(processedListFile);
         processedProperties.store(fos, "");
         fos.close();
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
      finally {
         if (fos != null) {
            try {
               fos.close();
            }
            catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * adds the path to the set and, unless it already has a level, appends it as a properties entry
    * with level -1 to processedListFile.
    */
   public void markProcessed(File f) {
      if (processedPaths == null) {
         processedPaths = new HashSet();
      }
      String s = f.getAbsolutePath();
      processedPaths.add(s);
      if (processedProperties.getProperty(s) != null) {
         return;
      }
      processedProperties.setProperty(s, "-1");
      FileWriter fw = null;
      try {
         // append to the file
         fw = new FileWriter(processedListFile, true);
         Properties entry = new Properties();
         entry.setProperty(s, "-1");
         entry.store(fw, "");
      }
      catch (IOException e) {
         logger.log(Level.WARNING, "", e);
      }
      finally {
         try {
            if (fw != null) {
               fw.flush();
               fw.close();
            }
         }
         catch (IOException e) {
            logger.log(Level.WARNING, "", e);
         }
      }
   }

   private ProcessedFileTracker() {
      loadProcessedProperties();
   }

   /**
    * writes a line to the logfile.
    */
   public void writeLogLine(String s) {
      // writeStringToFile replaces the file's contents, so the log holds only the latest line.
      try {
         FileUtils.writeStringToFile(logFile, s);
      }
      catch (IOException e) {
         logger.log(Level.WARNING, "", e);
      }
   }

   /**
    * a read failure is logged and leaves an empty property set, so every file then counts as
    * unprocessed.
    */
   public void loadProcessedProperties() {
      processedProperties = new Properties();
      FileInputStream fis = null;
      try {
         fis = new FileInputStream(processedListFile);
         processedProperties.load(fis);
      }
      catch (Exception e) {
         logger.log(Level.WARNING, "", e);
      }
      finally {
         if (fis != null) {
            try {
               fis.close();
            }
            catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * each key of the properties file becomes one path. If the file is missing, the set stays as it
    * was.
    */
   public void loadProcessedPaths() {
      try {
         if (processedListFile != null && processedListFile.exists()) {
            Properties props = new Properties();
            FileInputStream fis = new FileInputStream(processedListFile);
            try {
               props.load(fis);
            }
            finally {
               fis.close();
            }
            processedPaths = new HashSet(props.keySet());
         }
      }
      catch (IOException e) {
         logger.log(Level.WARNING, "", e);
      }
   }
}
