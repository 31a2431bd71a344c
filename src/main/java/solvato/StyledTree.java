/*
 * Tree component whose updateUI switches on styling, white text and a highlight colour before the
 * superclass installs its look-and-feel UI, so these settings are applied on every call to
 * updateUI.
 */
package solvato;

import java.awt.Color;

class StyledTree extends ComponentLocaleSupport {
    final TreeTestPanel owner;

    StyledTree(TreeTestPanel owner) {
        this.owner = owner;
    }

    @Override
    public void updateUI() {
        setStyled(true);
        setForeground(Color.white);
        setHighlightColor(new Color(6684672));
        super.updateUI();
    }
}
