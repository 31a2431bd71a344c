package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;

/**
 * Table model over a PlaylistData: it observes the data and takes a fresh row list from it on
 * every change, then notifies the table.
 */
public class PlaylistTableModel2 extends AbstractPlaylistTableModel {

	/**
	 * The column index for number column
	 */
	public static final int COL_NR = 0;
	/**
	 * The column index for position column
	 */
	public static final int COL_POS = 1;

	/**
	 * The column index for preview column
	 */
	public static final int COL_PREVIEW = 2;
	/**
	 * The column index for artist column
	 */
	public static final int COL_ARTIST = 3;
	/**
	 * The column index for title column
	 */
	public static final int COL_TITLE = 4;
	/**
	 * The column index for bpm column
	 */
	public static final int COL_BPM = 5;

	/**
	 * The column index for length column
	 */
	public static final int COL_LENGTH = 6;
	/**
	 * The column index for hits column
	 */
	public static final int COL_HITS = 7;

	/**
	 * The column index for filename column
	 */
	public static final byte COL_FILENAME = 8;
	/**
	 * The column index for genre column
	 */
	public static final byte COL_GENRE = 9;
	/**
	 * The column index for album column
	 */
	public static final byte COL_ALBUM = 10;
	/**
	 * The column index for track number column
	 */
	public static final byte COL_TRACK = 11;
	/**
	 * The column index for rating column
	 */
	public static final byte COL_RATING = 12;

	/**
	 * The column index for comments column
	 */
	public static final byte COL_COMMENTS = 13;

	/**
	 * The column index for year column
	 */
	public static final byte COL_YEAR = 14;

	/**
	 * The column index for bitrate column
	 */
	public static final int COL_BITRATE = 15;

	/**
	 * The column index for sum time column
	 */
	public static final int COL_SUMTIME = 16;

	/**
	 * The column index for media type column
	 */
	public static final int COL_MEDIATYPE = 17;

	/**
	 * The column index for meter column
	 */
	public static final int COL_METER = 18;
	/**
	 * The column index for Dance style column
	 */
	public static final int COL_DANCESTYLE = 19;
	/**
	 * The column index for mpm column
	 */
	public static final int COL_MPM = 20;

	/**
	 * The column index for track version
	 */
	public static final int COL_VERSION = 21;

	protected PlaylistData data;
	/**
	 * Static fields initialize in the order written, so settings has to stay above the header
	 * fields that read from it.
	 */
	protected static ConfigReader settings = Translator.getReader();
	
	/**
	 * the cached list of rows (the tracks list)
	 */
	protected ArrayList rows;

	/**
	 * the manager of the archived track information
	 */
	protected FileArchiveManager playlistManager;

	protected JTableHeader tableHeader;

	/**
	 * the count property
	 */
	protected int count = 0;

	/**
	 * the logger for output
	 */
	protected Logger logger = Logger.getLogger(getClass().getName());

	/**
	 * Header labels are read once, when the class loads.
	 */
	public static String headerNr = settings.getString("soundplayer/playlist/jlabel[@id='col_nr']");
	public static String headerPos = settings.getString("soundplayer/playlist/jlabel[@id='col_pos']");
	public static String headerPreview = settings.getString("soundplayer/playlist/jlabel[@id='col_previewplayer']");
	public static String headerArtist = settings.getString("soundplayer/playlist/jlabel[@id='col_artist']");
	public static String headerTitle = settings.getString("soundplayer/playlist/jlabel[@id='col_title']");
	public static String headerBpm = settings.getString("soundplayer/playlist/jlabel[@id='col_bpm']");
	public static String headerLength = settings.getString("soundplayer/playlist/jlabel[@id='col_length']");
	public static String headerHits = settings.getString("soundplayer/playlist/jlabel[@id='col_hits']");

	public static String headerFilename = settings.getString("soundplayer/playlist/jlabel[@id='col_filename']");
	public static String headerGenre = settings.getString("soundplayer/playlist/jlabel[@id='col_genre']");
	public static String headerAlbum = settings.getString("soundplayer/playlist/jlabel[@id='col_album']");
	public static String headerTrack = settings.getString("soundplayer/playlist/jlabel[@id='col_track']");

