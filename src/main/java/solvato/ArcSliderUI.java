/*
 * Paints a JSlider as an image-based rotary knob in one of three styles: a thumb image rotated
 * about a center point, a pointer line drawn from that center, or one frame picked from a
 * filmstrip image. Image URLs, style and frame count are plain fields that only installDefaults
 * reads, so they have to be set before the UI is installed. installDefaults then loads every image
 * synchronously, fixes the slider to the track image's size and derives the filmstrip frame size.
 * In the rotating and pointer styles the track is the track image with the on image drawn inside a
 * pie sector whose extent follows the value. ArcSliderTrackListener drives the value and writes
 * the package-private drag and hover fields read here.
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
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

@SuppressWarnings("serial")
public class ArcSliderUI extends BasicSliderUI {

    private Image trackImage;
    private Image onImage;
    private Image thumbImage;
    private Image focusImage;
    private Shape clipShape = null;
    private Color pointerColor = Color.white;
    private int range;
    private Logger logger;
    /**
     * Written by ArcSliderTrackListener; only paintFilmstrip reads it, to swap in the focus image.
     */
    boolean hovered = false;
    public static final int STYLE_ROTATING = 0;
    public static final int STYLE_POINTER = 1;
    public static final int STYLE_FILMSTRIP = 2;
    /**
     * Rotation in degrees applied to the value arc; paintArcTrack overwrites it on every call,
     * with 45 in normal mode and -90 in inverted mode.
     */
    private int arcStart = 45;
    private int sweepAngle = 270;
    /**
     * Pivot, in component pixels, for both the rotating thumb and the pointer line.
     */
    private Point center = new Point(25, 25);
    private int style = ArcSliderUI.STYLE_ROTATING;
    private int pointerLength = 7;
    /**
     * valueToAngle maps value 0 to startAngle and rises linearly toward endAngle, stopping just
     * short of it at the top value.
     */
    private int startAngle = 36;
    private int endAngle = 324;
    private BasicStroke pointerStroke = new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL);

    private URL trackUrl;
    private URL onUrl;
    private URL focusUrl;
    private URL thumbUrl;
    private Rectangle thumbBounds = new Rectangle(0, 0, 0, 0);
    /*
     * vars for reverse mode
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_INVERTED = 1;
    /**
     * MODE_NORMAL or MODE_INVERTED; only paintArcTrack reads it.
     */
    protected int direction = 0;

    public int getDirection() {
        return this.direction;
    }

    public void setDirection(int mode) {
        this.direction = mode;
    }

    /*
     * vars for filmstrip support
     */
    private int max, min, diameter;
    /**
     * Pixel size of one filmstrip frame, set by installDefaults.
     */
    private int frameWidth;
    private int frameHeight;
    private int frameCount;
    /**
     * True when the frames sit side by side (strip wider than tall), which makes paintFilmstrip
     * shift the strip along x; false shifts it along y.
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
    public ArcSliderUI(JSlider b) {
        super(b);
        this.slider = b;
        this.logger = Logger.getLogger(this.getClass().getName());
        // Zero focus insets mean BasicSliderUI reserves no margin around the images.
        focusInsets = new Insets(0, 0, 0, 0);
    }

    protected void installDefaults(JSlider slider) {
        this.slider = slider;
        super.installDefaults(slider);
        // Reapplied because super.installDefaults replaces focusInsets with the look-and-feel
        // value. range is computed next: a 0..127 slider gives 128, the divisor in the thumb,
        // pointer and filmstrip math.
        focusInsets = new Insets(0, 0, 0, 0);
        /*
         * calculate slider range
         */
        this.range = slider.getMaximum() - slider.getMinimum() + 1;
        /*
         * last but not least, load images
         */
        this.logger.info("Loading Images...");
        // waitForAll blocks until every image added here has loaded or failed; the ids only group
        // images and don't change the waiting.
        MediaTracker mediaTracker = new MediaTracker(slider);
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        this.logger.info("Loading KnobTrack from " + this.trackUrl);
        this.trackImage = toolkit.createImage(this.trackUrl);
        mediaTracker.addImage(this.trackImage, 1);
        // The on image loads only when a URL was set, and the thumb image only for the rotating
        // style.
        if (this.onUrl != null) {
            this.logger.info("Loading KnobTrackOn from " + this.onUrl);
            this.onImage = toolkit.createImage(this.onUrl);
            mediaTracker.addImage(this.onImage, 2);
        }
        this.logger.info("Loading KnobTrackFocus from " + this.focusUrl);
        this.focusImage = toolkit.createImage(this.focusUrl);
        mediaTracker.addImage(this.focusImage, 3);
        switch (this.style) {
            case ArcSliderUI.STYLE_ROTATING:
                this.logger.info("Loading KnobThumb from " + this.thumbUrl);
                this.thumbImage = toolkit.createImage(this.thumbUrl);
                mediaTracker.addImage(this.thumbImage, 4);
                break;
            case ArcSliderUI.STYLE_POINTER:
                case ArcSliderUI.STYLE_FILMSTRIP:
                    break;
        }
        try {
            // If interrupted, the wait ends early and installation goes on, so the image widths
            // read below may still be -1 (unknown).
            mediaTracker.waitForAll();
        } catch (InterruptedException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        switch (this.style) {
            case ArcSliderUI.STYLE_ROTATING:
                this.thumbBounds.width = this.thumbImage.getWidth(null);
                this.thumbBounds.height = this.thumbImage.getHeight(null);
                break;
            case ArcSliderUI.STYLE_POINTER:
                break;
            case ArcSliderUI.STYLE_FILMSTRIP:
                int width = this.trackImage.getWidth(null);
                // Example: a 640 x 64 strip with frameCount 10 gives 64 x 64 frames. frameCount
                // must be set non-zero beforehand or the division throws.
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
        // The slider is pinned to the track image's full size as preferred, minimum and maximum,
        // so layouts can't stretch it.
        slider.setSize(this.trackImage.getWidth(null), this.trackImage.getHeight(null));
        slider.setPreferredSize(slider.getSize());
        slider.setMinimumSize(slider.getSize());
        slider.setMaximumSize(slider.getSize());
        updateDimensions();
    }

    protected BasicSliderUI.TrackListener createTrackListener(JSlider slider) {
        // The listener shares this UI's drag and hover fields.
        return new ArcSliderTrackListener(this, slider);
    }

    protected void calculateTrackRect() {
        // super fills the rect from insets, and the lines below replace it with the track image's
        // bounds at the origin.
        super.calculateTrackRect();
        this.trackRect.width = this.trackImage.getWidth(null);
        this.trackRect.height = this.trackImage.getHeight(null);
        this.trackRect.x = this.trackRect.y = 0;
    }

    protected int getTrackImageWidth() {
        return trackImage.getWidth(null);
    }

    public void paint(Graphics g, JComponent c) {
        // Painting is skipped until the slider is set and the base class has cached its insets.
        if ((this.slider != null) && (this.insetCache != null)) {
            super.paint(g, c);
            // Pointer style draws the line once more after the base pass, on top of everything
            // that pass painted.
            if (this.style == ArcSliderUI.STYLE_POINTER) {
                paintPointer(g);
            }
        }
    }

    public void paintTrack(Graphics g) {
        // Rotating and pointer styles both use the arc track.
        if (this.style != STYLE_FILMSTRIP) {
            paintArcTrack(g);
        } else {
            paintFilmstrip(g);
        }
    }

    public void paintThumb(Graphics g) {
        switch (this.style) {
            case ArcSliderUI.STYLE_ROTATING:
                paintRotatingThumb(g);
                break;
            case ArcSliderUI.STYLE_POINTER:
                paintPointer(g);
                break;
            case ArcSliderUI.STYLE_FILMSTRIP:
                break;
        }
    }

    protected void updateDimensions() {
        // The knob diameter is taken as the track image width. max and min are cached here, so
        // paintArcTrack sees later changes to the slider's bounds only after this runs again.
        diameter = trackImage.getWidth(null);
        max = slider.getMaximum();
        min = slider.getMinimum();
    }

    private void paintArcTrack(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        /*
         * set rendering hints
         */
        g2.addRenderingHints(ThemeManager.getInstance().renderingHints);
        /*
         * backup clipping shape
         */
        Shape oldClip = g2.getClip();
        /*
         * paint knob track
         */
        g2.drawImage(this.trackImage, 0, 0, null);
        /*
         * calculate extent of arc
         */
        int value = this.slider.getValue();
        int extent;
        // Normal example, slider 0..127 with sweep 270: value 64 gives 64 * 270 / 127 = 136
        // degrees in integer math. Inverted mode first subtracts (127 - 0) / 2 = 63, so value 64
        // gives 2 degrees and value 0 gives -63 * 270 / 127 = -133, an arc growing the other way
        // from the middle. A maximum of 0 would divide by zero.
        if(direction == MODE_INVERTED) {
            /*
             * reverse / inverted mode
             */
            value -= (this.max - this.min) / 2;
            extent = value * sweepAngle / this.max ;
            this.arcStart = -90;
        } else {
            /*
             * normal mode
             */
            extent = value * sweepAngle / this.max ;
            this.arcStart = 45;
        }
        /*
         * calculate angle in radians for use in translations
         */
        double angle = arcStart;
        /*
         * create our arc
         */
        Arc2D.Double arc = new Arc2D.Double(0, 0, this.diameter, this.diameter, 0, extent, Arc2D.PIE);
        /*
         * create transformations to paint arc correctly
         */
        double offset = arc.getWidth();
        double adjustedAngle = Math.toRadians(angle);
        /*
         * tiny offset on the default start angle
         */
        if(angle == 45) {
            adjustedAngle += 5E-16;
        }
        // The pie is rotated by arcStart about its center and then mirrored across x = 0, so a
        // positive extent runs clockwise, and the result spans x from -diameter to 0.
        AffineTransform flip = AffineTransform.getScaleInstance(-1, 1);
        flip.rotate(adjustedAngle, arc.getWidth() / 2d, arc.getHeight() / 2d);
        /*
         * clip arc
         */
        g2.translate(offset, 0d);
        // Translating by the diameter before clipping moves the mirrored shape back over the
        // image. The clip keeps its device-space position, so translating back restores
        // coordinates while the sector clip stays in force.
        g2.clip(flip.createTransformedShape(arc));
        g2.translate(offset * -1, 0d);
        /*
         * render on image
         */
        g2.drawImage(onImage, 0, 0, null);
        /*
         * reset old clip
         */
        g2.setClip(oldClip);
    }

    public void paintRotatingThumb(Graphics g) {
        Graphics2D g2 = (java.awt.Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The percent is computed in integer math before widening, so the thumb turns in
        // whole-percent steps: value 64 with range 128 gives 50, and 270 * 50 / 100 = 135 degrees.
        double value = this.slider.getValue() * 100 / this.range;
        if (this.style == STYLE_ROTATING) {
            double angle = (this.sweepAngle * value / 100);
            g2.rotate(Math.toRadians(angle), this.center.x, this.center.y);
            // Shifting by half the thumb size centers the thumb image on the pivot. The translate
            // and rotate are undone in reverse order, so the Graphics returns to its prior
            // transform.
            g2.translate(-(this.thumbBounds.width / 2), -(this.thumbBounds.height / 2));
            g2.drawImage(this.thumbImage, this.center.x, this.center.y, null);
            g2.translate((this.thumbBounds.width / 2), (this.thumbBounds.height / 2));
            g2.rotate(Math.toRadians(-angle), this.center.x, this.center.y);
        }
    }

    public void paintPointer(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // Example with angles 36..324 and range 128: value 64 gives 64 * 288 / 128 + 36 = 180.
        // With the default center (25, 25) and length 7, the end is (25, 18), straight up. Angle 0
        // would point straight down, so the pointer sweeps from lower left over the top to lower
        // right.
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
        // The top value of a 0..127 slider gives 127 * 288 / 128 + 36 = 321, not 324.
        return (int) (value * (this.endAngle - this.startAngle) / this.range + this.startAngle);
    }

    private int valueToAngleAlt(double value) {
        return (int) (value * (this.endAngle - this.startAngle) / this.range + this.startAngle);
    }

    public void paintFocusImage(Graphics g) {
        g.drawImage(this.focusImage, 0, 0, null);
    }

    private void paintFilmstrip(Graphics g) {
        // Frame index is frameCount * value / range: 10 frames, value 64, range 128 gives
        // frame 5.
        Graphics2D g2d = (Graphics2D) g;
        /*
         * determine frame number
         */
        int frame = this.frameCount * this.slider.getValue() / this.range;
        // While hovered, the focus image serves as the strip, so it must share the track image's
        // frame layout.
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
        // Drawing the strip shifted by frame times the frame size puts the chosen frame inside the
        // one-frame clip: frame 5 of 64-pixel frames draws at x = -320. Because range is max - min
        // + 1, the top value 127 maps to 10 * 127 / 128 = 9, the last of 10 frames.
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
     * Divisor for the frame size in installDefaults and multiplier in paintFilmstrip; set it
     * before install.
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
     * Shared with ArcSliderTrackListener: dragStart is the press coordinate on the drag axis,
     * dragValue the value at press, and dragScale the value change per pixel before the
     * parameter-range factor.
     */
    int dragValue = 0;
    boolean dragging = false;
    double dragScale = 0.7;

    public void setPointerLength(int pointerLength) {
        this.pointerLength = pointerLength;
    }

    /**
     * Optional overlay image, drawn only within the value arc.
     */
    public void setOnUrl(URL onUrl) {
        this.onUrl = onUrl;
    }
}
