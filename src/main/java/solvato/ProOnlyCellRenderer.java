package solvato;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Appends the pro-only note to entries whose index is not allowed and draws them in gray.
 */
class ProOnlyCellRenderer extends DefaultListCellRenderer
{
    final ProOnlyComboBox combo;

    ProOnlyCellRenderer(ProOnlyComboBox proOnlyComboBox)
    {
        super();
        this.combo = proOnlyComboBox;
    }

    @Override
    public Component getListCellRendererComponent(
            @SuppressWarnings("rawtypes") JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus)
    {
        // Runs first so the base text and colors are reset for this cell. Without it, the gray
        // color of the reused renderer would carry over to allowed rows.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // getListCellRendererComponent() is called with -1 from JCombobox to get text to rendered by itself
        // and passed to renderer directly. So, if index is -1, simply return this render and do not
        // change the rendering text because the value param is the wrong one if called with -1.
        if (index < 0)
        {
            return (this);
        }

        // Only list rows with a real index reach this check.
        if (!combo.isAllowed(index))
        {
            setForeground(Color.gray);
            setText(getText() + " " + ProOnlyComboBox.proOnlyText);
        }
        return (this);

    }
}
