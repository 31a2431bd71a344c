/*
 * Renders LightController entries in a list as a centred label, showing the controller's icon and
 * a tooltip with its description. The colours follow the list's selection or normal colours.
 */
package solvato;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ListItemRenderer extends JLabel implements ListCellRenderer{
    public ListItemRenderer() 
    {
        
        super();
        // Made opaque so that the background set for each cell is actually painted.
        setOpaque(true);
        setHorizontalAlignment(CENTER);
        setVerticalAlignment(CENTER);        
    }
    
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (value instanceof LightController)
        {
            LightController item = (LightController)value;
            ImageIcon icon = item.getIcon();
            
            // An icon is set only when the controller has one; otherwise the label keeps the icon
            // it already has.
            if (icon != null){
                setIcon(icon);
            }

            setToolTipText(item.getDescription());
            // An empty border adds five pixels above and below each entry.
            setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
            
        }
        if (isSelected) {       
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        }
        else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }        
        // One label instance is returned for every cell and is reconfigured on each call.
        return this;        }
    
}
