/*
 * Metal split-pane UI whose default divider is a WishlistSplitDivider bound to this UI instead of
 * the standard Metal divider.
 */
package solvato;

import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.metal.MetalSplitPaneUI;

public class DividerSplitPaneUi extends MetalSplitPaneUI
{
    public DividerSplitPaneUi()
    {
    }

    public BasicSplitPaneDivider createDefaultDivider()
    {
        return new WishlistSplitDivider(this);
    }
}
