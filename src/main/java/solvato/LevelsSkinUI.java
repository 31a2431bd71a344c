/*
 * Adds the setter names the skin code calls. Each one passes the URL unchanged to the inherited
 * setInactiveImageUrl or setActiveImageUrl.
 */
package solvato;

import java.net.URL;

/**
 * Levels meter UI of a skin: the two-image progress bar UI (inactive background, active part
 * clipped to the value), set up under the names the skin code uses.
 */
public class LevelsSkinUI extends ImageProgressBarUI2 {

    public void setInactiveImage(URL url) {
        setInactiveImageUrl(url);
    }

    public void setActiveImage(URL url) {
        setActiveImageUrl(url);
    }
}
