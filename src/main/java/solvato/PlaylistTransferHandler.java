/*
 * Clipboard and import handler for a PlayListTable2. Copying puts the selected items on the
 * clipboard as a FileArchiveTransferable. Importing reads a list of Track3 entries in the same
 * flavor and adds Track copies of them, either starting at the selected row or at the end through
 * the table model's controller. canImport accepts any flavors, and importData returns true in
 * every case.
 */
package solvato;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

public class PlaylistTransferHandler extends TransferHandler {
    private PlayListTable2 playlistView;
    private Logger logger = Logger.getLogger(getClass().getName());

    public PlaylistTransferHandler(PlayListTable2 playlistView) {
        super();
        this.playlistView = playlistView;
    }


    @Override
    public boolean canImport(JComponent comp, DataFlavor[] flavors) {
        return true;
    }

    @Override
    public void exportToClipboard(JComponent comp, Clipboard clip, int action) {
        logger.info("exportToClipboard");

        clip.setContents(new FileArchiveTransferable(playlistView.getSelectedItemList()),null);
    }


    @Override
    public Icon getVisualRepresentation(Transferable t) {
        logger.info("");
        return super.getVisualRepresentation(t);
    }

    @Override
    public boolean importData(JComponent comp, Transferable t) {
        PlaylistItem item = null;
        System.out.println("t = " + t);
        logger.info("importData");
        if (t != null) {
            try {
                DataFlavor dataFlavor = FileArchiveTransferable.FILE_ARCHIVE_FLAVOR;
                ArrayList entries = (ArrayList) t.getTransferData(dataFlavor);

                // Read once before the loop and then incremented, so several entries keep their
                // order. With row 2 selected, three entries land at rows 2, 3 and 4.
                int selectedRow = playlistView.getSelectedRow();
                for (Object entry : entries) {
                    if (selectedRow>=0){
                        // Track.fromTrack converts each archive entry into a playlist Track before
                        // insertion.
                        playlistView.getTrackList().insertTrack(Track.fromTrack((Track3) entry), selectedRow++);
                    }else{
                        // With no selection (-1), each entry is appended through the controller
                        // instead of being inserted.
                        playlistView.getTableModel().getController().addTrack(Track.fromTrack((Track3) entry));
                    }
                }
            } catch (UnsupportedFlavorException e) {
                // Failures while reading the data end the import without adding anything, yet
                // still report true.
                return true;
            } catch (IOException e) {
                return true;
            }
        }
        return true;
    }
}
