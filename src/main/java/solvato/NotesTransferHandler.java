/*
 * Accepts drops of archive tracks, track lists or file lists on the notes panel and appends one
 * text line per item. Tracks become "artist - title" lines and files their bare names, each added
 * through the panel's appendText. The flavor checks in canImport and importData share the same
 * order, so when a transfer offers several flavors only the first match is used: archive tracks,
 * then track lists, then files.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

public class NotesTransferHandler extends TransferHandler {
	
	private Logger logger = Logger.getLogger(this.getClass().getName());
	
	private NotesPanel panel;
	
	public NotesTransferHandler(NotesPanel panel) {
		super();
		this.panel  = panel;
	}
	
	/**
	 * Any transfer offering one of the three flavors is accepted; the flavor array fetched here is
	 * not consulted.
	 */
	public boolean canImport(TransferSupport support) {
		
		DataFlavor[] flavors = support.getDataFlavors();
		Transferable transferable = support.getTransferable();
		
		if (transferable.isDataFlavorSupported(FileArchiveTransferable.FILE_ARCHIVE_FLAVOR)) {
    		return true;
    	} else if (transferable.isDataFlavorSupported(TrackListTransferable.TRACKS_FLAVOR)) {
    		return true;
    	} else if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
    		//files
    		return true;
    	}
		
		return false;
	}
	
	public boolean canImport(JComponent component, DataFlavor[] flavors) {
		// This overload always refuses; the TransferSupport version above decides what is
		// accepted.
		return false;
	}
	
	
	public boolean importData(TransferSupport support) {
		//the drop event
		Transferable transferable = support.getTransferable();
    	

    	if (transferable.isDataFlavorSupported(FileArchiveTransferable.FILE_ARCHIVE_FLAVOR)) {
    		
    		try {
    			@SuppressWarnings("unchecked")
				ArrayList<Track3> archiveContents =
    					(ArrayList<Track3>)
    					transferable.getTransferData(FileArchiveTransferable.FILE_ARCHIVE_FLAVOR);
    			
    			for (Track3 track: archiveContents) {
    				// Each track is appended separately, so dropping tracks by A titled X and B
    				// titled Y adds the lines "A - X" and "B - Y".
    				panel.appendText(track.getArtist() + " - " + track.getTitle());
    			}
    			
    	    	} catch (UnsupportedFlavorException ex) {
    	    	   // A failed read is logged as a warning, no lines are appended, and the drop
    	    	   // still returns the superclass result below.
    	    	   logger.log(Level.WARNING, "", ex);
    	    	} catch (IOException ex) {
    	    	   logger.log(Level.WARNING, "", ex);
    	    	}
       
    	} else if (transferable.isDataFlavorSupported(TrackListTransferable.TRACKS_FLAVOR)) {
    		
    		try {
    			Track[] archiveContents =
    					(Track[]) transferable.getTransferData(TrackListTransferable.TRACKS_FLAVOR);
    			
    			for (Track track: archiveContents) {
    				panel.appendText(track.getArtist() + " - " + track.getTitle());
    			}
    			
    	    	} catch (UnsupportedFlavorException ex) {
    	    	   logger.log(Level.WARNING, "", ex);
    	    	} catch (IOException ex) {
    	    	   logger.log(Level.WARNING, "", ex);
    	    	}
    		
    	} else if(transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {

    				
    			try {
    				// The standard file-list flavor delivers a java.util.List of File objects, so
    				// each element is cast to File.
    				java.util.List files = (java.util.List)transferable.getTransferData(DataFlavor.javaFileListFlavor);
    				if( files!=null) {
    					Iterator iterator = files.iterator();
    					while(iterator.hasNext()) {

    						File file = (File)iterator.next();
    						// Only the name is used, so a path ending in "mix.mp3" adds the line
    						// "mix.mp3" without its directory.
    						String fileName = file.getName();
    					
    						panel.appendText(fileName);
    					}
    				}

    			} catch (UnsupportedFlavorException ex) {
    				logger.log(Level.WARNING, "", ex);
    			} catch (IOException ex) {
    				logger.log(Level.WARNING, "", ex);
    			}
    		
    	}
    	// Lines have already been appended at this point; the boolean reported to Swing comes from
    	// the superclass.
    	return super.importData(support);
	}
	
	@Override
	public boolean importData(JComponent comp, Transferable t) {
		return super.importData(comp, t);
	}
}
