package solvato;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * <code>CdTrackTableModel</code> extends <code>AbstractTableModel</code> and
 * is tailored to create models for tables that represent Cd tracks.
 */
public class CdTrackTableModel extends AbstractTableModel {

    // CONSTANTS
    // The static final integers represent the column numbers for
    // the columns contained in the table.
    public static final int COLUMN_NR = 0;

    public static final int COLUMN_TITLE = 1;

    public static final int COLUMN_LENGTH = 2;

    public static final int COLUMN_EXTRA = 4;

    protected PlayListTable2 source;

    protected ConfigReader translator;

    private ArrayList/*List<Track2>*/ tracks;

    private Comparator titleComparator;

    private Comparator lengthComparator;

    private Comparator nrComparator;

    /**
     * nrComparator is still null at field initialization; createComparators sets this again.
     */
    Comparator currentComparator = nrComparator;

    /**
     * The comparator that is used to sort the list.
     */
    private Comparator sortComparator;

    /**
     * A boolean that is used to specify whether the sorted list should be
     * ascending or descending.
     */
    boolean ascending = true;

    /**
     * A reference to the table's header.
     */
    private JTableHeader header;

    /**
     * An integer that is used to specify what column is sorted.
     */
    int sortColumn = COLUMN_TITLE;

    private OpenCdDialog dialog;

    private String nrHeader;

    private String titleHeader;

    private String lengthHeader;

    /**
     * The constructor for the model.
     * @param dialog the dialog that provides the current CD.
     * @param source the source table, may be null.
     */
    public CdTrackTableModel(OpenCdDialog dialog, PlayListTable2 source) {
        // The column names must be loaded here, because getColumnName reads these fields.
        this.dialog = dialog;
        translator = Translator.getDefault();
        loadColumnNames();

        this.source = source;
        // Fills tracks so that row queries work. tracks is null until this runs; with no current
        // CD it becomes an empty list.
        createComparators();
        fireTableDataChanged();
    }

    private void loadColumnNames() {
        nrHeader = translator.getLabel("soundplayer/playlist/jlabel[@id='col_nr']");
        titleHeader = translator.getLabel("soundplayer/playlist/jlabel[@id='col_title']");
        lengthHeader = translator.getLabel("soundplayer/playlist/jlabel[@id='col_length']");
    }

    /**
     * sortTracks uses only sortComparator. currentComparator and ascending are changed by header
     * clicks.
     */
    private void createComparators() {
        sortComparator = new ReversibleTrackComparator(this);
        nrComparator = new Comparator() {
            public int compare(Object o1, Object o2) {
                return ((Track2) o1).getNumber() - ((Track2) o2).getNumber();
            }
        };

        titleComparator = new TrackTitleComparator(this);
        lengthComparator = new TrackLengthComparator(this);

        currentComparator = nrComparator;
    }

    /**
     * Sorts the tracks list in place with sortComparator.
     */
    private void sortTracks() {
        Collections.sort(tracks, sortComparator);
    }

    /**
     * Every column, including any unknown index, reports String.
     */
    @Override
    public Class getColumnClass(int column) {
        switch (column) {
            case COLUMN_NR:
                return String.class;
            case COLUMN_TITLE:
                return String.class;
            case COLUMN_LENGTH:
                return String.class;
        }
        return String.class;
    }

    /**
     * Returns the number of columns in the table.
     *
     * @return an <code>int</code> value indicating the number of columns in
     *		the table.
     */
    public int getColumnCount() {
        // Fixed at three columns: number, title and length.
        return 3;
    }

    /**
     * Returns the name of each column in the table.
     *
     * @param column the column number to return the name for.
     * @return a <code>String</code> value representing the name of the column.
     */
    @Override
    public String getColumnName(int column) {
        switch (column) {
            case COLUMN_NR:
                return nrHeader;
            case COLUMN_TITLE:
                return titleHeader;
            case COLUMN_LENGTH:
                return lengthHeader;
        }
        // An unknown column gets an empty name.
        return "";
    }

    /**
     * Returns null for an index past the end. A negative index is not checked, and ArrayList.get
     * throws on it.
     */
    public Track2 getTrack(int index) {
        if (index < tracks.size()) {
            return (Track2) tracks.get(index);
        }
        return null;
    }

