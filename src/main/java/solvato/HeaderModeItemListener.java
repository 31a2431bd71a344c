/*
 * Writes the popup's two-widget check box back to the chooser panel: each state change calls
 * setHeaderMode on the menu's source with 1 when checked or 0 when cleared, plus the owning
 * button.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;

class HeaderModeItemListener implements ItemListener {

    final JCheckBoxMenuItem item;
    final WidgetChooserMenu menu;

    HeaderModeItemListener(WidgetChooserMenu menu, JCheckBoxMenuItem item) {
        this.menu = menu;
        this.item = item;
    }

    public void itemStateChanged(ItemEvent e) {
        // 1 shows two widgets, 0 a single one
        if (item.isSelected()) {
            menu.source.setHeaderMode(1, menu.owner);
        } else {
            menu.source.setHeaderMode(0, menu.owner);
        }
    }
}
