/*
 * Holds one backup file for the backup table. The constructor captures the file's name and its
 * last-modified time, formatted as a short date and time in the locale from the system
 * preferences, and the getters return those values.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

class BackupEntry {

    DateFormat dateFormat;
    private String dateText;
    private String fileName;
    private File file;
    final BackupTableModel tableModel;

    BackupEntry(BackupTableModel tableModel, File file) {
        this.tableModel = tableModel;

        this.dateFormat = SimpleDateFormat.
                getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT,
                                    SystemPreferences.getInstance().getLocale());

        this.file = file;
        this.fileName = file.getName();
        // The date text is formatted once here, so a later change to the file's modification time
        // does not show until a new entry is built.
        this.dateText = this.dateFormat.format(file.lastModified());
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getDateText() {
        return dateText;
    }

    public File getFile() {
        return file;
    }
}
