/*
 * Static helpers for colours and screens: finding a display mode that matches in size and depth,
 * scaling, averaging and brightening colours, converting between colours and hex text, and
 * measuring the union of all screen bounds. No method keeps state; the shared logger is used only
 * when hex parsing fails.
 */
package solvato;

import java.awt.Color;
import java.awt.DisplayMode;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ColorUtils2
{
    //-----------------------------------------------------------
    // Constants
    //-----------------------------------------------------------
    public static final String HEX_DIGITS = "0123456789ABCDEF"; 
    
    //-----------------------------------------------------------
    // Members
    //-----------------------------------------------------------
    private static Logger logger = Logger.getLogger(ColorUtils2.class.getName());
    
    //-----------------------------------------------------------
    // Public
    //----------------------------------------------------------- 
     public static DisplayMode findDisplayMode(DisplayMode mode)
     {
    	 return findDisplayMode(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice(), mode);
     }
     
     /**
      * Scans every mode of the device and keeps the last one whose width, height and bit depth
      * equal the requested mode; refresh rate is not compared, and null comes back when nothing
      * matches.
      */
     public static DisplayMode findDisplayMode(GraphicsDevice device,DisplayMode mode) 
     {
         DisplayMode[] modes = device.getDisplayModes();

         DisplayMode found = null;
         for (int i = 0; i < modes.length; i++) 
         {
             DisplayMode current = modes[i];
             if (current.getWidth() == mode.getWidth() &&
                 current.getHeight() == mode.getHeight() &&
                 current.getBitDepth() == mode.getBitDepth()) 
             {
                 found = current;       
             }
         }

         return found;
     }
    
    
    /**
     * Multiplies each channel and truncates, e.g. red 200 at scale 0.5 gives 100; negative results
     * clamp to 0, each result must stay at most 255 for the Color constructor, and the new colour
     * is opaque because alpha is not carried over.
     */
    public static Color scaleColor(Color c, double scale)
    {
       return new Color(Math.max((int)(c.getRed() * scale),0),
                        Math.max((int)(c.getGreen() * scale),0),
                        Math.max((int)(c.getBlue() * scale),0)); 
    }
    
   
    
    /**
     * The mean of the two colours, channel by channel (alpha too); used for stripe and
     * highlight tints between a background and the selection colour.
     */
    public static Color mix(Color c1, Color c2)
    {
       // Integer division truncates, so red 255 mixed with red 0 gives 127.
       return new Color((c1.getRed() + c2.getRed()) / 2,
                        (c1.getGreen() + c2.getGreen()) / 2,
                        (c1.getBlue() + c2.getBlue()) / 2,
                        (c1.getAlpha() + c2.getAlpha()) / 2);
    }

    public static Color brightenColor(Color c, double brightMix)
    {
    	int r = c.getRed();
        int g = c.getGreen();
        int b = c.getBlue();

        // The floor for dim channels; e.g. brightMix 0.5 gives 1/(1-0.5) = 2.
        int ir = (int) (1.0/(1.0-brightMix));

        // Pure black has nothing to divide, so it becomes a grey of ir on every channel, e.g.
        // (2,2,2) for brightMix 0.5.
        if ( r == 0 && g == 0 && b == 0)
        {
           return new Color(ir, ir, ir);

        }
        // Non-zero channels below ir are lifted to ir before dividing, while channels at exactly 0
        // stay 0.
        if ( r > 0 && r < ir ) r = ir;
        if ( g > 0 && g < ir ) g = ir;
        if ( b > 0 && b < ir ) b = ir;

       // Dividing by a fraction below 1 raises each channel, capped at 255; with brightMix 0.5,
       // 100 becomes 200 and 1 (lifted to 2) becomes 4.
       return new Color(Math.min((int)(r/brightMix),255),
                        Math.min((int)(g/brightMix),255),
                        Math.min((int)(b/brightMix),255));

        
    }
    
    /**
     * Null gives an empty string and alpha is not written; pure red gives FF0000, or 0xFF0000 when
     * w0x is set.
     */
    public static String toHexString(Color color,boolean w0x)
    {
    	if(color == null)
    	{
    		return "";
    	}
    	
    	String res = "";   	
    	res += toHexByte(color.getRed());
    	res += toHexByte(color.getGreen());
    	res += toHexByte(color.getBlue());
    	
    	res = w0x ? "0x"+res : res;
    	
    	return res;
    }
    
    public static Color randomColor()
    {
    	int color[] = new int[3];
    	
    	// Each channel lands in 0 to 254 because of the modulo 255.
    	color[0] = (int)(Math.random()*10000%255);
        color[1] = (int)(Math.random()*10000%255);
        color[2] = (int)(Math.random()*10000%255);
       
        
        Color      result = new Color(color[0],color[1],color[2]);
        
    
       return result;  
    }
    
    /**
     * Accepts RRGGBB or AARRGGBB hex with an optional 0x prefix; null returns null, and text that
     * doesn't parse is logged as a warning and also returns null.
     */
    public static Color parseColor(String string)
    {
    	if(string == null)
        {
            return null;
        }    
        if(string.startsWith("0x"))
        {
            string = string.replace("0x", "");
        }
        string = string.trim();
        
        // no alpha given: fully opaque
        if(string.length() == 6)
        {
        	// Six digits get alpha FF prepended, so 0x336699 becomes FF336699, a fully opaque
        	// colour.
        	string = "FF"+string;
        }
        
        Color result = null;
        try
        {
        	// Parsing as long and then casting keeps values whose top bit is set, such as
        	// FF336699, which are above the int range; the true flag makes the top byte the alpha.
        	result = new Color((int)Long.parseLong(string,16), true);
        }
        catch(NumberFormatException nfe)
        {
        	logger.log(Level.WARNING,"",nfe);
        }
        return result;
    }
    
    
    /**
     * Writes two uppercase hex digits from the low byte only; higher bits are dropped, e.g. 300
     * (0x12C) gives 2C.
     */
    public static String toHexByte(int number)
    {
		String result = "";    
        
		result += HEX_DIGITS.charAt((number >> 4) & 15);
        result += HEX_DIGITS.charAt(number & 15);
        
       return result;
    }
    
    /**
     * Retrieves the total on-screen area of all Monitors.
     * 
     * @return java.awt.Rectangle containing bounds
     */
     public static Rectangle getScreenBounds() 
    {
      
      // The starting rectangle has zero size at 0,0, and union keeps that point, so the result
      // always spans the origin.
      Rectangle result = new Rectangle();

      GraphicsEnvironment ge = GraphicsEnvironment
          .getLocalGraphicsEnvironment();
      GraphicsDevice[] devices = ge.getScreenDevices();

      for (int i = 0; i < devices.length; i++) 
      {
        GraphicsConfiguration[] configurations = devices[i]
            .getConfigurations();

        for (int j = 0; j < configurations.length; j++)
        {
          // Every configuration of every screen device is added, so the result covers all monitors
          // as one bounding box.
          result = result.union(configurations[j].getBounds());
        }
      }
      return result;
    }

}
