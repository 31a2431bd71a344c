/*
 * Static helpers: getMainFrame reaches the main window through MainWindow.getInstance, while the
 * other window getters read MainWindow.instance2 as it stands. getKey builds a key from the screen
 * size, and the three format methods turn mixer values into tooltip text using shared
 * DecimalFormat objects.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.text.DecimalFormat;

/**
 * Gives the main window as owner for dialogs and choosers, the key of the default skin for this
 * screen ("<width>x<height>" of the screen, as the default skin maps are keyed), and the value
 * texts of the mixer controls' tooltips.
 */
public class SkinKeyProvider {

    /**
     * DecimalFormat is not thread-safe, so these shared instances are used only inside
     * synchronized methods; their separators follow the default locale. The pattern 0.0# always
     * keeps one decimal and adds a second only when needed, e.g. 2 gives "2.0".
     */
    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("0.0#");
    private static final DecimalFormat LEVEL_FORMAT = new DecimalFormat("0.0");
    private static final DecimalFormat PERCENT_FORMAT = new DecimalFormat("0");

    /**
     * The main window, created if it does not exist yet.
     */
    public static Frame getMainFrame() {
        return MainWindow.getInstance();
    }

    /**
     * The main window once it exists, else null (a dialog without owner).
     */
    public static Frame getInstance() {
        return MainWindow.instance2;
    }

    /**
     * Same field as getInstance, so it is null before the main window exists; getParentWindow and
     * getSkinKey below return it too.
     */
    public static Frame getParentFrame() {
        return MainWindow.instance2;
    }

    public static Window getParentWindow() {
        return MainWindow.instance2;
    }

    public static Window getSkinKey() {
        return MainWindow.instance2;
    }

    /**
     * The default skin key of this screen, e.g. "1366x768".
     */
    public static String getKey() {
        // getScreenSize gives the primary screen's size in pixels and throws HeadlessException
        // where no display is available.
        Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
        return size.width + "x" + size.height;
    }

    /**
     * A plain value with one or two decimals: 0.5 gives "0.5", 0.349 gives "0.35".
     */
    public static synchronized String formatValue(double value) {
        return VALUE_FORMAT.format(value);
    }

    /**
     * A level given as fraction of full scale, in decibels: 1.0 gives "0.0 dB", 0.5 gives
     * "-6.0 dB", 0 gives "-inf dB".
     */
    public static synchronized String formatLevel(double fraction) {
        // Zero and negative fractions stop here because log10 would give negative infinity or NaN;
        // above 1 the result is positive, e.g. 2.0 gives 20 × 0.301 = "6.0 dB".
        if (fraction <= 0) {
            return "-inf dB";
        }
        return LEVEL_FORMAT.format(20 * Math.log10(fraction)) + " dB";
    }

    /**
     * A fraction as percent: 0.75 gives "75%".
     */
    public static synchronized String formatPercent(double fraction) {
        // Rounds to whole percent: 0.756 gives 75.6 and then "76%".
        return PERCENT_FORMAT.format(fraction * 100) + "%";
    }
}
