/*
 * Layout manager for a WishlistSplitDivider that positions only its two one-touch buttons. When
 * the parent split pane is one-touch expandable, the buttons are sized from the divider thickness
 * minus insets, capped at the divider's button width, and placed one after the other along the
 * divider; otherwise both are parked as 1x1 boxes off-screen. It reports zero minimum and
 * preferred sizes and ignores add and remove calls.
 */
package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JSplitPane;

public class SplitDividerLayout
    implements LayoutManager
{

    final WishlistSplitDivider splitPane;

    public SplitDividerLayout(WishlistSplitDivider wishlistsplitdivider)
    {
        splitPane = wishlistsplitdivider;
    }

    public void layoutContainer(Container container)
    {
        JButton jbutton = splitPane.getLeftOneTouchButton();
        JButton jbutton1 = splitPane.getRightOneTouchButton();
        JSplitPane jsplitpane = splitPane.getParentSplitPane();
        // Orientation 0 is JSplitPane.VERTICAL_SPLIT, where the divider is a horizontal bar.
        int i = splitPane.getDividerOrientation();
        int j = splitPane.getButtonWidth();
        int k = splitPane.getButtonHeight();
        Insets insets = splitPane.getInsets();
        // Layout is skipped unless both buttons exist and the container being laid out is this
        // divider itself.
        if (jbutton == null || jbutton1 == null || container != splitPane)
        {
            return;
        }
        if (jsplitpane.isOneTouchExpandable())
        {
            if (i == 0)
            {
                int l = 0;
                if (insets != null)
                {
                    l = insets.top;
                }
                int i1 = splitPane.getDividerSize();
                if (insets != null)
                {
                    i1 -= insets.top + insets.bottom;
                }
                // Button height is the divider size less the top and bottom insets, capped at the
                // button width, and each button is twice as wide as tall. E.g. divider 10, insets
                // 1 and 1, button width 6: min(8, 6) = 6, the first button starts at x = k with
                // width 12, and the second at x = k + 12.
                i1 = Math.min(i1, j);
                jbutton.setBounds(k, l, i1 * 2, i1);
                jbutton1.setBounds(k + j * 2, l, i1 * 2, i1);
            } else
            {
                int j1 = splitPane.getDividerSize();
                int k1 = 0;
                if (insets != null)
                {
                    k1 = insets.left;
                }
                if (insets != null)
                {
                    j1 -= insets.left + insets.right;
                }
                // The same sizing turned sideways: width is the divider size less the left and
                // right insets, capped at the button width, height is twice that, and the second
                // button sits two button widths below the first.
                j1 = Math.min(j1, j);
                jbutton.setBounds(k1, k, j1, j1 * 2);
                jbutton1.setBounds(k1, k + j * 2, j1, j1 * 2);
            }
        } else
        {
            // Off-screen 1x1 bounds keep the buttons out of sight without removing them from the
            // divider.
            jbutton.setBounds(-5, -5, 1, 1);
            jbutton1.setBounds(-5, -5, 1, 1);
        }
    }

    public Dimension minimumLayoutSize(Container container)
    {
        return new Dimension(0, 0);
    }

    public Dimension preferredLayoutSize(Container container)
    {
        return new Dimension(0, 0);
    }

    public void removeLayoutComponent(Component component)
    {
    }

    public void addLayoutComponent(String s, Component component)
    {
    }
}
