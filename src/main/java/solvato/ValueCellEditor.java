/*
 * Cell editor built on DefaultCellEditor for a check box, combo box or text field, usable in lists
 * as well as tables.
 */
package solvato;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;

public class ValueCellEditor extends DefaultCellEditor implements ListCellEditor
{
    public ValueCellEditor(JCheckBox checkBox)
    {
	super(checkBox);
    }

    public ValueCellEditor(JComboBox comboBox)
    {
	super(comboBox);
    }

    public ValueCellEditor(JTextField textField)
    {
	super(textField);
    }

    public Component getListCellComponent(JList list, Object value, boolean isSelected, int cellHeight)
    {
	// The delegate DefaultCellEditor set up for the component kind takes the value; the same
	// editor component is returned for every cell.
	delegate.setValue(value);
	return editorComponent;
    }
}
