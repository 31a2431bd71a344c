/*
 * Paints a JSlider as an image knob. The track image is swapped for a focus image while hovered,
 * and is drawn with either a thumb image rotated about a center point or one frame chosen from a
 * filmstrip image. A pointer line is drawn over the result on every paint. Image URLs, style and
 * frame count must be set before the UI is installed, since only installDefaults reads them to
 * load the images synchronously, pin the slider to the track image's size and derive filmstrip
 * frame sizes. ImageSliderTrackListener handles the mouse and writes the package-private drag and
 * hover fields that paintTrack and paintFilmstrip read.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

public class ImageSliderUI2 extends BasicSliderUI {

    private Image trackImage;
    private Image thumbImage;
    private Image focusImage;
    private Color pointerColor = Color.white;
    private int range;
    private Logger logger;
    /**
     * Written by ImageSliderTrackListener; it selects the focus image in paintTrack and
     * paintFilmstrip.
     */
    boolean hovered = false;
    public static final int STYLE_ROTATING = 0;
    public static final int STYLE_POINTER = 1;
    public static final int STYLE_FILMSTRIP = 2;
    private int sweepAngle = 270;
    /**
     * Pivot, in component pixels, for the rotating thumb and the pointer line.
     */
    private Point center = new Point(25, 25);
    private int style = ImageSliderUI2.STYLE_ROTATING;
    private int pointerLength = 7;
    /**
     * valueToAngle maps value 0 to startAngle, rising linearly toward endAngle.
     */
    private int startAngle = 36;
    private int endAngle = 324;
    private BasicStroke pointerStroke = new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL);

    private URL trackUrl;
    private URL focusUrl;
    private URL thumbUrl;
    private Rectangle thumbBounds = new Rectangle(0, 0, 0, 0);
    /*
     * vars for filmstrip support
     */
    private int frameWidth;
    private int frameHeight;
    private int frameCount;
    /**
     * True when the strip is wider than tall, so paintFilmstrip shifts along x; false shifts along
     * y.
     */
    private boolean vertical;


    public int getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public java.awt.Point getCenter() {
        return center;
    }

    public void setCenter(java.awt.Point center) {
        this.center = center;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     *
     * @param b JSlider
     */
    public ImageSliderUI2(JSlider b) {
        super(b);
        this.slider = b;
        this.logger = Logger.getLogger(this.getClass().getName());
        // Zero focus insets leave no margin around the images.
        focusInsets = new Insets(0, 0, 0, 0);
    }

    protected void installDefaults(JSlider slider) {
        this.slider = slider;
        super.installDefaults(slider);
        // Reapplied because super.installDefaults replaces focusInsets. range follows: a 0..127
        // slider gives 128, the divisor in the thumb, pointer and filmstrip math.
        focusInsets = new Insets(0, 0, 0, 0);
        /*
         * calculate slider range
         */
        this.range = slider.getMaximum() - slider.getMinimum() + 1;
        /*
         * last but not least, load images
         */
        this.logger.info("Loading Images...");
        // waitForAll waits for every image added here; the shared id 1 only groups the track and
        // focus images.
        MediaTracker mediaTracker = new MediaTracker(slider);
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        this.logger.info("Loading KnobTrack from " + this.trackUrl);
        this.trackImage = toolkit.createImage(this.trackUrl);
        mediaTracker.addImage(this.trackImage, 1);
        this.logger.info("Loading KnobTrackFocus from " + this.focusUrl);
        this.focusImage = toolkit.createImage(this.focusUrl);
        mediaTracker.addImage(this.focusImage, 1);
        switch (this.style) {
            case ImageSliderUI2.STYLE_ROTATING:
                this.logger.info("Loading KnobThumb from " + this.thumbUrl);
                this.thumbImage = toolkit.createImage(this.thumbUrl);
                mediaTracker.addImage(this.thumbImage, 2);
                break;
            case ImageSliderUI2.STYLE_POINTER:
                case ImageSliderUI2.STYLE_FILMSTRIP:
                    break;
        }
        try {
            // If interrupted, installation goes on, and image widths read below may still be -1
            // (unknown).
            mediaTracker.waitForAll();
        } catch (InterruptedException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        switch (this.style) {
            case ImageSliderUI2.STYLE_ROTATING:
                this.thumbBounds.width = this.thumbImage.getWidth(null);
                this.thumbBounds.height = this.thumbImage.getHeight(null);
                break;
            case ImageSliderUI2.STYLE_POINTER:
                break;
            case ImageSliderUI2.STYLE_FILMSTRIP:
                int width = this.trackImage.getWidth(null);
                // Example: a 64 x 640 strip with frameCount 10 gives 64 x 64 frames stacked
                // vertically. frameCount must be non-zero beforehand or the division throws.
                int height = this.trackImage.getHeight(null);
                /*
                 * calculate some stuff for filmstrip mode
                 */
                if (width > height) {
                    /*
                     * horizontal (standard) filmstrip
                     */
                    this.frameWidth = width / this.frameCount;
                    this.frameHeight = height;
                    this.vertical = true;
                } else {
                    /*
                     * vertical filmstrip
                     */
                    this.frameHeight = height / this.frameCount;
                    this.frameWidth = width;
                    this.vertical = false;
                }
                break;
        }
        // The slider is pinned to the track image's full size, so layouts can't stretch it.
        slider.setSize(this.trackImage.getWidth(null), this.trackImage.getHeight(null));
        slider.setPreferredSize(slider.getSize());
        slider.setMinimumSize(slider.getSize());
        slider.setMaximumSize(slider.getSize());
    }

    protected BasicSliderUI.TrackListener createTrackListener(JSlider slider) {
        // The listener writes this UI's drag and hover fields.
        return new ImageSliderTrackListener(this, slider);
    }

    protected void calculateTrackRect() {
        // The track rect is replaced with the track image's bounds at the origin.
        super.calculateTrackRect();
        this.trackRect.width = this.trackImage.getWidth(null);
        this.trackRect.height = this.trackImage.getHeight(null);
        this.trackRect.x = this.trackRect.y = 0;
    }

    protected int getTrackImageWidth() {
        return trackImage.getWidth(null);
    }

    public void paint(Graphics g, JComponent c) {
        if ((this.slider != null) && (this.insetCache != null)) {
            super.paint(g, c);
            // The pointer line is drawn after the base pass whatever the style; in pointer style
            // paintThumb has already drawn it once.
            paintPointer(g);
        }
    }

    public void paintTrack(Graphics g) {
        if (this.style != STYLE_FILMSTRIP) {
            // While hovered, the focus image replaces the track image entirely.
            if (!this.hovered) {
                g.drawImage(this.trackImage, 0, 0, null);
            } else {
                paintFocusImage(g);
            }
        } else {
            paintFilmstrip(g);
        }
    }

    public void paintThumb(Graphics g) {
        switch (this.style) {
            case ImageSliderUI2.STYLE_ROTATING:
                paintRotatingThumb(g);
                break;
            case ImageSliderUI2.STYLE_POINTER:
                paintPointer(g);
                break;
            case ImageSliderUI2.STYLE_FILMSTRIP:
                break;
        }
    }

    public void paintRotatingThumb(Graphics g) {
        Graphics2D g2 = (java.awt.Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The percent is integer math before widening: value 64 with range 128 gives 50, and 270 *
        // 50 / 100 = 135 degrees.
        double value = this.slider.getValue() * 100 / this.range;
        if (this.style == STYLE_ROTATING) {
            double angle = (this.sweepAngle * value / 100);
            g2.rotate(Math.toRadians(angle), this.center.x, this.center.y);
            // Half the thumb size is subtracted to center the thumb image on the pivot. The
            // translate and rotate are then undone in reverse order to restore the Graphics
            // transform.
            g2.translate(-(this.thumbBounds.width / 2), -(this.thumbBounds.height / 2));
            g2.drawImage(this.thumbImage, this.center.x, this.center.y, null);
            g2.translate((this.thumbBounds.width / 2), (this.thumbBounds.height / 2));
            g2.rotate(Math.toRadians(-angle), this.center.x, this.center.y);
        }
    }

    public void paintPointer(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // Example with angles 36..324 and range 128: value 64 gives 180 degrees, and with center
        // (25, 25) and length 7 the line ends at (25, 18), straight up. Angle 0 points straight
        // down.
        int value = this.valueToAngle(this.slider.getValue());
        int x1 = this.center.x, y1 = this.center.y;
        int x2 = x1 - (int) (Math.sin(Math.toRadians(value)) * this.pointerLength);
        int y2 = y1 + (int) (Math.cos(Math.toRadians(value)) * this.pointerLength);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(this.pointerColor);
        g2.setStroke(this.pointerStroke);
        g2.drawLine(x1, y1, x2, y2);
    }

    private int valueToAngle(double value) {
        // At the top value of a 0..127 slider the angle is 127 * 288 / 128 + 36 = 321.
        return (int) (value * (this.endAngle - this.startAngle) / this.range + this.startAngle);
    }

    private int valueToAngleAlt(double value) {
        return (int) (value * (this.endAngle - this.startAngle) / this.range + this.startAngle);
    }

    public void paintFocusImage(Graphics g) {
        g.drawImage(this.focusImage, 0, 0, null);
    }

    private void paintFilmstrip(Graphics g) {
        // Frame index is frameCount * value / range in integer math: 10 frames, value 64,
        // range 128 gives frame 5.
        Graphics2D g2d = (Graphics2D) g;
        /*
         * determine frame number
         */
        int frame = this.frameCount * this.slider.getValue() / this.range;
        // While hovered, the focus image serves as the strip, so it needs the same frame layout as
        // the track image.
        Image image = null;
        if (this.hovered) {
            image = this.focusImage;
        } else {
            image = this.trackImage;
        }
        /*
         * paint frame to graphics context
         */
        g2d.clipRect(0, 0, this.frameWidth, this.frameHeight);
        // The strip is drawn shifted so the chosen frame falls inside the one-frame clip: frame 5
        // of 64-pixel frames draws at offset -320. The top value 127 with range 128 gives frame 9
        // of 10.
        if (this.vertical) {
            g2d.drawImage(image, frame * this.frameWidth * -1, 0, null);
        } else {
            g2d.drawImage(image, 0, frame * this.frameHeight * -1, null);
        }
    }

    public void paintFocus(Graphics g) {
        // Focus is shown by drawing the thumb again rather than a focus rectangle.
        paintThumb(g);
    }

    /**
     * The URL setters take effect only at the next installDefaults.
     */
    public void setTrackUrl(URL trackUrl) {
        this.trackUrl = trackUrl;
    }

    public void setFocusUrl(URL focusUrl) {
        this.focusUrl = focusUrl;
    }

    public void setThumbUrl(URL thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setThumbBounds(Rectangle thumbBounds) {
        this.thumbBounds = thumbBounds;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public int getEndAngle() {
        return endAngle;
    }

    public void setEndAngle(int endAngle) {
        this.endAngle = endAngle;
    }

    public void setPointerColor(Color pointerColor) {
        this.pointerColor = pointerColor;
    }

    public void setPointerStroke(float f) {
        // Replaces the default 2-pixel stroke with a round-capped stroke of the given width.
        this.pointerStroke = new BasicStroke(f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER);
    }


    /**
     * Divisor for the frame size at install and multiplier for the frame offset when painting; set
     * it before install.
     */
    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setTrackUrlAlias(URL trackUrl) {
        this.trackUrl = trackUrl;
    }

    public void setFocusUrlAlias(URL focusUrl) {
        this.focusUrl = focusUrl;
    }

    /*
     * dragging support
     */
    int dragStart;
    /**
     * Shared with ImageSliderTrackListener: dragStart is the press coordinate on the drag axis,
     * dragValue the value at press, and dragScale the value change per pixel before the
     * parameter-range factor.
     */
    int dragValue = 0;
    boolean dragging = false;
    double dragScale = 0.7;

    public void setPointerLength(int pointerLength) {
        this.pointerLength = pointerLength;
    }

}