	public static String headerRating = settings.getString("soundplayer/playlist/jlabel[@id='col_rating']");
	public static String headerComments = settings.getString("soundplayer/playlist/jlabel[@id='col_comments']");
	public static String headerYear = settings.getString("soundplayer/playlist/jlabel[@id='col_year']");
	public static String headerBitrate = settings.getString("soundplayer/playlist/jlabel[@id='col_bitrate']");
	/**
	 * The sum-time header gets a "Σ " prefix in front of the translated label.
	 */
	public static String headerSumTime = "Σ "+settings.getString("soundplayer/playlist/jlabel[@id='col_sumTime']");
	public static String headerReplayGain = settings.getString("soundplayer/playlist/jlabel[@id='col_replaygain']");
	public static String headerMediaType = settings.getString("soundplayer/playlist/jlabel[@id='col_mediatype']");
	public static String headerMeter = settings.getString("soundplayer/playlist/jlabel[@id='col_meter']");
	public static String headerDanceStyle = settings.getString("soundplayer/playlist/jlabel[@id='col_dancestyle']");
	public static String headerMpm = settings.getString("soundplayer/playlist/jlabel[@id='col_mpm']");
	public static String headerVersion = settings.getString("soundplayer/playlist/jlabel[@id='col_version']");

	/**
	 * the hosting view
	 */
	protected DualSoundPlayer view;

	/**
	 * the table that is built on this model. It is injected for update purposes.
	 */
	protected PlayListTable table;

	private SystemPreferences preferences;


	/**
	 * Creates a new playlist table model
	 * 
	 */
	public PlaylistTableModel2(DualSoundPlayer view, PlaylistData data, PlayListTable table) {
		this.view =  view;
		this.table =  table;
		this.data =  data;
		this.preferences = SystemPreferences.getInstance();
		playlistManager = FileArchiveManager.getInstance();
		// Registering before the first fill means later data changes reach update().
		data.addObserver(this);
		// rows stays null until this first fill; getRowCount tolerates null, but getTrack and
		// indexOf read rows directly.
		update(null, null);
	}


	/**
	 * Implementation of the update() method of observer interface
	 * @param observed		the observed object, currently not used
	 * @param arg			the arguments, currently not used
	 */
	@Override
	public void update(Observable observed, Object arg){
		fireTableDataChanged();
	}

	/**
	 * Returns the count property
	 * @return The count property
	 */
	public int getCount(){

		return count;
	}

	/**
	 * Returns the internal ArrayList of tracks.
	 * @return The rows property
	 */
	public ArrayList getRows(){
		return rows;
	}


	@Override
	public PlaylistData getController() {
		return data;
	}

	public void setTableHeader(JTableHeader header) {
		if (tableHeader != null) {
		}
		tableHeader = header;
	}

	@Override
	public int getRowCount() {
		if (rows == null) {
			return 0;
		}
		return rows.size();
	}


	/**
	 * Must match the COL_* constants 0..21; any other index gets an empty header and an empty
	 * cell.
	 */
	@Override
	public int getColumnCount() { return 22; }


	@Override
	public String getColumnName(int column) {
		switch(column) {
		case COL_NR : return headerNr;
		case COL_POS : return headerPos;
		case COL_PREVIEW : return headerPreview;
		case COL_ARTIST : return headerArtist;
		case COL_TITLE : return headerTitle;
		case COL_BPM : return headerBpm;
		case COL_LENGTH : return headerLength;
		case COL_HITS : return headerHits;
		case COL_FILENAME : return headerFilename;
		case COL_GENRE : return headerGenre;
		case COL_ALBUM : return headerAlbum;
		case COL_TRACK : return headerTrack;
		case COL_RATING : return headerRating;
		case COL_COMMENTS : return headerComments;
		case COL_YEAR : return headerYear;
		case COL_BITRATE : return headerBitrate;
		case COL_SUMTIME : return headerSumTime;
		case COL_MEDIATYPE : return headerMediaType;
		case COL_METER : return headerMeter;
		case COL_DANCESTYLE : return headerDanceStyle;
		case COL_MPM : return headerMpm;
		case COL_VERSION : return headerVersion;
		default : return "";
		} // switch
	}  // getColumnName

