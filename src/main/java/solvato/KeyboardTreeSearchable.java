/*
 * Tree search that adds F3 as a way to jump to the next match of the owning tree's current search
 * text, and then passes every key on to the standard handling.
 */
package solvato;

import com.jidesoft.swing.TreeSearchable;

import java.awt.event.KeyEvent;

import javax.swing.JTree;

class KeyboardTreeSearchable extends TreeSearchable
{

    final LiveSearchTree owner;

    KeyboardTreeSearchable(final LiveSearchTree owner, final JTree component)
    {
        super(component);
        this.owner = owner;
    }

    @Override
    protected void keyTypedOrPressed(KeyEvent e)
    {
        // F3 selects the next match of the owner's search text.
        if (e.getKeyCode() == KeyEvent.VK_F3) {
            setSelectedIndex(findNext(owner.searchable.getSearchingText()),
                    false);
        }
        
        super.keyTypedOrPressed(e);
    }

}
