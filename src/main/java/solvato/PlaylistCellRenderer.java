/*
 * Renders playlist table cells as text. Each value is formatted and aligned by its model column
 * and can be upper-cased in the user's locale. Upper-casing and locale come from SystemPreferences
 * through applyPreferences. That method runs at construction when a table is given and again
 * whenever the uppercase-font preference changes, and it repaints the table. Constructors taking a
 * table also load the shared animated loader icon with an observer pointing back to this renderer.
 * Both property change methods are overridden to do nothing, so configuring a cell fires no
 * events.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class PlaylistCellRenderer extends BaseCellRenderer implements PreferenceChangeListener {

    /**
     * Static, so one formatter is shared by every renderer for the numbers in column 5.
     */
    public static final DecimalFormat numberFormat = new TableDecimalFormat();
    /**
     * Static, so each constructor that calls loadLoaderIcon replaces the icon for all renderers.
     */
    public static ImageIcon loaderIcon;
    protected boolean upperCaseFont;
    protected int rowIndex;
    protected Border border;
    protected PlayListTable table;
    protected PlaylistData playlist;
    protected Locale locale;
    private Color baseColor;
    private Color textColor;
    private Logger logger;

    public void loadLoaderIcon() {
        loaderIcon = new ImageIcon(PlaylistCellRenderer.class.getResource("/res/pics/stuff/ajax-loader2.gif"));
        loaderIcon.setImageObserver(new LoaderImageObserver(this));
    }

    public void applyPreferences() {
        // Both fields are set together here. Upper-casing uses locale, and upperCaseFont stays
        // false until this has run, so the two never get out of step.
        upperCaseFont = SystemPreferences.getInstance().gui_useUpperCaseFontInTable();
        locale = SystemPreferences.getInstance().getLocale();
        if (table != null) {
            table.repaint();
        }
    }

    /**
     * Registers for preference changes but neither loads the loader icon nor calls
     * applyPreferences. Text is therefore not upper-cased until the uppercase preference changes,
     * and with no table there is nothing to repaint.
     */
    public PlaylistCellRenderer(PlaylistData playlist) {
        rowIndex = -1;
        baseColor = ThemeManager.colorTableBg;
        textColor = ColorUtils2.mix(ThemeManager.colorTableBg, ThemeManager.colorSelectionBg);
        logger = Logger.getLogger(getClass().getName());
        border = BorderFactory.createMatteBorder(1, 1, 1, 1, ThemeManager.colorTan);
        this.playlist = playlist;
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
    }

    public PlaylistCellRenderer(PlayListTable t) {
        rowIndex = -1;
        baseColor = ThemeManager.colorTableBg;
        textColor = ColorUtils2.mix(ThemeManager.colorTableBg, ThemeManager.colorSelectionBg);
        logger = Logger.getLogger(getClass().getName());
        border = BorderFactory.createMatteBorder(1, 1, 1, 1, ThemeManager.colorTan);
        table = t;
        loadLoaderIcon();
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        applyPreferences();
    }

    public PlaylistCellRenderer(PlayListTable playlistTable, PlaylistData playlist) {
        rowIndex = -1;
        baseColor = ThemeManager.colorTableBg;
        textColor = ColorUtils2.mix(ThemeManager.colorTableBg, ThemeManager.colorSelectionBg);
        logger = Logger.getLogger(getClass().getName());
        border = BorderFactory.createMatteBorder(1, 1, 1, 1, ThemeManager.colorTan);
        table = playlistTable;
        this.playlist = playlist;
        loadLoaderIcon();
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        applyPreferences();
    }

    public void setTextColor(Color c) {
        textColor = c;
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent evt) {
        // Only this key triggers a refresh; a locale change on its own is picked up the next time
        // this key changes.
        if (evt.getKey().equals("gui.use_uppercase_font")) {
            applyPreferences();
        }
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A null value skips all configuration and returns the renderer in whatever state the
        // previous cell left it.
        if (value == null) {
            return this;
        }
        // The base renderer is always told the cell has no focus.
        super.getTableCellRendererComponent(t, value, isSelected, false, row, column);
        // The base renderer's text is the fallback for branches below that leave result unchanged.
        String result = getText();
        // Model index, so alignment and formatting follow the data column even after the user
        // reorders columns.
        int col = t.convertColumnIndexToModel(column);
        int index = row;
        PlayListTable playListTable = (PlayListTable) t;
        playListTable.getItemAt(row);
        playListTable.convertRowIndexToModel(row);
        if (col == 3 || col == 4 || col == 8 || col == 10 || col == 13) {
            setHorizontalAlignment(SwingConstants.LEFT);
        } else if (col == 5) {
            setHorizontalAlignment(SwingConstants.RIGHT);
        } else {
            setHorizontalAlignment(SwingConstants.CENTER);
        }
        if (col == 0) {
            // Column 0 shows only positive Integers; zero, negatives and other types become blank.
            if (!(value instanceof Integer) || (Integer) value <= 0) {
                result = "";
            }
        } else if (col == 11) {
            // The test is on the text, so any value whose string is "-1" shows as blank.
            if (result.equals("-1")) {
                result = "";
            }
        } else if (col == 5) {
            result = "";
            // Only non-zero Doubles are formatted through numberFormat; 0.0 and values of other
            // types stay blank.
            if (value instanceof Double && (Double) value != 0.0) {
                result = numberFormat.format(value);
            }
        } else if (col == 15) {
            // Non-Integer values and -1 keep the base text; 320 shows as "320 kbit/s".
            int i = value instanceof Integer ? (Integer) value : -1;
            if (i != -1) {
                result = String.valueOf(i) + " kbit/s";
            }
        } else if (col == 16) {
            result = "";
            // Milliseconds shown as mm:ss, or as hh:mm:ss from one hour up. For example 125000
            // gives 02:05 and 3723000 gives 01:02:03. Hours are not wrapped, so 100 hours show as
            // 100:00:00; zero, negatives and non-Long values stay blank.
            if (value instanceof Long) {
                long l = (Long) value;
                if (l > 0L) {
                    if (l >= 3600000L) {
                        result = String.format("%02d:%02d:%02d", l / 3600000L, l / 60000L % 60L, l / 1000L % 60L);
                    } else {
                        result = String.format("%02d:%02d", l / 60000L % 60L, l / 1000L % 60L);
                    }
                }
            }
        } else {
            // All remaining columns show the value's own string, replacing the base text.
            result = String.valueOf(value);
        }
        if (upperCaseFont) {
            // Case mapping follows the preference locale rather than the system default.
            result = result.toUpperCase(locale);
        }
        setText(result);
        return this;
    }

    @Override
    protected void firePropertyChange(String prop, Object old, Object nw) {
    }

    @Override
    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setBaseColor(Color color) {
        baseColor = color;
        // The text color is recomputed as a mix with the selection background, replacing any value
        // set through setTextColor.
        textColor = ColorUtils2.mix(color, ThemeManager.colorSelectionBg);
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    private void shadeOddRow(int row) {
        // Even rows return without changing the background.
        if (row % 2 == 0) {
            return;
        }
        setBackground(ThemeManager.colorTableBg2);
        setBackground(Color.RED);
    }
}
