/*
 * Background job that writes every track returned by the archive search to a CSV file: one header
 * row of column names, then one row per track with numbers turned into text. Errors are only
 * logged, and the job returns true in every case, so callers cannot tell from the result whether
 * the export worked.
 */
package solvato;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

public class ExportCsvTask extends SwingWorker {
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private File csvFile;
    private FileArchiveManager archive;

    public ExportCsvTask(File csvFile) {
	this.csvFile = csvFile;
	archive = FileArchiveManager.getInstance();
    }

    protected Object doInBackground() {
	logger.info("Exporting FileArchive to CSV...");
	FileWriter fileWriter = null;
	CSVWriter csvWriter = null;
	try {
		
		// The inner try handles write errors and closes both writers, and the outer catch also
		// absorbs failures thrown while closing.
		try {
		    fileWriter = new FileWriter(csvFile);
		    csvWriter = new CSVWriter(fileWriter);
		    
		    // get all files
			ArrayList<Track3> files = archive.searchFiles(false,"artist","ASC");

			// print header line
			csvWriter.writeNext(new String[]{
					    ColumnHeaders.ID
					    ,ColumnHeaders.ARTIST
					    ,ColumnHeaders.TITLE
					    ,ColumnHeaders.ALBUM
					    ,ColumnHeaders.GENRE
					    ,ColumnHeaders.COMMENT
					    ,ColumnHeaders.DURATION
					    ,ColumnHeaders.PATH
					    ,ColumnHeaders.FILE_NAME
					    ,ColumnHeaders.FILE_SIZE
					    ,ColumnHeaders.YEAR
					    ,ColumnHeaders.BPM
					    ,ColumnHeaders.KEY
					    ,ColumnHeaders.RATING
					    ,ColumnHeaders.PLAY_COUNT
					    ,ColumnHeaders.REPLAY_GAIN
					    ,ColumnHeaders.METER
					    ,ColumnHeaders.DANCE_STYLE
					    ,ColumnHeaders.GRID_BPM
					    ,ColumnHeaders.COMPOSER
			    }
			);		
			
			// The first column is a running row number that starts at 0, not a stored track id.
			int id = 0;
			for (Track3 track : files) {
			    
				csvWriter.writeNext(new String[]{
						String.valueOf(id)
						,track.getArtist()
						,track.getTitle()
						,track.getAlbum()
						,track.getGenre()
						,track.getComment()
						,String.valueOf(track.getDuration())
						,track.getPath()
						,track.getFileName()
						,String.valueOf(track.getFileSize())
						,track.getYear()
						,String.valueOf(track.getBpm())
						,track.getKey()
						,String.valueOf(track.getRating())
						,String.valueOf(track.getPlayCount())
						,String.valueOf(track.getReplayGain())
						,track.getMeter() != null ? track.getMeter().toString() : ""
						,track.getDanceStyle()
						,formatBpm(track)
						,track.getComposer()
			    
				});
				
				id++;
			}
	
		} catch (IOException e) {
			logger.log(Level.WARNING,"", e);
		}
		finally{
			if(csvWriter != null){
				csvWriter.close();
			}
			if(fileWriter != null){
				fileWriter.close();			
			}
		}
	} catch (Throwable e) {
	    logger.log(Level.WARNING,"", e);
	}

	return true;
    }
    
    // calculate the bpm with the grid
    public String formatBpm(Track3 track){  
		// Needs a meter and a positive bpm; the cast applies to getBpm before the division, so
		// integer division by the meter numerator gives, for example, bpm 120.7 with numerator 4 →
		// 120 / 4 = 30.
		if(track.getMeter() != null && !(track.getBpm() <= 0.0)){
			int bpm = (int) track.getBpm()/ track.getMeter().numerator; 		
			return bpm < 0 ? "" : String.valueOf(bpm);
		}else{
			return "";
		}
    }
}