	/**
	 * Integer is reported for these columns so the table treats them as numbers; all others are
	 * plain Object.
	 */
	@Override
	public Class getColumnClass(int column)
	{
		Class rc;

		switch(column )
		{
		case COL_NR : rc = Integer.class; break;
		case COL_RATING : rc = Integer.class; break;
		case COL_TRACK : rc = Integer.class; break;
		case COL_BITRATE : rc = Integer.class; break;
		case COL_POS : rc = Integer.class; break;
		case COL_MEDIATYPE : rc = Integer.class; break;
		default : rc =  Object.class;
		}
		return rc;
	} // getColumnClass

	@Override
	public boolean isCellEditable(int row, int column) {
		// Cells are editable only while the double-click action is inline ID3 editing; number,
		// preview, filename, length, hits, bitrate and MPM stay read-only even then.
		return (preferences.pl_getTableDoubleClickAction() == TrackAction.ACTION_ID3_INLINE) && 
		column != COL_PREVIEW && column != COL_NR && column != COL_FILENAME && column != COL_LENGTH && column != COL_HITS && column != COL_BITRATE && column != COL_MPM;
	} // isCellEditable

	@Override
	public Object getValueAt(int row, int col) {
		Track track = getTrack(row);
		// Rows outside the list show empty text instead of throwing.
		if (track == null) return "";
		return getValue(col, track, row);
		
	} // getValueAt

	private Object getValue(int col, Track track, int row) {
		switch (col) {
		// The number follows view order, so after sorting the column still counts 1, 2, 3 from the
		// top; a model row shown first displays 1.
		case COL_NR : return table.convertRowIndexToView(row) + 1;
		case COL_POS : return track.getPlayCount();
		// Only the row the preview player is pending on shows its play state; every other row
		// shows 0.
		case COL_PREVIEW : if(PreviewPlayerPanel.isCreated() && row == PreviewPlayerPanel.getInstance().getPendingRow()) return PreviewPlayerPanel.getInstance().getPlayState();
		       else return 0;
		case COL_ARTIST : return track.getArtist();
		case COL_TITLE : return track.getTitle();
		case COL_BPM : return new Double(track.getBpm());
		case COL_LENGTH : return track.getLength();
		case COL_HITS : return track.getHits();
		case COL_FILENAME : return track.getFileName();
		case COL_GENRE : return track.getGenre();
		case COL_ALBUM : return track.getAlbum();
		case COL_TRACK : return track.getTrackNumber();
		case COL_RATING : return track.getRating();
		case COL_COMMENTS : return track.getComments();
		case COL_YEAR : return track.getYear();
		case COL_BITRATE : return track.getBitrate();
		case COL_SUMTIME : return track.getSumTime();
		case COL_MEDIATYPE : return track.getMediaType();
		case COL_METER : {
			String s = ""; 
			try {
				s = track.getMeter().toString();
			} catch(NullPointerException err) {
				// no meter set
				return s;
			}
			if(s != null) {
				return s;
			}
			
		}
		case COL_DANCESTYLE : { 
			String ds = track.getDanceStyle(); 
			if(ds != null) { 
				return ds; 
			}
			return "";
		}
		case COL_MPM : {
			// The cell is empty when no meter is set or the BPM is not positive, so the division
			// below never reads a missing meter.
			if (track.getMeter() == null || track.getBpm() <= 0) {
				return "";
			} else {
				// The cast binds to getBpm, so the BPM is truncated first and then divided as
				// integers; 128.7 BPM with numerator 4 gives 128 / 4 = 32.
				int value = (int)track.getBpm()/track.getMeter().numerator;
				// A negative quotient is shown as an empty cell.
				if(value < 0) return "";
				return value;
			}
		}
		case COL_VERSION : return track.getVersion();
		} // switch
		return "";
	} // getValue


