/*
 * Accepts dropped file lists on a CoverPanel and passes each file with a png, jpeg, jpg, gif or
 * bmp extension to the panel's onFileDropped. canImport checks only for the file list flavor; the
 * extension filter runs at import time.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

public class CoverDropHandler extends TransferHandler {

    private Logger logger = Logger.getLogger(getClass().getName());
    private List supportedExtensions;
    private CoverPanel target;

    public CoverDropHandler(CoverPanel target) {
        this.target = target;
        String[] exts = {"png", "jpeg", "jpg", "gif", "bmp"};
        supportedExtensions = Arrays.asList(exts);
    }

    /**
     * No extension check happens here, so any file list can be dropped; importData skips
     * unsupported files.
     */
    @Override
    public boolean canImport(TransferSupport support) {
        boolean canDrop = false;
        DataFlavor[] df = support.getDataFlavors();
        if (support.getTransferable().isDataFlavorSupported(
                DataFlavor.javaFileListFlavor)) {
            canDrop = true;
        }
        return canDrop;
    }

    /**
     * The legacy overload always declines, so the TransferSupport version above decides.
     */
    @Override
    public boolean canImport(JComponent c, DataFlavor[] transferFlavors) {
        return false;
    }

    @Override
    public boolean importData(JComponent c, Transferable t) {
        if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            try {
                List<File> filesTransferred = (List<File>) t
                        .getTransferData(DataFlavor.javaFileListFlavor);
                File file = null;
                String extension;
                for (File f : filesTransferred) {
                    extension = FileExtensions.getExtension(f.getAbsolutePath());
                    // Lower-casing makes Photo.JPG match, and each matching file in a multi-file
                    // drop triggers its own onFileDropped call.
                    if (supportedExtensions
                            .contains(extension.toLowerCase())) {
                        target.onFileDropped(f);
                    }
                }
            } catch (UnsupportedFlavorException ufe) {
            } catch (IOException ioe) {
            }
        }
        // Reported as imported in every case, including when no file matched or the read failed.
        return true;
    }
}
