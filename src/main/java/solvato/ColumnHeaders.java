/*
 * Serves the track table from a list of Track3 rows: loadItems fills it from the archive,
 * getValueAt turns a track into a cell value by column index, and setValueAt writes edits back.
 * HEADERS order must match the COL_ constants, since one index picks both the header and the
 * switch branch. Loads may run off the event thread, so loadThread marks the newest load and a
 * stale one leaves the rows alone; after loadItems the caller fires the change, while refresh and
 * TableDataChangedTask fire it on the event thread.
 */
package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Table model of the file archive's track table: the tracks of the loaded group, one row each,
 * in the columns whose header names are the constants below (the CSV export uses them too).
 * The track lists read per group can be kept in a cache keyed by the group id.
 */
public class ColumnHeaders extends AbstractTableModel {

	public static final String ID = "ID";
	public static final String PREVIEW = "";
	public static final String NR = "#";
	public static final String ACTIONS = "Actions";
	public static final String ARTIST = "Artist";
	public static final String TITLE = "Title";
	public static final String ALBUM = "Album";
	public static final String BPM = "BPM";
	public static final String DURATION = "Duration";
	public static final String RATING = "Rating";
	public static final String PLAY_COUNT = "Play count";
	public static final String GENRE = "Genre";
	public static final String FILE_NAME = "File name";
	public static final String YEAR = "Year";
	public static final String COMMENT = "Comment";
	public static final String KEY = "Key";
	public static final String BITRATE = "Bitrate";
	public static final String REPLAY_GAIN = "Replay gain";
	public static final String MEDIA_TYPE = "Media type";
	public static final String METER = "Meter";
	public static final String DANCE_STYLE = "Dance style";
	public static final String GRID_BPM = "Grid BPM";
	public static final String COMPOSER = "Composer";
	public static final String PATH = "Path";
	public static final String FILE_SIZE = "File size";

	/**
	 * Column indexes; each must equal the position of its header in HEADERS.
	 */
	public static final int COL_PREVIEW = 0;
	public static final int COL_NR = 1;
	public static final int COL_ACTIONS = 2;
	public static final int COL_ARTIST = 3;
	public static final int COL_TITLE = 4;
	public static final int COL_ALBUM = 5;
	public static final int COL_BPM = 6;
	public static final int COL_DURATION = 7;
	public static final int COL_RATING = 8;
	public static final int COL_PLAY_COUNT = 9;
	public static final int COL_GENRE = 10;
	public static final int COL_FILE_NAME = 11;
	public static final int COL_YEAR = 12;
	public static final int COL_COMMENT = 13;
	public static final int COL_KEY = 14;
	public static final int COL_BITRATE = 15;
	public static final int COL_REPLAY_GAIN = 16;
	public static final int COL_MEDIA_TYPE = 17;
	public static final int COL_METER = 18;
	public static final int COL_DANCE_STYLE = 19;
	public static final int COL_GRID_BPM = 20;
	public static final int COL_COMPOSER = 21;

	/**
	 * The order here defines the columns; a new column needs its header here, a matching COL_
	 * constant and cases in the switches below.
	 */
	private static final String[] HEADERS = {
		PREVIEW, NR, ACTIONS, ARTIST, TITLE, ALBUM, BPM, DURATION, RATING, PLAY_COUNT, GENRE,
		FILE_NAME, YEAR, COMMENT, KEY, BITRATE, REPLAY_GAIN, MEDIA_TYPE, METER, DANCE_STYLE,
		GRID_BPM, COMPOSER
	};

	private FileArchiveManager groupStore;
	private TrackTable owner;
	/**
	 * Rows in model order; loads replace the list wholesale, and only selectItem appends to it.
	 */
	private ArrayList items = new ArrayList();
	/**
	 * The group shown, kept so refresh can load it again.
	 */
	private LibraryItem currentGroup;
	private boolean cacheEnabled = true;

	/** the thread that reads the current group */
	volatile Thread loadThread = Thread.currentThread();
	/** the track list read last */
	Object currentMetadata;
	/** reads the track list of a group */
	ColumnHeaders metaReader = this;
	/** track lists read before, by group id */
	HashMap metadataCache = new HashMap();

	public ColumnHeaders(FileArchiveManager groupStore) {
		this.groupStore = groupStore;
	}

	public void setOwner(TrackTable owner) {
		this.owner = owner;
	}

	public int getRowCount() {
		return items.size();
	}

	public int getColumnCount() {
		return HEADERS.length;
	}

	@Override
	public String getColumnName(int column) {
		if (column < 0 || column >= HEADERS.length) {
			return "";
		}
		return HEADERS[column];
	}

	@Override
	public Class getColumnClass(int column) {
		switch (column) {
			case COL_PREVIEW:
			case COL_NR:
			case COL_RATING:
			case COL_PLAY_COUNT:
			case COL_BITRATE:
			case COL_MEDIA_TYPE:
				return Integer.class;
			default:
				return Object.class;
		}
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		switch (column) {
			case COL_ARTIST:
			case COL_TITLE:
			case COL_ALBUM:
			case COL_BPM:
			case COL_RATING:
			case COL_GENRE:
			case COL_YEAR:
			case COL_COMMENT:
			case COL_KEY:
			case COL_METER:
			case COL_DANCE_STYLE:
			case COL_COMPOSER:
				return true;
			default:
				return false;
		}
	}