	@Override
	public void setValueAt(Object value, int row, int col){
		Track track = getTrack(row);
		if(track != null) {
			updateValue(value,col, track);

			// Renaming runs after the value is stored, so the new name is built from the edited
			// artist and title.
			if(SystemPreferences.getInstance().fa_getRenameFilesToArtistMinusTitle()) {
				// rename the file after the configured pattern
				TrackEditDialog.renameFile(track, 
						TrackEditDialog.buildFileName(SystemPreferences.getInstance().fa_getRenamePattern(), 
								track.getArtist(), track.getTitle(), track.getFileName()), true);
			}
			playlistManager.toggleFavorite(track);
	
			// store changes to the file
			if(SystemPreferences.getInstance().isSaveMetaInformationToFile()) {
				TagManager.getInstance().saveTags(track);
			}
			// The change event is published only for tracks the file archive knows.
			if (FileArchiveManager.getInstance().isFileKnown(track)) {
				PlayerEvent changeEvent = new PlayerEvent(31);
				changeEvent.setTrack(track);
				PlayerStateBroadcaster.getInstance().publishState(changeEvent);
			}
		}
	} // setValueAt

	/**
	 * Values must arrive as String, except rating (Integer) and meter (MeterEnum); any other type
	 * throws ClassCastException, and columns not listed are ignored.
	 */
	private void updateValue(Object value, int col, Track item) {
		switch(col) {
		case COL_ARTIST : item.setArtist((String)value); break;
		case COL_TITLE : item.setTitle((String)value); break;
		case COL_TRACK : item.setTrackNumber(String.valueOf(value)); break;
		case COL_GENRE : item.setGenre((String)value); break;
		case COL_ALBUM : item.setAlbum((String)value); break;
		case COL_BPM : item.setBpm((String)value); break;
		case COL_COMMENTS : item.setComments((String)value); break;
		case COL_RATING : item.setRating(((Integer)value).intValue()); break;
		case COL_YEAR : item.setYear((String)value); break;
		case COL_DANCESTYLE : item.setDanceStyle((String)value); break;
		case COL_METER : {
			item.setMeter((MeterEnum)value);
		}
		} // switch
	}


	/**
	 * Adds a number of files as tracks to the data pool
	 * @param actPath		the path with the active file
	 * @param recursive		flag, if to add subfolders recursively
	 * @param selectAdded	flag, if the added tracks should be selected
	 */
	public void addFiles(File actPath, boolean recursive, boolean selectAdded) {
		try {
			// addFiles declares no IOException; this keeps the handler for it valid
			if (false) {
				throw (IOException) null;
			}
			data.addFiles(actPath,
					recursive, selectAdded);
		} catch(IOException err) {
			logger.log(Level.WARNING,"",err);
		}
	}


	//////////////////////////////////////
	//// playlist methods
	//////////////////////////////////////
	public void insertTrack(Track track, int index) {
		data.insertTrack(track, index);
		// The selection is read after the insert and restored after the event as one range from
		// the first to the last selected row, so gaps in a split selection are filled.
		int[] selRows = table.getSelectedRows();
		fireRowInserted(track, index);
		if(selRows.length > 0) {
			table.getSelectionModel().setSelectionInterval(selRows[0], selRows[selRows.length-1]);
		}

	}
	
	/**
	 * Appends the track to the data and informs the listeners about its row
	 * @param track the track to append
	 */
	public void appendTrack(Track track) {
		data.appendTrack(track);
		fireRowInserted(track, indexOf(track));
	}

	/**
	 * Adds the given items as tracks and informs the listeners
	 * @param selected
	 */
	public void addTracks(ArrayList selected) {
		// An empty list returns at once and fires no event.
		if(selected.size() <= 0) {
			return;
		}
		// fill the tracks and indices
		ArrayList indices = new ArrayList(selected.size());
		ArrayList tracks = new ArrayList(selected.size());
		Track track;
		Track3 item;
		
		int index = -1;
		for(Iterator it = selected.iterator();it.hasNext();) {
			 item = (Track3)it.next();
			if(item instanceof Track) {
				track = (Track)item;
			} else {
				// Items that are not Tracks (the file archive's) are converted before they are added.
				track = Track.fromTrack(item);
			}

			data.appendTrack(track);
			// test, if the position of the last track in list
			if(index == -1) {
				index = indexOf(track);
			}
			indices.add(Integer.valueOf(index));
			tracks.add(track);
			index++;
		}

		// Inform the model and the listeners
		fireRowsInserted(tracks, indices);

	}

