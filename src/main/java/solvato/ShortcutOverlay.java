/*
 * Painting walks the parent container's component tree depth first, converts each showing
 * control's origin into overlay coordinates and draws its shortcut label at that top-left corner.
 * A container's children are visited after its own label, so their labels lie on top. The text
 * comes from the ShortcutComponent interface or, failing that, from a public no-argument
 * getShortcutString found by reflection. One shared instance is made lazily, and refresh simply
 * repaints.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Glass pane of the main window that shows the keyboard shortcuts: over every visible control
 * that has a shortcut (a getShortcutString method answering a text) it draws a small label with
 * that shortcut. It lets every mouse event through to the window below.
 */
public class ShortcutOverlay extends JPanel {

    private static ShortcutOverlay instance;

    /**
     * Black at alpha 180 of 255, so the controls stay partly visible under the labels.
     */
    private final Color labelBackground = new Color(0, 0, 0, 180);
    private final Color labelForeground = ThemeManager.colorCream;

    public static synchronized ShortcutOverlay getInstance() {
        if (instance == null) {
            instance = new ShortcutOverlay();
        }
        return instance;
    }

    protected ShortcutOverlay() {
        setOpaque(false);
        setFocusable(false);
    }

    /**
     * Draws the shortcuts anew, after the key mapping has changed.
     */
    public void refresh() {
        repaint();
    }

    public boolean contains(int x, int y) {
        // The overlay only shows; clicks reach the controls below.
        return false;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Container root = getParent();
        if (root == null) {
            return;
        }
        // Works on a copy, so the added hints and font do not leak into other painting; the copy
        // is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.addRenderingHints(ThemeManager.getInstance().renderingHints);
        if (ThemeManager.getInstance().fontTinyBold != null) {
            g2.setFont(ThemeManager.getInstance().fontTinyBold);
        }
        paintShortcuts(g2, root);
        g2.dispose();
    }

    private void paintShortcuts(Graphics2D g2, Container container) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            Component child = children[i];
            // Skips the overlay itself and hidden controls; a hidden container is skipped with its
            // whole subtree, because the recursion below is only reached after this check.
            if (child == this || !child.isShowing()) {
                continue;
            }
            String text = getShortcutText(child);
            if (text != null && text.length() > 0) {
                Point p = SwingUtilities.convertPoint(child, 0, 0, this);
                FontMetrics fm = g2.getFontMetrics();
                // Adds three pixels of padding on each side and one above and below: text 40 wide
                // with a font height of 12 gives a 46 by 14 label.
                int w = fm.stringWidth(text) + 6;
                int h = fm.getHeight() + 2;
                g2.setColor(labelBackground);
                g2.fillRoundRect(p.x, p.y, w, h, 6, 6);
                g2.setColor(labelForeground);
                g2.drawString(text, p.x + 3, p.y + 1 + fm.getAscent());
            }
            if (child instanceof Container) {
                paintShortcuts(g2, (Container) child);
            }
        }
    }

    private String getShortcutText(Component c) {
        if (!(c instanceof JComponent)) {
            return null;
        }
        if (c instanceof ShortcutComponent) {
            return ((ShortcutComponent) c).getShortcutString();
        }
        // getMethod only finds public methods, and any reflective failure, including a method that
        // throws, yields no label instead of breaking the paint.
        try {
            Method m = c.getClass().getMethod("getShortcutString", new Class[0]);
            Object result = m.invoke(c, new Object[0]);
            return result != null ? result.toString() : null;
        } catch (NoSuchMethodException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
