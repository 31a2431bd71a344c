package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import sun.java2d.SunGraphicsEnvironment;

/**
 * Frame showing the video output, optionally in borderless fullscreen mode.
 */
public class VideoWindow extends JFrame implements ComponentListener, KeyListener, MouseListener, MouseWheelListener {

    /**
     * Singleton instance.
     */
    private static VideoWindow instance;

    /**
     * Singleton accessor. Ensures the window is enabled and focusable.
     * 
     * @return instance
     */
    public static VideoWindow getInstance() {
        // Created on first use on the configuration found for another screen. After closeInstance
        // the next call builds a new window.
        if (null == instance) {
            instance = new VideoWindow(VideoOutputController.findOtherScreenConfiguration(true));
        }
        // Enabled and focusable are restored on every call, not just at creation, so a fetched
        // instance always accepts input again.
        if (!instance.isEnabled()) {
            instance.setEnabled(true);
        }
        if (!instance.isFocusable()) {
            instance.setFocusable(true);
        }

        return instance;
    }

    /**
     * Destroy singleton instance in any case.
     */
    public static void closeInstance() {
        // Calling this again with no instance does nothing.
        if (instance != null) {
            instance.dispose();
            instance = null;
        }
    }

    /**
     * Reference to video output system.
     */
    private VideoOutputController controller;

    /**
     * The video control that is currently active.
     */
    private VideoMixCanvas videoCanvas;

    /**
     * Fullscreen flag.
     */
    private boolean fullscreen;

    /**
     * Location of the window before maximized.
     */
    private Point windowedLocation;

    /**
     * Size of the window before maximized.
     */
    private Dimension windowedSize = new Dimension(640,480);

    /**
     * Create and initialize video window.
     * 
     * @param graphicsConfiguration desired config
     */
    private VideoWindow(GraphicsConfiguration graphicsConfiguration) {
        // The configuration may be null; centering below is skipped in that case.
        super(graphicsConfiguration);

        // manage video display
        controller = VideoOutputController.getInstance();

        // setup canvas
        videoCanvas = controller.createDefaultWindow(3);

        // link to mouse interaction
        if (videoCanvas == null) {
            // Without a canvas no key, mouse or wheel listeners are added, so shortcuts,
            // double-click fullscreen and live text are all inactive.
            add(controller.createPlaceholder());
        } else {
            // Registered on both frame and canvas so key shortcuts arrive whichever of the two
            // holds focus.
            addKeyListener(this);
            videoCanvas.addKeyListener(this);
            videoCanvas.addMouseListener(this);
            videoCanvas.addMouseWheelListener(this);
            add(videoCanvas);
        }

        // Needed by componentResized to notice maximize and restore done through the window
        // decorations.
        addComponentListener(this);

        // on close button set toggleability off
        addWindowListener(new WindowCloseListener(this));

        // UI settings
        getContentPane().setBackground(Color.BLACK);
        
        // The same 320x240 floor is applied again when setFullscreen restores the windowed size.
        setMinimumSize(new Dimension(320, 240));
        setSize(windowedSize);
        setTitle("Video");

        // center on screen
        if (graphicsConfiguration != null) {
            // Centres within the usable area of the device. Example: bounds x=0, width=1920 and a
            // 640 wide window give x = 0 + (1920 - 640) / 2 = 640.
            Rectangle usableBounds = SunGraphicsEnvironment.getUsableBounds(graphicsConfiguration.getDevice());
            setLocation(usableBounds.x + (usableBounds.width - getWidth()) / 2,
                    usableBounds.y + (usableBounds.height - getHeight()) / 2);
        }
    }

    /**
     * Create a nearly invisible cursor: a tiny cross on a transparent background.
     * 
     * @return cursor instance
     */
    private Cursor createBlankCursor() {
        // The toolkit may return a size larger than 3x3; everything outside the cross stays
        // transparent.
        Dimension cursorSize = getToolkit().getBestCursorSize(3, 3);
        BufferedImage cursorImg = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                .getDefaultConfiguration().createCompatibleImage(cursorSize.width, cursorSize.height,
                        BufferedImage.BITMASK);

        Graphics2D g2d = (Graphics2D) cursorImg.getGraphics();
        // A zero-alpha background makes clearRect leave every pixel transparent. BITMASK pixels
        // are either fully opaque or fully clear.
        g2d.setBackground(new Color(0, true));
        g2d.clearRect(0, 0, cursorImg.getWidth(), cursorImg.getHeight());

        // black three-pixel cross with a white center
        g2d.setColor(Color.BLACK);
        // Vertical bar at x=1 for y=0..2, then horizontal bar at y=1 for x=0..2.
        g2d.fillRect(1, 0, 1, 3);
        g2d.fillRect(0, 1, 3, 1);

        g2d.setColor(Color.WHITE);
        g2d.fillRect(1, 1, 1, 1);
        g2d.fillRect(1, 1, 1, 1);

        // Hotspot (1,1) is the centre of the cross.
        return getToolkit().createCustomCursor(cursorImg, new Point(1, 1), "transparentCursor");
    }

