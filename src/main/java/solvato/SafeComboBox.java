package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.UIManager;

/**
 * Combo box with an optional custom UI that ignores indices beyond
 * its item count.
 */
public class SafeComboBox extends JComboBox
{
    
    /**
     * Starts with the default empty model.
     */
    public SafeComboBox()
    {
        applyCustomUi();
    }

    /**
     * @param items
     */
    public SafeComboBox(Vector items)
    {
        super(items);
        applyCustomUi();
    }

    /**
     * @param items
     */
    public SafeComboBox(Object[] items)
    {
        super(items);
        applyCustomUi();
    }

    /**
     * @param aModel
     */
    public SafeComboBox(ComboBoxModel aModel)
    {
        super(aModel);
        applyCustomUi();
    }
    
    
    
    /**
     * Applies the custom UI if the platform supports it.
     */
    
    public void applyCustomUi()
    {
        // On other platforms the look and feel's own combo box UI stays in place.
        if (Platform.isCustomUiSupported()) {
            setUI( new PlainComboBoxUI() ); 
        }
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        Graphics2D g2d = (Graphics2D) g;
        // The hints are added to the Graphics passed in, not to a copy.
        if ( UIManager.getBoolean("um.antialiased") ) {
            g2d.addRenderingHints( ThemeManager.getInstance().renderingHints );
        }
        super.paintComponent(g2d);
    }
    
    @Override
    public void setSelectedIndex(int selectedIndex)
    {
        // Indices at or beyond the item count are ignored without error. Negative indices still
        // reach JComboBox, where -1 clears the selection.
        if ( selectedIndex < this.getItemCount() )
            super.setSelectedIndex(selectedIndex);
    }

}
