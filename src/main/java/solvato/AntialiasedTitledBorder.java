/*
 * Wraps a TitledBorder so that, when the system preferences report antialiasing, painting first
 * adds the theme manager's rendering hints to the graphics context and then lets TitledBorder draw
 * as usual. Each constructor only forwards its arguments to the matching TitledBorder constructor.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * <tt>TitledBorder</tt>, der bei aktivem Antialiasing geglättet gezeichnet wird.
 */
public class AntialiasedTitledBorder extends TitledBorder
{
	public AntialiasedTitledBorder(String theTitle)
	{
		super(theTitle);
	}
	
	public AntialiasedTitledBorder(Border theBorder)
	{
		super(theBorder);
	}

    public AntialiasedTitledBorder(Border theBorder, String theTitle)
    {
        super(theBorder, theTitle);
    }
    
    public AntialiasedTitledBorder(Border theBorder,
                                   String theTitle,
                                   int theTitleJustification,
                                   int theTitlePosition)
    {
        super(theBorder, theTitle, theTitleJustification, theTitlePosition);
    }    

    public AntialiasedTitledBorder(Border theBorder,
                                   String theTitle,
                                   int theTitleJustification,
                                   int theTitlePosition,
                                   Font theTitleFont)
    {
        super(theBorder, theTitle, theTitleJustification, theTitlePosition, theTitleFont);
    }  
    

    public AntialiasedTitledBorder(Border theBorder,
                                   String theTitle,
                                   int theTitleJustification,
                                   int theTitlePosition,
                                   Font theTitleFont,
                                   Color theTitleColor)
    {
        super(theBorder, theTitle, theTitleJustification, theTitlePosition, theTitleFont, theTitleColor);
    }


    @Override
    public void paintBorder( Component c, Graphics g, int x, int y, int width, int height )
    {
        // The cast assumes Swing passes a Graphics2D, since addRenderingHints exists only on
        // Graphics2D.
        Graphics2D g2d = (Graphics2D)g;
        
        if (SystemPreferences.getInstance().isAntialiased())
        {
            // addRenderingHints merges these hints into the existing ones instead of replacing
            // them, and they stay set on this Graphics object for any later drawing that uses it.
            g2d.addRenderingHints(ThemeManager.getInstance().renderingHints);
        }

        // g2d is the same object as g, so TitledBorder draws with the hints added above.
        super.paintBorder(c, g2d, x, y, width, height);
    }
}
