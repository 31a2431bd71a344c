/*
 * List model that reports every row as selectable and lets setValueAt replace the element at an
 * index.
 */
package solvato;

import javax.swing.DefaultListModel;

public class EditableListModel extends DefaultListModel implements ItemListModel
{
    public boolean isSelectableAt(int index)
    {
	return true;
    }

    public void setValueAt(Object value, int index)
    {
	super.setElementAt(value, index);
    }
}
