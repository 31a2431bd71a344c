/*
 * Abstract Swing action that carries an int index, which subclasses read in actionPerformed
 * through getIndex. The no-argument constructor leaves the index at 0, and setIndex can change it
 * at any time.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public abstract class IndexedAction extends AbstractAction
{
    private int index;
    
    public IndexedAction()
    {
        super();
    }
    
    public IndexedAction(String name, int index)
    {
        super(name);
        this.index = index;
    }
    
    /**
     * Creates an action with no name, only an index.
     */
    public IndexedAction(int index)
    {
        this.index = index;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public abstract void actionPerformed(ActionEvent evt);
}
