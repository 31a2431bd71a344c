package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ItemListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A checkbox with a changing color background.
 */
public class ColoredCheckBox extends JCheckBox
{
    private static final int MAX_TOOLTIP_WIDTH = 300;

    /**
     * The colors are read from UIManager when each instance is created. A missing key gives null.
     */
    protected Color checkedBackground =
        UIManager.getColor("checkbox.bgc.on");

    protected Color checkedForeground =
        UIManager.getColor("checkbox.fgc.on");

    protected Color uncheckedForeground =
        UIManager.getColor("checkbox.fgc");

    protected Color uncheckedBackground =
        UIManager.getColor("checkbox.bgc");

    protected Color focusForeground =
        UIManager.getColor("checkbox.fgc.focus");

    private String group; 
    
    /**
     * Standard setup.
     */
    public ColoredCheckBox()
    {
        super();
        configure();
    }

    /**
     * Standard setup for common options, called by each constructor.
     */
    protected void configure()
    {
        // Every constructor calls this after super. The box is not focusable, has a 5-pixel icon
        // gap and paints no background of its own.
        setFocusable( false );
        setIconTextGap( 5 );
        setOpaque( false );
    }




    public ColoredCheckBox( Icon icon )
    {
        super( icon );
        configure();
    }

    public ColoredCheckBox( Action a )
    {
        super( a );
        configure();
    }

    public ColoredCheckBox( String text )
    {
        super( text );
        configure();
    }

    public ColoredCheckBox( String text, Icon icon )
    {
        super( text, icon );
        configure();
    }

    public ColoredCheckBox( Icon icon, boolean selected )
    {
        super( icon, selected );
        configure();
    }

    public ColoredCheckBox( String text, boolean selected )
    {
        super( text, selected );
        configure();
    }

    public ColoredCheckBox( String text, Icon icon, boolean selected )
    {
        super( text, icon, selected );
        configure();
    }

    public String getGroup()
    {
        return group;
    }

    public void setGroup( String group )
    {
        this.group = group;
    }

    public Color getUncheckedBackground()
    {
        return uncheckedBackground;
    }

    public void setUncheckedBackground( Color uncheckedBackground )
    {
        this.uncheckedBackground = uncheckedBackground;
    }

    public Color getCheckedBackground()
    {
        return checkedBackground;
    }

    public void setCheckedBackground( Color checkedBackground )
    {
        this.checkedBackground = checkedBackground;
    }

    public Color getUncheckedForeground()
    {
        return uncheckedForeground;
    }

    public void setUncheckedForeground( Color uncheckedForeground )
    {
        this.uncheckedForeground = uncheckedForeground;
    }

    public Color getFocusForeground()
    {
        return focusForeground;
    }

    public void setFocusForeground( Color focusForeground )
    {
        this.focusForeground = focusForeground;
    }

    public Color getCheckedForeground()
    {
        return checkedForeground;
    }

    public void setCheckedForeground( Color checkedForeground )
    {
        this.checkedForeground = checkedForeground;
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        Graphics2D g2d = (Graphics2D) g;
        // The hints are added to the Graphics passed in, not to a copy, so later painting with it
        // keeps them.
        if ( UIManager.getBoolean("um.antialiased") ) {
            g2d.addRenderingHints( ThemeManager.getInstance().renderingHints );
        }
        super.paintComponent(g2d);
    }

    /**
     * Called when the checkbox gets checked. 
     * Override this instead of adding an actionListener.
     */
    public void onChecked()
    {
    }

    /**
     * Called when the checkbox gets unchecked. 
     * Override this instead of adding an actionListener.
     */
    public void onUnchecked()
    {
    }

    /**
     * Adjusts the button size to the icon size and turns off the content
     * area and the border. Does nothing without an icon.
     */
    public void fitToIcon() 
    {
        Icon i = getIcon();
        // Without an icon the size and the painting flags stay as they are.
        if ( i == null ) {
            return;
        }
        setContentAreaFilled( false );
        setBorderPainted( false );
        // All four sizes are set to the icon size so that layout managers keep the box at that
        // size.
        Dimension d = new Dimension(i.getIconWidth(), i.getIconHeight());
        setSize( d );
        setPreferredSize( d );
        setMinimumSize( d );
        setMaximumSize( d );
    }
    

    /**
     * Sets the selected state of the check box, optionally without
     * notifying the item listeners.
     * 
     * @param     selected the selection to set
     * @param     muteListeners whether the item listeners are removed during the change
     */
    public void setSelectedNotifying(boolean selected, boolean muteListeners) {
        // The listeners are read before removal, so exactly these are added back afterwards.
        ItemListener[] listeners = getItemListeners();
        if (muteListeners) {
            // Only item listeners are removed; change listeners still hear the change.
            for (ItemListener listener : listeners) {
                removeItemListener(listener);
            }
        }
        setSelected(selected);
        if (muteListeners) {
            for (ItemListener listener : listeners) {
                addItemListener(listener);
            }
        }
    }
    
    
    /**
     * Convenience method to set the text wrapped in html.
     */
    public void setHtmlText(String htmlString) {
        // The 100% width div lets the html text wrap to the width of the box.
        setText("<html><div style=\"width:100%;\">"
        +htmlString+"</div></html>");
    }
    
    /**
     * Wraps tool tips wider than the maximum width into an html block
     * of that width.
     */
    @Override
    public void setToolTipText (String desc) {
        // The width is measured with the current font. For example, a 400-pixel text becomes a
        // 300-pixel-wide html block with a 3-pixel margin.
        int descWidth = SwingUtilities.computeStringWidth(
        getFontMetrics(getFont()), desc);
        if (descWidth > MAX_TOOLTIP_WIDTH) {
            super.setToolTipText("<html><div style=\"margin:3px;"+
            "width:"+MAX_TOOLTIP_WIDTH+"px;\">"+
            ""+desc+"</div></html>");
        } else {
            super.setToolTipText(desc);
            }
    }
    
    /**
     * Inverts the selected state.
     * 
     * @return the new selected state
     */
    public boolean toggleSelected() {
        // Returns the state read after setting it.
        setSelected(!isSelected());
        return isSelected();
    }

}