    public int indexOfTrack(Track2 track) {
        return tracks.indexOf(track);
    }

    /**
     * Returns the number of rows in the table.
     *
     * @return an <code>int</code> value indicating the number of rows contained
     * in the table.
     */
    public int getRowCount() {
        return tracks.size();
    }

    /**
     * Returns the data stored at the specified row and column index.
     *
     * @param row the row number
     * @param column the column number
     * @return an <code>Object</code> value indicating the data stored at the
     * specified index.
     */
    public Object getValueAt(int row, int column) {
        Track2 track = getTrack(row);
        switch (column) {
            case COLUMN_NR:
                return track.getNumber();
            case COLUMN_TITLE:
                return track.getTitle();
            case COLUMN_LENGTH:
                return track.getLengthText();
        }

        return "";
    }

    /**
     * Returns true if the cell represented by the param rowIndex is editable.
     * Currently all columns are read only in CdTrackTableModel
     *
     * @param rowIndex the row index of the cell being queried
     * @param columnIndex the column index of the cell being queried.
     * @return a boolean indicating whether the cell is editable. Always false.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * This method invoked when a column has been clicked, and causes the tracks
     * to be sorted in either a ascending or descending order depending on the
     * state of <code>this.ascending</code>. It also repaints the table header.
     * @param column the TableColumn to sort rows by.
     */
    public void sortByColumn(TableColumn column) {
        // A null column clears sortColumn (-1) and only reloads. Otherwise sortColumn becomes the
        // column's model index and the data reloads. The column's comparator is then picked, and
        // ascending flips on every click, so clicking the same header again reverses the
        // direction.
        if (column != null) {
            sortColumn = column.getModelIndex();
            fireTableDataChanged();
            if (header != null) {
                header.repaint();
            }
        } else {
            sortColumn = -1;
            fireTableDataChanged();
            if (header != null) {
                header.repaint();
            }
        }
        // For a null column, stop after the reload above; no comparator is chosen.
        if (column == null) {
            return;
        }
        // Unknown columns keep the previous comparator and direction.
        switch (column.getModelIndex()) {
            case COLUMN_TITLE:
                currentComparator = titleComparator;
                ascending = !ascending;
                break;
            case COLUMN_NR:
                currentComparator = nrComparator;
                ascending = !ascending;
                break;
            case COLUMN_LENGTH:
                currentComparator = lengthComparator;
                ascending = !ascending;
                break;
        }
        sortTracks();
        fireTableDataChanged();
    }

    /**
     * Restores the old header's original renderer before wrapping the new one. This keeps repeated
     * calls from stacking sort renderers on one header.
     */
    public void setTableHeader(JTableHeader header) {
        if (this.header != null) {
            TableCellRenderer renderer = this.header.getDefaultRenderer();
            if (renderer instanceof SortColumnRenderer) {
                this.header.setDefaultRenderer(((SortColumnRenderer) renderer).delegate);
            }
        }

        this.header = header;

        if (this.header != null) {
            this.header.setDefaultRenderer(new SortColumnRenderer(this, this.header.getDefaultRenderer()));
        }
    }

    /**
     * Reloads tracks from the dialog's current CD and sorts them before notifying listeners. With
     * no CD or no track list, tracks becomes an empty list and no event is sent.
     */
    @Override
    public void fireTableDataChanged() {
        CdDiscInfo disc = dialog.getCurrentCd();
        if (disc == null) {
            tracks = new ArrayList();
            return;
        }
        tracks = disc.getTracks();
        if (tracks == null) {
            tracks = new ArrayList();
            return;
        }
        sortTracks();
        super.fireTableDataChanged();
    }

    private ArrayList createSampleTracks() {
        ArrayList tracks = new ArrayList();

        Track2 track1 = new Track2();
        track1.setTitle("Track1");

        Track2 track2 = new Track2();
        track2.setTitle("Track2");

        Track2 track3 = new Track2();
        track3.setTitle("Track3");

        tracks.add(track1);
        tracks.add(track2);
        tracks.add(track3);

        return tracks;
    }
}
