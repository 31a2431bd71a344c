/*
 * Paints a small button as a triangle icon with a translucent rounded highlight while the mouse is
 * over it. Size queries always report 16 by 16, whatever size is passed in. The given size only
 * sets the triangle's size. paint swaps the icon's color between the default and rollover colors
 * on each call, so the shared icon keeps whichever color was set last.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

public class RolloverButtonUI extends BasicButtonUI {
	
	private UpTriangleIcon painter;

	private boolean enabled;

	private Dimension size;

	private Color color;

	private Color rolloverColor;

	/**
	 * Compositing effect for rollover
	 */
	private AlphaComposite composite = null;
	
	/**
	 * Constructor...
	 * @param enabled
	 * @param size
	 * @param defaultColor
	 * @param rolloverColor
	 * @param overlayAlpha
	 */
	public RolloverButtonUI( boolean enabled, 
							  Dimension size, 
							  Color defaultColor, 
							  Color rolloverColor, 
							  float overlayAlpha ){
		
		this.enabled = enabled;
		this.size = size;
		this.color = defaultColor;
		this.rolloverColor = rolloverColor;
		// The icon keeps its own copy of the enabled flag, size and color, and paint changes its
		// color later.
		this.painter = new UpTriangleIcon(enabled, size, defaultColor );
		
		// for the overlay!
		this.composite = AlphaComposite.getInstance(
			AlphaComposite.SRC_OVER, overlayAlpha);
		
	}
	
	/**
	 * Parts of ButtonUI might need interaction so provide a reference
	 * @return the icon painter
	 */
	public UpTriangleIcon getPainter(){
		
		return painter;
		
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicButtonUI#installUI(javax.swing.JComponent)
	 */
	@Override
	public void installUI(JComponent c) {

		super.installUI( c );
		// Non-opaque, so the parent shows around the rounded corners and through the translucent
		// highlight.
		c.setOpaque(false);

	}

	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicButtonUI#getMinimumSize(javax.swing.JComponent)
	 */
	@Override
	public Dimension getMinimumSize(JComponent c) {
		
		return new Dimension(16,16);
		
	}
	
	@Override
	public Dimension getPreferredSize(JComponent c) {
		
		return getMinimumSize( c );
		
	}
	
	@Override
	public Dimension getMaximumSize(JComponent c) {
		return getMinimumSize( c );
	}

	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicButtonUI#paint(java.awt.Graphics, javax.swing.JComponent)
	 */
	@Override
	public void paint(Graphics g, JComponent c) {
		
		JButton b = (JButton)c;
		Graphics2D gg = (Graphics2D)g;
		
		// overall higher rendering quality
		gg.setRenderingHint(
			RenderingHints.KEY_ANTIALIASING, 
			RenderingHints.VALUE_ANTIALIAS_ON );
		
		Dimension d = getMinimumSize(c);
		
		
		if ( b.getModel().isRollover() ){

			gg.setColor( color );
			// The composite stays on the graphics for the icon paint below, so on rollover the
			// triangle is drawn translucent too.
			gg.setComposite(composite);
			gg.fillRoundRect(0,0, d.width,d.height-1, 6, 6);
			
			painter.setColor(rolloverColor);

		}else
			  painter.setColor(color);
		
		// UpTriangleIcon centers itself on the component, so the 0,0 offset has no effect.
		painter.paintIcon( c, gg, 0,0 );
		
	}

	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicButtonUI#paintIcon(java.awt.Graphics, javax.swing.JComponent, java.awt.Rectangle)
	 */
	@Override
	protected void paintIcon(Graphics g, JComponent c, Rectangle iconRect) {
		
		// The icon rect is passed on, but the icon still centers itself on the component.
		painter.paintIcon( c,g,iconRect.x, iconRect.y);
		
		
		
	}
	
}
