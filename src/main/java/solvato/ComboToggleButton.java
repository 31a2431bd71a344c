/*
 * Toggle button that shows the combo's selected entry. Each UI update sets ToolbarButtonUI's
 * static selected-text color, shared by all its instances, and then installs a new
 * ToolbarButtonUI.
 */
package solvato;

import javax.swing.JToggleButton;

class ComboToggleButton extends JToggleButton {
    final StyledComboBoxUI owner;
    ComboToggleButton(StyledComboBoxUI owner) {
        super();
        this.owner=owner;
    }

    public void updateUI() {
        ToolbarButtonUI.selectedTextColor = ThemeManager.colorLightBlue;
        setUI(new ToolbarButtonUI());
    }
}
