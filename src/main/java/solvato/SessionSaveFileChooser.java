/*
 * Provides one shared save dialog for session files, limited to plain files and a CSV filter.
 * getInstance builds the chooser lazily from the stored session-history directory, and on every
 * call it resets the proposed name to "session_" plus today's date. chooseFile shows the dialog
 * over the main window and appends the filter's extension when the name lacks it. An existing file
 * goes through confirmOverwrite, and the parent directory of the result is stored for the next
 * call.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class SessionSaveFileChooser extends AppFileChooser {

    private static SessionSaveFileChooser instance;
    /**
     * Month is padded to two digits but day is not, so days one to nine add a single digit to the
     * name.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMd");

    public SessionSaveFileChooser (File file) {
        super(file);

        File selectedFile = preferences.getLastSaveDirectory();
        if (selectedFile != null) setSelectedFile(selectedFile);
    }

    public static SessionSaveFileChooser getInstance() {
        if (instance == null) {
            instance = new SessionSaveFileChooser(SystemPreferences.getInstance().getSessionHistoryLastSaveDirectory());
        }

        String date = dateFormat.format(new Date());
        // Runs on every call, not only on creation, so a reused chooser still proposes the current
        // date.
        instance.setFileName("session_" + date);

        return instance;
    }

    @Override
    protected void initialize() {
        addChoosableFileFilter(new CsvFileFilter2(true));
        setFileSelectionMode(JFileChooser.FILES_ONLY);
    }
    
    @Override
    public File chooseFile() {

        File result = null;

        // Cancelling or closing the dialog skips all steps below and returns null.
        if (showSaveDialog(MainWindow.getInstance()) == JFileChooser.APPROVE_OPTION) {
            result = getSelectedFile();

            FileFilter filter = getFileFilter();
            if (filter instanceof NamedFileFilter) {

                String suffix = ((NamedFileFilter)filter).getDescription2();
                String existingSuffix = FileExtensions.getExtension(result);
                // The extension is appended unless it already matches exactly. If getDescription2
                // gives "csv", then "notes" becomes "notes.csv" and "notes.txt" becomes
                // "notes.txt.csv".
                if (existingSuffix == null || !existingSuffix.equals(suffix)) {
                    result = new File(result.getAbsolutePath().concat(".").concat(suffix));
                }
            }

            if (result.exists()) {
                // Whatever confirmOverwrite returns replaces the chosen file.
                result = confirmOverwrite(result);
            }

            SystemPreferences.getInstance().setSessionHistoryLastSaveDirectory(result.getParentFile());
        }

        return result;
    }
}
