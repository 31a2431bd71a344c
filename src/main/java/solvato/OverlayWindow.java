/*
 * A single translucent borderless window that draws an image at its top-left corner and sizes
 * itself to that image, placed from an anchor point relative to a stored origin. getInstance
 * creates it on first call, and the constructor asks for OPACITY through SwingUtils. setOrigin
 * must be called before setAnchor, since setAnchor reads the origin.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;

import javax.swing.JWindow;

public class OverlayWindow
    extends JWindow
{
    private Image image;
    private Point anchor;
    private Point origin;
    /**
     * Read only in the constructor, so changing it after getInstance leaves the existing window's
     * opacity as it was.
     */
    public static float OPACITY = 0.7f;
    public static OverlayWindow instance;
    boolean acceptDrops = false;
    
    
    // singleton
    public static OverlayWindow getInstance()
    {
       if(instance == null) 
       {
           instance = new OverlayWindow(); 
       }
       return instance; 
    }
    
    private OverlayWindow()
    {
        SwingUtils.setWindowOpacity(this,OPACITY);          
    }
    
    public Image getImage()
    {
        return image;
    }

    public void setImage(Image image)
    {
        this.image = image;
        
        // A null image keeps the current size and just repaints empty.
        if (image != null)
        {
            setSize(image.getWidth(null), image.getHeight(null));
        }

        repaint();
    }

    public Point getAnchor()
    {
        return anchor;
    }

    public void setAnchor(Point anchor)
    {
        this.anchor = anchor;
        
         // The window goes to x = anchor.x - origin.x, one pixel below the anchor; e.g. origin
         // (50,10) and anchor (200,300) place it at (150,301).
         setLocation(0-(this.origin.x-anchor.x),anchor.y+1);
    }
    
    public Point getOrigin()
    {
        return origin;
    }

    public void setOrigin(Point origin)
    {
        this.origin = origin;
    }
     
    @Override
    public void paint(Graphics g)
    {
        super.paint(g);

        Graphics2D g2 = (Graphics2D) g;

        if (image != null)
        {
            g2.drawImage(image, 0, 0, null);
        }
    }

    public void setAcceptDrops(boolean acceptDrops)
    {
        this.acceptDrops = acceptDrops;
    }
}
