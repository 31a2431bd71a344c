/*
 * The FA-Checker window: the constructor sets up logging and look and feel, checks the licence
 * and, only when that passes for a listed edition, builds and shows a frame holding this panel;
 * otherwise it logs the error code, shows a message and exits. The panel lays out three steps:
 * choose music folders, watch the import through a status field and progress bar, and send
 * logfiles or quit. browseDirectory stores the chosen folders and the subfolder flag in fields
 * that startTest later reads to start one import thread per folder. Closing the window either
 * exits at once or, while finished is false, hands shutdown to a background task.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class FaChecker extends LoadingTask
{
	  AppFrame frame;
    JProgressBar progressBar;
    Logger logger;
    //------------------------------------------------------------------
    // Initialisation 
    //------------------------------------------------------------------  
    public FaChecker()
    {
    	logger = Logger.getLogger(this.getClass().getName());      
        
        // set up logging framework
        ActivationLogger.getInstance().init();
                
        ThemeManager.getInstance().refreshLookAndFeel();
                
     // licence check
        int error = FeatureFlags.initialize(LicenceStore.getInstance().getLicenceKeyPathForEdition(),SystemPreferences.getInstance().getPurchaseID());
        // Status 1 from initialize counts as success here, and one of the listed editions must
        // also be active; any other outcome ends the process.
        if(error == 1 && (FeatureFlags.isFullEdition() || 
        		              FeatureFlags.isProEdition() || 
        		              FeatureFlags.isBusinessEdition() || 
        		              FeatureFlags.isDeveloperEdition() ||
        		              FeatureFlags.isBetaEdition())
        		  ) 
        {	
	        // the frame
	        this.frame = new AppFrame();
	        this.frame.setTitle("UM FA-Checker");
	        // Closing does nothing by itself; the window listener added below routes it to
	        // onClose, which decides how to shut down.
	        this.frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	        this.frame.setBounds(0, 0, 600, 350);
	        this.frame.setLocationRelativeTo(null);
	        // The frame shows this panel as its content.
	        this.frame.getContentPane().add(this);
	        this.frame.addWindowListener(new FaCheckerWindowListener(this));
	        this.frame.setVisible(true);
	        
	        // when the task is done, lay out the frame again
	        getTask().addPropertyChangeListener(new TaskDoneListener6(this));
        }
        else
        {  
	        logger.warning("Couldn't initialize skf. error-code="+error+
	                   "(PUID="+SystemPreferences.getInstance().getPurchaseID()+")");  
	        // this.frame is still null in this branch, so the message has no parent window.
	        MainWindowAccess.showMessage(this.frame, "Sorry, can't execute SolvaTo because it's corrupt.");
	        System.exit(0);
        }
    }   
    
    
    @Override
	public void buildLayout()
	{   	
    	// In TableLayout -1.0 fills leftover space, -2.0 takes the preferred size and other values
    	// are fixed pixels; the add calls below use row 0 for the title, 2 and 4 for the directory
    	// step, 6 and 7 for progress, 9 and 10 for the logfile step, and the last fill row pushes
    	// everything to the top.
    	double[][] layout = {{-1.0},                          // Columns
                             {30.0,                           // title
                        	  -2.0, 17.0, -2.0, -2.0,         // Directory chooser
                        	  17.0, -2.0, -2.0,               // Progressbar
                        	  17.0, -2.0, -2.0,               // Send Logfile
                        	  -1.0}};                         // Extra Fill/Spacer to keep the area top aligned

    	TableLayout l = new TableLayout(layout);
    	l.setVGap(10);
    	this.setLayout(l);	
    	
    	// Seeds the selection with the remembered directory so Start can run without browsing;
    	// browseDirectory later replaces this array.
    	this.selectedFiles = new File[] {SystemPreferences.getInstance().getLastDirectory()};
    	
    	// title
    	this.add(new ThemedLabel("FA-CHECKER"), "0,0");    
    	
    	this.add(new ThemedLabel("1. CHOOSE A MUSIC DIRECTORY"), "0,2");    
    	
    	// some globals for directory chooser
		double[][] dirLayout = {{-2.0, -1.0, -2.0, -2.0},  // Columns
                            	{-2.0, -1.0}};    	
		
		TableLayout dirPanelLayout = new TableLayout(dirLayout);  
    	JPanel dirPanel = new JPanel();	
    	dirPanel.setOpaque(false);
    	dirPanel.setLayout(dirPanelLayout);												
    	
    	// label 
    	dirPanel.add(new TextLabel("Directory"), "0,0");
    	
    	// the include audio engine checkbox
        audioEngineBox = new ColoredCheckBox("Include AudioEngine");
        audioEngineBox.setSelected(false);
        // The constraint spans columns 0 to 3 of row 1, under the label, text field and both
        // buttons.
        dirPanel.add(audioEngineBox, "0,1,3,1"); 		    	 
        
    	// displays the currently selected dir
    	directoryField = new TextField2();   	
    	if(this.selectedFiles != null) {
    		directoryField.setText(this.selectedFiles[0].getAbsolutePath());
    	}
    	dirPanel.add(this.directoryField, "1,0");
    	
    	ShortcutComponent browse = new ShortcutComponent("Browse...");
    	// The listener calls browseDirectory on this checker.
    	browse.addActionListener(new BrowseAction6(this));
    	dirPanel.add(browse, "2,0");
    	
    	ShortcutComponent start = new ShortcutComponent("Start Test...");
    	// The listener calls startTest on this checker.
    	start.addActionListener(new StartTestAction(this));
    	dirPanel.add(start, "3,0");
    	
    	// ... and add the panel 			
    	this.add(dirPanel, "0,4");
    	
    	// PROGRESSBAR
		this.add(new ThemedLabel("2. ADDING MUSIC FILES..."),"0,6");  
		
		double[][] progressLayout = {{-2.0, -1.0},  // Columns
                                {-2.0, -2.0}};    // Rows
	    
		TableLayout progressPanelLayout = new TableLayout(progressLayout);
		progressPanelLayout.setHGap(5);
		progressPanelLayout.setVGap(5);
        JPanel progressPanel = new JPanel();	
        progressPanel.setOpaque(false);
        progressPanel.setLayout(progressPanelLayout);
   			
        // label for status field     
        progressPanel.add(new TextLabel("Adding File"), "0,0");
        
        // the status text field
        this.logField = new TextField2();
        this.logField.setEditable(false);
        progressPanel.add(this.logField, "1,0");
        
        // the progressbar itself
		this.progressBar = new JProgressBar(JProgressBar.HORIZONTAL);
		this.progressBar.setMinimum(0);
		this.progressBar.setMaximum(100);
		// The bar spans both columns of the second row; its range 0 to 100 matches the reset to 0
		// in startTest.
		progressPanel.add(this.progressBar,"0,1,1,1");
    		
		this.add(progressPanel, "0,7");
		
		// LOGFILE
		this.add(new ThemedLabel("3. SEND US THE LOGFILES"),"0,9");  
  
    	// ...send controls 
    	JPanel panel = new JPanel();	
		panel.setOpaque(false);
		ShortcutComponent ok = new ShortcutComponent("Send Logfiles");
		ok.addActionListener(new PrimaryActionListener(this));
		panel.add(ok);
	    ShortcutComponent hide = new ShortcutComponent("Quit");
	    hide.addActionListener(new SecondaryActionListener(this));
		panel.add(hide);
		
		// ... and add the panel 
		this.add(panel, "0,10");  	
	}
      
   final void onClose()
    {
        // While finished is false, shutdown runs on a new ExitTask thread and this call returns at
        // once; once finished, the process exits directly.
        if(!finished)
            new Thread(new ExitTask(this)).start();
        else
            System.exit(0);
    }
    
    public void  runInBackground()
    {
        new Thread(new ApplyStateTask(this)).start();
    }
    
    public static void main(String[] args)
    {
        new FaChecker();
    }
    
   //------------------------------------------------------------------
   // Action
   //------------------------------------------------------------------ 
    public void startTest()
    {
    	// Resets the bar to 0 and then starts one FileImportTask thread per selected entry, all
    	// sharing the same recursive flag; the threads run side by side and this method does not
    	// wait for them.
    	AudioPlayer.verbose = false;
    	this.progressBar.setValue(0);
    	for (File dir : this.selectedFiles) 
    	{
			this.processFile(dir, this.recursive);
		}
    }
    
    public void browseDirectory()
    {
    	AudioPlayer.verbose = false;
    	// ..show the chooser an get results    	
    	final LoadFileChooser chooser = LoadFileChooser.loadRecentList();
    	chooser.setMultiSelectionEnabled(true);
		// Multi-selection is on, so the chooser may return several folders.
		File[] chosen = chooser.chooseFolders(this.frame);
		  
		// On cancel (null) the previous folders, text field and recursive flag are all kept.
		if (chosen != null)
		{
			// dir choosen
	    	this.directoryField.setText(chosen[0].getAbsolutePath());
	    	this.selectedFiles = chosen;
	    	this.recursive = chooser.isIncludeSubDirsSelected();
	    	
	    	// ...notify the prefs of this neat music dir
	    	SystemPreferences.getInstance().setLastLoadDirectory(chosen[0]);
		}	
    }
    
    /**
     * Returns this panel; getPanel hands it out through this method.
     */
    public FaChecker getSelf()
    {
    	return this;
    }
    
    private void processFile(File file, boolean recursive)
    {
    	new Thread(new FileImportTask(this,file,recursive)).start();
   }  
        
   final void showTestSuccess()
   {
	   MainWindowAccess.showMessage(this.frame, "Test successful");
   }
   
   /**
    * Writes into the read-only field labelled Adding File beside the progress bar.
    */
   public void setStatus(String status)
   {
	   this.logField.setText(status);
   }
   
   //------------------------------------------------------------------
   // getters/setter 
   //------------------------------------------------------------------     
  
   @Override
   public JPanel getPanel()
   {
       return getSelf();
   }    
   
   private TextField2 directoryField;
   private TextField2 logField;
   private File[]    selectedFiles;  // the dir selected by the user
   private boolean recursive = true; // adding files inckl. subfolders
   ColoredCheckBox audioEngineBox;   // whether the test includes the audio engine
   
   // internal
   boolean finished = false;
}
