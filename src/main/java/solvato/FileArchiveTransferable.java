/*
 * Wraps a list of file archive entries for Swing data transfer under one custom flavor, and hands
 * the list back only when that flavor is requested.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;

public class FileArchiveTransferable implements Transferable {

    public static final DataFlavor FILE_ARCHIVE_FLAVOR = new DataFlavor(Track3[].class, "FileArchiveFile");
    private static DataFlavor SUPPORTED_FLAVORS[] = {
        FILE_ARCHIVE_FLAVOR
    };
    private ArrayList files;

    public FileArchiveTransferable(ArrayList files) {
        this.files = files;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return SUPPORTED_FLAVORS;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return flavor.equals(FILE_ARCHIVE_FLAVOR);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (flavor.equals(FILE_ARCHIVE_FLAVOR)) {
            // Returns the list given to the constructor itself, so any change made to that list
            // before the transfer completes is seen by the receiver.
            return files;
        } else {
            throw new UnsupportedFlavorException(flavor);
        }
    }

}
