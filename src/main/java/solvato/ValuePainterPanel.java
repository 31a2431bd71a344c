package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.RectanglePainter;
import org.jdesktop.swingx.painter.TextPainter;

/**
 * The ValuePainter is displayed as a tooltip above a slider. It shows the value 
 * of the slider while the slider is being moved.
 */
public class ValuePainterPanel extends JPanel implements ChangeListener {

	/**
	 * Shared instance created lazily by getInstance(). The public constructor still allows
	 * separate instances.
	 */
	public static ValuePainterPanel instance;
	/**
	 * Horizontal padding in pixels on each side of the text. The box is also shifted left by this
	 * much so the text stays centered.
	 */
	private static final int X_OFFSET = 7;
	/**
	 * Vertical padding in pixels above and below the text.
	 */
	private static final int Y_OFFSET = 3;
	
    private AlphaComposite composite;
    private TextPainter textPainter;
    private RectanglePainter backgroundPainter;
    private Rectangle bounds;
    private Timer showTimer;
    

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ValuePainterPanel getInstance()
    {
        if (instance == null) { 
        	instance = new ValuePainterPanel();
        }
        return instance;
    }
    

    public ValuePainterPanel()
    {
        // create timer
        showTimer = new Timer(0,new TooltipTimerListener(this));
        // One-shot timer: it fires once, 500 ms after the last restart. The delay of 0 is never
        // used because the timer does not repeat.
        showTimer.setRepeats(false);
        showTimer.setInitialDelay(500);
        
        // composite      
        composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.9f);
                
