/*
 * Static Swing helpers: localized edit-menu labels chosen once at class load, Windows theme
 * detection, reflective window opacity calls, off-screen rendering of table rows or selections to
 * images, listener ordering, font tweaks, word wrapping, screen lookup and a popup edit menu. The
 * only shared state is the labels map, which installEditMenu reads for its item texts. The
 * reflective opacity helpers swallow every failure when the platform class or method is absent, so
 * callers get no signal either way.
 */
package solvato;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseListener;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

public class SwingUtils
{

    //-----------------------------------------------------------
    // Statics
    //-----------------------------------------------------------  
    public static final String REDO = "redo";
    public static final String UNDO = "undo";
    public static final String COPY = "copy";
    public static final String CUT = "cut";
    public static final String INSERT = "insert";
    public static final String DELETE = "delete";
    public static final String SELECT_ALL = "select_all";
    /**
     * Maps the action-command keys above to display text; filled by the static block and read by
     * installEditMenu.
     */
    public static HashMap labels = new HashMap();
    
    static 
    {
        // i18n
        if(java.util.Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage()))
        {
            labels.put("undo","R\u00fcckg\u00e4ngig");
            labels.put("redo","Wiederholen");
            labels.put("copy","Kopieren");
            labels.put("cut","Ausschneiden");
            labels.put("insert","Einf\u00fcgen");
            labels.put("delete","L\u00f6schen");
            labels.put("select_all","Alles markieren");
        }
        else
        {
            labels.put("undo","Undo");
            labels.put("redo","Redo");
            labels.put("copy","Copy");
            labels.put("cut","Cut");
            labels.put("insert","Insert");
            labels.put("delete","Delete");
            labels.put("select_all","Select All");
        }  
    }       
    
    //-----------------------------------------------------------
    // Public
    //-----------------------------------------------------------
    public static boolean isXpThemeInactive()
    {
    	// True only under the Windows look and feel (not its Classic variant) when swing.noxp is
    	// set or the desktop property win.xpstyle.themeActive is not Boolean.TRUE; any other look
    	// and feel gives false.
    	boolean result = false;
    	
    	LookAndFeel laf = UIManager.getLookAndFeel();
    	
        if (laf instanceof WindowsLookAndFeel && !laf.getClass().getName().
            endsWith("WindowsClassicLookAndFeel"))
        {
            if (System.getProperty("swing.noxp") != null)
            {
                result = true;
            } else
            {
                Toolkit toolkit = Toolkit.getDefaultToolkit();

                if (Boolean.TRUE.equals(toolkit.getDesktopProperty(
                    "win.xpstyle.themeActive")))
                {
                	result = false;
                } else
                {
                	result = true;
                }
            }
        }  
        
        return result;
    }

    public static void setWindowOpaque(Window window,boolean opaque)
    {
       try
       {
           // Reflection keeps com.sun.awt.AWTUtilities out of the compile-time dependencies; every
           // failure below is swallowed and leaves the window unchanged.
           Class awtUtilsClazz = Class.forName( "com.sun.awt.AWTUtilities" );
           Method t1Method = awtUtilsClazz.getMethod( "setWindowOpaque", new Class[] { Window.class, boolean.class} );
           // The static method ignores the receiver passed to invoke, so the Class object works
           // there.
           t1Method.invoke( awtUtilsClazz, new Object[] { window, opaque });
       }
       catch( ClassNotFoundException ex )
       {
           // quiet
       }
       catch( NoSuchMethodException ex )
       {
           // quiet
       }
       catch (IllegalAccessException e)
       {  
       }
       catch (InvocationTargetException e)
       {  
       }
    }
    
    public static void setWindowOpacity(Window window,float opacity)
    {
        try
        {
            // Same reflective pattern for setWindowOpacity; OverlayWindow uses it for its
            // translucency, and invoke boxes and unboxes the float.
            Class awtUtilsClazz = Class.forName( "com.sun.awt.AWTUtilities" );    
            Method t1Method = awtUtilsClazz.getMethod( "setWindowOpacity", new Class[] { Window.class, float.class} );
            t1Method.invoke( awtUtilsClazz, new Object[] { window, opacity});
        }
        catch( ClassNotFoundException ex )
        {
            // quiet
        }
        catch (IllegalAccessException ex)
        {       
        }
        catch( NoSuchMethodException ex )
        {
            // quiet
        }
        catch (InvocationTargetException e)
        {  
        }
     }
    
    public static BufferedImage renderRows(GlobalFlags table,int[] rows)
    {
    	// Alpha 1 copies the rows fully opaque.
    	return SwingUtils.renderRows(table, rows, 1);
    }   
    
    /**
     * Returns an image as wide as the table and as tall as the listed rows together, stacked in
     * the given order; e.g. rows {3,1} of 20 pixels each give a 40-pixel image with row 3 on top,
     * and a row listed twice is drawn twice.
     */
    public static BufferedImage renderRows(GlobalFlags table,int[] rows,float alpha)
    {
        Rectangle bounds = new Rectangle(0,0,0,0);
        
        // ..determine the required total  height and width
        
        for (int row : rows)
        {
            Rectangle current = table.getCellRect(row, 0, true);
            bounds.height += current.height;   
        }
        bounds.width = table.getWidth();
        
        // render offscreen
        BufferedImage imgSmall = ImageLoader.createCompatibleImage(table,bounds.width, bounds.height,BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D smallGraph = imgSmall.createGraphics();
        
        BufferedImage img = ImageLoader.createCompatibleImage(table,table.getWidth(), table.getHeight(),BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D graph = img.createGraphics();
        // The selection is cleared before painting so rows appear unselected in the image, then
        // each previously selected row is added back.
        int[] selection = table.getSelectedRows();
        table.clearSelection();
        table.setIgnoreRepaint(true); 
        table.paintAll(graph);
        table.setIgnoreRepaint(false); 
        for (int i : selection)
        {
            table.addRowSelectionInterval(i,i);
        }
      
        graph.dispose();
        
        // SRC_OVER with this alpha scales the opacity of every copied pixel, e.g. 0.5 makes the
        // rows half transparent.
        smallGraph.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        
        // ..now only draw the rows
        
        int offset = 0;
        for (int row : rows)
        {
        	Rectangle current = table.getCellRect(row, 0, true);
        	// The width is widened to the whole table so every column is copied, although the
        	// rectangle came from column 0.
        	current.width = table.getWidth();
        	Image part = img.getSubimage(current.x, current.y, current.width, current.height); 
        	smallGraph.drawImage(part, 0, offset, null);
        	offset += current.height;
        }  
        
        smallGraph.dispose();
        
       return imgSmall;  
    } 

    /**
     * Paints the table clipped to the union of all selected cells and cuts out a strip beginning
     * at x 0 and at the top of the selection, sized to that union's bounds; e.g. rows 2 and 3
     * selected at 16 pixels each give selRow 32 and height 32. At least one cell must be selected,
     * since an empty area has no size for getSubimage.
     */
    public static BufferedImage renderTableSelection(JTable table,int[] rows,float alpha)
    {
        int selCol = table.getSelectedColumn();
        int selRow = 0;
        
        Area area = new Area();
        
        for(int i=0;i<table.getRowCount();i++)
        { 
            for(int j=0;j<table.getColumnCount();j++)
            {
                if(table.isCellSelected(i, j))
                {
                    Area part = new Area(table.getCellRect(i, j, true));
                                        
                    // top of the first selected cell
                    if(area.isEmpty())
                    {
                        selRow = (int)part.getBounds().getY();
                    }  
                   
                    area.add(part);                    
                }
            } 
        } 
        
        int maxWidth = (int)area.getBounds().getWidth();
        int maxHeight = (int)area.getBounds().getHeight();

        BufferedImage img = new BufferedImage(table.getWidth(), table.getHeight(),BufferedImage.TYPE_INT_ARGB_PRE);
        
        Graphics2D graph = (Graphics2D)img.getGraphics();
        
        graph.setClip(area);
         
        
        try
        { 
	        // Double buffering is turned off so paint renders straight into the image graphics,
	        // and the finally block turns it back on even if painting throws.
	        table.setDoubleBuffered(false);
	        table.paint(graph);
		} 
        finally
		{
			table.setDoubleBuffered(true);
		}
        BufferedImage result = img.getSubimage(0, selRow, (int)area.getBounds().getWidth(), (int)area.getBounds().getHeight());
        
       return result;  
    }    
        
    public static void addMouseListenerFirst (Component component, MouseListener ml)
    {
            // All listeners are removed, ml is added, and the old ones are re-added in their
            // original order, so ml comes first in the listener list; an ml already registered
            // ends up there twice.
            MouseListener[] listeners = component.getMouseListeners();
            
            for(MouseListener old : listeners)
            {
                component.removeMouseListener(old);
            }
            
            component.addMouseListener(ml);

            for(MouseListener old : listeners)
            {
                component.addMouseListener(old);
            }
    }
    
    public static void setFontSize(Component c,float size)
    {
        // A null component or a component without a font is left alone; deriveFont(float) keeps
        // the current style.
        if(c == null || c.getFont() == null)
        {
            return;
        }
        
        Font f = c.getFont().deriveFont(size);
        c.setFont(f);
    }
    
    public static void setFontSizeAndStyle(Component c,float size,int style)
    {
        if(c == null || c.getFont() == null)
        {
            return;
        }
        
        // style takes the Font style constants such as Font.BOLD, replacing the current style.
        Font f = c.getFont().deriveFont(style,size);
        c.setFont(f);
    }
    
    /**
     * Null gives an empty array, and a maxLength of 0 or less or text that already fits gives the
     * text as one line; otherwise words break only at spaces, so a word longer than maxLength
     * still becomes one over-long line.
     */
    public static String[] wrapText(String text, int maxLength)
    {
        if (text == null)
        {
            return new String[] { };
        }

        if (maxLength <= 0)
        {
            return new String[] { text };
        }

        if (text.length() <= maxLength)
        {
            return new String[] { text };
        }

        char[] chars = text.toCharArray();
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        StringBuffer word = new StringBuffer();

        for (int i = 0; i < chars.length; i++)
        {
            word.append(chars[i]);

            // A space closes the word and stays at its end, so lines keep trailing spaces; e.g.
            // "aa bb cc" with maxLength 5 gives "aa " and "bb cc".
            if (chars[i] == ' ')
            { 
                // If the closed word would push the line past maxLength, the current line is
                // stored first and the word starts a new one.
                if ( (line.length() + word.length()) > maxLength)
                {
                    lines.add(line.toString());
                    line.delete(0, line.length());
                }

                line.append(word);
                word.delete(0, word.length());
            }
        }

        // handle any extra chars in current word
        if (word.length() > 0)
        {
            if ( (line.length() + word.length()) > maxLength)
            {
                lines.add(line.toString());
                line.delete(0, line.length());
            }
            line.append(word);
        }

        // handle extra line
        if (line.length() > 0)
        {
            lines.add(line.toString());
        }

        String[] ret = new String[lines.size()];
        int c = 0; // counter
        for (Enumeration e = lines.elements(); e.hasMoreElements(); c++)
        {
            ret[c] = (String) e.nextElement();
        }
        return ret;
    }
    
    /**
     * Tests the centre of c's bounds against each screen's default configuration: with global
     * false it returns the first screen containing the centre, with global true the first screen
     * not containing it, and null when no screen qualifies.
     */
    public static GraphicsConfiguration findScreenConfiguration(boolean global,Container c)
    {
        GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        
        if(devices != null && devices.length > 0)
        {        
            Rectangle bounds = c.getBounds();
    
            
            for(GraphicsDevice device : devices)
            {
                 GraphicsConfiguration config = device.getDefaultConfiguration();
             
                if(global != config.getBounds().contains(bounds.getCenterX(),bounds.getCenterY()))
                {
                    return config;
                }
            }
        }
        return null;
    }
    
    public static boolean isWindowsStyleButton(AbstractButton button)
    {
        // A null button counts as Windows style, a button without a UI does not, and otherwise the
        // UI class must live in the com.sun.java.swing.plaf.windows package.
        if(button == null)
        {
            return true;
        }
        ButtonUI ui = button.getUI();
        
        if (ui == null)
        {
            return false;
        }
        
        return ui.getClass().getPackage().getName().equals("com.sun.java.swing.plaf.windows");  
    }
    
    /**
     * Builds a popup where cut, copy, insert, delete and select all carry action commands that
     * EditMenuHandler receives, while undo and redo are bound to the target's own actions.
     */
    public static void installEditMenu(UndoableTextComponent target)
    {
    	 JMenuItem undo = null;
    	 JMenuItem redo = null;
    	 JMenuItem cut = null;
    	 JMenuItem copy = null;
    	 JMenuItem insert = null;
    	 JMenuItem delete = null;
             
    	 EditMenuHandler listener = new EditMenuHandler(target);
    	 JPopupMenu menu = new JPopupMenu(); 
    	
    	 undo = new JMenuItem((String)labels.get(UNDO));
    	 undo.setActionCommand(UNDO);
    	 // setAction configures the item from the action, so its text and command come from the
    	 // undo action rather than the values set just above, and the action also fires on click
    	 // alongside the handler.
    	 undo.setAction(target.getUndoAction());
    	 undo.addActionListener(listener);
         
    	 redo = new JMenuItem((String)labels.get(REDO));
    	 redo.setActionCommand(REDO);
    	 redo.setAction(target.getRedoAction());
    	 redo.addActionListener(listener);
         
         cut = new JMenuItem((String)labels.get(CUT));
         cut.setActionCommand(CUT);
         cut.addActionListener(listener);
         
         copy = new JMenuItem((String)labels.get(COPY));
         copy.setActionCommand(COPY);
         copy.addActionListener(listener);
         
         insert = new JMenuItem((String)labels.get(INSERT));
         insert.setActionCommand(INSERT);
         insert.addActionListener(listener);
         
         delete = new JMenuItem((String)labels.get(DELETE));
         delete.setActionCommand(DELETE);
         delete.addActionListener(listener);
         
         JMenuItem selectAll = new JMenuItem((String)labels.get(SELECT_ALL));
         selectAll.setActionCommand(SELECT_ALL);
         selectAll.addActionListener(listener);       
         
         menu.add(undo);
         menu.add(redo);
         menu.addSeparator();
         menu.add(cut);
         menu.add(copy);
         menu.add(insert);
         menu.add(delete);
         menu.addSeparator();
         menu.add(selectAll);
         menu.setInheritsPopupMenu(true);
        // The component shows the menu on the platform popup trigger; calling this again replaces
        // the earlier menu.
        target.setComponentPopupMenu(menu);
    }    
}
