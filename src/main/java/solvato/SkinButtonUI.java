/*
 * A Metal button UI that gives a button its skin images. The setters store URLs, and
 * installDefaults, which runs when the UI is installed on a button, loads each URL that was set
 * into an ImageIcon and gives it to the button. An unset URL leaves the matching icon as it was.
 */
package solvato;

import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalButtonUI;

public class SkinButtonUI extends MetalButtonUI {

    private Logger logger = Logger.getLogger(getClass().getName());
    private URL normalUrl;
    private URL pressedUrl;
    private URL disabledSelectedUrl;
    private URL selectedUrl;
    private URL focusUrl;
    private URL disabledUrl;
    private URL rolloverUrl;
    private ImageIcon normalIcon;
    private ImageIcon hoverIcon;
    private ImageIcon disabledIcon;
    private ImageIcon pressedIcon;
    private ImageIcon disabledSelectedIcon;
    private ImageIcon selectedIcon;
    private ImageIcon focusIcon;

    /**
     * Each loaded image maps to one button state: normal, pressed, selected, disabled-selected,
     * and focus as rollover.
     */
    @Override
    public void installDefaults(AbstractButton b) {
        // The superclass defaults go first so the borderless setting below overrides them.
        super.installDefaults(b);
        logger.finer("Loading Images...");
        if(normalUrl !=null) {
            logger.finer("Loading Button Image nonpressed from " + normalUrl);
            normalIcon = new ImageIcon(normalUrl);            
            b.setIcon(normalIcon);
        }
        if(pressedUrl !=null) {
            logger.finer("Loading Button Image pressed from " + pressedUrl);
            pressedIcon = new ImageIcon(pressedUrl);
            b.setPressedIcon(pressedIcon);
        }
        if(selectedUrl !=null) {
            logger.finer("loading Button Image selected from " + selectedUrl);
            selectedIcon = new ImageIcon(selectedUrl);
            b.setSelectedIcon(selectedIcon);
        }
        if(disabledSelectedUrl !=null) {
            logger.finer("loading Button Image disabled selected from " + disabledSelectedUrl);
            disabledSelectedIcon = new ImageIcon(disabledSelectedUrl);
            b.setDisabledSelectedIcon(disabledSelectedIcon);
        }
        // The focus image becomes the rollover icon, which shows only when rollover is enabled on
        // the button.
        if(focusUrl !=null) {
            logger.finer("loading Button Image focus from " + focusUrl);
            focusIcon = new ImageIcon(focusUrl);
            b.setRolloverIcon(focusIcon);
        }
        b.setBorderPainted(false);        
	}
	
	/**
	 * Setters take effect only if called before the UI is installed, since icons are loaded only
	 * in installDefaults.
	 */
	public void setNormalUrl(URL normalUrl) {
		this.normalUrl = normalUrl;
	}
	
	public void setPressedUrl(URL pressedUrl) {
		this.pressedUrl = pressedUrl;
	}
	public void setDisabledSelectedUrl(URL disabledSelectedUrl) {
		this.disabledSelectedUrl = disabledSelectedUrl;
	}
	public void setSelectedUrl(URL selectedUrl) {
		this.selectedUrl = selectedUrl;
	}
	public void setFocusUrl(URL focusUrl) {
		this.focusUrl = focusUrl;
	}

     
     
}