    /**
     * Apply icons from main window before displaying.
     * 
     * @see java.awt.Window#setVisible(boolean)
     */
    @Override
    public void setVisible(boolean enable) {
        // take over the icons of the main window
        if (enable && getIconImage() == null) {
            // Icons are copied only while none is set, so this happens once, on the first show.
            setIconImages(solvato.MainWindow.getInstance().getIconImages());
        }

        // Stacking is refreshed after the visibility change so the new state is taken into
        // account.
        super.setVisible(enable);

        // make sure the on top stacking is recognized
        controller.refreshWindowStacking();

        // propagate state of the control window toggle button
        VideoMixWidget.toggleModel.setSelected(enable);
    }

    /**
     * Fullscreen flag.
     * 
     * @return fullscreen mode enabled
     */
    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * En/disable borderless fullscreen mode. Fullscreen is refused while the video preview is hidden.
     * 
     * @param enable toggle fullscreen
     */
    public void setFullscreen(boolean enable) {
        // only resizable windows can switch
        if (!isResizable()) {
            // The request is ignored and the fullscreen flag stays unchanged.
            return;
        }

        // without a video canvas there is nothing to show fullscreen
        if (videoCanvas == null) {
            return;
        }

        // fullscreen only when preview is active
        if (enable && !videoCanvas.isVisible()) {
            // A fullscreen request with a hidden preview is turned into a switch to windowed mode
            // rather than ignored.
            enable = false;
        }

        // remember windowed position and size
        if (!isFullscreen() && (getExtendedState() & MAXIMIZED_BOTH) != MAXIMIZED_BOTH) {
            // Geometry is saved only in plain windowed state; saving while maximized or fullscreen
            // would overwrite the size to return to.
            windowedLocation = getLocation();
            windowedSize = getSize();
        }

        fullscreen = enable;
        if (fullscreen) {
            videoCanvas.setCursor(createBlankCursor());
            setAlwaysOnTop(true);
            setExtendedState(getExtendedState() | MAXIMIZED_BOTH);
        } else {
            videoCanvas.setCursor(Cursor.getDefaultCursor());
            setAlwaysOnTop(false);
            setExtendedState(getExtendedState() & ~MAXIMIZED_BOTH);
        }

        // dispose and reopen window so the decoration can be changed
        dispose();
        // Goes through the overridden setVisible, so the toggle button is deselected here and
        // selected again at the end.
        setVisible(false);

        setUndecorated(fullscreen);

        // restore last location and size
        if (!fullscreen && windowedLocation != null) {
            // Negative coordinates are clamped to 0, e.g. (-8, 20) becomes (0, 20). This changes
            // the stored point.
            if (windowedLocation.x < 0) windowedLocation.x = 0;
            if (windowedLocation.y < 0) windowedLocation.y = 0;
            setLocation(windowedLocation);

            // Same minimum as setMinimumSize; the stored size object is changed in place.
            if (windowedSize.width < 320) windowedSize.width = 320;
            if (windowedSize.height < 240) windowedSize.height = 240;
            setSize(windowedSize);
        }

        setVisible(true);
    }

    /**
     * Special repaint to reduce overhead.
     * 
     * @see javax.swing.JComponent#repaint(long, int, int, int, int)
     */
    @Override
    public void repaint(long tm, int x, int y, int width, int height) {
        // The requested region is ignored; only the canvas is repainted, and nothing while the
        // frame is iconified.
        if (videoCanvas != null && (getExtendedState() & ICONIFIED) != ICONIFIED) {
            videoCanvas.repaint();
        }
    }

