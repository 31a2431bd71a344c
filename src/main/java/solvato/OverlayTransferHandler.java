/*
 * Transfer handler whose import check ignores the component and data flavours and reports import
 * as possible only while the overlay window's acceptDrops flag is true.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

class OverlayTransferHandler extends TransferHandler
{
    final OverlayWindow owner;
    
	private OverlayTransferHandler(OverlayWindow overlayWindow)
    {
        owner = overlayWindow;
    }

    @Override
    public boolean canImport(JComponent comp, DataFlavor asList[])
    {
       return this.owner.acceptDrops;
    }
}
