/*
 * Table model for the wait list, whose rows are reloaded from the playlist data. Observer
 * notifications and fireTableDataChanged both reload the rows before telling listeners, so
 * repaints read the data's current list. Of its 14 columns, several stay empty. Column 12 holds
 * the editable rating, and writing it also toggles the track's favourite state in the archive
 * manager. updateTrack copies changed fields into the matching row.
 */
package solvato;

import java.util.ArrayList;
import java.util.Observable;
import java.util.logging.Level;

import javax.swing.table.JTableHeader;

public class PlaylistTableModel extends PlaylistTableModel2 {

	/** Column names of the playlist's CSV export, in the order it writes them. */
	public static final String COLUMN_NUMBER = "No.";
	public static final String COLUMN_ARTIST = "Artist";
	public static final String COLUMN_TITLE = "Title";
	public static final String COLUMN_ALBUM = "Album";
	public static final String COLUMN_GENRE = "Genre";
	public static final String COLUMN_YEAR = "Year";
	public static final String COLUMN_PLAY_COUNT = "Play count";
	public static final String COLUMN_PATH = "Path";
	public static final String COLUMN_COMMENT = "Comment";
	public static final String COLUMN_RATING = "Rating";
	public static final String COLUMN_KEY = "Key";
	public static final String COLUMN_BPM = "BPM";
	public static final String COLUMN_LABEL = "Label";
	public static final String COLUMN_BITRATE = "Bitrate";
	public static final String COLUMN_TIME_SIGNATURE = "Time signature";
	public static final String COLUMN_BARS_PER_MINUTE = "Bars per minute";
	public static final String COLUMN_COMPOSER = "Composer";

	public PlaylistTableModel(DualSoundPlayer playerManager, PlaylistData data, PlayListTable table) {
		super(playerManager, data, table);
	}
	
	/**
	 * Returns the model's own list rather than a copy, so changing it changes the rows directly.
	 */
	public ArrayList getRows() {
		return rows;
	}

	public void setTableHeader(JTableHeader header) {
		if (tableHeader!=null) {
			
		}
		this.tableHeader = header;
		
	}

	/**
	 * Observable callback: any notification reloads all rows through fireTableDataChanged below.
	 */
	public void update(Observable o, Object arg) {
		fireTableDataChanged();
	}
	
	/**
	 * Row count of the current rows, 0 if there are none
	 */
	public int getRowCount() {
		return rows == null ? 0 : rows.size();
	}

	/**
	 * Columns 1, 2, 7 and 8 have no header and no value, so they show empty strings.
	 */
	public int getColumnCount() {
		return 14;
	}

	public String getColumnName(int col) {
		switch (col) {

		case 0:
			return headerNr;
		case 3:
			return headerArtist;
		case 4:
			return headerTitle;
		case 5:
			return headerBpm;
		case 6:
			return headerLength;
		case 9:
			return headerGenre;
		case 10:
			return headerAlbum;
		case 11:
			return headerTrack;
		case 12:
			return headerRating;
		case 13:
			return headerComments;
		default:
			return "";
		}
	}

	/**
	 * Returning Integer and Double lets JTable choose its numeric renderers for the number, track
	 * number, rating and BPM columns.
	 */
	public Class getColumnClass(int column) {
		// Render numeric columns to the right. 
		if (column == 0 || column == 12 || column == 11) { 
			return Integer.class;
		} else if (column == 5) { 
			return Double.class;
		} else {
			return Object.class;
		}
	}

	public boolean isCellEditable(int row, int col) {
		return col == 12;

	}

	public Object getValueAt(int rowIndex, int colIndex) {
		Track track = getTrack(rowIndex);
		// An out-of-range row yields an empty string for every column instead of throwing.
		if (track == null) {
			return "";
		}
		switch (colIndex) {
		case 0:
			// The number column shows the 1-based view position, so it follows sorting. For
			// example, model row 4 sorted to view row 0 reads 1.
			return table.convertRowIndexToView(rowIndex) + 1;
		case 3:
			return track.getArtist();
		case 4:
			return track.getTitle();
		case 5:
			return track.getBpm();
		case 6:
			return track.getLengthText();
		case 9:
			return track.getGenre();
		case 10:
			return track.getAlbum();
		case 11:
			return track.getTrackNumber();
		case 12:
			return track.getRating();
		case 13:
			return track.getComment();
		default:
			return "";
		}
	}

	/**
	 * Only the rating column is written, and the value must be an Integer. A null value or an
	 * out-of-range row is ignored.
	 */
	public void setValueAt(Object value, int rowIndex, int colIndex) {
		if (colIndex == 12) {
			Track track = getTrack(rowIndex);
			if (value == null || track == null) { 
				return;
			}
			track.setRating(((Integer) value).intValue());
			getPlaylistManager().toggleFavorite(track);
		}
	}
	
	/**
	 * Rows are matched by equals. A Track is first replaced by PlaylistItem.copyOf, so the lookup
	 * uses that copy. The existing row object is kept, only its fields are overwritten, and a
	 * single row update is fired.
	 */
	public void updateTrack(Track3 item) {
		if (item==null) {
			return;
		}
		
		Track track2 = null;
		if (item instanceof Track) {
			item = PlaylistItem.copyOf(item);
		}
		
		try {
			int i = rows.indexOf(item);

			// Skip items that are no longer in the rows
			if (i!=-1) {
				track2 = (Track)rows.get(i);
				track2.copyFields(item);				
				rows.set(i, track2);

				fireTableRowsUpdated(i, i);
			}
		} catch (Exception e) {
			// Failures are logged and not passed on to the caller.
			logger.log(Level.WARNING, "", e);
		}
	}
	
	/**
	 * Reloads the rows from the playlist data before notifying the listeners
	 */
	public void fireTableDataChanged() {
		// Reloading before calling super means listeners read the fresh rows when they query the
		// model.
		rows = data.getTracks();
		super.fireTableDataChanged();
	}
	
	/**
	 * Any row outside 0 to size-1, including -1, gives null instead of throwing.
	 */
	public Track getTrack(int row) {
		if (row >= 0 && row < rows.size()) {
			return (Track)rows.get(row);
		} else {
			return null;
		}
	}

	public FileArchiveManager getPlaylistManager() {
		return FileArchiveManager.getInstance();
	}
	
	/**
	 * Uses equals, so the result is -1 when the track is not in the rows.
	 */
	public int indexOf(Track item) {
		return rows.indexOf(item);
	}




}
