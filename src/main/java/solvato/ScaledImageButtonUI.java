package solvato;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * The scaled image button user interface is an extension to the Swing
 * Metal button user interface, which allows an automatic scaling of multiple
 * button images.
 * <p/>
 * The scaled image button paints no borders, neither around the button
 * nor around the focused button.
 * <p/>
 * To prevent a button from compressing a minimum and maximum is set to
 * the size of the button, so the button keeps its size on all layouts.
 * It sets the button icon to the nonpressed button image, so there is
 * always some button image displayed.
 * <p/>
 * It does not render a focus.
 *
 * @see ImageButtonUI
 */
public class ScaledImageButtonUI extends MetalButtonUI {

    ///////////////////////////////////////////////////////////////////////////
    // Instance Fields ////////////////////////////////////////////////////////

    private Logger logger;
    private URL normalImageUrl;
    private URL pressedImageUrl;
    private URL disabledSelectedImageUrl;
    private URL selectedImageUrl;

    private Image normalImage;
    private Image pressedImage;
    private Image disabledSelectedImage;
    private Image selectedImage;

    /**
     * When false, images are used at their loaded size and the button takes the unscaled normal
     * image size.
     */
    private boolean scaleImages = true;
    /**
     * Multiplies the image width; the height follows from the original aspect ratio. For example,
     * a 40x20 image becomes 60x30.
     */
    private double scaleFactor = 1.5;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors ///////////////////////////////////////////////////////////

    /**
     * Constructs a new image button UI.
     */
    public ScaledImageButtonUI() {
        logger = Logger.getLogger(getClass().getName());
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public Methods /////////////////////////////////////////////////////////

    // From BasicButtonUI.
    @Override
    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);

        logger.finer("Loading Images...");


        if (normalImageUrl != null) {
            logger.finer("Loading Button Image nonpressed from "
                    + normalImageUrl);
            normalImage = new ImageIcon(this.normalImageUrl).getImage();

            if (scaleImages) {
                normalImage = scaleImage(normalImage);
            }

            // The button size comes from the scaled normal image. scaleImage waits for the scaled
            // image to load, so its width and height are available here.
            b.setSize(normalImage.getWidth(null),
                    normalImage.getHeight(null));
        }

        if (pressedImageUrl != null) {
            logger.finer("Loading Button Image pressed from " + pressedImageUrl);
            this.pressedImage = new ImageIcon(this.pressedImageUrl).getImage();

            if (scaleImages) {
                pressedImage = scaleImage(pressedImage);
            }
        }

        if (selectedImageUrl != null) {
            logger.finer("loading Button Image selected from " +
                    selectedImageUrl);

            selectedImage = new ImageIcon(selectedImageUrl).getImage();

            if (scaleImages) {
                selectedImage = scaleImage(selectedImage);
            }

            // Selected and disabled-selected icons are set only when a URL is given. Otherwise the
            // button keeps any icon it already had for that state.
            b.setSelectedIcon(new ImageIcon(selectedImage));
        }

        if (disabledSelectedImageUrl != null) {
            logger.finer("loading Button Image disabled selected from " +
                    disabledSelectedImageUrl);

            disabledSelectedImage = new ImageIcon(disabledSelectedImageUrl).
                    getImage();

            if (scaleImages) {
                disabledSelectedImage = scaleImage(disabledSelectedImage);
            }

            b.setDisabledSelectedIcon(new ImageIcon(disabledSelectedImage));
        }

        // Pinning minimum, maximum and preferred size to the size set above keeps the button from
        // being compressed or stretched by layouts.
        b.setMinimumSize(b.getSize());
        b.setMaximumSize(b.getSize());
        b.setPreferredSize(b.getSize());

        // Each image is wrapped in a new icon on every install, so the button never shares icon
        // objects with an earlier install.
        b.setIcon(normalImage != null ? new ImageIcon(normalImage) : null);

        b.setPressedIcon(pressedImage != null ? new ImageIcon(pressedImage) : null);
        b.setBorderPainted(false);
    }

    /**
     * Scales the width by scaleFactor and derives the height from the original width/height ratio,
     * truncating both to int. For example, 41x20 at 1.5 gives 61.5 by 30.0, which becomes 61x30. A
     * null image is returned unchanged.
     */
    private Image scaleImage(Image image) {
        if (image == null) {
            return image;
        }

        double rw = image.getWidth(null);
        double rh = image.getHeight(null);
        double ratio = rw / rh;

        rw *= scaleFactor;
        rh = rw / ratio;

        // getScaledInstance produces its pixels asynchronously. The tracker below blocks until
        // they are ready, so callers can read real dimensions. The main window serves as the
        // tracker's component.
        image = image.getScaledInstance((int) rw, (int) rh, Image.SCALE_DEFAULT);

        MediaTracker mt = new MediaTracker(MainWindow.getInstance());
        mt.addImage(image, 0);

        try {
            mt.waitForAll();
        } catch (InterruptedException ex) {
            // Ignored; the scaled image is returned anyway.
        }

        return image;
    }

    /**
     * Paints no focus.
     */
    @Override
    protected void paintFocus(
            Graphics g,
            AbstractButton b,
            Rectangle viewRect,
            Rectangle textRect,
            Rectangle iconRect) {
        // Paint no focus.
    }

    /***
     * This method sets the URL to the general image of the button.
     *
     * @param url
     */
    public void setNormalImageUrl(URL url) {
        this.normalImageUrl = url;
    }

    /***
     * This method sets the URL to the pressed image of the button.
     *
     * @param url
     */
    public void setPressedImageUrl(URL url) {
        this.pressedImageUrl = url;
    }

    /***
     * This method sets the URL to the disabled selected image of the button.
     *
     * @param url
     */
    public void setDisabledSelectedImageUrl(URL url) {
        this.disabledSelectedImageUrl = url;
    }

    /***
     * This method sets the URL to the selected image of the button.
     *
     * @param url
     */
    public void setSelectedImageUrl(URL url) {
        this.selectedImageUrl = url;
    }
}
