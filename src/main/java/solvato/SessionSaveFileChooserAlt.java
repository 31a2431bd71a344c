package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class SessionSaveFileChooserAlt extends AppFileChooser {

    private static SessionSaveFileChooserAlt instance;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMd");

    public SessionSaveFileChooserAlt (File file) {
        super(file);

        File selectedFile = preferences.getLastSaveDirectory();
        if (selectedFile != null) setSelectedFile(selectedFile);
    }

    public static SessionSaveFileChooserAlt getInstance() {
        if (instance == null) {
            new SimpleDateFormat("yyyyMMd");
            instance = new SessionSaveFileChooserAlt(SystemPreferences.getInstance().getSessionHistoryLastSaveDirectory());
        }

        String date = dateFormat.format(new Date());
        // Reset on each call so a chooser kept from an earlier day proposes today's name.
        instance.setFileName("session_" + date);

        return instance;
    }

    @Override
    protected void initialize() {
        addChoosableFileFilter(new M3uFileFilter(true));
        setFileSelectionMode(JFileChooser.FILES_ONLY);
    }

    @Override
    public File chooseFile() {

        File result = null;

        // Returns null when the dialog is cancelled or closed.
        if (showSaveDialog(MainWindow.getInstance()) == JFileChooser.APPROVE_OPTION) {

            result = getSelectedFile();

            FileFilter filter = getFileFilter();
            if (filter instanceof NamedFileFilter) {

                String suffix = ((NamedFileFilter)filter).getDescription2();
                String existingSuffix = FileExtensions.getExtension(result);
                // Appends only when the current extension differs: with suffix "m3u", "list"
                // becomes "list.m3u" and "list.M3U" becomes "list.M3U.m3u" because the comparison
                // is case-sensitive.
                if (existingSuffix == null || !existingSuffix.equals(suffix)) {
                    result = new File(result.getAbsolutePath().concat(".").concat(suffix));
                }
            }

            if (result.exists()) {
                result = confirmOverwrite(result);
            }

            // The same preference is shared with the CSV chooser, so the two choosers start in
            // whichever directory was saved last.
            SystemPreferences.getInstance().setSessionHistoryLastSaveDirectory(result.getParentFile());
        }

        return result;
    }
}
