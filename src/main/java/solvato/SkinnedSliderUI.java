/*
 * Abstract Swing slider UI that draws a slider from track and thumb images. The skin code sets the
 * track and thumb modes and image URLs, then installs the UI. installUI loads the images, sizes
 * the slider to the track, and derives thumbRect and trackRect from the image sizes; the calculate
 * overrides keep the basic UI's geometry matching those images. Painting draws the normal or hover
 * track image, then an optional on overlay sized by the value, then the thumb at the value's
 * position. The focused flag is shared with SkinnedTrackListener, which flips it on mouse enter
 * and exit.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

public abstract class SkinnedSliderUI extends BasicSliderUI {
    public static final String PAINT_MODE = "paint";
    public static final String IMAGES_MODE = "images";
    
    /**
     * Overlay modes for paintOnOverlay: MODE_CENTERED fills from the middle even when the range
     * does not cross zero.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_CENTERED = 1;
    
    protected int mode = MODE_NORMAL;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
    public String thumbMode;
    public String trackMode;
    protected Image trackImage;
    protected Image onImage;
    protected Image trackFocusImage;
    protected Image thumbImage;
    protected Image thumbFocusImage;
    /**
     * Hover state, set by SkinnedTrackListener on mouse enter and exit; while true, the focus
     * variants of the track and thumb images are drawn.
     */
    protected boolean focused = false;
    protected URL trackUrl, trackFocusUrl, thumbUrl, thumbFocusUrl, onUrl;
    // Area of thumb image (width/height = thumbImage.width/height)
    protected Rectangle thumbBounds = new Rectangle(0, 0, 0, 0);
    protected int trackLength;      // value range
    protected RenderingHints renderingHints;
    protected Color background = Color.white,
                    fillColor = ThemeManager.colorCream;
    protected Logger logger;

    public SkinnedSliderUI(JSlider slider) {
        super(slider);
        this.slider = slider;
        logger = Logger.getLogger(this.getClass().getName());
        focusInsets = new Insets(0, 0, 0, 0);
    }

    public String getThumbMode() {
        return thumbMode;
    }

    public void setThumbMode(String thumbMode) {
        this.thumbMode = thumbMode;
    }

    public String getTrackMode() {
        return trackMode;
    }

    public void setTrackMode(String trackMode) {
        this.trackMode = trackMode;
    }

    public void setThumbFocusUrl(URL thumbFocusUrl) {
        this.thumbFocusUrl = thumbFocusUrl;
    }

    public void setThumbUrl(URL thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTrackFocusUrl(URL trackFocusUrl) {
        this.trackFocusUrl = trackFocusUrl;
    }

    public void setTrackUrl(URL trackUrl) {
        this.trackUrl = trackUrl;
    }

    public void setThumbBounds(Rectangle thumbBounds) {
        this.thumbBounds = thumbBounds;
    }

    public abstract void setThumbFocused(boolean focused);

    protected int getTrackWidth() {
        return trackImage.getWidth(null);
    }    

    public double getScaledValue() {
        return ((ScaledSlider) slider).getScaledValue();
    }
    
    public void installUI(JComponent c) {
        // Zero focus insets keep the content rectangle at the component origin, where the images
        // are drawn; calculateContentRect zeroes them again on each layout.
        focusInsets = new Insets(0, 0, 0, 0);
        super.installUI(c);
        renderingHints = ThemeManager.getInstance().renderingHints;
        trackLength = slider.getMaximum() - slider.getMinimum();
        
        logger.info("Loading Images...");

        // thumbMode and trackMode must be set before the UI is installed, because both are read
        // here with equals.
        if (thumbMode.equals(IMAGES_MODE)) {
            thumbImage = new ImageIcon(thumbUrl).getImage();
            logger.info("PitchThumb image loaded: " + thumbImage);

            thumbFocusImage = new ImageIcon(thumbFocusUrl).getImage();
            logger.info("PitchThumbFocus image loaded: " + thumbFocusImage);
        } else if (thumbMode.equals(PAINT_MODE)) {
        }
        
        // In image mode the track image decides the slider's size, replacing any earlier size;
        // ImageIcon completes loading, so the dimensions are known at this point.
        if (trackMode.equals(IMAGES_MODE)) {
            trackImage = new ImageIcon(trackUrl).getImage();
            logger.info("pitchTrack image loaded: " + trackImage);

            trackFocusImage = new ImageIcon(trackFocusUrl).getImage();
            logger.info("pitchTrackFocus image loaded: " + trackFocusImage);

            if (onUrl != null) {
                onImage = new ImageIcon(onUrl).getImage();
                logger.info("pitchTrackOn image loaded: " + onImage);
            }

            // Slider size depends on track image size
            slider.setSize(trackImage.getWidth(null), trackImage.getHeight(null));
        } else if (trackMode.equals(PAINT_MODE)) {
            // Paint mode draws into ARGB buffers of the slider's current size, so the slider must
            // already have a non-zero size; the skin code sets width and height before installing
            // the UI.
            trackImage = new BufferedImage(slider.getWidth(), slider.getHeight(), BufferedImage.TYPE_INT_ARGB);
            // Each setTrackFocused call comes right after the buffer for that state is created;
            // what the call does is left to subclasses.
            setTrackFocused(false);
            trackFocusImage = new BufferedImage(slider.getWidth(), slider.getHeight(), BufferedImage.TYPE_INT_ARGB);
            setTrackFocused(true);
        }

        // thumbImage must be non-null here in both thumb modes, since only image mode loads it
        // above.
        thumbBounds.width = thumbImage.getWidth(null);
        thumbBounds.height = thumbImage.getHeight(null);
        thumbRect.width = thumbBounds.width;
        thumbRect.height = thumbBounds.height;
        // The track spans the image minus one thumb and is offset by half a thumb. For example, a
        // 40×200 vertical track with a 40×20 thumb gives a trackRect height of 180 starting at y
        // 10.
        trackRect.width = trackImage.getWidth(null) - thumbRect.width;
        trackRect.height = trackImage.getHeight(null) - thumbRect.height;
        if (slider.getOrientation() == JSlider.HORIZONTAL) {
            trackRect.x = thumbRect.width / 2;
            trackRect.y = 0;
        } else {// VERTICAL
            trackRect.y = thumbRect.height / 2;
            trackRect.x = 0;
        }

        // All three sizes are pinned so that layouts honouring them keep the slider at its image
        // size.
        slider.setMinimumSize(slider.getSize());
        slider.setMaximumSize(slider.getSize());
        slider.setPreferredSize(slider.getSize());
    }

    /**
     * The slider and thumb area, for the track listener (which is no subclass of the basic UI).
     */
    JSlider getSlider() {
        return slider;
    }

    Rectangle getThumbRect() {
        return thumbRect;
    }

    public void setOnUrl(URL onUrl) {
        this.onUrl = onUrl;
    }

    public abstract void setTrackFocused(boolean focused);

    public void paintFocus(Graphics g) {
        // Paint only the thumb when focused, nothing else needs updating
        paintThumb(g);
    }

    protected TrackListener createTrackListener(JSlider slider) {
        // Uses SkinnedTrackListener instead of the basic drag handling; it works on this UI's
        // focused flag and thumbRect.
        return new SkinnedTrackListener(this);
    }

    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        paintTrack(g);
        paintThumb(g);
    }

    public void paintTrack(Graphics g2) {
        if (!focused) {
            g2.drawImage(trackImage, 0, 0, null);
        } else {
            g2.drawImage(trackFocusImage, 0, 0, null);
        }

        if (onImage != null) {
            paintOnOverlay(g2);
        }
    }

    /**
     * Copies a sub-rectangle of the on image to the same coordinates, so only the part that
     * represents the value shows. Ranges crossing zero, and MODE_CENTERED, fill from the centre
     * toward the value; other ranges fill upward from the bottom.
     */
    public void paintOnOverlay(Graphics g2) {
        int right, bottom, left, top;

        int h = onImage.getHeight(null);
        int w = onImage.getWidth(null);

        double min, max, value;
        if (slider instanceof ScaledSlider) {
            min = ((ScaledSlider) slider).getScaledMinimum();
            max = ((ScaledSlider) slider).getScaledMaximum();
            value = ((ScaledSlider) slider).getScaledValue();
        } else {
            min = slider.getMinimum();
            max = slider.getMaximum();
            value = slider.getValue();
        }
        
        left = 0;
        top = 0;
        right = w;
        bottom = h;
        if (min < 0 && max > 0 || mode == MODE_CENTERED) {
            if (mode == MODE_CENTERED && min >= 0 && max >= 0) {
                // Centred mode on a non-negative range measures from max/2; with max 1000, value
                // 750 becomes 250 and value 250 becomes -250.
                value -= max / 2.0;
            }
            if (slider.getOrientation() == JSlider.VERTICAL) {
                // With h 200, max 1000 and value 250, yValue is 25; when not inverted this shows
                // rows 75 to 100, just above the centre, and a yValue of -25 shows rows 100 to
                // 125.
                int yValue = (int) (value * h / 2 / max);
                if (slider.getInverted()) {
                    if (yValue < 0) {
                        bottom = h / 2; top = bottom + yValue;
                    } else {
                        top = h / 2; bottom = top + yValue;
                    }
                } else {
                    if (yValue >= 0) {
                        bottom = h / 2; top = bottom - yValue;
                    } else {
                        top = h / 2; bottom = top - yValue;
                    }
                }
            } else {
                // Here the full width scales the value: with w 200, max 1000 and value 250, xValue
                // is 50 and columns 100 to 150 are shown.
                int xValue = (int) (value * w / max);
                if (xValue >= 0) {
                    left = w / 2; right = left + xValue;
                } else {
                    right = w / 2; left = right + xValue;
                }
            }
        } else {
            // One-sided range: the band rises from the bottom, so h 200, min 0, max 1000 and value
            // 250 give top 150 and the lowest quarter shows.
            top = h - (int) (value * h / (max - min));
        }
        // Source and destination rectangles are identical, so the overlay lines up exactly with
        // the track image beneath it.
        g2.drawImage(onImage, left, top, right, bottom, left, top, right, bottom, null);
    }
    
    public Point getThumbLocation() {
        Point p = new Point(0, 0);
        Image image = thumbImage;
        if (focused) {
            image = thumbFocusImage;
        }
        // Computed for a vertical slider: centred across the track image and one pixel above the
        // value's y position.
        p.x = trackImage.getWidth(null) / 2 - image.getWidth(null) / 2;
        p.y = yPositionForValue(slider.getValue()) - image.getHeight(null) / 2 - 1;
        return p;
    }

    public Image getThumbImage() {
        Image image = thumbImage;
        if (focused) {
            image = thumbFocusImage;
        }
        return image;
    }

    public void paintThumb(Graphics g) {
        Image image = thumbImage;
        if (focused) {
            image = thumbFocusImage;
        }

        if (slider.getOrientation() == JSlider.VERTICAL) {
            // A track 40 wide and a thumb 30 wide put the thumb at x 5; the y offset centres it on
            // the value's position, less one pixel.
            g.drawImage(image, trackImage.getWidth(null) / 2 - image.getWidth(null) / 2,
                               yPositionForValue(slider.getValue()) - image.getHeight(null) / 2 - 1, null);
        } else {
            int yDelta = trackImage.getHeight(null) / 2 - image.getHeight(null) / 2;
            g.drawImage(image, xPositionForValue(slider.getValue()) - image.getWidth(null) / 2 - 1, yDelta, null);
        }
    }

    protected boolean isOverThumb(Point p) {
        // Hit test used by SkinnedTrackListener to tell a grab on the thumb from a click on the
        // track.
        return thumbRect.contains(p);
    }
    
    protected void calculateTrackRect() {
        super.calculateTrackRect();
        // Before images are loaded the basic UI's track size is kept; afterwards the size follows
        // the images as in installUI.
        if (trackImage != null) {
            trackRect.width = trackImage.getWidth(null) - thumbRect.width;
            trackRect.height = trackImage.getHeight(null) - thumbRect.height;
        }
        if (slider.getOrientation() == JSlider.HORIZONTAL) {
            trackRect.x = thumbRect.width / 2;
            trackRect.y = 0;
        } else {// VERTICAL
            trackRect.y = thumbRect.height / 2;
            trackRect.x = 0;
        }
    }
    
    protected void calculateThumbSize() {
        super.calculateThumbSize();
        if (thumbImage != null) {
            thumbRect.width = thumbImage.getWidth(null);
            thumbRect.height = thumbImage.getHeight(null);
        }
        // Only the size comes from the image; the origin is reset here, and placing the thumb
        // along the track is left to the basic UI's thumb-location step.
        thumbRect.x = 0;
        thumbRect.y = 0;
    }

    protected void calculateContentRect() {
        // Reset on every layout, since the basic UI's defaults can replace the focus insets; the
        // content area then equals the track image at the origin.
        focusInsets = new Insets(0, 0, 0, 0);
        super.calculateContentRect();
        if (trackImage != null) {
            contentRect.width = trackImage.getWidth(null);
            contentRect.height = trackImage.getHeight(null);
        }
        contentRect.x = 0;
        contentRect.y = 0;
    }
}
