/*
 * Metal slider UI that draws its thumb as the poti1.gif image, rotated by angle around the image
 * centre. Its minimum and preferred sizes are the icon's width and height. Both icon fields always
 * point to the same image, so the orientation branch in paintThumb draws the same picture either
 * way.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.metal.MetalSliderUI;

public class Poti1SliderUI extends MetalSliderUI
{
	
	double startValue;
	double endValue;
	
	private double angle;
	private double scale = 1;

	private int dragOffset;
	private int dragStart;
	
	private String imageDir = "/res/pics/navi/";
	
	private ImageIcon vertThumbIcon;
	private ImageIcon horizThumbIcon;
	
	public Poti1SliderUI()
	{
		super();
		// If the image resource is absent, getResource returns null and this throws
		// NullPointerException.
		vertThumbIcon = new ImageIcon( this.getClass().getResource( imageDir + "poti1.gif" ) );
		horizThumbIcon = vertThumbIcon;
		trackListener = createTrackListener(slider);
	}

	public Dimension getMinimumHorizontalSize()
	{
		return new Dimension(vertThumbIcon.getIconWidth(), vertThumbIcon.getIconHeight());
	}

	public Dimension getMinimumVerticalSize()
	{
		return new Dimension(horizThumbIcon.getIconWidth(), horizThumbIcon.getIconHeight());
	}

	public Dimension getPreferredSize(JComponent c)
	{
		return new Dimension(horizThumbIcon.getIconWidth(), horizThumbIcon.getIconHeight());
	}

	public void paintThumb(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		Rectangle knobBounds = thumbRect;

		// The icon is rebuilt from the resource on every paint and both fields are updated, so the
		// size getters report the most recent load.
		vertThumbIcon = new ImageIcon( this.getClass().getResource( imageDir + "poti1.gif" ) );
		horizThumbIcon = vertThumbIcon;
		
		int w = vertThumbIcon.getIconWidth();
		int h = vertThumbIcon.getIconHeight();
		
		// rotate around the center of the icon
		g2.rotate( angle, w / 2, h / 2 );
		// The thumb rectangle takes the icon's size, so later thumb layout and hit testing use it.
		knobBounds.setSize(w, h);

		if (slider.getOrientation() == JSlider.HORIZONTAL)
		{
			horizThumbIcon.paintIcon(slider, g, 0, 0);
		}
		else
		{
			vertThumbIcon.paintIcon(slider, g, 0, 0);
		}
		
		
		g2.drawString("Sam", 5, 50);
		
		tickLength = 10;
	}
}
