/*
 * Handles left mouse releases on the playlist table. When a feature flag is on, a release in one
 * model column publishes a player event for the selected track. Double clicks either open an
 * add-files popup over empty space or run the table's double-click action on the selected row. The
 * context menu is built on first request and reused after that.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class PlaylistMouseListener extends MouseAdapter {

    private PlayListTable table;
    private PlaylistMenu contextMenu;

    public PlaylistMouseListener(PlayListTable table) {
        this.table = table;
    }

    public PlaylistMenu getContextMenu() {
        if (contextMenu == null) {
            contextMenu = new PlaylistMenu(table);
        }
        return contextMenu;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            // Cleared on every left release, even when no branch below runs.
            table.setDragInProgress(false);

            int row = table.rowAtPoint(e.getPoint());
            int column = table.columnAtPoint(e.getPoint());
            final int col = table.convertColumnIndexToModel(column);

            // Checked first, so a double click in this column publishes the event instead of
            // running the double-click action. The event carries the selected item and the clicked
            // row.
            if (col == 2 && row != -1 && FeatureFlags.isEnabled(10)) {
                Track item = table.getSelectedItem();
                if (item != null) {
                    PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(24, new PlayerPayload(item, table, row)));
                }
            } else if (e.getClickCount() > 1 && col != 12) {
                if (row == -1) {
                    new AddFilesPopupMenu(table).show(table, e.getX(), e.getY());
                } else if (row == table.getSelectedRow()) {
                    table.handleDoubleClick();
                }
            }
        }
    }
}
