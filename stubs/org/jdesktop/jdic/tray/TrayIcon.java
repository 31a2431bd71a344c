package org.jdesktop.jdic.tray;

import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

/*
 * Stand-in for the desktop integration library's tray classes, which no package registry serves.
 * Only what the program calls, handed on to java.awt.TrayIcon; the Swing popup menu opens where
 * the tray icon is clicked. Where the desktop has no tray, the icon has no peer and is not shown.
 */
public class TrayIcon {

    private final java.awt.TrayIcon peer;
    private final JPopupMenu popup;

    public TrayIcon(Icon icon, String caption, JPopupMenu popup) {
        this.popup = popup;
        this.peer = java.awt.SystemTray.isSupported() ? new java.awt.TrayIcon(toImage(icon), caption) : null;
        if (peer != null && popup != null) {
            peer.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent e) {
                    if (e.isPopupTrigger()) {
                        TrayIcon.this.popup.setLocation(e.getXOnScreen(), e.getYOnScreen());
                        TrayIcon.this.popup.setInvoker(TrayIcon.this.popup);
                        TrayIcon.this.popup.setVisible(true);
                    }
                }
            });
        }
    }

    private static Image toImage(Icon icon) {
        if (icon instanceof ImageIcon) {
            return ((ImageIcon) icon).getImage();
        }
        int w = icon == null ? 16 : Math.max(1, icon.getIconWidth());
        int h = icon == null ? 16 : Math.max(1, icon.getIconHeight());
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        if (icon != null) {
            icon.paintIcon(null, image.getGraphics(), 0, 0);
        }
        return image;
    }

    java.awt.TrayIcon getPeer() {
        return peer;
    }

    public void setToolTip(String tooltip) {
        if (peer != null) {
            peer.setToolTip(tooltip);
        }
    }

    public void setCaption(String caption) {
        if (peer != null) {
            peer.setToolTip(caption);
        }
    }

    public void setIconAutoSize(boolean autoSize) {
        if (peer != null) {
            peer.setImageAutoSize(autoSize);
        }
    }

    public void addActionListener(ActionListener listener) {
        if (peer != null) {
            peer.addActionListener(listener);
        }
    }

    public void removeActionListener(ActionListener listener) {
        if (peer != null) {
            peer.removeActionListener(listener);
        }
    }
}
