/*
 * Imports an XML music database file into the file archive on a SwingWorker background thread, and
 * reports to listeners through property change events named task.logging, precalc_done,
 * progress_max, progress_value and task_done. runImport parses the file into a dom4j document,
 * then calls importLibrary, which reads favorite and virtual folders from that document, counts
 * their songs and adds groups and tracks to the archive. Favorite folders are rebuilt by walking
 * the real directories on disk. Virtual folder songs come from Song elements, and the matching
 * top-level Song entry found by file size is preferred. parseXmlDocument must run before any read
 * method, because they all query the parsed document.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.XPath;
import org.dom4j.io.SAXReader;
import org.dom4j.tree.DefaultElement;
import org.jaxen.SimpleVariableContext;
import org.jdesktop.swingworker.SwingWorker;
import org.xml.sax.SAXException;

public class DatabaseImportTask extends SwingWorker {
  private File file;
  private FileArchiveManager library;

  /**
   * Type markers expected as the first chunk in process; any value other than TYPE_PRECALC makes
   * the second chunk a progress value.
   */
  public final static int TYPE_PRECALC = 0;
  public final static int TYPE_IMPORT = 1;
  public final static int TYPE_DONE = 2;
  /**
   * Songs collected from virtual folders while reading; once reading ends it is sent as the
   * progress maximum.
   */
  private int totalSongs = 0;
  private int importedCount = 0;
  private int skippedCount = 0;
  private int ignoredCount = 0;  
  /**
   * Caps the tracks the archive accepts; zero or a negative value means no cap, while 50 stops
   * importLibrary right after the 50th accepted track.
   */
  private int importLimit = 0;
  private SystemPreferences preferences;
  private static Logger LOG = Logger.getLogger(DatabaseImportTask.class.getName());

  protected org.dom4j.Document sourceDocument;
  protected org.w3c.dom.Document w3cDocument;
  /**
   * Set by parseXmlDocument and queried by every read method; it stays null if the first parse
   * fails.
   */
  private org.dom4j.Document parsedDocument;

  private SupportedFilesFilter fileFilter = new SupportedFilesFilter(true, 
                                                                     true,
                                                                     true);
  
  /**
   * Copies a fixed source file to a fixed output file and replaces each char with code 16 by a
   * space; IO errors are logged, not thrown.
   */
  public static void cleanXmlFile() {
    FileWriter fileWriter = null;
    BufferedReader br = null;
    
    try {
      fileWriter = new FileWriter("F:\\dev\\ultramixer\\dev\\UM 2.0.9 beta\\dbimporter\\_stuff\\VirtualDJ Local Database v5_parsed.xml");
      
      br = new BufferedReader(new FileReader("F:\\dev\\ultramixer\\dev\\UM 2.0.9 beta\\dbimporter\\_stuff\\VirtualDJ Local Database v5.xml"));

      String line = null;
      while ((line = br.readLine()) != null) {
        line = line.replace((char)16, ' ');
        // readLine drops line terminators and none is written back, so all lines end up joined,
        // e.g. "<a>" then "</a>" become "<a></a>".
        fileWriter.write(line);
      }
      
      fileWriter.flush();      
    } catch(IOException exc) {
      LOG.log(Level.WARNING, "", exc);
    } finally {
      // Each stream is closed in its own try, so a failing close of the writer still lets the
      // reader be closed.
      if (fileWriter != null) {
        try {
          fileWriter.close();
        } catch(IOException exc) {
          LOG.log(Level.WARNING, "", exc);
        }
      }
 
      if (br != null) {
        try {
          br.close();
        } catch(IOException exc) {
          LOG.log(Level.WARNING, "", exc);
        }
      }
    }
  }
  
  /**
   * Only stores the limit and the file and fetches the shared preferences; no parsing or archive
   * access happens until execute runs doInBackground.
   */
  public DatabaseImportTask(int importLimit, File file) {
    this.importLimit = importLimit;
    this.file = file;

    preferences = SystemPreferences.getInstance();
  }

  public int getImportedCount() {
    return importedCount;
  }

  public int getSkippedCount() {
    return skippedCount;
  }
  
  public int getIgnoredCount() {
    return ignoredCount;
  }
  
  /**
   * Changes only the file read by the next parse; a document that is already parsed stays as it
   * is.
   */
  public void setFile(File file) {
    this.file = file;
  }

  private double round(double value) {
     return NumberUtil.round(value, 2);
  }

  /*
    Main task. Executed in background thread.
  */
  @Override
  protected Object doInBackground() {
    importedCount = 0;
    skippedCount = 0;

    // Any exception is logged, "task_done" is still fired and the worker returns false.
    try {
      runImport();
    } catch(Exception exc) {
      LOG.log(Level.WARNING, "", exc);
      firePropertyChange("task_done", false, true);
      return false;
    }

    return true;
  }

  /**
   * Reads file into parsedDocument with validation off and whitespace-only text stripped; parse
   * problems go to ImportErrorHandler, and a failed read is logged and leaves parsedDocument
   * unchanged.
   */
  public boolean parseXmlDocument() {
     SAXReader reader = new SAXReader();
     reader.setValidation(false);
     reader.setStripWhitespaceText(true);
     reader.setErrorHandler(new ImportErrorHandler(this));

     try {       
       // External general and parameter entities and external DTD loading are switched off before
       // reading, so the parser does not fetch content the file refers to.
       reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
       reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
       reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
       parsedDocument = reader.read(file);
     } catch(SAXException exc) {
       LOG.log(Level.WARNING, "", exc);
     } catch(DocumentException exc) {
       LOG.log(Level.WARNING, "", exc);
     }

     return true;
  }
  /*
    Parses the database file and imports its folders and songs into the library.
  */
  public boolean runImport() {
    boolean ok = false;
    // Both settings are saved and switched off for the import. They are put back once parsing
    // and importLibrary finish, even if they throw.
    boolean useFACaching = preferences.isUseFACaching();
    boolean readFromCDDB = preferences.isReadFromCDDB();

    preferences.setUseFACaching(false);
    preferences.setReadFromCDDB(false);
 
    // open the FA
    firePropertyChange("task.logging", null, "Opening SolvaTo database...");
    // The archive is looked up once and kept in library for later calls; when none is available
    // the import ends before parsing.
    if( library == null ) library = FileArchiveManager.getInstance();
    if( library == null ) {
       firePropertyChange("task.logging", null, "Error: Couldn't open SolvaTo database." );
       return false;
    }

    try {
      // Parsing must come first, because every read method inside importLibrary queries
      // parsedDocument.
      parseXmlDocument();
      importLibrary();
    } finally {
      preferences.setUseFACaching(useFACaching);
      preferences.setReadFromCDDB(readFromCDDB);
    }
 
    // Fired only after both settings are restored; when an exception escapes, doInBackground fires
    // it instead.
    firePropertyChange("task_done", false, true);
    return ok;
  }

  /**
   * Returns one entry per top-level FavoriteFolder element, in document order, holding its Name,
   * FolderPath and Order attributes.
   */
  public ArrayList readFavoriteFolders() {
    XPath xpath = DocumentHelper.createXPath("VirtualDJ_Database/FavoriteFolder");
        
    List items = xpath.selectNodes(parsedDocument);    
    ArrayList entries = new ArrayList(items.size());

    for (Iterator iter = items.iterator(); iter.hasNext(); ) {
      DefaultElement element = (DefaultElement)iter.next();
      FavoriteFolderEntry ffe = new FavoriteFolderEntry();
      ffe.setName(element.attributeValue("Name"));
      ffe.setPath(element.attributeValue("FolderPath"));
      
      // A missing or non-numeric Order makes Integer.valueOf throw NumberFormatException; it is
      // logged and the entry keeps order 0.
      String ord = element.attributeValue("Order");
      try {
        ffe.setOrder(Integer.valueOf(ord).intValue());
      } catch(NumberFormatException exc) {
        LOG.log(Level.WARNING, "", exc);
      }
      
      entries.add(ffe);
    }
    
    return entries;
  }
  
  /**
   * Mirrors one directory on disk as a group: the directory becomes a child of parent, or of the
   * archive's last group when parent is null, its supported files become tracks in it, and
   * subdirectories recurse with the new group as their parent.
   */
  private void addFolderRecursive(LibraryItem parent, File folder) {
    // Missing, unreadable or non-directory paths return at once, so a favorite folder that no
    // longer exists adds nothing.
    if (!folder.isDirectory() || !folder.canRead() || !folder.exists()) {
      return;
    }

    LibraryItem item;
    // A drive root such as C:\ has an empty name, so its absolute path becomes the group name
    // instead.
    if (folder.getName().length() > 0) {
        item = new LibraryItem(folder.getName());        
    } else {
        item = new LibraryItem(folder.getAbsolutePath());
    }
    
    item.setPath(folder.getAbsolutePath());
    
    // add group to library under specified parent
    item.setParent(parent);

    if (parent == null) {
        firePropertyChange("task.logging", null, "Group \"" + item.getName() + " added to root");
        library.moveGroup(library.getLastGroup(), item);
    } else {
        firePropertyChange("task.logging", null, "Group \"" + item.getName() + " added to parent group \"" + parent.getName() + "\"");
        library.moveGroup(parent, item);
    }
    
    // get list of supported files in the directory
    File dirNorm = FileCopier.normalizeDirectory(folder);
    File[] files = dirNorm.listFiles(fileFilter);

    // for each file, add song to the directory group
    boolean breakLoop = false;

    // Cancellation is checked before each entry, so after a cancel each directory still being
    // walked stops as soon as its loop resumes.
    for (File songFile : files) {
      if (breakLoop || isCancelled()) {
        break;
      }

      if (songFile.isDirectory()) {
        addFolderRecursive(item, songFile);
      } else {
        String ext = FileExtensions.getExtension(songFile.getAbsolutePath()).toLowerCase();
        String extNorm = ext.toLowerCase();          
        // The extension is lowercased, so both .m3u and .M3U files are passed over even if the
        // filter lets them through.
        if (extNorm.equals("m3u")) {
          continue;
        }
        
        Track3 track = new Track3(songFile);
        library.addFile(item, track);
        firePropertyChange("task.logging", null, "Song \"" + track + " added to group \"" + item.getName() + "\"");
      }
    }      
  }
  
  /**
   * Builds one entry per top-level VirtualFolder element with its Name and Order, fills it with a
   * track for each nested Song child and counts each track into totalSongs.
   */
  public ArrayList readVirtualFolders() {
    XPath xpath = DocumentHelper.createXPath("VirtualDJ_Database/VirtualFolder");

    List items = xpath.selectNodes(parsedDocument);
    ArrayList entries = new ArrayList(items.size());

    for (Iterator iter = items.iterator(); iter.hasNext(); ) {
      DefaultElement element = (DefaultElement)iter.next();
      FavoriteFolderEntry ffe = new FavoriteFolderEntry();

      ffe.setName(element.attributeValue("Name"));
      
      String ord = element.attributeValue("Order");
      try {
        ffe.setOrder(Integer.valueOf(ord).intValue());
      } catch(NumberFormatException exc) {
        LOG.log(Level.WARNING, "", exc);
      }
      
      entries.add(ffe);
      
      List elements = element.elements("Song");
      
      for (Iterator iter2 = elements.iterator(); iter2.hasNext(); ) {
        Element e = (Element)iter2.next();
        // The nested Song names a file by size and path; the matching top-level Song entry is
        // preferred, and the nested element itself is parsed when none matches.
        Track3 track = findSongByFileSize(e.attributeValue("FileSize"), e.attributeValue("FilePath"));
        
        if (track == null) {
          track = parseSong(e);
        }

        ffe.addSong(track);
        totalSongs++;
      }
    }
    
    return entries;
  }
  
  /**
   * Selects top-level Song elements whose FileSize equals fileSize and parses the first one only
   * if its FilePath equals fileName exactly, else returns null; with two songs of the same size
   * only the first in the document is compared, so the second one's path gives null.
   */
  private Track3 findSongByFileSize(String fileSize, String fileName) {
    Track3 track = null;
    
    // the file size is bound as a variable so that it cannot alter the query
    XPath xpath = DocumentHelper.createXPath("VirtualDJ_Database/Song[@FileSize=$fileSize]");
    SimpleVariableContext variables = new SimpleVariableContext();
    variables.setVariableValue("fileSize", String.valueOf(fileSize));
    xpath.setVariableContext(variables);
        
    List items = xpath.selectNodes(parsedDocument);
    if (items.size() > 0) {
      Element element = (Element)items.get(0);
      
      if (element.attributeValue("FilePath").equals(fileName)) {
        track = parseSong(element);
      }
    }
    
    return track;
  }
  
  /**
   * Builds a track from a Song element out of its FilePath, first Cue child, Display attributes,
   * trimmed Comment text and BPM; a missing child element leaves its fields unset.
   */
  public Track3 parseSong(Element element) {    
    Track3 track = new Track3();
      
    track.setFilePath(element.attributeValue("FilePath"));

    // element() returns only the first Cue child, so any further cues are ignored.
    Element node = element.element("Cue");
    if (node != null) {
      try {
        // Only cue numbers below 7 are kept, e.g. Num 3 at Pos 52000 sets cue 3 while Num 7 is
        // dropped; a missing or non-numeric Num or Pos is logged.
        int cueNr = Integer.valueOf(node.attributeValue("Num")).intValue();
        long cuePos = Long.valueOf(node.attributeValue("Pos")).longValue();
        if (cueNr < 7) {
          track.setCuePoint(cueNr, cuePos);
        }
      } catch(NumberFormatException exc) {
        LOG.log(Level.WARNING, "", exc);
      }
    }

    node = element.element("Display");
    if (node != null) {
      track.setArtist(node.attributeValue("Author"));
      track.setTitle(node.attributeValue("Title"));
      track.setGenre(node.attributeValue("Genre"));
      track.setAlbum(node.attributeValue("Album"));
      track.setYear(node.attributeValue("Year"));
    }
    
    node = element.element("Comment");
    if (node != null) {
      try {
        track.setComment(node.getTextTrim());        
      } catch(Exception exc) {
        System.out.println("comment ni gut");
        exc.printStackTrace();
      }
    }

    node = element.element("BPM");
    if (node != null) {
      // The value carries two implied decimals: "12800" becomes "128.00" and so 128.0. Fewer than
      // two characters, or non-digits, are logged and the BPM is left unset.
      String bpmStr = node.attributeValue("Bpm");
      if (bpmStr != null) {
        try {
          StringBuffer s = new StringBuffer(bpmStr);
          s.insert(s.length() - 2, ".");

          double songBpm = Double.valueOf(s.toString()).doubleValue();
          track.setBpm(songBpm);
        } catch(NumberFormatException exc) {
          LOG.log(Level.WARNING, "", exc);
        } catch(StringIndexOutOfBoundsException exc) {
          LOG.log(Level.WARNING, "", exc);
        }
      }
    }
                    
    return track;
  }
  
  /**
   * Parses every top-level Song and adds it to each folder whose path is a prefix of the song's
   * file path, counting each addition in totalSongs, so a song under two nested folders is added
   * to both and counted twice.
   */
  public void matchSongsToFolders(ArrayList folders) {
    XPath xpath = DocumentHelper.createXPath("VirtualDJ_Database/Song");

    List items = xpath.selectNodes(parsedDocument);
    ArrayList songs = new ArrayList(items.size());

    for (Iterator iter = items.iterator(); iter.hasNext(); ) {
        Element element = (Element)iter.next();

        Track3 track = parseSong(element);
        for (Iterator iter2 = folders.iterator(); iter2.hasNext(); ) {
          FavoriteFolderEntry ffe = (FavoriteFolderEntry)iter2.next();
          
          String path = track.getFilePath();
          if (path != null) {
            if (path.startsWith(ffe.getPath())) {
              ffe.addSong(track);
              totalSongs++;
            }            
          }
        }
    }
  }

  /**
     * Imports the favorite folders from disk and the virtual folders with their songs into the library.
     */
  public void importLibrary() {
    // Both reads finish before anything is added, so totalSongs is complete when it is sent; it
    // holds only virtual folder songs, which are the only ones counted as progress.
    ArrayList favoriteFolders = readFavoriteFolders();
    ArrayList virtualFolders = readVirtualFolders();

    firePropertyChange("precalc_done", false, true);
    firePropertyChange("progress_max", 0, totalSongs);
    firePropertyChange("task.logging", null, "Nr of files to import: " + totalSongs);
    
    firePropertyChange("task.logging", null, "-------------------------------------");

    // Captured before favorite folders are added; each virtual folder group is placed under this
    // group.
    LibraryItem currentGroup = library.getLastGroup();

    firePropertyChange("task.logging", null, "");
    firePropertyChange("task.logging", null, "Adding favorite folders and songs...");
    
    for (Iterator iter = favoriteFolders.iterator(); iter.hasNext(); ) {
      FavoriteFolderEntry ffe = (FavoriteFolderEntry)iter.next();
      File folder = new File(ffe.getPath());
      
      // Favorite folders take no songs from the XML; their content comes from scanning the
      // directory at import time.
      addFolderRecursive(library.getLastGroup(), folder);
      firePropertyChange("task.logging", null, "Folder \"" + ffe.getName() + "\" added.");
    }

    firePropertyChange("task.logging", null, "");
    firePropertyChange("task.logging", null, "Adding virtual folders and songs...");
    for (Iterator iter = virtualFolders.iterator(); iter.hasNext(); ) {
      FavoriteFolderEntry ffe = (FavoriteFolderEntry)iter.next();
      
      LibraryItem group = new LibraryItem(ffe.getName());
      library.moveGroup(currentGroup, group);      
      firePropertyChange("task.logging", null, "Folder \"" + group.getName() + "\" added.");

      for (Iterator iter2 = ffe.getSongs().iterator(); iter2.hasNext(); ) {
        Track3 track = (Track3)iter2.next();
        firePropertyChange("task.logging", null, "Song \"" + track.getFilePath() + "\" added.");
        
        // Only tracks the archive accepts are counted and reported; a refused track moves neither
        // the count nor the bar.
        if (library.addFile(group, track)) {          
          importedCount++;
          firePropertyChange("progress_value", 0, importedCount);

          // With importLimit 50 the method returns right after the 50th accepted track, and later
          // tracks and folders are not imported.
          if (importLimit > 0 && importedCount >= importLimit) {
            return;
          }
        }
      }      
    }    
  }

  /**
   * Executed in event dispatching thread
   */
    protected void process(Object ... chunks) {
        // chunks[0] is a TYPE_ marker and chunks[1] the progress value; a TYPE_PRECALC chunk is
        // ignored.
        int i = (Integer) chunks[0];

        if (i != TYPE_PRECALC) {
            firePropertyChange("progress_value", null, (Integer) chunks[1]);
        }
    }

}
