/*
 * Once pushed onto the system event queue, handles each event as usual and then checks it. A
 * popup-trigger mouse event over a text component opens a context menu at the pointer. No menu
 * opens if the event lands on another component or if a menu is already open. buildContextMenu
 * makes a new menu for each request, and all of its items share one TextEditActionListener that
 * receives the item's action command.
 */
package solvato;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class PopupEventQueue extends EventQueue {

    @Override
    protected void dispatchEvent(AWTEvent event) {
        // Dispatching first means a popup opened by the component's own handler is already in the
        // selection path when it is checked below.
        super.dispatchEvent(event);
        // Interested only in mouse events
        if (!(event instanceof MouseEvent)) {
            return;
        }

        MouseEvent me = (MouseEvent) event;
        // Show the text edit context menu
        if (me.isPopupTrigger()) {
            // Finds the innermost component under the point, given in the event source's
            // coordinates.
            Component component = SwingUtilities.getDeepestComponentAt(
                me.getComponent(), me.getX(), me.getY());
            if (!(component instanceof JTextComponent)) {
                return;
            }

            // Do not display if a menu is already open
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            if (path.length > 0) {
                return;
            }

            JTextComponent textComp = (JTextComponent) component;
            // Converts to the text component's coordinates so the menu opens at the pointer.
            Point p = SwingUtilities.convertPoint(me.getComponent(),
                me.getPoint(), textComp);
            JPopupMenu popupmenu = buildContextMenu(textComp);
            popupmenu.show(textComp, p.x, p.y);
        }
    }

    /**
     * Each item's action command equals its text key. The order is undo, then cut, copy, paste and
     * delete, then select all, with separators between the groups.
     */
    public static JPopupMenu buildContextMenu(JTextComponent component) {
        JMenuItem undoItem = null;
        JMenuItem cutItem = null;
        JMenuItem copyItem = null;
        JMenuItem pasteItem = null;
        JMenuItem deleteItem = null;
        JMenuItem actionItem = null;

        TextEditActionListener actionListener = new TextEditActionListener(component);

        JPopupMenu popupmenu = new JPopupMenu();
        undoItem = new JMenuItem(SwingxText.getText("undo"));
        undoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, java.awt.Event.CTRL_MASK));
        undoItem.setActionCommand("undo");
        undoItem.addActionListener(actionListener);

        cutItem = new JMenuItem(SwingxText.getText("cut"));
        cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK));
        cutItem.setActionCommand("cut");
        cutItem.addActionListener(actionListener);

        copyItem = new JMenuItem(SwingxText.getText("copy"));
        copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.Event.CTRL_MASK));
        copyItem.setActionCommand("copy");
        copyItem.addActionListener(actionListener);

        pasteItem = new JMenuItem(SwingxText.getText("paste"));
        pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, java.awt.Event.CTRL_MASK));
        pasteItem.setActionCommand("paste");
        pasteItem.addActionListener(actionListener);

        deleteItem = new JMenuItem(SwingxText.getText("delete"));
        deleteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        deleteItem.setActionCommand("delete");
        deleteItem.addActionListener(actionListener);

        actionItem = new JMenuItem(SwingxText.getText("select_all"));
        actionItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, java.awt.Event.CTRL_MASK));
        actionItem.setActionCommand("select_all");
        actionItem.addActionListener(actionListener);

        popupmenu.add(undoItem);
        popupmenu.addSeparator();
        popupmenu.add(cutItem);
        popupmenu.add(copyItem);
        popupmenu.add(pasteItem);
        popupmenu.add(deleteItem);
        popupmenu.addSeparator();
        popupmenu.add(actionItem);
        popupmenu.setInheritsPopupMenu(true);

        return popupmenu;
    }
}
