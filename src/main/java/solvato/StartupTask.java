/*
 * Runs the main window's startup tasks and seeds a fresh installation's empty archive with up to
 * two demo tracks found in the working directory. In wait list mode these tracks go to the top of
 * the wait list table; otherwise the first goes to player one and the second to player two. The
 * import dialog opens at the end if the preference asked for the check and the archive's group
 * store was empty.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;

class StartupTask implements Runnable {

    final StartupController owner;

    StartupTask(StartupController owner) {
        this.owner = owner;
    }

    public void run() {
        MainWindow.getInstance().runStartupTasks();

        boolean importStarted = false;
        // Checked before the demo import, so tracks added below do not suppress the import dialog.
        if (SystemPreferences.getInstance().isShowEmptyFileArchiveDialog()) {
            importStarted = FilearchivePanel.getInstance().isGroupStoreEmpty();
        }

        if (StartupController.newInstallation && FileArchiveManager.getInstance().getFileTotal() <= 0) {

            ArrayList nativeTracks = new ArrayList();
            ArrayList files = new ArrayList();
            try {
                // Relative names resolve against the working directory, and a file that is missing
                // is simply skipped.
                File f2mp3 = new File("Demo_Artist - Sample Track One.mp3");
                if (f2mp3.exists()) {
                    files.add(f2mp3);
                }

                File f1mp3 = new File("Sample_Band_-_Sample_Track_Two_(Short).mp3");
                if (f1mp3.exists()) {
                    files.add(f1mp3);
                }

                if (true) {
                    Iterator it = files.iterator();
                    while (it.hasNext()) {
                        File file = (File) it.next();
                        if (file.isFile()) {
                            Track track = new Track(file);
                            FileArchiveManager.getInstance().importFile(track, true);
                            FileArchiveManager.getInstance().addToCurrentGroup(track);
                            nativeTracks.add(track);
                        }
                    }
                } else {

                    FilearchivePanel.getInstance().importFiles(files, Track.DURATION_UNKNOWN);
                }
            } catch (IOException ex) {
                StartupController.log.log(Level.WARNING, "", ex);
            }

            ArrayList tracks = Track.toTracks(nativeTracks);

            if (SystemPreferences.getInstance().isWaitlistMode()) {
                PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().addItemsAt(tracks, 0);
            } else {
                // Each player gets a track only when one exists at that index. A single demo file
                // fills player one and leaves player two empty.
                if (tracks.size() > 0) {
                    if (tracks.get(0) != null) {
                        DualSoundPlayer.getInstance().getPlayer1().getPlaylist().getView().addTrack((Track) tracks.get(0), 0);
                    }
                }
                if (tracks.size() > 1) {
                    if (tracks.get(1) != null) {
                        DualSoundPlayer.getInstance().getPlayer2().getPlaylist().getView().addTrack((Track) tracks.get(1), 0);
                    }
                }
            }

        }

        if (importStarted) {
            new ImportMusicDialog();
        }
    }
}
