/*
 * Collapsible box that uses ThemeManager's headline colours and regular font for both the box and
 * its title, on styling and on every UI update.
 */
package solvato;

public class ThemedTitledComponent extends CollapsibleBox {

    public ThemedTitledComponent(final String text) {
        super(text);
    }

    @Override
    protected void applyStyle() {
        super.applyStyle();
        super.setBackground(ThemeManager.colorHeadlineBg);
        super.setForeground(ThemeManager.colorHeadlineFg);
        super.setFont(ThemeManager.getInstance().fontRegular);
        // title is the inherited title component; it is styled separately because the box's own
        // colours and font are not applied to it here.
        title.setForeground(ThemeManager.colorHeadlineFg);
        title.setFont(ThemeManager.getInstance().fontRegular);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        this.setBackground(ThemeManager.colorHeadlineBg);
        this.setForeground(ThemeManager.colorHeadlineFg);
    }
}
