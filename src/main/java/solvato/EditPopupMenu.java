/*
 * Popup menu of text-editing commands (undo, cut, copy, paste, delete, select all) that act on a
 * single JTextComponent. buildMenu creates each item with a keyboard accelerator and an
 * action-command string, and registers this object both as the listener for every item and as the
 * menu's popup listener. actionPerformed dispatches on the command string to the text component's
 * clipboard and selection methods. Each time the menu is about to appear,
 * popupMenuWillBecomeVisible enables cut, copy and delete only when text is selected. Only the
 * JTextComponent constructor calls buildMenu; with the other constructors, setTextComponent and
 * buildMenu must run before the menu is shown.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

public class EditPopupMenu extends JPopupMenu implements ActionListener, PopupMenuListener {

    private JMenuItem undoItem = null;
    private JMenuItem cutItem = null;
    private JMenuItem copyItem = null;
    private JMenuItem pasteItem = null;
    private JMenuItem deleteItem = null;
    private JMenuItem selectAllItem = null;
    
    /**
     * Target of every command; it is also read when the menu opens, to decide which items are
     * enabled.
     */
    private JTextComponent textComponent;
    
    /**
     * @return the textComponent
     */
    public JTextComponent getTextComponent() {
        return textComponent;
    }

    /**
     * @param textComponent the textComponent to set
     */
    public void setTextComponent(JTextComponent textComponent) {
        // Swaps the target without rebuilding the items, because actionPerformed reads this field
        // on each event.
        this.textComponent = textComponent;
    }

    /**
     * Builds no items and sets no target.
     */
    public EditPopupMenu() {}    
    public EditPopupMenu(JTextComponent textComponent) {
	this.textComponent = textComponent;
	buildMenu();
    }
    
    public EditPopupMenu(String name) {
        super(name);
    }

    public void actionPerformed(ActionEvent actionEvent) {
        String actionCommand = actionEvent.getActionCommand();
        // Commands match the strings given to setActionCommand in buildMenu; an unknown command
        // matches no branch and has no effect.
        if(actionCommand.equals("undo")) {
            // undo has no action
        } else if(actionCommand.equals("copy")) {
            textComponent.copy();
        } else if(actionCommand.equals("cut")) {
            textComponent.cut();
        } else if(actionCommand.equals("delete")) {
            // Replacing the selection with an empty string removes the selected text without
            // touching the clipboard, unlike cut.
            textComponent.replaceSelection("");
        } else if(actionCommand.equals("paste")) {
            textComponent.paste();
        } else if(actionCommand.equals("select_all")) {
            textComponent.selectAll();
        }
    }

    /**
     * Each call appends a full new set of items and registers the listener again, so calling it
     * twice shows every entry twice.
     */
    public void buildMenu() {
        undoItem = new JMenuItem(SwingxText.getText("undo"));
        undoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
        undoItem.setActionCommand("undo");
        undoItem.addActionListener(this);

        cutItem = new JMenuItem(SwingxText.getText("cut"));
        cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
        cutItem.setActionCommand("cut");
        cutItem.addActionListener(this);

        copyItem = new JMenuItem(SwingxText.getText("copy"));
        copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
        copyItem.setActionCommand("copy");
        copyItem.addActionListener(this);

        pasteItem = new JMenuItem(SwingxText.getText("paste"));
        pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));
        pasteItem.setActionCommand("paste");
        pasteItem.addActionListener(this);

        deleteItem = new JMenuItem(SwingxText.getText("delete"));
        // Delete uses no modifier (0), unlike the Ctrl-based accelerators of the other items.
        deleteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        deleteItem.setActionCommand("delete");
        deleteItem.addActionListener(this);

        selectAllItem = new JMenuItem(SwingxText.getText("select_all"));
        selectAllItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
        selectAllItem.setActionCommand("select_all");
        selectAllItem.addActionListener(this);

        // The separators split the menu into three groups: undo, the four editing commands, and
        // select all.
        this.add(undoItem);
        this.addSeparator();
        this.add(cutItem);
        this.add(copyItem);
        this.add(pasteItem);
        this.add(deleteItem);
        this.addSeparator();
        this.add(selectAllItem);

        // This registration makes popupMenuWillBecomeVisible refresh the enabled state on every
        // opening.
        this.addPopupMenuListener(this);
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent popupMenuEvent) {
        // getSelectedText returns null when nothing is selected; paste, select all and undo stay
        // enabled in both branches.
        if (textComponent.getSelectedText() == null) {
            copyItem.setEnabled(false);
            cutItem.setEnabled(false);
            deleteItem.setEnabled(false);
            pasteItem.setEnabled(true);
            selectAllItem.setEnabled(true);
            undoItem.setEnabled(true);
        } else {
            copyItem.setEnabled(true);
            cutItem.setEnabled(true);
            deleteItem.setEnabled(true);
            pasteItem.setEnabled(true);
            selectAllItem.setEnabled(true);
            undoItem.setEnabled(true);
        }
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent popupMenuEvent) {
    }

    public void popupMenuCanceled(PopupMenuEvent popupMenuEvent) {
    }    
}
