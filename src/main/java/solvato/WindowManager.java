package solvato;

import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * The window presets: the bounds of the program's windows, read from the data folder at start
 * (loadPresets), given back to a window when it is registered, and written back by save at
 * shutdown. It also hides the default columns of the tables and knows the active window.
 */
public class WindowManager {

    private static final String PRESETS_FILE_NAME = "window_presets.properties";

    private static final Logger logger = Logger.getLogger(WindowManager.class.getName());

    private static WindowManager instance;

    private static final Properties presets = new Properties();

    private static File presetsFile;

    private final ArrayList windows = new ArrayList();

    /** Keys of the windows whose bounds were already given back in this session. */
    private final HashSet restored = new HashSet();

    private Window activeWindow;

    private WindowManager() {
    }

    public static synchronized WindowManager getInstance() {
        if (instance == null) {
            instance = new WindowManager();
        }
        return instance;
    }

    /**
     * Reads the presets file of the data folder; a missing or unreadable file leaves no presets.
     */
    public static synchronized void loadPresets(File dataDirectory) {
        presets.clear();
        presetsFile = new File(dataDirectory, PRESETS_FILE_NAME);
        if (!presetsFile.isFile()) {
            return;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(presetsFile);
            presets.load(in);
        } catch (IOException e) {
            logger.log(Level.WARNING, "Can not read the window presets " + presetsFile, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    logger.log(Level.FINE, "", e);
                }
            }
        }
    }

    /**
     * Registers the window for save. The first time in a session the window gets its saved bounds
     * back (a window that is not resizable only its location), when they lie on a screen.
     */
    public synchronized void register(Window window) {
        if (window == null) {
            return;
        }
        if (!windows.contains(window)) {
            windows.add(window);
        }
        String key = keyOf(window);
        if (restored.add(key)) {
            Rectangle bounds = readBounds(key);
            if (bounds != null && isOnScreen(bounds)) {
                if (isResizable(window)) {
                    window.setBounds(bounds);
                } else {
                    window.setLocation(bounds.x, bounds.y);
                }
            }
        }
    }

    public void registerWindow(Window window) {
        register(window);
    }

    /**
     * Keeps the bounds of the window registered last and drops it from the registered windows
     * (an undocked window that is docked again).
     */
    public synchronized void unregister() {
        if (windows.isEmpty()) {
            return;
        }
        Window window = (Window) windows.remove(windows.size() - 1);
        storeBounds(window);
        if (window == activeWindow) {
            activeWindow = null;
        }
    }

    /**
     * Hides the table's default hidden columns (model indexes).
     */
    public void register(JXTable table, int[] hiddenColumns) {
        hideColumns(table, hiddenColumns);
    }

    /**
     * Hides the columns with the given model indexes; indexes with no column are skipped.
     */
    public void hideColumns(JXTable table, int[] modelIndexes) {
        if (table == null || modelIndexes == null) {
            return;
        }
        for (int i = 0; i < modelIndexes.length; i++) {
            TableColumnExt column = findColumn(table, modelIndexes[i]);
            if (column != null) {
                column.setVisible(false);
            }
        }
    }

    public void applyHiddenColumns(JXTable table, int[] modelIndexes) {
        hideColumns(table, modelIndexes);
    }

    private TableColumnExt findColumn(JXTable table, int modelIndex) {
        java.util.List columns = table.getColumns(true);
        for (int i = 0; i < columns.size(); i++) {
            Object column = columns.get(i);
            if (column instanceof TableColumnExt && ((TableColumnExt) column).getModelIndex() == modelIndex) {
                return (TableColumnExt) column;
            }
        }
        return null;
    }

    public synchronized void setActiveWindow(Window window) {
        activeWindow = window;
    }

    public synchronized void clearActiveWindow() {
        activeWindow = null;
    }

    /**
     * Writes the bounds of the registered windows to the presets file of the data folder.
     */
    public synchronized void save() {
        for (int i = 0; i < windows.size(); i++) {
            storeBounds((Window) windows.get(i));
        }
        if (presetsFile == null) {
            return;
        }
        OutputStream out = null;
        try {
            File folder = presetsFile.getParentFile();
            if (folder != null && !folder.isDirectory()) {
                folder.mkdirs();
            }
            out = new FileOutputStream(presetsFile);
            presets.store(out, "window presets");
        } catch (IOException e) {
            logger.log(Level.WARNING, "Can not write the window presets " + presetsFile, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    logger.log(Level.FINE, "", e);
                }
            }
        }
    }

    /**
     * Keeps the bounds of a shown window in its normal state (not maximized or minimized).
     */
    private void storeBounds(Window window) {
        if (window == null || !window.isShowing()) {
            return;
        }
        if (window instanceof Frame && ((Frame) window).getExtendedState() != Frame.NORMAL) {
            return;
        }
        Rectangle b = window.getBounds();
        presets.setProperty(keyOf(window), b.x + "," + b.y + "," + b.width + "," + b.height);
    }

    private Rectangle readBounds(String key) {
        String value = presets.getProperty(key);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length != 4) {
            return null;
        }
        try {
            return new Rectangle(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private boolean isOnScreen(Rectangle bounds) {
        if (GraphicsEnvironment.isHeadless() || bounds.width <= 0 || bounds.height <= 0) {
            return false;
        }
        GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        for (int i = 0; i < devices.length; i++) {
            if (devices[i].getDefaultConfiguration().getBounds().intersects(bounds)) {
                return true;
            }
        }
        return false;
    }

    private boolean isResizable(Window window) {
        if (window instanceof Frame) {
            return ((Frame) window).isResizable();
        }
        if (window instanceof java.awt.Dialog) {
            return ((java.awt.Dialog) window).isResizable();
        }
        return false;
    }

    private String keyOf(Window window) {
        return "window." + window.getClass().getName();
    }
}
