/*
 * Arrow button for the styled combo box; its look comes from a RolloverButtonUI built with the
 * owner's text color.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;

class ComboArrowButton extends JButton {
    final StyledComboBoxUI owner;

    ComboArrowButton(StyledComboBoxUI owner) {
        super();
        this.owner=owner;
        // The call made from the superclass constructor returned early, so this call installs the
        // UI now that owner is set.
        updateUI();
    }

    public void updateUI() {
        // the superclass constructor calls updateUI before owner is assigned
        if (owner == null) {
            return;
        }
        setUI(new RolloverButtonUI(
                true,
                new Dimension(12, 8),
                owner.textColor,
                new Color(0xBBBBBB),
                1F
        ));
    }
}
