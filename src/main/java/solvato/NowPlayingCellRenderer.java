package solvato;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingx.JXTable;

/**
 * A cell renderer showing whether the track of a row is playing in the preview player
 */
public class NowPlayingCellRenderer extends PlayStopToggleButton implements TableCellRenderer {

	private TableView archive;
	/**
	 * -1 means no row has been rendered yet, so the first call always checks for the playing
	 * track.
	 */
	private int lastRow = -1;
	
	public NowPlayingCellRenderer(TableView archive) {
		this.archive = archive;
	}

	public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if (value == null) {
			return this;
		}
		setOpaque(true);
		setBorderPainted(true);
		setSelected(true);
		// The cell value sets the default state; non-Integer values fall back to index 0.
		setSelectedByIndex((value instanceof Integer) ? ((Integer)value).intValue() : 0);

		// only look for matching track when row is changing or row is first row
		if (row != lastRow || row == 0) {
			// check if the filearchive track is the now playing -> set selection state
			int rowIndex = ((JXTable)table).convertRowIndexToModel(row);
			Track3 track = archive.getRow(rowIndex);
			Track3 nowPlayingTrack = PreviewPlayerPanel.isCreated() ? PreviewPlayerPanel.getInstance().getLastTrack() : null;
			// Index 1 is shown only if this table is the active preview playlist, the row's track
			// equals the last track and the play state is 1.
			if (PreviewPlayerPanel.getInstance().getActivePlaylist() != null && (track != null) && (nowPlayingTrack != null) && track.equals(nowPlayingTrack) && 
					PreviewPlayerPanel.getInstance().getPlayState() == 1 &&
					PreviewPlayerPanel.getInstance().getActivePlaylist().equals(table)) {
				setSelectedByIndex(1);
			} else {
				setSelectedByIndex(0);
			}
		}
		// Rows equal to the previous row, other than row 0, keep the state taken from the cell
		// value.
		lastRow = row;
		return this;
	}
}
