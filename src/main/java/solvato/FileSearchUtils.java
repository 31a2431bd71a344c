/*
 * Collects the files the program can handle below a root, and lists candidate drive roots.
 * scanFiles passes the root through FileCopier.resolveFile and lists the result with a
 * SupportedFilesFilter. listDrives builds CdDrive entries: on Windows from read-only, non-floppy
 * drive roots, and elsewhere from every entry of /mnt/.
 */
package solvato;

import com.l2fprod.common.util.OS;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.filechooser.FileSystemView;

/**
 * Scannt Laufwerke und listet Verzeichnisse auf.
 */
public class FileSearchUtils {
    
    private static Logger logger = Logger.getLogger(FileSearchUtils.class.getName());
    
    public FileSearchUtils() {
    }
    
    /**
     * Gibt eine Liste mit allen Dateien die von UM verarbeitet werden können zurück
     */
    public static ArrayList scanFiles(File rootFile, boolean showHidden) {
        // Directories are excluded while playlists and shortcuts are kept, though
        // SupportedFilesFilter itself drops shortcuts when not on Windows.
        SupportedFilesFilter supportedFilesFilter = new SupportedFilesFilter(false, true, true);
        // Both listing calls receive the resolved file, not rootFile as given.
        File werder = FileCopier.resolveFile(rootFile);
        ArrayList ausgabe;
        // showHidden picks listFilesRecursive or listFiles; both get the same filter and false as
        // their third argument.
        if (showHidden) {
            ausgabe = FileCopier.listFilesRecursive(werder, supportedFilesFilter, false);
        } else {
            ausgabe = FileCopier.listFiles(werder, supportedFilesFilter,false);
		}
        
        return ausgabe;
    }
    
    public static Vector listDrives() {        
        
        // Every entry is a CdDrive with an empty second argument.
        Vector result=new Vector(2);
        if (OS.isWindows()) {
            File[] roots = File.listRoots();
            for (int i=0; i<roots.length; i++) {
                File f = roots[i];
                boolean isDrive = FileSystemView.getFileSystemView().isDrive(f);
                String root = f.getAbsolutePath();
                String name = f.getName();
                boolean canWrite = f.canWrite();
                // A root is kept only when it is a drive, not a floppy, and not writable; a
                // writable disk root is skipped, while a read-only drive root is kept.
                if (isDrive && !FileSystemView.getFileSystemView().isFloppyDrive(f)
                        && !canWrite) {
                    result.add(new CdDrive(f.getAbsolutePath(),""));
                }
            }
        } else {
            // Off Windows, each entry directly under /mnt/ is added with no drive or writability
            // check, plain files included.
            File f = new File("/mnt/");
            File[] roots = f.listFiles();
            // listFiles returns null when /mnt does not exist
            if (roots != null) {
                for (int i=0; i<roots.length; i++) {
                    File f2 = roots[i];
                    boolean isDrive = FileSystemView.getFileSystemView().isDrive(f2);
                    String root = f2.getAbsolutePath();
                    String name = f2.getName();
                    boolean canWrite = f2.canWrite();
                    
                    result.add(new CdDrive(f2.getAbsolutePath(),""));
                    
                }
            }
        }
        
        return result;
    }
}
