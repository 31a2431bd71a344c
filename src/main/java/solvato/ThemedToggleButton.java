/*
 * Extends JToggleButton with a description and on, off and focus colours that start from UIManager
 * keys; this class stores those colours but does not paint with them. Painting adds the theme's
 * rendering hints when the UIManager flag "um.antialiased" is true. An icon-only mode fixes the
 * button's size to its icon. Other helpers flip the selection, or change it without notifying item
 * listeners. setOpaque refuses transparency for Windows-style buttons when SwingUtils reports the
 * XP theme as inactive.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ItemListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

public class ThemedToggleButton extends JToggleButton
{
    public ThemedToggleButton()
    {
        super();
    }

    public ThemedToggleButton(Action theAction)
    {
        super(theAction);
    }

    public ThemedToggleButton(String theText)
    {
        super(theText);
    }


    public ThemedToggleButton(Icon theIcon)
    {
        super(theIcon);
    }


    public ThemedToggleButton(String theText, Icon theIcon)
    {
        super(theText, theIcon);
    }
    

    public ThemedToggleButton(String theText, boolean theIsSelected)
    {
        super(theText, theIsSelected);
    }


    public ThemedToggleButton(Icon theIcon, boolean theIsSelected)
    {
        super(theIcon, theIsSelected);
    }
    

    public ThemedToggleButton(String theText, Icon theIcon, boolean theIsSelected)
    {
        super(theText, theIcon, theIsSelected);
    }


    public String getDescription()
    {
        return description;
    }


    public void setDescription(String theDescription)
    {
        description = theDescription;
    }


    public Color getOffBackground()
    {
        return offBackground;
    }

    public void setOffBackground(Color theOffBackground)
    {
        offBackground = theOffBackground;
    }


    public Color getOnBackground()
    {
        return onBackground;
    }


    public void setOnBackground(Color theOnBackground)
    {
        onBackground = theOnBackground;
    }


    public Color getOffForeground()
    {
        return offForeground;
    }

    public void setOffForeground(Color theOffForeground)
    {
        offForeground = theOffForeground;
    }


    public Color getFocusForeground()
    {
        return focusForeground;
    }


    public void setFocusForeground(Color theFocusForeground)
    {
        focusForeground = theFocusForeground;
    }


    public Color getOnForeground()
    {
        return onForeground;
    }

    public void setOnForeground(Color theOnForeground)
    {
        onForeground = theOnForeground;
    }
    
    
    protected void paintComponent(Graphics g)
    {
        Graphics2D g2d = (Graphics2D)g;
        // UIManager.getBoolean returns false for a missing key, so the hints are added only when
        // the flag is explicitly true.
        if (UIManager.getBoolean("um.antialiased"))
        {
            g2d.addRenderingHints(ThemeManager.getInstance().renderingHints);
        }
        super.paintComponent(g2d);
    }
    

    /**
     * Paints through JToggleButton directly and skips the hint step in this class's
     * paintComponent.
     */
    protected void paintBase(Graphics2D g2d)
    {
        super.paintComponent(g2d);
    }
    

    public void makeIconOnly()
    {
        // The flag is set even when there is no icon yet, so a later setOpaque(false) is still
        // honoured for this button.
        iconOnly = true;
        Icon icon = getIcon();
        if (icon == null) return;
        setContentAreaFilled(false);
        setBorderPainted(false);

        // Setting the current, preferred, minimum and maximum sizes all to the icon's size keeps
        // layouts from stretching the button. A later icon change does not resize it.
        Dimension size = new Dimension(icon.getIconWidth(), icon.getIconHeight());

        setSize(size);
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);
        setMargin(new Insets(0, 0, 0, 0));
    }
    
    /**
     * With theSwitchoff true, every item listener is removed, the selection is set, and the
     * listeners are added back in their original order, so none of them sees this change. Action
     * and change listeners are not removed. With false, this behaves like setSelected.
     */
    public void setSelectedSilently(boolean theSelected, boolean theSwitchoff)
    {
        ItemListener[] saved = getItemListeners();
        if (theSwitchoff)
        {
            for (ItemListener l : saved)
            {
                removeItemListener(l);
            }
        }
        
        setSelected(theSelected);
        
        if (theSwitchoff)
        {
            for (ItemListener l : saved)
            {
                addItemListener(l);
            }
        }
    }

    
    public boolean toggle()
    {
        // Fires item events like any setSelected call. The return value is the new selection
        // state.
        setSelected(!isSelected());
        return isSelected();
    }
    

    public void setOpaque(boolean theOpacity)
    {
        // Example: setOpaque(false) on a text button while the XP theme is inactive and the button
        // is Windows-style ends up as setOpaque(true). Icon-only buttons, and calls with true,
        // pass through unchanged.
        boolean needTransparent = !theOpacity && SwingUtils.isXpThemeInactive() && SwingUtils.isWindowsStyleButton(this) && !iconOnly;
        if (needTransparent)
        {
            theOpacity = true;
        }


        super.setOpaque(theOpacity);
    }


    /**
     * These are read once per instance at construction. UIManager.getColor returns null for a key
     * that is not set.
     */
    protected Color onBackground = UIManager.getColor("checkbox.bgc.on");
    protected Color onForeground = UIManager.getColor("checkbox.fgc.on");
    protected Color offForeground = UIManager.getColor("checkbox.fgc");
    protected Color offBackground = UIManager.getColor("checkbox.bgc");
    protected Color focusForeground = UIManager.getColor("checkbox.fgc.focus");
    protected String description;
    private boolean iconOnly = false;
}
