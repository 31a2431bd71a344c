/*
 * Label whose font and colours come from ThemeManager. The updateUI override reapplies the title
 * font on every look-and-feel change, including the call JLabel's constructors make. applyTheme
 * and applyFont give subclasses ways to switch to the regular font with headline colours, or back
 * to the title font. refreshTheme reinstalls the UI through JLabel's own updateUI and then applies
 * the headline colours.
 */
package solvato;

import javax.swing.Icon;
import javax.swing.JLabel;

public class ThemedLabel extends JLabel {

    public ThemedLabel() {
        super();
    }

    public ThemedLabel(final Icon image) {
        super(image);
    }

    public ThemedLabel(final String text) {
        super(text);
    }

    public ThemedLabel(final Icon image, final int horizontalAlignment) {
        super(image, horizontalAlignment);
    }

    public ThemedLabel(final String text, final int horizontalAlignment) {
        super(text, horizontalAlignment);
    }

    public ThemedLabel(final String text, final Icon icon, final int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }

    protected void applyTheme() {
        super.setBackground(ThemeManager.colorHeadlineBg);
        super.setForeground(ThemeManager.colorHeadlineFg);
        super.setFont(ThemeManager.getInstance().fontRegular);
    }

    protected void applyFont() {
        super.setFont(ThemeManager.getInstance().fontTitle);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // Set after the superclass installs its defaults, so the theme font is not replaced by the
        // look-and-feel font.
        this.setFont(ThemeManager.getInstance().fontTitle);
    }

    public void refreshTheme() {
        super.updateUI();
        // A JLabel is not opaque by default, so without this the headline background colour would
        // not be painted.
        this.setOpaque(true);
        this.setBackground(ThemeManager.colorHeadlineBg);
        this.setForeground(ThemeManager.colorHeadlineFg);
    }
}
