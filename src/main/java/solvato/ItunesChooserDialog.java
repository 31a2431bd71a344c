/*
 * Lets the user pick tracks from a library file in one modal pass: showDialog checks and loads the
 * file through the FileChooser instance, builds the panel from the texts set beforehand, fills the
 * table from the first playlist and blocks until Add, Cancel or closing the window. The panel is
 * its own listener: combo changes reload the playlist into allEntries, each edit of the search
 * field filters allEntries into the table model, and Add copies the selected rows into
 * selectedEntries. After showDialog returns, getSelectedFiles and getSelectedTracks turn those
 * entries into files or tracks.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;

/**
 * Modal chooser for tracks of a music library XML file: a playlist of the library, a search field
 * narrowing its tracks, and a table of them to select from. showDialog answers 0 when tracks were
 * added, 1 when cancelled or when there is no library.
 */
public class ItunesChooserDialog extends JPanel implements ActionListener, DocumentListener {

	public static final int APPROVE_OPTION = 0;
	public static final int CANCEL_OPTION = 1;

	private Logger logger = Logger.getLogger(getClass().getName());
	/**
	 * The texts are read when showDialog builds the panel, so setters called afterwards affect
	 * only the next call.
	 */
	private String title = "Library";
	private String addText = "Add";
	private String cancelText = "Cancel";
	private String statusText = "{0}";
	private String libraryText = "Library";
	private String searchText = "Search";
	private String noItunesText = "No library found.";
	private String unknownFormatText = "Unknown library format.";
	private File initialPath;

	private FileChooser libraryReader;
	private JDialog dialog;
	private JComboBox playlistCombo;
	private JTextField searchField;
	private JLabel statusLabel;
	private JTable table;
	private EntryTableModel model = new EntryTableModel();
	private ArrayList allEntries = new ArrayList();
	private ArrayList selectedEntries = new ArrayList();
	/**
	 * Reset to CANCEL_OPTION on each showDialog; only the Add button sets APPROVE_OPTION.
	 */
	private int result = CANCEL_OPTION;

	public ItunesChooserDialog() {
		super(new BorderLayout(5, 5));
	}

	// texts -------------------------------------------------------------

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDialogTitle(String title) {
		setTitle(title);
	}

	public void setValue(String title) {
		setTitle(title);
	}

	public void setValue(File libraryFile) {
		setInitialPath(libraryFile);
	}

	public void setAddButtonText(String text) {
		this.addText = text;
	}

	public void setAddText(String text) {
		setAddButtonText(text);
	}

	public void setCancelButtonText(String text) {
		this.cancelText = text;
	}

	public void setCancelText(String text) {
		setCancelButtonText(text);
	}

	/**
	 * Text of the item count; "{0}" stands for the number.
	 */
	public void setStatusText(String text) {
		this.statusText = text;
	}

	public void setLibraryLabel(String text) {
		this.libraryText = text;
	}

	public void setLibraryText(String text) {
		setLibraryLabel(text);
	}

	public void setSearchLabel(String text) {
		this.searchText = text;
	}

	public void setSearchText(String text) {
		setSearchLabel(text);
	}

	public void setNoItunesMessage(String text) {
		this.noItunesText = text;
	}

	public void setNoItunesText(String text) {
		setNoItunesMessage(text);
	}

	public void setUnknownFormatMessage(String text) {
		this.unknownFormatText = text;
	}

	public void setUnknownFormatText(String text) {
		setUnknownFormatMessage(text);
	}

	/**
	 * The library file to read.
	 */
	public void setInitialPath(File libraryFile) {
		this.initialPath = libraryFile;
	}

	// dialog ------------------------------------------------------------