	public Object getValueAt(int row, int column) {
		// A row out of range gives "" in every column.
		Track3 track = getItemAt(row);
		if (track == null) {
			return "";
		}
		switch (column) {
			case COL_PREVIEW:
				// Only the row PreviewPlayerPanel reports as pending shows its play state, and
				// only once that panel exists; every other row shows 0.
				if (PreviewPlayerPanel.isCreated() && row == PreviewPlayerPanel.getInstance().getPendingRow()) {
					return PreviewPlayerPanel.getInstance().getPlayState();
				}
				return Integer.valueOf(0);
			case COL_NR:
				// Row numbers are 1-based and follow model order, not the sorted view.
				return Integer.valueOf(row + 1);
			case COL_ACTIONS:
				return "";
			case COL_ARTIST:
				return nonNull(track.getArtist());
			case COL_TITLE:
				return nonNull(track.getTitle());
			case COL_ALBUM:
				return nonNull(track.getAlbum());
			case COL_BPM:
				return Double.valueOf(track.getBpm());
			case COL_DURATION:
				return formatDuration(track.getLength());
			case COL_RATING:
				return Integer.valueOf(track.getRating());
			case COL_PLAY_COUNT:
				return Integer.valueOf(track.getHits());
			case COL_GENRE:
				return nonNull(track.getGenre());
			case COL_FILE_NAME:
				return nonNull(track.getFileName());
			case COL_YEAR:
				return nonNull(track.getYear());
			case COL_COMMENT:
				return nonNull(track.getComment());
			case COL_KEY:
				return nonNull(track.getKey());
			case COL_BITRATE:
				return Integer.valueOf(track.getBitrate());
			case COL_REPLAY_GAIN:
				return Double.valueOf(track.getReplayGain());
			case COL_MEDIA_TYPE:
				return Integer.valueOf(track.getMediaType());
			case COL_METER:
				return track.getMeter() != null ? track.getMeter().toString() : "";
			case COL_DANCE_STYLE:
				return nonNull(track.getDanceStyle());
			case COL_GRID_BPM:
				if (track.getMeter() == null || track.getBpm() <= 0) {
					return "";
				}
				// Example: 120 BPM with a meter numerator of 4 gives 30; the int cast truncates
				// first, so 125.7 BPM gives 31.
				int mpm = (int) track.getBpm() / track.getMeter().numerator;
				return mpm < 0 ? "" : (Object) Integer.valueOf(mpm);
			case COL_COMPOSER:
				return nonNull(track.getComposer());
			default:
				return "";
		}
	}

	/**
	 * Stores an edited cell in the track, in the archive and, when the preferences say so, in the
	 * file's tags.
	 */
	@Override
	public void setValueAt(Object value, int row, int column) {
		Track3 track = getItemAt(row);
		// A null value or a missing row changes nothing.
		if (track == null || value == null) {
			return;
		}
		String text = value.toString();
		switch (column) {
			case COL_ARTIST:
				track.setArtist(text);
				break;
			case COL_TITLE:
				track.setTitle(text);
				break;
			case COL_ALBUM:
				track.setAlbum(text);
				break;
			case COL_BPM:
				try {
					// Accepts a comma as the decimal mark, so "128,5" becomes 128.5; unparsable
					// text returns before the saving steps, leaving track and table untouched.
					track.setBpm(Double.parseDouble(text.trim().replace(',', '.')));
				} catch (NumberFormatException e) {
					return;
				}
				break;
			case COL_RATING:
				// An Integer from the editor is taken as is; other values are parsed from their
				// text.
				if (value instanceof Integer) {
					track.setRating(((Integer) value).intValue());
				} else {
					try {
						track.setRating(Integer.parseInt(text.trim()));
					} catch (NumberFormatException e) {
						return;
					}
				}
				break;
			case COL_GENRE:
				track.setGenre(text);
				break;
			case COL_YEAR:
				track.setYear(text);
				break;
			case COL_COMMENT:
				track.setComment(text);
				break;
			case COL_KEY:
				track.setKey(text);
				break;
			case COL_METER:
				// Only a MeterEnum changes the meter; any other value breaks out with the track
				// unchanged and still runs the steps below.
				if (value instanceof MeterEnum) {
					track.setMeter((MeterEnum) value);
				}
				break;
			case COL_DANCE_STYLE:
				track.setDanceStyle(text);
				break;
			case COL_COMPOSER:
				track.setComposer(text);
				break;
			// Read-only columns return here, so nothing is saved or fired.
			default:
				return;
		}
		// After any accepted edit the track goes to groupStore.toggleFavorite, tags are written
		// when the preference is on, and the row is redrawn.
		groupStore.toggleFavorite(track);
		if (SystemPreferences.getInstance().isSaveMetaInformationToFile()) {
			TagManager.getInstance().saveTags(track);
		}
		fireTableRowsUpdated(row, row);
	}

