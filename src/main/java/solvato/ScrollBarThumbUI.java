/*
 * Skins a Swing scroll bar with images. The track, thumb and hover-thumb URLs are set through the
 * setters and must be in place before the UI is installed, because installDefaults loads the icons
 * from them and sizes the track and thumb rectangles from the images. installListeners adds a
 * ThumbTrackListener that writes the shared hovered and dragged fields and repaints the bar.
 * paintThumb reads hovered to choose between the normal and the hover thumb image.
 */
package solvato;

import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicScrollBarUI;

public class ScrollBarThumbUI extends BasicScrollBarUI
{
	private ImageIcon thumbIcon, thumbOnIcon, trackIcon;
	private URL thumbUrl, thumbOnUrl, thumbPressedUrl, trackUrl; 
	/**
	 * Package-private so ThumbTrackListener can write it: set on mouse entry, cleared on exit
	 * (unless dragged) or on a release outside the thumb.
	 */
	boolean hovered = false;
	private Logger logger;
	boolean dragged = false;
    
	public ScrollBarThumbUI()
	{
	    logger = Logger.getLogger(getClass().getName());
	}


	@Override
	protected void installDefaults()
	{
		super.installDefaults();
		
		logger.info("Loading Images...");
		
		logger.info("Loading BarSearch Track background from " + trackUrl);
		trackIcon = new ImageIcon(trackUrl);
		
		logger.info("Loading BarSearch Thumb from " + thumbUrl);
		thumbIcon = new ImageIcon(thumbUrl);
		
		logger.info("Loading BarSearch Thumb On from " + thumbOnUrl);
		thumbOnIcon = new ImageIcon(thumbOnUrl);
		
		trackRect.height = trackIcon.getIconHeight();
		trackRect.width = trackIcon.getIconWidth();
		
		// The thumb starts at the origin with the thumb image's size, and both thumb size limits
		// share one Dimension, so the thumb keeps the image size whatever the scroll range.
		thumbRect = new Rectangle(thumbIcon.getIconWidth(), thumbIcon.getIconHeight());
		
		maximumThumbSize = new Dimension(thumbRect.width, thumbRect.height);
		minimumThumbSize = maximumThumbSize;
	}
	
    @Override
    protected TrackListener createTrackListener() {
        return super.createTrackListener();
    }

	/**
	 * The thumb's hover and drag state is kept by a listener beside the track listener.
	 */
	@Override
	protected void installListeners()
	{
		super.installListeners();
		ThumbTrackListener thumbListener = new ThumbTrackListener(this);
		scrollbar.addMouseListener(thumbListener);
		scrollbar.addMouseMotionListener(thumbListener);
	}

	Rectangle getThumbRect()
	{
		return thumbRect;
	}

	javax.swing.JScrollBar getScrollBar()
	{
		return scrollbar;
	}


	@Override
	protected void paintThumb(Graphics g, JComponent c, Rectangle trackBounds)
	{
		if (!c.isEnabled()) {
			return;
		}
		
		ImageIcon icon = thumbIcon;
		
		if (hovered) {
			icon = thumbOnIcon;
		}
		
		// BasicScrollBarUI passes the thumb's bounds here, so translating paints the icon at the
		// thumb's corner; the reverse translate restores the context for later painting.
		g.translate(trackBounds.x, trackBounds.y);
		
		if (scrollbar.getOrientation() == Adjustable.VERTICAL) {
			icon.paintIcon(scrollbar, g, 0, 0);
		} else {
			icon.paintIcon(scrollbar, g, 0, 0);
		}
		g.translate(-trackBounds.x, -trackBounds.y);
	}


	@Override
	protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds)
	{
		// The track image is painted once at its natural size from the track origin, not stretched
		// to the bounds.
		trackIcon.paintIcon(c, g, trackBounds.x, trackBounds.y);
	}


	public URL getThumbUrl()
	{
		return thumbUrl;
	}


	public void setThumbUrl(URL thumbUrl)
	{
		this.thumbUrl = thumbUrl;
	}


	public URL getThumbPressedUrl()
	{
		return thumbPressedUrl;
	}


	public void setThumbPressedUrl(URL thumbPressedUrl)
	{
		this.thumbPressedUrl = thumbPressedUrl;
	}


	public URL getThumbOnUrl()
	{
		return thumbOnUrl;
	}


	public void setThumbOnUrl(URL thumbOnUrl)
	{
		this.thumbOnUrl = thumbOnUrl;
	}


	public void setTrackUrl(URL trackUrl)
	{
		this.trackUrl = trackUrl;
	}


}