	/**
	 * Reads the library and shows the chooser modal over the parent's window.
	 */
	public int showDialog(Component parent) {
		result = CANCEL_OPTION;
		// Clearing the earlier choice means a failed or cancelled call leaves both result getters
		// empty.
		selectedEntries = new ArrayList();
		if (initialPath == null || !initialPath.isFile()) {
			JOptionPane.showMessageDialog(parent, noItunesText, title, JOptionPane.ERROR_MESSAGE);
			return result;
		}
		libraryReader = FileChooser.getInstance();
		// A file that exists but fails the format check gets the same message as one that can't be
		// loaded.
		if (!libraryReader.isLibraryFormat(initialPath)) {
			JOptionPane.showMessageDialog(parent, unknownFormatText, title, JOptionPane.ERROR_MESSAGE);
			return result;
		}
		try {
			libraryReader.loadLibrary(initialPath);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Couldn't read library " + initialPath, e);
			JOptionPane.showMessageDialog(parent, unknownFormatText, title, JOptionPane.ERROR_MESSAGE);
			return result;
		}
		buildContent();
		loadPlaylist();

		// A Window parent owns the dialog itself, another component lends its window, and a null
		// parent gives an ownerless dialog.
		Window owner = parent == null ? null
				: (parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent));
		dialog = new JDialog(owner, title, JDialog.DEFAULT_MODALITY_TYPE);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.getContentPane().add(this);
		dialog.setSize(600, 450);
		dialog.setLocationRelativeTo(owner);
		// The dialog is modal, so this call blocks until an action disposes it; closing it from
		// the title bar leaves result at CANCEL_OPTION.
		dialog.setVisible(true);
		return result;
	}

	private void buildContent() {
		// removeAll lets a second showDialog rebuild the panel instead of stacking a second set of
		// controls.
		removeAll();
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel(libraryText));
		playlistCombo = new JComboBox();
		for (Iterator it = libraryReader.getPlaylists().iterator(); it.hasNext();) {
			playlistCombo.addItem(it.next());
		}
		// The listener is added after the items, so filling the combo, which selects the first
		// item, fires no loadPlaylist; showDialog calls it once itself instead.
		playlistCombo.addActionListener(this);
		playlistCombo.setActionCommand("playlist");
		top.add(playlistCombo);
		top.add(new JLabel(searchText));
		searchField = new JTextField(15);
		searchField.getDocument().addDocumentListener(this);
		top.add(searchField);
		add(top, BorderLayout.NORTH);

		table = new JTable(model);
		add(new JScrollPane(table), BorderLayout.CENTER);

		JPanel bottom = new JPanel(new BorderLayout());
		statusLabel = new JLabel();
		bottom.add(statusLabel, BorderLayout.WEST);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton addButton = new JButton(addText);
		addButton.setActionCommand("add");
		addButton.addActionListener(this);
		JButton cancelButton = new JButton(cancelText);
		cancelButton.setActionCommand("cancel");
		cancelButton.addActionListener(this);
		buttons.add(addButton);
		buttons.add(cancelButton);
		bottom.add(buttons, BorderLayout.EAST);
		add(bottom, BorderLayout.SOUTH);
	}

	/**
	 * Shows the tracks of the playlist chosen in the combo box.
	 */
	private void loadPlaylist() {
		allEntries = new ArrayList();
		// An empty library leaves no selection, giving an empty table.
		Playlist playlist = (Playlist) playlistCombo.getSelectedItem();
		if (playlist != null) {
			ArrayList tracks = libraryReader.getPlaylistTracks(playlist.getId());
			if (tracks != null) {
				for (Object o : tracks) {
					// Only valid entries are kept, so tracks whose name has no letter or digit
					// never appear.
					if (o instanceof ItunesEntry && ((ItunesEntry) o).isValid()) {
						allEntries.add(o);
					}
				}
			}
		}
		applySearch();
	}

	private void applySearch() {
		// The text is trimmed and lower-cased once; an empty text shows every entry.
		String text = searchField != null ? searchField.getText().trim().toLowerCase() : "";
		ArrayList shown = new ArrayList();
		for (Object o : allEntries) {
			ItunesEntry entry = (ItunesEntry) o;
			// A match is a substring anywhere in name, artist, album or genre, ignoring case, so
			// "bea" finds "The Beatles"; missing tags never match.
			if (text.length() == 0 || contains(entry.getName(), text) || contains(entry.getArtist(), text)
					|| contains(entry.getAlbum(), text) || contains(entry.getGenre(), text)) {
				shown.add(entry);
			}
		}
		model.setEntries(shown);
		if (statusLabel != null) {
			String count = String.valueOf(shown.size());
			// Example: "{0} tracks" with 12 shown gives "12 tracks"; a text without "{0}", such as
			// "Tracks:", gives "Tracks: 12".
			statusLabel.setText(statusText.contains("{0}") ? statusText.replace("{0}", count) : statusText + " " + count);
		}
	}

	private static boolean contains(String value, String text) {
		return value != null && value.toLowerCase().contains(text);
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if ("playlist".equals(cmd)) {
			loadPlaylist();
		} else if ("add".equals(cmd)) {
			// Nothing selected still counts as Add: result becomes APPROVE_OPTION with no entries.
			int[] rows = table.getSelectedRows();
			selectedEntries = new ArrayList();
			for (int row : rows) {
				// Selected view rows go through convertRowIndexToModel before indexing the model's
				// current, filtered list.
				selectedEntries.add(model.getEntry(table.convertRowIndexToModel(row)));
			}
			result = APPROVE_OPTION;
			dialog.dispose();
		} else if ("cancel".equals(cmd)) {
			result = CANCEL_OPTION;
			dialog.dispose();
		}
	}

	public void insertUpdate(DocumentEvent e) {
		// Each insert or removal in the search field filters the list again at once.
		applySearch();
	}

	public void removeUpdate(DocumentEvent e) {
		applySearch();
	}

	public void changedUpdate(DocumentEvent e) {
		applySearch();
	}

	// results -----------------------------------------------------------

	/**
	 * The files of the chosen tracks that have a location.
	 */
	public ArrayList getSelectedFiles() {
		ArrayList files = new ArrayList();
		for (Object o : selectedEntries) {
			// Entries whose location is missing or can't be turned into a path are left out.
			String location = locationOf((ItunesEntry) o);
			if (location != null) {
				files.add(new File(location));
			}
		}
		return files;
	}

	/**
	 * The chosen tracks with a location, as tracks carrying their library tags.
	 */
	public ArrayList<Track> getSelectedTracks() {
		ArrayList<Track> tracks = new ArrayList<Track>();
		for (Object o : selectedEntries) {
			ItunesEntry entry = (ItunesEntry) o;
			String location = locationOf(entry);
			if (location == null) {
				continue;
			}
			Track track = new Track();
			track.setLocation(location);
			track.setTitle(entry.getTitle());
			track.setArtist(entry.getArtist());
			track.setAlbum(entry.getAlbum());
			track.setGenre(entry.getGenre());
			track.setComment(entry.getComment());
			if (entry.getRating() > 0) {
				// The library rating 0 to 100 becomes 0 to 5 by integer division: 80 gives 4 and
				// 50 gives 2. A rating of 0 leaves the track's rating untouched.
				track.setRating(entry.getRating() * 5 / 100);
			}
			tracks.add(track);
		}
		return tracks;
	}

	/**
	 * Same as getSelectedTracks.
	 */
	public ArrayList getPlaylists() {
		return getSelectedTracks();
	}

	private String locationOf(ItunesEntry entry) {
		try {
			return entry.getLocation();
		} catch (IllegalArgumentException e) {
			// The bad entry is logged and skipped instead of ending the whole result.
			logger.log(Level.WARNING, "Bad location of " + entry, e);
			return null;
		}
	}

	/**
	 * The tracks shown: title, artist, length, genre.
	 */
	class EntryTableModel extends AbstractTableModel {
		/**
		 * The entries currently shown, already filtered by the search text.
		 */
		private ArrayList entries = new ArrayList();

		void setEntries(ArrayList entries) {
			this.entries = entries;
			// JTable clears its selection on this event, so each new search or playlist drops the
			// earlier selection.
			fireTableDataChanged();
		}

		ItunesEntry getEntry(int row) {
			return (ItunesEntry) entries.get(row);
		}

		public int getRowCount() {
			return entries.size();
		}

		public int getColumnCount() {
			return 4;
		}

		@Override
		public String getColumnName(int column) {
			switch (column) {
				case 0:
					return PlaylistColumn.TITLE.label;
				case 1:
					return PlaylistColumn.ARTIST.label;
				case 2:
					return PlaylistColumn.LENGTH.label;
				default:
					// Any other column index is treated as the genre column.
					return PlaylistColumn.GENRE.label;
			}
		}

		public Object getValueAt(int row, int column) {
			ItunesEntry entry = getEntry(row);
			switch (column) {
				case 0:
					return entry.getTitle();
				case 1:
					return entry.getArtist();
				case 2:
					// The length column shows the formatted total time, which the entry keeps in
					// milliseconds.
					return ColumnHeaders.formatDuration(entry.getTotalTime());
				default:
					return entry.getGenre();
			}
		}
	}
}