	/**
	 * inserts the tracks and keeps the selected rows
	 * @param selected
	 * @param int_index
	 */
	public void insertTracks(ArrayList selected, int int_index) {
		ArrayList indices = new ArrayList(rows.size());
		ArrayList tracks = new ArrayList(rows.size());
		Track track;

		// fill the tracks and indices
		int index = -1;
		// int_index advances once per track, so three tracks inserted at 4 go to 4, 5 and 6.
		for(Iterator it = selected.iterator();it.hasNext();int_index++) {
			track = (Track)it.next();
			data.insertTrack(track, int_index);
			// test, if the position of the last track in list
			if(index == -1) {
				index = indexOf(track);
			}
			indices.add(Integer.valueOf(index));
			tracks.add(track);
			index++;
		}

		// The selection is read before the event and restored afterwards as a single interval.
		int[] selRows = table.getSelectedRows();

		fireRowsInserted(tracks, indices);

		if(selRows.length > 0) {
			table.getSelectionModel().setSelectionInterval(selRows[0], selRows[selRows.length-1]);
		}
	}

	@Override
	public int indexOf(Track track) {
		return rows.indexOf(track);
	}

	/**
	 * @param item the item with the new values; the track in the list is kept and updated from it
	 */
	@Override
	public void updateTrack(Track3 item) {
		if(item == null) {
			return;
		}
		// Tracks pass through copyOf first, so the row is found by equals rather than by identity.
		if(item instanceof Track) {
			item = PlaylistItem.copyOf(item);
		}
		try {
		int row = rows.indexOf(item);
		if(row == -1) {
			return;
		}
		// The object already in rows is kept and takes over the item's values.
		Track original = (Track)rows.get(row);
		original.copyFrom(item);
		rows.set(row, original);
		ArrayList trks = new ArrayList(1);
		trks.add(original);
		HashMap map = new HashMap();
		map.put(row,row);
		table.repaint();
	} catch(Exception err) {
		logger.log(Level.WARNING, "", err);
	}
	}

	@Override
	public void fireTableDataChanged() {
		// rows must be replaced before the event fires, because listeners call getRowCount and
		// getValueAt while handling it.
		this.rows = data.getTracks();
		super.fireTableDataChanged();
	}

	/**
	 * Every change of the rows is stored as the list's order in the playlist table, from which the
	 * list is loaded at the next start.
	 */
	@Override
	public void fireTableChanged(TableModelEvent e) {
		super.fireTableChanged(e);
		data.saveOrder();
	}

	public FileArchiveManager getPlaylistManager() {
		return(FileArchiveManager.getInstance());
	}

	public String getGroupLabel(int row) {
		// Groups alternate by row parity: even rows are "A", odd rows "B".
		return (row%2 == 0) ? "A" : "B";
	}

	protected String getGroupLabelByIndex(int index) {
		// Only index 1 maps to "A"; every other index maps to "B".
		return (index==1) ? "A" : "B";
	}

	public int indexOfItem(PlaylistItem item) {
		if(item instanceof Track) {
			item = PlaylistItem.copyOf(item);
		}
		return rows.indexOf(item);
	}

	public boolean moveTrack(Track track, int index) {
		HashMap map = new HashMap();
		// The map takes the track's playlist index as read before data.moveTrack runs, paired with
		// the target index.
		map.put(track.getIndex(), index);
		ArrayList tracks = new ArrayList(1);
		tracks.add(track);
		boolean moved = data.moveTrack(track, index);
		if(moved) {
			fireRowsUpdated(tracks, map);
		}
		return moved;
	}

	public void moveTrackAt(int row, int row2) {
		// The track is read before the move, so it is the one that was at row; the map pairs row
		// with row2.
		Track track = getTrack(row);
		data.moveTrackAt(row, row2);
		HashMap map = new HashMap();
		map.put(row, row2);
		ArrayList tracks = new ArrayList(1);
		tracks.add(track);
		fireRowsUpdated(tracks, map);
	}

	public boolean moveTracks(ArrayList selected, int index) {
		HashMap map = new HashMap();
		ArrayList tracks = new ArrayList(selected.size());
		int offset = 0;
		for(Iterator it = selected.iterator(); it.hasNext();) {
			Track track = (Track)it.next();
			// Null entries are skipped and use no offset, so the remaining tracks map to index,
			// index+1, and so on.
			if(track != null) {
				map.put(track.getIndex(), index + offset);
				tracks.add(track);
				offset++;
			}
		}
		boolean moved = data.moveTracks(tracks, index);
		if(moved) {
			fireRowsUpdated(tracks, map);
		}
		return moved;
	}


