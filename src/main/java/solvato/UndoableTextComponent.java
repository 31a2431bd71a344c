/*
 * Lists what an edit popup menu needs from a text component: the popup setter, the undo and redo
 * actions, and the clipboard and selection calls its entries can run.
 */
package solvato;

import javax.swing.Action;
import javax.swing.JPopupMenu;

/**
 * A text component with undo and redo actions, which SwingUtils.installEditMenu gives an edit
 * popup menu. The text methods are those of JTextComponent, so a text component subclass keeps
 * its own.
 */
public interface UndoableTextComponent {

    Action getUndoAction();

    Action getRedoAction();

    void setComponentPopupMenu(JPopupMenu popup);

    void cut();

    void copy();

    void paste();

    void replaceSelection(String content);

    void selectAll();
}
