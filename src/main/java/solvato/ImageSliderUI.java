/*
 * Paints a slider from images under /res/pics/navi/: the track background from bg.gif and the
 * thumb from slider2.gif. Vertical tick marks are drawn starting left of the tick area. Focus
 * changes repaint the slider through SliderFocusRepaintListener, which reads the slider from this
 * UI at event time.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.util.Objects;

import javax.swing.ImageIcon;
import javax.swing.JSlider;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalSliderUI;

/**
 * A slider UI that paints its track and its vertical thumb from images.
 * 
 *
 */
public class ImageSliderUI extends MetalSliderUI {
	
	private String imagePath = "/res/pics/navi/";

	public ImageSliderUI() {
		// Fails with a NullPointerException when constructed if the image folder is not on the
		// classpath.
		Objects.requireNonNull( getClass().getResource( imagePath ) );
		focusListener = createFocusListener( slider );
		trackListener = createTrackListener( slider );
	}
	
	@Override
	protected FocusListener createFocusListener(JSlider slider) {
	
		 return new SliderFocusRepaintListener(this);
	}

	JSlider getSlider() {
		return slider;
	}
	
	@Override
	protected int getTrackWidth() {
		if ( slider.getOrientation()==JSlider.HORIZONTAL){
		// The track is 0.4375 of the thumb's thickness; e.g. a thumb 16 pixels high gives a track
		// 7 pixels wide.
		return (int)(0.4375 * thumbRect.height);
		}else
			return (int)(0.4375 * thumbRect.width);
	}
	
	@Override
	protected void paintMajorTickForVertSlider(Graphics g,
			Rectangle tickBounds, int y) {
		 g.setColor( slider.isEnabled() ? slider.getForeground()
				 : MetalLookAndFeel.getControlShadow() );
		// Major ticks start 20 pixels left of the tick origin; minor ticks start 10 pixels left
		// and are half as long.
		g.drawLine(-20, y, tickLength, y);
	}
	
	@Override
	protected void paintMinorTickForVertSlider(Graphics g,
			Rectangle tickBounds, int y) {
		g.setColor( slider.isEnabled() ? slider.getForeground()
				 : MetalLookAndFeel.getControlShadow() );
		g.drawLine(-10, y, tickLength/2, y);
	}

	@Override
	public void paintThumb(Graphics g) {
		
		Rectangle thumbRect = this.thumbRect;
		
		vertThumbIcon = new ImageIcon( getClass().getResource( imagePath+"slider2.gif" ) );
		// Resizes the thumb rectangle to the image size on every paint, so later hit tests use the
		// image bounds.
		thumbRect.setSize(vertThumbIcon.getIconWidth(),vertThumbIcon.getIconHeight());
		
		g.translate(thumbRect.x, thumbRect.y);

		if ( slider.getOrientation()==JSlider.HORIZONTAL)
			horizThumbIcon.paintIcon(slider, g, 0, 0);
		else
			vertThumbIcon.paintIcon(slider, g, 0, 0);

		g.translate(-thumbRect.x, -thumbRect.y);
		
		// Sets the tick length after the thumb is painted, which affects ticks painted afterward.
		tickLength = 10;
		
	}

	@Override
	public void paintTrack(Graphics g) {

		Graphics2D g2 = (Graphics2D)g;

		ImageIcon bg = new ImageIcon( getClass().getResource( imagePath + "bg" + ".gif" ) );
		g.drawImage(bg.getImage(),0,0,null);

	}
}