	private int indexOfTrackIgnoringFlag(Track track) {
		// temporarily switches the equality mode for the lookup
		int oldMode = Track.equalityMode;
		Track.equalityMode = 0;
		int index = rows.indexOf(track);
		Track.equalityMode = oldMode;
		return index;
	}

	@Override
	public Track getTrack(int row) {
		// Any row outside 0..size-1 returns null instead of throwing.
		if(row < 0 || row >= rows.size()) {
			return null;
		}
		return (Track)rows.get(row);
	}
	
		
	public void removeTrack(Track toRemove) {
		ArrayList af = new ArrayList();
		// The row is looked up before the track is deleted from the data.
		int i = indexOf(toRemove);
		af.add(Integer.valueOf(i));
		data.deleteTrack(toRemove);
		fireRowsDeleted(rows, af);
	}

	/**
	 * removes the given tracks and informs the listeners
	 */
	public void removeTracks(ArrayList toRemove) {
		// Indices are computed before anything is deleted.
		ArrayList indices = computeIndexes(toRemove);
		// Removing as many tracks as the data holds is done with a single removeAllTracks instead
		// of one delete per track.
		if(toRemove.size() == data.getTrackCount()) {
			data.removeAllTracks();
		} else {
			for(Iterator it = toRemove.iterator(); it.hasNext();) {
				Track track = (Track)it.next();				
				data.deleteTrack(track);
			}
		}
		fireRowsDeleted(toRemove, indices);
	}

	/**
	 * Computes the indices for the list and depending on the rows
	 * @param list		the argument array
	 * @return The values as integer array
	 */
	private ArrayList computeIndexes(ArrayList list) {
		// Only the first track is looked up and the rest count up from it; a first row of 3 gives
		// 3, 4, 5 wherever the other tracks are.
		ArrayList indices = new ArrayList(rows.size());
		int index = -1;
		for(Iterator it = list.iterator();it.hasNext();) {
			Track track = (Track)it.next();
			if(index == -1) {
				index = indexOf(track);
			}
			indices.add(Integer.valueOf(index));
			index ++;
		}
		return indices;
	}

	/**
	 * Sums up the durations of the tracks up to the given row
	 */
	private int computeSumTime(int row) {
		ArrayList tracks = data.getTracks();
		for(int size = tracks.size(); size > row; size--) {
			tracks.remove(tracks.size() - 1);
		}
		long time = 0L;
		if(tracks.size() != 0) {
			for(Iterator it = tracks.iterator(); it.hasNext();) {
				Track track = (Track)it.next();
				time += track.getDuration();
			}
		}
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		format.format(date);
		return row;
	}

	public void clearPlaylist() {
		data.removeAllTracks();
		data.resetPlaylist();
		fireTableRowsDeleted(0, data.getTrackCount());
	}

	// overrides fireTableRowsDeleted from AbstractTableModel
	@Override
	public void fireTableRowsDeleted(int arg0, int arg1) {
		// Row deletions go out as a PlayListTableModelEvent instead of the standard table model
		// event.
		fireTableChanged(new PlayListTableModelEvent(this, arg0, arg1,
				-1, -1));
	}

	public void fireRowInserted(Track track, int index) {
		ArrayList rows = new ArrayList(1);
		rows.add(track);
		ArrayList indices = new ArrayList(1);
		indices.add(Integer.valueOf(index));
		fireRowsInserted(rows, indices);
	}

	public void fireRowsAdded(ArrayList rows, List<Integer> indices) {
		fireRowsInserted(rows, new ArrayList(indices));
	}

	/** An insert position limited to 0..track count. */
	public int adjustInsertIndex(int index, boolean isPlaying, boolean repeatAll) {
		return data.adjustInsertIndex(index);
	}

	/** The table's loaded-track index (see PlayListTable.getLoadedTrackIndex). */
	public int getLoadedTrackIndex() {
		return table.getLoadedTrackIndex();
	}

	/**
	 * Adds the file archive's tracks to the playlist as playlist entries.
	 */
	public void addFiles(ArrayList files) {
		addTracks(Track.toTracks(files));
	}
}
