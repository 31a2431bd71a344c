/*
 * Table model listing the files that FileArchiveManager.listBackupFiles returns. The constructor
 * loads them once and wraps each in a BackupEntry. getValueAt serves the formatted date in column
 * 0 and the file name in column 1, and getFileAt maps a row back to its file. Column headers are
 * ConfigReader texts read once when the class loads. Since getColumnCount reports two columns, the
 * table shows no version column.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.table.DefaultTableModel;

/**
 * A table model for backup files. Delivers presentation of the backup data
 * and stores backup-tracks.
 */
public class BackupTableModel extends DefaultTableModel {

    private javax.swing.JTable table;
    /**
     * The constructor's value is replaced in loadBackupFiles by the number of files found, so it
     * always equals the number of loaded entries.
     */
    private int rowCount;
    private SystemPreferences preferences;
    private FileArchiveManager archiveManager;
    private ArrayList backupFiles = new ArrayList();
    /**
     * Holds BackupEntry objects in the same order as backupFiles, so a row index is an index into
     * this list.
     */
    private ArrayList entries = new ArrayList();
    public static final int COLUMN_FILENAME = 1;
    public static final int COLUMN_VERSION = 2;
    public static final int COLUMN_DATE = 0;

    private static String FILENAME_HEADER;
    private static String DATE_HEADER;

    private static String VERSION_HEADER;

    /**
     * Runs once per class load, so the headers keep the texts ConfigReader returns at that moment.
     */
    static
    {
    ConfigReader config = ConfigReader.getInstance();

    FILENAME_HEADER = config.getText(
    "filearchive/dialogs/dialog[@id='import_backup']/jlabel[@id='col_filename']");
    DATE_HEADER = config.getText(
                "filearchive/dialogs/dialog[@id='import_backup']/jlabel[@id='col_date']");

    VERSION_HEADER = config.getText(
        "filearchive/dialogs/dialog[@id='import_backup']/jlabel[@id='col_version']");

    }

    public BackupTableModel(javax.swing.JTable table, int rowCount) {
        this.table = table;
        this.rowCount = rowCount;
        this.preferences = SystemPreferences.getInstance();
        this.archiveManager = FileArchiveManager.getInstance();
        // Must run after archiveManager is set, because it asks that manager for the file list.
        this.loadBackupFiles();
    }

    /**
     * collect backup entries from file archive manager, store them in entries
     * list
     */
    private void loadBackupFiles() {
        Collections.addAll(backupFiles,
                           this.archiveManager.listBackupFiles());

        // With three backup files, for example, the table gets three rows, indexed 0 to 2.
        this.rowCount = backupFiles.size();

        for (Iterator it = backupFiles.iterator(); it.hasNext(); ) {
            this.entries.add(new BackupEntry(this, (File) it.next()));
        }
    }

    /**
     * get the file at the specified row if there is an entry stored at row
     * @param row
     * @return if file found: file, else: null
     */
    public File getFileAt(int row) {

        // Rows at or past the number of entries yield null instead of a file.
        if (this.entries != null && row < this.entries.size()) {
            BackupEntry entry = (BackupEntry) this.entries.get(row);
            return entry.getFile();
       }

        return null;
    }

    public Object getValueAt(int row, int column) {
        if (this.table instanceof GlobalFlags)
        {
            this.table.convertRowIndexToView(row);
        }

        Object value = null;
        // A row beyond the loaded entries, or any column other than date or file name, yields an
        // empty string.
        if (this.entries != null && row < this.entries.size()) {

            // get backup's last modified date
            if (column == COLUMN_DATE) {
                value = ((BackupEntry) this.entries.get(row)).getDateText();
            } // get backup's filename
            else if (column == COLUMN_FILENAME) {
                value = ((BackupEntry) this.entries.get(row)).getFileName();
            }
            else if (column == COLUMN_VERSION) {
                value = "";
            }
            else {
                value = "";
            }
        }
        else {
            value = "";
        }

        return value;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    public int getColumnCount() {
        return 2;
    }

    /**
     * Column 2 and unknown indexes still get a header ("" for unknown), but getColumnCount never
     * reports them.
     */
    public String getColumnName(int column) {
        switch (column) {
            case COLUMN_FILENAME:
                return FILENAME_HEADER;
            case COLUMN_DATE:
                return DATE_HEADER;
            case COLUMN_VERSION:
                return VERSION_HEADER;
            default:
                return "";
        }
    }
}
