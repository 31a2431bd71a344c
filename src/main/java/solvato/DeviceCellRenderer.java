/*
 * Renders each list entry, which must be a MidiDevice2, by handing the device's icon object to a
 * standard Swing list renderer and then choosing the label text.
 */
package solvato;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class DeviceCellRenderer implements ListCellRenderer
{
	private javax.swing.DefaultListCellRenderer delegate;
	
	public DeviceCellRenderer() {
		this.delegate = new javax.swing.DefaultListCellRenderer();
	}
	
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {

        MidiDevice2 device = (MidiDevice2)value;
        MidiDeviceIcon icon = device.getIcons();
        
        Component comp = delegate.getListCellRendererComponent(list, icon, index, isSelected, cellHasFocus);
        // The standard renderer shows the value as the label's icon only when the value is an
        // Icon. The device label becomes the text only when that icon is an ImageIcon with no
        // image; otherwise the text is cleared.
        if(comp instanceof JLabel && ( ((JLabel)comp).getIcon() instanceof ImageIcon ) && ((ImageIcon)((JLabel)comp).getIcon()).getImage() == null) {
        	((JLabel)comp).setText(device.getLabel());
        } else {
        	((JLabel)comp).setText(null);
        }
        
        return comp;
    }
 
}
