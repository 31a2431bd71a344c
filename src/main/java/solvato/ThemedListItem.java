/*
 * List entry built on ExpandablePane that resets its colours from ThemeManager whenever its UI is
 * updated.
 */
package solvato;

public class ThemedListItem extends ExpandablePane {

    public ThemedListItem(final ExpandablePaneContainer expandablePaneContainer) {
        super(expandablePaneContainer);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        super.setBackground(ThemeManager.colorHeadlineBg);
        super.setForeground(ThemeManager.colorHeadlineFg);

        // These calls come last, so the toggle colours are the ones that stay in effect.
        super.setBackground(ThemeManager.colorToggleBg);
        super.setForeground(ThemeManager.colorToggleFg);
    }
}
