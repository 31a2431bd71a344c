package solvato;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalToggleButtonUI;

/**
 * Class that provides a button ui with image icons instead of text.
 *
 */
public class ImageButtonUI2 extends MetalToggleButtonUI {

    /**
     * The Logger.
     */
    Logger logger;
    
    /**
     * URL to the image shown when the button is not pressed.
     */
    private URL nonPressedUrl;

    /**
     * URL to the image shown when the button is pressed.
     */
    private URL pressedUrl;

    /**
     * URL to the rollover image.
     */
    private URL rolloverUrl;

    /**
     * URL to the image shown when the button is selected.
     */
    private URL selectedUrl;
    
    /**
     * The image that is shown when the button is not pressed.
     */
    private Image nonPressedImage;

    /**
     * The image shown when the button is pressed.
     */
    private Image pressedImage;

    private Image pressedIconImage;
    
    /**
     * The image shown when the button is selected
     */
    private Image selectedImage;

    /**
     * When true, every image loaded in installDefaults is enlarged by scaleFactor before the
     * button uses it.
     */
    private boolean scaleImages=true;

    /**
     * This is the width multiplier; the height follows from the aspect ratio, so a 40x20 image
     * becomes 60x30.
     */
    private double scaleFactor=1.5;
    
    /**
     * The logger is named after the runtime class, so subclasses log under their own name.
     */
    public ImageButtonUI2() {
        super();
        logger=Logger.getLogger(this.getClass().getName());
    }

    /**
     * Install UI defaults from button UI.
     *
     * @param button the button to install the defaults to.
     */
    public void installDefaults(AbstractButton button) {
        // The images are loaded only here, so the URL setters must be called before the UI is
        // installed on a button. Later changes to the URLs have no effect until the UI is
        // installed again.
        super.installDefaults(button);
        logger.info("Loading Images...");
                
        logger.info("Loading Button Image nonpressed from " + nonPressedUrl);
        nonPressedImage = (new ImageIcon(nonPressedUrl)).getImage();
        if (scaleImages) {
          nonPressedImage=scaleImage(nonPressedImage);
        }

        logger.info("Loading Button Image pressed from " + pressedUrl);
        pressedImage = (new ImageIcon(pressedUrl)).getImage();
        if (scaleImages) {
            pressedImage=scaleImage(pressedImage);
        }
        
        // Without a selected URL, the selected state reuses the pressed image, including its
        // scaling.
        if (selectedUrl != null) {
            logger.finer("Loading Button Image selected from " + selectedUrl);
            selectedImage = (new ImageIcon(selectedUrl)).getImage();
            if (scaleImages) {
                selectedImage=scaleImage(selectedImage);
            }
        } else {
            selectedImage = pressedImage;
        }

        // size the button to the non-pressed image
        button.setSize(nonPressedImage.getWidth(null), nonPressedImage.getHeight(null));

        // The icon wraps the same, possibly scaled, image that set the button size above, so the
        // icon and the button size match.
        button.setIcon(new ImageIcon(nonPressedImage));                
                if (pressedImage!=null) {
                    button.setPressedIcon(new ImageIcon(pressedImage));        
                }
        button.setSelectedIcon(new ImageIcon(selectedImage));
        // The border is turned off so that only the image is visible.
        button.setBorderPainted(false);
    }

    /**
     * A null image is returned unchanged. The method blocks until the scaled image is ready,
     * because getScaledInstance loads asynchronously and getWidth/getHeight would otherwise return
     * -1 when installDefaults sizes the button.
     */
    private Image scaleImage(Image image) {
        if (image==null) {
            return image;
        }
        // Height is newWidth / ratio, truncated to int. A 30x20 image with factor 1.5 gives a
        // width of 45, a ratio of 1.5 and a height of 30.
        double ratioXY=(double)(image.getWidth(null))/(image.getHeight(null));
        double newWidth=image.getWidth(null)*scaleFactor;

        Image scaledImage = image.getScaledInstance((int)newWidth, (int)(newWidth/ratioXY), Image.SCALE_DEFAULT);


        // MediaTracker needs a component to track loading against, and the main window instance
        // serves that role.
        MediaTracker tracker = new MediaTracker(MainWindow.getInstance());
        tracker.addImage(scaledImage, 0);

        // Interruption and other exceptions are swallowed, so the scaled image is returned even if
        // it has not finished loading.
        try {
            tracker.waitForAll();
        } catch (Exception e) {

        }
        return scaledImage;
    }

    /**
     * Paints no focus rectangle.
     *
     * @param g        Graphics object to paint to.
     * @param b        The button.
     * @param viewRect The view rectangle.
     * @param textRect The text rectangle.
     * @param iconRect The icon rectangle.
     */
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect,
                              Rectangle textRect, Rectangle iconRect) {
    }

    /**
     * Sets the URL of the image shown when the button is not pressed.
     *
     * @param url The URL of the new image
     */
    public void setNonPressedUrl(URL url) {
        this.nonPressedUrl = url;
    }

    /**
     * Sets the URL of the image shown when the button is pressed.
     *
     * @param url The URL of the new image
     */
    public void setPressedUrl(URL url) {
        this.pressedUrl = url;
    }

    /**
     * Sets the URL of the rollover image.
     *
     * @param url The URL of the new image
     */
    public void setRolloverUrl(URL url) {
        this.rolloverUrl = url;
    }

    /**
     * Sets the URL of the image shown when the button is selected.
     *
     * @param url The URL of the new image
     */
    public void setSelectedUrl(URL url) {
        this.selectedUrl = url;
    }

}
