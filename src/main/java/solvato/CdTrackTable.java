package solvato;

import java.awt.event.KeyEvent;

import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class CdTrackTable extends ExtendedTable {

    CdTrackTableModel model;

    private OpenCdDialog dialog;

    /**
     * A reference to the table header for the track table.
     */
    JTableHeader header;

    /**
     * The constructor for the CdTrackTable.
     * @param dialog the dialog that provides the current CD.
     */
    public CdTrackTable(OpenCdDialog dialog) {
        this.dialog = dialog;
        init();
    }

    /**
     * Reloads the rows from the dialog's current CD and selects all of them.
     */
    public void updateStripeColors() {
        model.fireTableDataChanged();
        selectAll();
    }

    /**
     * A helper method that sets up the model, and registers mouse listeners to
     * the table header.
     */
    private void init() {
        // No source table is passed; the model takes its tracks from the dialog.
        model = new CdTrackTableModel(dialog, null);
        setModel(model);

        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        configureColumns();


        header = getTableHeader();
        header.setReorderingAllowed(true);

        header.addMouseListener(new HeaderMouseListener(this));
        // Must follow getTableHeader(). It lets the model wrap the header's renderer with its sort
        // renderer.
        model.setTableHeader(header);

        //Add ENTER-shortcut
        KeyBindings.bindKey(this, KeyEvent.VK_ENTER);
    }

    /**
     * This method tells the table the widths of the columns.
     */
    protected void configureColumns() {
        Translator.getDefault();

        final String nr = getColumnName(CdTrackTableModel.COLUMN_NR);
        final String title = getColumnName(CdTrackTableModel.COLUMN_TITLE);
        final String length = getColumnName(CdTrackTableModel.COLUMN_LENGTH);


        TableColumn col1 = getColumn(nr);
        TableColumn col2 = getColumn(title);
        TableColumn col3 = getColumn(length);

        // The title column is left at its default width and takes the remaining space.
        TableUtils.setColumnWidths(col1, 25, 50, 25);
        TableUtils.setColumnWidths(col3, 50, 70, 50);
    }

    /**
     * Returns tracks in the order of the selected rows. The array is empty when nothing is
     * selected.
     */
    public Track2[] getSelectedTracks() {
        final int[] indices = getSelectedRows();

        final Track2[] selectedTracks = new Track2[indices.length];

        for (int i = 0; i < indices.length; i++) {
            selectedTracks[i] = model.getTrack(indices[i]);
        }
        return selectedTracks;
    }
}
