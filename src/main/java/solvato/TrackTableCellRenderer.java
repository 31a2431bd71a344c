/*
 * Renders track table cells with per-column alignment and formatting, and follows the
 * uppercase-font preference. Each call first lets the base renderer prepare colours and text. It
 * then picks the alignment and replaces the text by model column, and finally uppercases the text
 * with the preference locale when that setting is on. The constructor registers the renderer as a
 * preference listener, which keeps the uppercase flag and locale current and repaints the table
 * when they change.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JTable;

public class TrackTableCellRenderer extends BaseCellRenderer implements PreferenceChangeListener {

    int decimalPlaces = 3;
    private String unitText;
    private Logger logger = Logger.getLogger(getClass().getName());
    private boolean uppercaseFont;
    private TrackTable table;
    private Locale locale;
    /**
     * our global decimalformat
     */
    public static final DecimalFormat DECIMAL_FORMAT = new TableDecimalFormat();

    public TrackTableCellRenderer(TrackTable table) {
        this.table = table;
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        refreshFromPreferences();
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
        int modelColumn = t.convertColumnIndexToModel(column);
        // Alignment defaults to centre; model columns 3, 4, 5, 11 and 13 go left and column 6 goes
        // right.
        int textAlignment = CENTER;

        switch (modelColumn) {
            case 3: {
                textAlignment = LEFT;
                break;
            }
            case 4: {
                textAlignment = LEFT;
                break;
            }
            case 5: {
                textAlignment = LEFT;
                break;
            }
            case 11: {
                textAlignment = LEFT;
                break;
            }
            case 13: {
                textAlignment = LEFT;
                break;
            }
            case 6: {
                textAlignment = RIGHT;
                break;
            }
        }

        if (modelColumn == 14) {
            String key = "";
            if (value instanceof String) {
                key = (String) value;
            }

            // A "-1" marks no value and shows as an empty cell, as does any non-string value.
            if (key.equals("-1")) {
                key = "";
            }

            setText(key);
        } else if (modelColumn == 15) {
            String bpmString = "";
            int bitrate = -1;

            if (value instanceof Integer) {
                bitrate = ((Integer) value).intValue();
            }

            // An Integer such as 320 becomes "320 kbit/s"; -1 or a non-Integer value leaves the
            // cell empty.
            if (bitrate != -1) {
                bpmString = String.valueOf(bitrate) + " kbit/s";
            }

            setText(bpmString);
        } // for this column we format the value according to our global declared decimalformat
        else if (modelColumn == 6) {
            // Values that are not Doubles keep the text set by the base renderer.
            if (value != null && value instanceof Double) {
                setText(DECIMAL_FORMAT.format((Double) value));
            }
        } else if (modelColumn == 1) {
            // Shows the view row counted from 1, so the numbering follows the displayed order
            // rather than the model order.
            setText(String.valueOf(row + 1));
        } else {
            // A null value shows as the text "null" here.
            setText(String.valueOf(value));
        }

        if (uppercaseFont == true) {
            setText(getText().toUpperCase(locale));
        }

        setHorizontalAlignment(textAlignment);

        return this;
    }

    public void preferenceChange(PreferenceChangeEvent pce) {
        String key = pce.getKey();
        // Only the uppercase setting triggers a refresh; other preference keys are ignored.
        if (key.equals("gui.use_uppercase_font")) {
            refreshFromPreferences();
        }
    }

    /**
     * simply refreshes internal settings based on the userdefined preferences
     */
    public void refreshFromPreferences() {

        uppercaseFont = SystemPreferences.getInstance().gui_useUpperCaseFontInTable();
        locale = SystemPreferences.getInstance().getLocale();
        // refresh
        if (table != null) {
            table.repaint();
        }
    }

    /**
     * This and the following empty overrides drop layout, repaint and property-change work, as
     * DefaultTableCellRenderer does. The component is only stamped onto the table while cells are
     * painted.
     */
    @Override
    public void validate() {
    }

    @Override
    public void revalidate() {
    }

    @Override
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    }

    @Override
    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    }

    @Override
    public void repaint(long tm, int x, int y, int width, int height) {
    }

    @Override
    public void repaint(Rectangle r) {
    }
}
