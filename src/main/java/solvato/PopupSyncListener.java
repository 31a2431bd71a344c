/*
 * Keeps a check box in step with a ToolSwitchMenu popup: it is ticked while the popup is open and
 * cleared when it closes. Each time the popup opens, two items are shown or hidden by platform,
 * and the menubar item's tick is refreshed from the dock state.
 */
package solvato;

import com.l2fprod.util.OS;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupSyncListener implements PopupMenuListener {

    final JCheckBox checkBox;
    final ToolSwitchMenu owner;

    PopupSyncListener(ToolSwitchMenu owner, JCheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        checkBox.setSelected(true);

        JMenuItem menuItem = ConfigReader.getMenuLoader().findMenuItem(owner, "hide_mac_menubar");

        // The hide-menubar item appears only on macOS, and its tick mirrors
        // MainWindow.isDockVisible. The minimize-to-tray item appears on every other platform.
        menuItem.setVisible(OS.isMacintosh());
        menuItem.setSelected(MainWindow.getInstance().isDockVisible());

        ConfigReader.getMenuLoader().findMenuItem(owner, "minimize_to_tray").setVisible(!OS.isMacintosh());

    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        checkBox.setSelected(false);
    }
}
