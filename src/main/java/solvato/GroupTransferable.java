/*
 * Wraps one library group for drag and drop with a single custom flavor. Only that flavor is
 * reported, accepted and answered, and the group is returned as the same object given to the
 * constructor.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Used for internal tree DnD operations.
 */
public class GroupTransferable implements Transferable {

    /**
     * Flavor built from the LibraryItem class, so its MIME type is the serialized Java object type
     * naming that class; the checks below rely on DataFlavor equality.
     */
    public static final DataFlavor GROUP_FLAVOR = new DataFlavor(
            LibraryItem.class,
            "FileArchiveGroup");
    private static DataFlavor[] SUPPORTED_FLAVORS = {GROUP_FLAVOR};
    private LibraryItem group;
    
    public GroupTransferable(LibraryItem group){
        this.group = group;
    }

    /* (non-Javadoc)
     * @see java.awt.datatransfer.Transferable#getTransferDataFlavors()
     */
    @Override
    public DataFlavor[] getTransferDataFlavors() {
        // Returns the shared static array itself.
        return SUPPORTED_FLAVORS;
    }

    /* (non-Javadoc)
     * @see java.awt.datatransfer.Transferable#isDataFlavorSupported(java.awt.datatransfer.DataFlavor)
     */
    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        if (flavor.equals(GROUP_FLAVOR)) {
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see java.awt.datatransfer.Transferable#getTransferData(java.awt.datatransfer.DataFlavor)
     */
    public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException {
        if (flavor.equals(GROUP_FLAVOR)) {
            return group;
        }
        // Any other flavor is rejected with the standard exception.
        throw new UnsupportedFlavorException(flavor);
    }
}