        // formated text painter
        textPainter = new TextPainter();
        textPainter.setFont(UIManager.getFont("ToolTip.font"));
        textPainter.setFillPaint(new Color(0xEEEEEE));
        textPainter.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.CENTER);
        textPainter.setAntialiasing(true);
        
        // background painter
        backgroundPainter = new RectanglePainter();
        backgroundPainter.setRounded(true);
        backgroundPainter.setRoundWidth(4);
        backgroundPainter.setRoundHeight(4);
        backgroundPainter.setFillPaint(new Color(0x444444));
        backgroundPainter.setBorderWidth(1);
        backgroundPainter.setAntialiasing(true);
        
        // default settings
        this.setEnabled(false);
        // Non-opaque so that only the tooltip rectangle is drawn and the rest of the panel shows
        // through.
        this.setOpaque(false); 
    }

    
    /**
     * Destroy the bounds of the "tooltip" to stop painting.
     */
    final void repaintTooltip()
    {
        // Nulling bounds first makes paintComponent skip drawing, so this repaint erases the old
        // area. Further calls do nothing until a new value is shown.
        if (bounds != null) {
        	Rectangle oldBounds = bounds;
            bounds = null;
            repaint(oldBounds); 
        }
    }
    

    /**
     * Called when the state of a registered slider changes.
     * Shows the value of the source component and restarts the hide timer.
     */
    public void stateChanged(ChangeEvent e) 
    {
    	// Sources that are not Components are ignored. Every change restarts the timer, so the
    	// tooltip stays up while the slider moves and hides 500 ms after it stops.
    	if (e.getSource() instanceof Component) {
            showValue((Component)e.getSource());
            
            // restart the timer that hides the tooltip
            showTimer.restart();
    	}
    }
    
    
    @Override
    protected void paintComponent(Graphics g)
    {
        if (bounds != null) {
        	
            // After the translate, the painters draw at 0,0 of the tooltip box.
            Graphics2D g2d = (Graphics2D)g;
                        
            // set composite
            g2d.setComposite(composite);
            
            // translate coordinate system to painter bounds
            g2d.translate(bounds.x,bounds.y);
                        
            // paint background
            backgroundPainter.paint(g2d,null,bounds.width,bounds.height);

            // paint textual data
            textPainter.paint(g2d,null,bounds.width,bounds.height);
            
            g2d.dispose();
        }
    }
    

    public void unregister(JComponent component)
    {
        // Uses the same checks as register(), so only sliders that were registered get their
        // listener removed.
        if (component instanceof ParameterListener) {
            if (component instanceof JSlider) {
                JSlider slider = (JSlider)component;
                slider.removeChangeListener(this);
            }
            else {
            	System.out.println("ValuePainterManager: Can not register "+component.getClass().getName());
            }
        }
        else {
    		System.out.println("ValuePainterManager: "+component.getClass().getName()+" does not implement UMSwingComponent");
        }
    }    
    
    
    public void register(JComponent component)
    {
        // Only JSliders that also implement ParameterListener get the listener. Anything else is
        // just reported on stdout.
        if (component instanceof ParameterListener) {
            if (component instanceof JSlider) {
                JSlider slider = (JSlider)component;
                slider.addChangeListener(this);
            }
            else {
    			System.out.println("ValuePainterManager: Can not register "+component.getClass().getName());
            }
        }
        else {
    		System.out.println("ValuePainterManager: "+component.getClass().getName()+" does not implement UMSwingComponent");
        }
    }
    
    
    /**
     * This method checks if the component provides a value string and is still showing.
     * If this is the case, it shows the tooltip.
     */
    private void showValue(Component comp)
    {
        // Hidden components and null or empty value strings leave the current tooltip as it is.
        if (comp instanceof ParameterListener && comp.isShowing()) {
        	
            ParameterListener listener = (ParameterListener)comp;
            String valueStr = listener.getValueString();
            
            if (valueStr != null && valueStr.length() > 0) {
                textPainter.setText(valueStr);
                
                if (!isVisible()) {
                	setVisible(true);	
                }

                // Keeps the previous rectangle so both the old and new areas are repainted.
                // Otherwise a moved tooltip would leave its old image behind.
                Rectangle oldBounds = bounds;

                // update bounds
                updateBounds(comp);

                // repaint both oldBounds and new bounds
                repaint(bounds); 
                if (oldBounds != null) {
                	repaint(oldBounds);
                }
            }
        }
    }
    
    
    private void clearValue(Component comp)
    {
    	
    }
    
    
    /**
     * Places the tooltip bounds centered below the component, sized to the text plus padding.
     */
    private void updateBounds(Component comp)
    {
    	// bounds to root
        Point loc = offsetToRoot(comp.getLocation(),comp);
        
        // get text bounds
        Font font = comp.getFont();
        // getGraphics is only reached from showValue, which requires isShowing().
        Graphics2D g = (Graphics2D)comp.getGraphics();
        FontRenderContext context = g.getFontRenderContext();
        Rectangle2D bounds = font.getStringBounds(textPainter.getText(),context);
        
        // width and height from text bounds
        int w = (int)bounds.getWidth();
        int h = (int)bounds.getHeight();
                        
        // Point centerPoint for centered on component
        Point offset = WindowGeometry.centerOffset(comp.getWidth(),comp.getHeight(),w, h);
        offset.x = loc.x + offset.x - X_OFFSET;
        offset.y = loc.y + comp.getHeight();
        // Example: 40x12 text gives a 54x18 box. For a 20-pixel-high component at root y 50, the
        // top edge is at 70, just below the component.
        this.bounds = new Rectangle(offset.x,offset.y,w + (X_OFFSET * 2), h + (Y_OFFSET * 2)); // + padding
    }    

    
    private Point offsetToRoot(Point location, Component comp)
    {
    	Point result = new Point(location.x,location.y);
    	
        // calculate Point to component
        Container parent;
        // Only JPanel ancestors add their offsets. Other containers on the path to the root
        // contribute nothing.
        while ((parent = comp.getParent()) != null) {
            if (parent instanceof JPanel) {
            	result.x += parent.getX();
            	result.y += parent.getY();
            }
            comp = parent;
        }
        return result;
    }
}
