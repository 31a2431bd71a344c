/*
 * Provides static helpers for the Swing UI: look-and-feel switching, TrueType font loading with an
 * Arial plain 12 fallback, and a file chooser. It also covers Java serialization to and from
 * files, GridBagConstraints building, SwingWorker state checks and frame lookup. The I/O, font and
 * look-and-feel helpers print or log their failures instead of throwing, and hand the caller null,
 * the fallback font or true. Apart from the logger no state is kept, so the methods can be called
 * in any order.
 */
package solvato;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Miscellaneous GUI utilities.
 */
public class GuiUtils {

    private static Logger  logger                  = Logger.getLogger(GuiUtils.class.getName());

    /**
     * Brings the frame to the front if asked, then sets the maximized state, then selects the
     * frame. Each veto is printed and the next step still runs, so a vetoed maximize does not
     * prevent selection.
     */
    public static void configureFrame(JInternalFrame frame, boolean maximized, boolean toFront) {

        if (toFront)
            frame.toFront();

        try {
            frame.setMaximum(maximized);
        } catch (PropertyVetoException e1) {
            e1.printStackTrace();
        }

        try {
            frame.setSelected(true);
        } catch (PropertyVetoException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the Windows look-and-feel class cannot be set, the exception is printed and the tree is
     * refreshed under whichever look and feel is current.
     */
    public static void setWindowsLookAndFeel(JComponent comp) {

        try {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception e) {
            e.printStackTrace();
        }

        javax.swing.SwingUtilities.updateComponentTreeUI(comp);
    }

    public static void setInstalledLookAndFeel(JComponent comp) {

        try {
            // Uses the first installed look and feel in the order the runtime lists them. An empty
            // list throws inside the try, and that exception is only printed.
            UIManager.setLookAndFeel(UIManager.getInstalledLookAndFeels()[0].getClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        javax.swing.SwingUtilities.updateComponentTreeUI(comp);
    }

    /**
     * A failing openStream is logged and yields the fallback font. The fallback check here only
     * matters on that path, because loadFontFromStream never returns null.
     */
    public static Font loadFontFromUrl(URL url) {

        Font font = null;

        try {
            font = loadFontFromStream(url.openStream());
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        }

        if (font == null) {
            // falback
            font = new Font("Arial", Font.PLAIN, 12);
        }

        return font;
    }

    public static Font loadFontFromStream(InputStream is) {

        Font font = null;

        if (is != null) {
            try {
                // Any failure in createFont, such as a stream that is not TrueType, is logged and
                // then replaced below by Arial plain 12, so the result is never null.
                font = Font.createFont(Font.TRUETYPE_FONT, is);
            } catch (Exception e) {
                logger.log(Level.WARNING, "", e);
            }
        }

        if (font == null) {
            // falback
            font = new Font("Arial", Font.PLAIN, 12);
        }

        return font;
    }

    /**
     * A missing file leaves is null, and loadFontFromStream turns that into the fallback font
     * rather than an error.
     */
    public static Font loadFontFromFile(File df) {

        FileInputStream is = null;

        try {
            is = new FileInputStream(df);
        } catch (FileNotFoundException fnfe) {

            logger.log(Level.WARNING, "", fnfe);
        }

        return loadFontFromStream(is);
    }

    /**
     * Shows a modal open dialog with no parent, starting at the filesystem root when startDir is
     * null. The dialog's return code is ignored, so callers see only what getSelectedFile reports.
     */
    public static File chooseFile(String title, File startDir, FileFilter fileFilter) {

        JFileChooser fc = new JFileChooser();

        fc.setDialogTitle(title);

        if (startDir == null) {
            fc.setCurrentDirectory(new File("/"));
        } else {
            fc.setCurrentDirectory(startDir);
        }

        if (fileFilter != null)
            fc.setFileFilter(fileFilter);

        fc.showOpenDialog(null);
        return fc.getSelectedFile();
    }

    /**
     * Serializes one object through a buffered file stream. Each stage runs only when the previous
     * one produced a stream, errors are printed, and the method returns true in every case, so a
     * failed write cannot be detected from the result.
     */
    public static boolean saveObject(File file, Object object) {

        BufferedOutputStream bufos = null;
        ObjectOutputStream o = null;

        try {
            bufos = new BufferedOutputStream(new FileOutputStream(file));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        // init object stream
        try {
            if (bufos != null)
                o = new ObjectOutputStream(bufos);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // save
        if (o != null) {
            try {

                System.out.println("saveObject: " + object);
                o.writeObject(object);
                // Closing flushes the buffered bytes to the file and is reached only after
                // writeObject succeeds.
                o.close();

            } catch (OptionalDataException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Follows the same steps as saveObject but writes directly to the FileOutputStream with no
     * buffer, and likewise returns true whatever happens.
     */
    public static boolean saveObjectUnbuffered(File file, Object object) {

        FileOutputStream fos = null;
        Object os = null;
        ObjectOutputStream o = null;

        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        // init object stream
        try {
            if (fos != null)
                o = new ObjectOutputStream(fos);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // save
        if (o != null) {
            try {

                System.out.println("saveObject: " + object);
                o.writeObject(object);
                o.close();

            } catch (OptionalDataException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Reads back one object written by saveObject. A missing file, bad stream header or unknown
     * class is printed and gives null, the same result a stored null would give.
     */
    public static Object loadObject(File file) {

        Object obj = null;
        BufferedInputStream bifos = null;
        ObjectInputStream o = null;

        try {
            bifos = new BufferedInputStream(new FileInputStream(file));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        // init object stream
        try {
            if (bifos != null)
                o = new ObjectInputStream(bifos);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // load
        if (o != null) {
            try {
                obj = o.readObject();

            } catch (OptionalDataException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return obj;
    }

    /**
     * Convenience method for creating a GridBagConstraints object.
     */
    public static GridBagConstraints createConstraints(int gridx, int gridy, int gridwidth, int gridheight,
            int ipadx, int ipady, int fill, int anchor) {

        // ipadx and ipady come before fill and anchor in the parameters, so callers must keep that
        // order. Insets and weights keep their GridBagConstraints defaults of zero.
        GridBagConstraints c = new GridBagConstraints();

        c.gridx = gridx;
        c.gridy = gridy;
        c.gridwidth = gridwidth;
        c.gridheight = gridheight;
        c.fill = fill;
        c.anchor = anchor;
        c.ipadx = ipadx;
        c.ipady = ipady;

        return c;
    }

    /**
     * Switches to the first installed look and feel like setInstalledLookAndFeel, but refreshes no
     * component tree, so existing components keep their old UI until they are updated.
     */
    public static void resetLookAndFeel() {

        try {
            UIManager.setLookAndFeel(UIManager.getInstalledLookAndFeels()[0].getClassName());
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * The && stops non-state events before the cast, so only "state" events must carry a
     * SwingWorker.StateValue; the method returns true only for STARTED.
     */
    public static boolean isStarted(PropertyChangeEvent event) {

        if (event.getPropertyName().equals("state")
                && ((SwingWorker.StateValue) event.getNewValue()).equals(SwingWorker.StateValue.STARTED)) {
            return true;
        }
        return false;
    }

    public static boolean isDone(PropertyChangeEvent event) {

        if (event.getPropertyName().equals("state")
                && ((SwingWorker.StateValue) event.getNewValue()).equals(SwingWorker.StateValue.DONE)) {
            return true;
        }
        return false;

    }

    /**
     * getRoot climbs to the top-level container. The result is null when that root is not a Frame,
     * for example inside a JDialog or for a component not yet in a window.
     */
    public static Frame getParentFrame(Component comp) {

        Component parent = SwingUtilities.getRoot(comp);
        if (parent instanceof Frame) {
            return (Frame) parent;
        }
        return null;

    }

    /**
     * @return the first showing and visible frame or null
     */
    public static Frame getActiveFrame() {

        // getFrames lists every Frame of the application, not only JFrames, and the first one in
        // that order that is both showing and visible is returned.
        Frame[] frames = JFrame.getFrames();
        if (frames == null || frames.length <= 0) {
            return null;
        }

        for (Frame f : frames) {
            if (!(f.isShowing() && f.isVisible())) {
                continue;
            }

            return f;

        }

        return null;
    }

}
