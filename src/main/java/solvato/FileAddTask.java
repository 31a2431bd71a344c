/*
 * Background job that adds a given set of files, taken either as a list or as an array, to one
 * library group in the archive. A progress_max change announces the total, then each file is
 * reported through a state_update property change that carries the file and its position. A
 * playlist named in the input is read and each path it lists is added as its own track, while
 * other files become one track each. A stop request is checked before each file, and it leaves the
 * remaining files unprocessed.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileAddTask extends CancellableWorker{
		
	private Logger logger = Logger.getLogger(this.getClass().getName());

	private FileArchiveManager archive;
	private LibraryItem group;
	private ArrayList fileList;
	private File[] files;
	/**
	 * Number of inputs; progress_max and the step count both report it.
	 */
	private int total;
	private boolean stopped;

	@Override
	public int getStepCount(){
		return total;
	}
	
	
	public FileAddTask(LibraryItem group, ArrayList fileList){
		this.group = group;
		this.fileList =  fileList;
		this.total = fileList.size();
		archive = FileArchiveManager.getInstance();
	}
	
	public FileAddTask(LibraryItem group, File[] files){
		this.group = group;
		this.files =  files;
		this.total = files.length;
		archive = FileArchiveManager.getInstance();
	}

	protected Object doInBackground(){
		firePropertyChange("progress_max", 0, total );
		long start = System.currentTimeMillis();
		// The array wins when it has elements, and the length check also keeps addFileArray from
		// indexing an empty array.
		if(files != null && files.length > 0){		
			logger.info("add " + files.length + " files to Group:" + group.getName());	
			addFileArray();
			logger.info(files.length +" files added in " + (System.currentTimeMillis() - start) + " ms");
		}else if(fileList != null){
			logger.info("add " + fileList.size() + " files to Group:" + group.getName());	
			addFileList();				
			logger.info(fileList.size()+" files added in " + (System.currentTimeMillis() - start) + " ms");
		}

		return "Adding Files done.";
	}

	private void addFileList(){
		int i = 0;
		PlaylistIO pMgr = new PlaylistIO();
		for (Iterator iterator = fileList.iterator(); iterator.hasNext();) {
			File file = (File) iterator.next();
			if(isStopRequested()){
				return;
			}
			
			firePropertyChange("state_update", null, new FileStateUpdate(file, i));
			
			
			// Directories fall into this branch but are read only when their extension is m3u, so
			// a plain directory adds nothing yet still counts as a step.
			if(file.isDirectory() || file.getAbsolutePath().toLowerCase().endsWith("m3u") ){
				if(FileExtensions.getExtension(file).toLowerCase().equals("m3u")){
					if(file.exists()){
						ArrayList<String> links = null;
						try {
							links = pMgr.read(file,0);
						} catch (IOException e) {
							logger.log(Level.WARNING, "Error while load m3u-file "+ file,e);
						}
						if(links != null){
							for (Iterator iter2 = links.iterator(); iter2.hasNext();) {
								String path = (String) iter2.next();
								Track3 track = new Track3(path);
								archive.addFile(group, track);
							}
						}
					}
				}
			}else{		
				Track3 track = new Track3(file);
				archive.addFile(group, track);
			}
			i++;
		}
	}
	
	private void addFileArray(){		
		int i = 0;
		PlaylistIO pMgr = new PlaylistIO();
		// Walks indices 0 to total-1; stopped is set after the last file and is never cleared, so
		// a second run of this method processes nothing.
		while(!stopped && !isStopRequested()){				
			File file = files[i];

			firePropertyChange("state_update", null, new FileStateUpdate(files[i], i));
			String ext = FileExtensions.getExtension(file).toLowerCase();
			if(file.isDirectory() || ext.equals("m3u") ){				
				if(PlaylistIO.isPlaylistFile(file)){
					ArrayList<String> links = null;
					try {
						links = pMgr.read(file);
					} catch (IOException e) {
						logger.log(Level.WARNING, "Error while parsing playlist "+ file,e);
					}
					if(links != null){
						for (String path : links) {
							Track3 track = new Track3(path);
							archive.addFile(group, track);
						}
					}
				}
			}else{		
				Track3 track = new Track3(file);
				archive.addFile(group, track);
			}
			i++;
			if(i >= total){
				stopped = true;
			}
		}
	}

	public int getFileCount() {
		return total;
	}
}
