/*
 * Scans every directory named in the java.ext.dirs property for files called xerces.jar, matched
 * case-insensitively. If any turn up, it shows a modal dialog that lists their absolute paths as
 * links. findCorruptFiles collects the matches through the shared static filter and hands the list
 * to showCorruptFilesDialog. Each link opens the file's folder through HyperlinkOpenListener, and
 * the single button ends the JVM through DialogCloseListener.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXLabel;

/**
 * This class checks the Java extension directories for a xerces.jar file and asks the user to delete it if one is found.
 */
public class CorruptFileChecker
{
	
	private static IOFileFilter corruptFileFilter = null;
	private Logger logger = Logger.getLogger(CorruptFileChecker.class.getName());

	/**
	 * The filter is built once when the class loads, before any static method can run.
	 */
	static
	{
		corruptFileFilter = new XercesJarFilter();
	}
   
	public static void findCorruptFiles()
	{
	
	    // Get the java extension directories
	    String javaExtDirs = System.getProperty("java.ext.dirs");
	    // When the property is unset, the loop does nothing and no dialog appears; a value such as
	    // "a:b" on Unix yields two directories.
	    String[] dirs = javaExtDirs == null ? new String[0] : javaExtDirs.split(File.pathSeparator);
	    
	    boolean foundCorruptFile = false;
	    ArrayList<File> corruptFilesArrayList = new ArrayList<File>();
	
	    // Collect all matching files in the extension directories
	    for (String dirName : dirs)
	    {
	        // Passing DirectoryFileFilter.DIRECTORY makes the listing descend into subdirectories,
	        // so a xerces.jar nested below an extension directory is found too.
	        Collection<File> files = FileUtils.listFiles(new File(dirName), corruptFileFilter, DirectoryFileFilter.DIRECTORY);
	        
	        if (!files.isEmpty())
	        {
	            foundCorruptFile = true;
	        }
	        
	        for (File file : files)
	        {
	            corruptFilesArrayList.add(file);
	        }
	    }
	    
	    // With no matches the method returns silently and startup goes on.
	    if (foundCorruptFile)
	    {
	        // Present the corrupt files to the user so they can be deleted
	        showCorruptFilesDialog(corruptFilesArrayList);
	    }
	}
   
	public static void showCorruptFilesDialog(ArrayList<File> corruptFilesP)
	{
	     JDialog dialog = new JDialog(GuiUtils.getActiveFrame());
	     // Because the dialog is modal, setVisible below blocks the caller until it is disposed;
	     // closing the window frame disposes it and returns without exiting, unlike the button.
	     dialog.setModal(true);
	     dialog.setSize(800, 600);
	     dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	     				
	     JPanel panel = new JPanel();
	     JXLabel textLabel = new JXLabel("SolvaTo can't start. Please delete the following corrupt files and restart SolvaTo.");
	     textLabel.setLineWrap(true);
	     textLabel.setMaxLineSpan(500);
	     textLabel.setFont(UIManager.getFont("Label.font").deriveFont(16f));
	     
	     ActionButton closeDialog = new ActionButton("Close SolvaTo");
	     closeDialog.addActionListener(new DialogCloseListener(dialog));
	     
	     panel.setLayout(new MigLayout("", "[grow,fill]", ""));
	     panel.setBorder(TitledBorders.createTitledBorder(" ", panel));
	     panel.add(textLabel, "gapbottom 20, w 300:400:,grow");
	     
	     for (File corruptFile : corruptFilesP)
	     {
	         JXHyperlink hyperlink = new JXHyperlink();
	         // The listener reads the link's action command, which a Swing button takes from its
	         // text when none is set, so the path set below is the one opened.
	         hyperlink.addActionListener(new HyperlinkOpenListener(hyperlink));
	         hyperlink.setText(corruptFile.getAbsolutePath());
	         panel.add(hyperlink, "newline");
	     }
	     
	     panel.add(closeDialog, "grow 0,newline, gaptop 20");
	
	     dialog.add(panel);
	     dialog.pack();
	     dialog.setLocationRelativeTo(null);
	     dialog.setVisible(true);
	 }
	
	 public static void main(String[] args)
	 {
			ThemeManager.getInstance().setSystemLookAndFeel();
			findCorruptFiles();
	 }
	
}
