/*
 * Carries dragged playlist tracks together with the id of the playlist they came from. Each is
 * offered under its own flavor, and a receiver asks for the one it wants.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

public class TrackListTransferable implements Transferable {

    public static final DataFlavor TRACKS_FLAVOR = new DataFlavor(Track[].class, "PlayListFiles");
    /**
     * The id is handed out boxed as an Integer, matching this flavor's representation class.
     */
    public static final DataFlavor PLAYLIST_ID_FLAVOR = new DataFlavor(Integer.class, "PlayListID");
    private static DataFlavor SUPPORTED_FLAVORS[] = {
            TRACKS_FLAVOR, PLAYLIST_ID_FLAVOR
    };
    private Track tracks[];
    private int playlistId;

    public TrackListTransferable(int playlistId, Track tracks[]) {
        this.playlistId = -1;
        this.playlistId = playlistId;
        this.tracks = tracks;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return SUPPORTED_FLAVORS;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return flavor.equals(TRACKS_FLAVOR) || flavor.equals(PLAYLIST_ID_FLAVOR);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (flavor.equals(TRACKS_FLAVOR)) {
            // The array given to the constructor itself, so any change made to it before the
            // transfer completes is seen by the receiver.
            return tracks;
        }
        if (flavor.equals(PLAYLIST_ID_FLAVOR)) {
            return playlistId;
        } else {
            // Any flavor other than the two listed is rejected.
            throw new UnsupportedFlavorException(flavor);
        }
    }

}