	public Track3 getItemAt(int row) {
		// Reads the field once so a concurrent load that swaps the list cannot change it between
		// the size check and get.
		ArrayList list = items;
		if (row < 0 || row >= list.size()) {
			return null;
		}
		return (Track3) list.get(row);
	}

	public ArrayList getItems() {
		// The live list, not a copy; changes made through it send no table events.
		return items;
	}

	/**
	 * Reads the tracks of the group and makes them the rows (the callers load a group again after
	 * each change, so it is always read afresh; the list is kept in the cache). Runs on a worker
	 * thread; the caller fires the table change. False for a null group.
	 */
	public boolean loadItems(LibraryItem group) {
		// Claiming loadThread first lets any later load mark this one stale.
		Thread reader = Thread.currentThread();
		loadThread = reader;
		currentGroup = group;
		if (group == null) {
			// A null group empties the rows at once, without the staleness check.
			items = new ArrayList();
			return false;
		}
		Object metadata = metaReader.readMetadata(group);
		if (cacheEnabled && metadata != null) {
			metadataCache.put(group.getId(), metadata);
		}
		// a load that was cancelled, or that a newer load overtook, leaves the rows to that one
		if (reader.isInterrupted() || loadThread != reader) {
			return false;
		}
		currentMetadata = metadata;
		// Copies the read list, so changes to the rows leave the cached list as it was.
		items = metadata != null ? new ArrayList((ArrayList) metadata) : new ArrayList();
		return true;
	}

	/**
	 * Reads the track list of a group from the archive, with its subgroups when the preferences
	 * ask for them.
	 */
	public Object readMetadata(LibraryItem group) {
		ArrayList files = groupStore.getFilesRecursive(group,
				SystemPreferences.getInstance().fa_isShowGroupAndSubgroups());
		// A null from the archive becomes an empty list, so loadItems always gets a list.
		return files != null ? files : new ArrayList();
	}

	/**
	 * Drops the cached lists and reads the current group again.
	 */
	public void refresh() {
		metadataCache.clear();
		if (currentGroup != null) {
			loadItems(currentGroup);
		}
		// Table events must go out on the event thread; from any other thread they are queued
		// there.
		if (SwingUtilities.isEventDispatchThread()) {
			fireTableDataChanged();
		} else {
			SwingUtilities.invokeLater(new TableDataChangedTask(this));
		}
	}

	public void setCacheEnabled(boolean enabled) {
		this.cacheEnabled = enabled;
		if (!enabled) {
			metadataCache.clear();
		}
	}

	public void setCachingEnabled(boolean enabled) {
		setCacheEnabled(enabled);
	}

	public void clear() {
		// Unlike loadItems, clear fires the change itself, so it belongs on the event thread.
		items = new ArrayList();
		currentMetadata = null;
		fireTableDataChanged();
	}

	/**
	 * Selects the row of the track and scrolls to it. A track that is not listed is added first
	 * when addIfMissing is set, else nothing happens.
	 */
	public void selectItem(Track3 track, boolean addIfMissing) {
		if (track == null) {
			return;
		}
		// indexOf compares with Track3.equals, so an equal track already listed is selected rather
		// than added.
		int index = items.indexOf(track);
		if (index < 0) {
			if (!addIfMissing) {
				return;
			}
			items.add(track);
			index = items.size() - 1;
			fireTableRowsInserted(index, index);
		}
		if (owner != null) {
			// The model row is converted because the table may be sorted or filtered; a row the
			// view hides gives −1 and is not selected.
			int viewRow = owner.convertRowIndexToView(index);
			if (viewRow >= 0) {
				owner.getSelectionModel().setSelectionInterval(viewRow, viewRow);
				owner.scrollRectToVisible(owner.getCellRect(viewRow, 0, true));
			}
		}
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}

	/**
	 * Formats a length in milliseconds as m:ss (h:mm:ss from one hour on); "" for none.
	 */
	static String formatDuration(long ms) {
		// Zero or negative lengths give an empty cell.
		if (ms <= 0) {
			return "";
		}
		long seconds = ms / 1000;
		long hours = seconds / 3600;
		long minutes = (seconds % 3600) / 60;
		long secs = seconds % 60;
		// Example: 3 725 000 ms is 3725 s and gives 1:02:05; 185 000 ms gives 3:05.
		if (hours > 0) {
			return hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (secs < 10 ? "0" : "") + secs;
		}
		return minutes + ":" + (secs < 10 ? "0" : "") + secs;
	}

	/**
	 * Fires a full data change on the event thread.
	 */
	static class TableDataChangedTask implements Runnable {
		final ColumnHeaders model;

		TableDataChangedTask(ColumnHeaders model) {
			this.model = model;
		}

		public void run() {
			model.fireTableDataChanged();
		}
	}
}
