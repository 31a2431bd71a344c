package ch.randelshofer.quaqua.osx;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/*
 * Stand-in for the Mac look-and-feel library's native clipboard access, which no package registry
 * serves. The native code isn't here, so the clipboard offers no data.
 */
public class OSXClipboardTransferable implements Transferable {

    public static boolean isNativeCodeAvailable() {
        // Always false here, whereas Quaqua answers true once its native library has loaded.
        return false;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[0];
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return false;
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        throw new UnsupportedFlavorException(flavor);
    }
}
