/*
 * Every factory here ends in the private createBorder(title, component, color, font). That method
 * takes the look and feel's titled-border line, or an etched line, and wraps it in an
 * AntialiasedTitledBorder with a leading title. The public variants differ only in how they choose
 * the color and the font. The font is the theme's bold caption font when it is set, else the
 * component's font, and it is optionally resized. The color is the look and feel's title color
 * unless one is passed in. setTitle finds that border again later, also inside a compound border.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

/**
 * Makes the titled borders of the settings pages and dialogs: an etched line with the title in
 * the caption font of the theme, antialiased when the preference asks for it. The component is
 * the one that gets the border; its title can later be changed with setTitle.
 */
public class TitledBorders {

    public static Border create(String title, JComponent component) {
        return createBorder(title, component);
    }

    /**
     * A titled border whose title has the color given.
     */
    public static Border create(String title, JComponent component, Color color) {
        Font font = ThemeManager.getInstance().fontCaptionBold;
        // When the theme has no caption font, the component's own font is used; when both are
        // missing, null is passed on as the font.
        if (font == null && component != null) {
            font = component.getFont();
        }
        return createBorder(title, component, color, font);
    }

    public static Border createTitledBorder(JComponent component) {
        // A single space gives a titled border with no visible text; setTitle can fill it in
        // later.
        return createBorder(" ", component);
    }

    public static Border createTitledBorder(String title, JComponent component) {
        return createBorder(title, component);
    }

    public static Border createBorder(String title, JComponent component) {
        Font font = ThemeManager.getInstance().fontCaptionBold;
        if (font == null && component != null) {
            font = component.getFont();
        }
        // This is the title color of the current look and feel, or null when the look and feel
        // defines none.
        Color color = UIManager.getColor("TitledBorder.titleColor");
        return createBorder(title, component, color, font);
    }

    public static Border createBorder(String title, JComponent component, Color color, float captionSize) {
        Font font = ThemeManager.getInstance().fontCaptionBold;
        if (font == null && component != null) {
            font = component.getFont();
        }
        if (font != null) {
            // deriveFont with a float changes only the size; for example, a 12 pt bold caption
            // with captionSize 10f becomes 10 pt bold.
            font = font.deriveFont(captionSize);
        }
        return createBorder(title, component, color, font);
    }

    private static Border createBorder(String title, JComponent component, Color color, Font font) {
        // The look and feel's own titled-border line is preferred so that borders match the theme;
        // an etched line is used only when it defines none.
        Border line = UIManager.getBorder("TitledBorder.border");
        if (line == null) {
            line = BorderFactory.createEtchedBorder();
        }
        return new AntialiasedTitledBorder(line, title, TitledBorder.LEADING,
                TitledBorder.DEFAULT_POSITION, font, color);
    }

    /**
     * Sets the title of the titled border of the component (also inside a compound border) and
     * repaints it. A component without a titled border is left as it is.
     */
    public static void setTitle(JComponent component, String title) {
        // A component without a border yields null here, and findTitledBorder answers null with
        // null, so nothing changes and nothing is repainted.
        TitledBorder border = findTitledBorder(component.getBorder());
        if (border != null) {
            border.setTitle(title);
            // The border is painted as part of the component, so the component must repaint to
            // show the new title.
            component.repaint();
        }
    }

    private static TitledBorder findTitledBorder(Border border) {
        if (border instanceof TitledBorder) {
            return (TitledBorder) border;
        }
        if (border instanceof CompoundBorder) {
            // The outside border is searched before the inside one, so when both hold a titled
            // border the outer one gets the new title.
            TitledBorder found = findTitledBorder(((CompoundBorder) border).getOutsideBorder());
            if (found == null) {
                found = findTitledBorder(((CompoundBorder) border).getInsideBorder());
            }
            return found;
        }
        return null;
    }
}