    // ---------------------------------------------------------------------
    //
    // Component listener
    //
    // ---------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    public void componentResized(ComponentEvent e) {
        // honor manual maximize and restore by resetting fullscreen flag
        if (e.getComponent() == this && ((getExtendedState() & MAXIMIZED_BOTH) == MAXIMIZED_BOTH) != fullscreen) {
            // A user maximize or restore makes the state differ from the flag; toggling aligns
            // them. Once they match this condition is false, so the resize caused by setFullscreen
            // does not loop.
            setFullscreen(!isFullscreen());
        }
    }

    /**
     * {@inheritDoc}
     */
    public void componentMoved(ComponentEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    public void componentShown(ComponentEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    public void componentHidden(ComponentEvent e) {
    }

    // ---------------------------------------------------------------------
    //
    // Key listener
    //
    // ---------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    public void keyTyped(KeyEvent e) {
        // Printable characters (code 32 and above) go to the live text. DEL (127) is excluded
        // because keyPressed clears the text on Delete.
        if (e.getKeyChar() >= 32 && e.getKeyChar() != KeyEvent.VK_DELETE) {
            solvato.VideoMixDialog.getInstance().getLivetextArea().setText(solvato.VideoMixDialog.getInstance().getLivetextArea().getText() + e.getKeyChar());
            e.consume();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
        case KeyEvent.VK_ESCAPE:
            // A first Escape clears live text; only an Escape with empty text leaves fullscreen.
            if (solvato.VideoMixDialog.getInstance().getLivetextArea().getText().length() > 0) {
                solvato.VideoMixDialog.getInstance().getLivetextArea().setText("");
            } else if (isFullscreen()) {
                setFullscreen(false);
            }
            e.consume();
            break;
        case KeyEvent.VK_DELETE:
            solvato.VideoMixDialog.getInstance().getLivetextArea().setText("");
            e.consume();
            break;
        case KeyEvent.VK_BACK_SPACE:
            String txt = solvato.VideoMixDialog.getInstance().getLivetextArea().getText();
            if (txt.length() > 0) {
                solvato.VideoMixDialog.getInstance().getLivetextArea().setText(txt.substring(0, txt.length() - 1));
            }
            e.consume();
            break;
        case KeyEvent.VK_ADD:
        case KeyEvent.VK_PLUS:
            if (e.isControlDown() || e.isMetaDown()) {
                // Ctrl or Meta adjusts the level, with Shift for steps of 10 instead of 1.
                videoCanvas.adjustLevel(e.isShiftDown() ? 10 : 1);
                e.consume();
            }
            break;
        case KeyEvent.VK_SUBTRACT:
        case KeyEvent.VK_MINUS:
            if (e.isControlDown() || e.isMetaDown()) {
                videoCanvas.adjustLevel(e.isShiftDown() ? -10 : -1);
                e.consume();
            }
            break;
        case KeyEvent.VK_0:
        case KeyEvent.VK_NUMPAD0:
            if (e.isControlDown() || e.isMetaDown()) {
                videoCanvas.reset();
                e.consume();
            }
            break;
        case KeyEvent.VK_ENTER:
            if (e.isAltDown()) {
                // Alt+Enter toggles fullscreen. Enter is consumed in both branches.
                setFullscreen(!isFullscreen());
            } else {
                // A newline is appended only to non-empty text, so live text never starts with a
                // blank line.
                if (solvato.VideoMixDialog.getInstance().getLivetextArea().getText().length() > 0) {
                    solvato.VideoMixDialog.getInstance().getLivetextArea().setText(solvato.VideoMixDialog.getInstance().getLivetextArea().getText() + "\n");
                }
            }
            e.consume();
            break;
        case KeyEvent.VK_D:
            if (e.isControlDown() || e.isMetaDown()) {
                controller.setFrameTracking(!controller.isFrameTracking());
                e.consume();
            }
            break;
        case KeyEvent.VK_B:
            if (e.isControlDown() || e.isMetaDown()) {
                VideoMixPreferences.getInstance().setBeatEffectEnabled(!VideoMixPreferences.getInstance().isBeatEffectEnabled());
                e.consume();
            }
            break;
        }
    }

    /**
     * {@inheritDoc}
     */
    public void keyReleased(KeyEvent e) {
    }

    // ---------------------------------------------------------------------
    //
    // Mouse listener
    //
    // ---------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    public void mouseClicked(MouseEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    public void mousePressed(MouseEvent e) {
        // The second press of a double click toggles fullscreen; the first press has already gone
        // to handleMouse.
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() > 1) {
            setFullscreen(!isFullscreen());
        } else if (videoCanvas != null) {
            videoCanvas.handleMouse(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void mouseReleased(MouseEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    public void mouseEntered(MouseEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    public void mouseExited(MouseEvent e) {
    }

    // ---------------------------------------------------------------------
    //
    // Mouse wheel listener
    //
    // ---------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        if (videoCanvas != null) {
            videoCanvas.handleMouse(e);
        }
    }

}
