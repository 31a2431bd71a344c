/*
 * Widget wrapping a notes panel with a bottom bar holding a menu button and an expand toggle. The
 * label is read from the configuration when the class loads. Its persistence methods keep a single
 * note in note.xml inside a notes folder under the application data directory: load writes the
 * panel's note there through the settings XML store, and save reads it back into the panel if the
 * file exists. The notes folder is created on demand whenever its path is asked for.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.noteblock.Note;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.miginfocom.swing.MigLayout;

public class NotesWidget extends WidgetPanel {
	
	public static final String WIDGET_ID = "notes";
	private static String displayName = "Notes";
	
	NotesPanel notesPanel;

	private Logger logger = Logger.getLogger(this.getClass().getName());

	static {
		// Runs once at class load and replaces the default "Notes" with the configured label.
		displayName = ConfigReader.getInstance().getEntry("widgets/widget[@id='notes']/label").text;
	}

	public NotesWidget() {
		initComponents();
	}

	public void initComponents() {
		
		setOpaque(false);
		
		notesPanel =  new NotesPanel();
		
		buildLayout();
		
		// Vertical flow: the notes panel takes the growing first row and the button bar sits in
		// the second.
		setLayout(new MigLayout("flowy, insets 0 0 0 0, hidemode 2", "[fill,grow , center]", "[grow][]"));
		
		add(notesPanel ,"grow");
	
		add(panel, "");
	}
	
	
	
	
	private void buildLayout() {
		panel = createBackgroundPanel();
		panel.setBackground(ThemeManager.colorToggleBg);
		
		//popup menu 
		SkinnableButton menuButton = new MenuButton();
		
        // The listener keeps the button so the popup can be placed relative to it.
        menuButton.addActionListener(new NotesWidgetActionListener(this, menuButton));
		
        //title bar button
        titleBar = new ExpandToggleButton(this);
        
		panel.setLayout(new MigLayout(
				"insets 0 0 0 0, flowx", 
				"0![]-1![]-1:push[]2:push", 
				"[]" ));
		
		panel.add(menuButton, "");
		panel.add(titleBar, "");
		
		
	}
	
	
	@Override
	public String getKey() {
		return WIDGET_ID;
	}

	@Override
	public String getLabel() {
		return null;
	}

	@Override
	public String getName() {
		return this.displayName ;
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public void refresh() {
		
	}

	@Override
	public void load() {
		//writes the current note to note.xml
		Note note = notesPanel.getNote();
		if (note == null) {
			return;
		}
		// Always the same file name, so each call overwrites the previous note.
		File outFile = new File (getNotesDirectory() + File.separator + "note.xml");
		
		AGCSettingXmlStore.getInstance().saveSetting(outFile, note);
	}

	@Override
	public void save() {

		File inFile = new File (getNotesDirectory() + File.separator + "note.xml");
		
		// With no saved file the panel keeps whatever note it already has.
		if (inFile.exists()) {
			try {
				Note savedNote = (Note) AGCSettingXmlStore.getInstance().loadSetting(inFile);
				notesPanel.setNote(savedNote);	
			} catch (Exception e) {
				// Any read or cast failure is logged at FINE level only and leaves the panel
				// unchanged.
				logger.log(Level.FINE, e.toString());
			}
		}

	}


	@Override
	public void setBackgroundImage(BufferedImage image) {

	}

	@Override
	public void setPosition(Point location) {

	}
	
	 public static String getNotesDirectory() {

	    	SystemPreferences systemPrefs = SystemPreferences.getInstance();
	    	File umDataDir = systemPrefs.getUMDataDirectory();
	    	
	    	String umDataDirPath = umDataDir.getAbsolutePath();
	    	
	    	File notesDir = new File(umDataDirPath + File.separator + "notes");
	 
	    	if(!notesDir.exists()) {
	    		// The folder is created on first use, so callers can build file paths under it
	    		// right away.
	    		notesDir.mkdirs();
	    	}
	    	
	    	return notesDir.getAbsolutePath();
	    	
	    }

	  public static void main(String[] args) {
		  FileArchiveFrame2 testFrame = new FileArchiveFrame2("Test");
		  testFrame.setSize(200,300);
		  testFrame.setDefaultCloseOperation(FileArchiveFrame2.EXIT_ON_CLOSE);
		  
		  
		  NotesWidget notes = new NotesWidget();
		  // Reads back a previously stored note before the test frame is shown.
		  notes.save();
		  	
		    testFrame.add(notes);
		    testFrame.setLocationRelativeTo(null);
		    testFrame.setVisible(true);
	  }


}
