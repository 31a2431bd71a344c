/*
 * Background job that imports a folder tree into the archive, creating one library group per
 * directory under the given parent group. A media scan runs first, to completion, only to count
 * the files to process, and the directories are then walked recursively, with supported non-m3u
 * files added as tracks. The shared processedCount and limitReached fields stop the whole walk
 * once as many files have been handled as the scan found. A directory that ends up with no added
 * tracks has its group cleared again.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FolderImportTask extends CancellableWorker {

    private boolean limitReached;
    private int processedCount = 0;
    private Logger logger = Logger.getLogger(this.getClass()
	    .getName());

    private FilearchivePanel mainWindow;

    private File rootDir;
    private boolean includeSubdirs;
    private FileArchiveManager archive;
    private LibraryItem parentGroup;
    private FileFilter directoryFilter;
    
    private int totalFiles;
    private long lastUpdate;
    private ArrayList foundFiles;
	
    public FolderImportTask(FilearchivePanel mainWindow, LibraryItem parentGroup
	    , File rootDir
	    , boolean includeSubdirs) {

	this.mainWindow = mainWindow;
	this.parentGroup = parentGroup;
	this.rootDir = rootDir;
	this.includeSubdirs = includeSubdirs;
	archive = FileArchiveManager.getInstance();
	
	directoryFilter = new DirectoryFilter(this);
    }

    protected Object doInBackground() {
	long start = System.currentTimeMillis();
	
	// get the number of files to process
	MediaFileScanner fileScanner = new MediaFileScanner(MainWindow.getInstance(), rootDir, includeSubdirs,true);
	// get blocks this worker until the scan finishes; an interruption or a scan failure leaves
	// foundFiles null, and the import ends as canceled.
	try {
	    fileScanner.execute();
	    fileScanner.get();
	    foundFiles = fileScanner.getFiles();
	} catch (InterruptedException e) {
	    logger.log(Level.WARNING,"", e);
	} catch (ExecutionException e) {
	    logger.log(Level.WARNING,"", e);
	}
	if(foundFiles == null){
	    return "Adding Files canceled";
	}
	totalFiles = foundFiles != null ? foundFiles.size() : 0;
	firePropertyChange("progress_max", 0, totalFiles );
	
	if (totalFiles > 0) {
	    int filesAdded = 0;

	    FileFilter fileFilter;
	    
	    // restrict only if the directory is not a file system root
	    List fileRoots = Arrays.asList(File.listRoots());
	    // A root directory appears in listRoots, which turns this flag off before it is passed to
	    // the filter.
	    boolean doCaseInsensitiveRestriction = !fileRoots.contains(rootDir);
		
	    // add all other supported files recursively
	    fileFilter = new SupportedFilesFilter(this.includeSubdirs, true,doCaseInsensitiveRestriction);
	    addDirectory(parentGroup,rootDir, fileFilter);
	    
	    logger.info("Adding "+(filesAdded-1) +" files in "+ (System.currentTimeMillis() - start) + " ms");
	}
	
	return "Adding Files done.";
    }
    
    @Override
    public int getStepCount() {
    	return totalFiles;
    }

    private int addDirectory(LibraryItem parentGroup, File directory,
	    FileFilter fileFilter) {
	    
	if (!directory.isDirectory() || !directory.canRead()
		|| !directory.exists()) {
	    return 0;
	}
	
	LibraryItem group;
	// A file system root has an empty name, so its absolute path becomes the group name instead.
	if (directory.getName().length() > 0) {
	    group = new LibraryItem(directory
		    .getName());
	} else {
	    group = new LibraryItem(directory
		    .getAbsolutePath());
	}
	group.setPath(directory.getAbsolutePath());
	group.setParent(parentGroup);
	    

	
	int filesAdded = 0;

	File canonicalPath = FileCopier.canonicalize(directory);
	File[] files = canonicalPath.listFiles(fileFilter);
	// Empty or unlistable directories return here, before their group is added to the window.
	if (files == null || files.length <= 0) {
	    return filesAdded;
	}
	// create corresponding group
	mainWindow.addGroup(parentGroup, group);
		
	// add all files in directory
	for (File file : files) {

	    if (limitReached || isStopRequested()) {
		break;
	    }

	    if (file.isDirectory()) {
		filesAdded = filesAdded + addDirectory(group, file, fileFilter);
	    }else {
		reportProgress(file);
		String ext = FileExtensions.getExtension(file.getAbsolutePath()).toLowerCase();
		if(!ext.toLowerCase().equals("m3u")){
		    Track3 track = new Track3(file);
		    if(track.getPath() != null && track.getFile().isFile()){
			// add song to filearchive
			if(archive.addFile(group, track)){
			    filesAdded = filesAdded + 1;
			}
		    }
		}
		processedCount++;
		// Every non-directory entry counts, including m3u files and tracks the archive refused;
		// with 10 found files, the tenth such entry sets limitReached, and the check at the top of
		// the loop then ends every remaining loop.
		if (totalFiles > 0) {
		    if (processedCount >= totalFiles) {
			limitReached = true;
		    }
		}

	    }
	}

	// remove the group again if no file was added
	if(filesAdded <= 0){
	    archive.clearGroup(group);
	}
	return filesAdded;
    }

    private void reportProgress(File file) {
	long now = System.currentTimeMillis();
	// lastUpdate starts at 0, so the first file is always reported, and later files at most once
	// per 100 ms.
	if(now - lastUpdate > 100L){
	    firePropertyChange("state_update", null, new FileStateUpdate(file, processedCount));
	    lastUpdate = now;
	}
    }
}
