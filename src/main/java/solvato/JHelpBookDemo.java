package solvato;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Simple demonstration of the help viewer.
 */

public class JHelpBookDemo {

    /**
     * Builds a frame with File, Edit and Help menus; only the Help entry has an action. Closing
     * the frame ends the JVM.
     */
    public static void createAndShowDemo(String[] args) {
        // create main application window
        final JFrame mainWindow = new JFrame("Test JHelpBook");

        // create menu bar, with Help menu
        final JMenuBar menuBar = new JMenuBar();

        // File menu
        menuBar.add(new JMenu("File"));

        // Edit menu
        menuBar.add(new JMenu("Edit"));

        // Help menu
        final JMenu helpMenu = new JMenu("Help");
        // add menu entries for specific help topics
        final JMenuItem menuItem = new JMenuItem("Hello World Help");
        helpMenu.add(menuItem);
        // Shift plus the platform's menu shortcut modifier with slash, so the binding follows the
        // platform's own shortcut key.
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SLASH, KeyEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        menuItem.addActionListener(new HelpLaunchListener());
        // add the Help menu
        menuBar.add(helpMenu);
        mainWindow.setJMenuBar(menuBar);

        // create a simple window
        final JLabel title = new JLabel("Test JHelpBook", SwingConstants.CENTER);
        mainWindow.getContentPane().add(title, BorderLayout.CENTER);

        mainWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Size and position are set before the frame is shown, so it first appears already placed.
        centerWindow(mainWindow, 400, 300);
        mainWindow.setVisible(true);
    }

    /**
     * center and size the given window to the size
     */
    public static void centerWindow(Window window, int width, int height) {
        final Dimension windowSize = new Dimension(width, height);
        window.setSize(windowSize);

        // desktop is full screen size
        final Dimension desktopSize = Toolkit.getDefaultToolkit().getScreenSize();

        // centre the window horizontally, place it in the upper third vertically
        final Point center = new Point(0,0);
        // With a 1920x1080 screen and a 400x300 window: x = (1920 - 400) / 2 = 760 and y = 1080 /
        // 3 - 300 / 2 = 210.
        center.x = (desktopSize.width - windowSize.width) / 2;
        // A window taller than two thirds of the screen gets a negative y.
        center.y = (desktopSize.height / 3) - (windowSize.height / 2);

        window.setLocation(center);
    }
}
