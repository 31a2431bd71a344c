/*
 * A card-layout panel whose look comes from the skin. loadBackground installs a SwitchablePanelUI
 * with the image named by a skin element, then places and sizes the panel from the switchable
 * panel's settings element. The key used last is kept so that refresh and updateUI can apply it
 * again after a skin change.
 */
package solvato;

import java.awt.CardLayout;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdom.Element;

public class SwitchableMixerPanel extends JPanel {

    private SkinManager skin;
    private Logger logger = Logger.getLogger(getClass().getName());
    private String currentKey;

    public SwitchableMixerPanel() {
        super();
        setLayout(new CardLayout());
        setOpaque(false);
        skin = SkinManager.getInstance();
        loadBackground("mixer/switchable_panel/background");
    }

    public void refresh() {
        loadBackground(currentKey);
    }

    @Override
    public void updateUI() {
        if (skin != null) {
            refresh();
        }
    }

    protected void loadBackground(String keyInSkin) {
        // The key is stored before the skin check, so a later refresh retries the same key.
        currentKey = keyInSkin;
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        logger.info("Skin SwitchableMixerPanel...");
        SwitchablePanelUI newUI = null;
        try {
            Element element = skin.findElement(keyInSkin);
            if (element != null) {
                newUI = new SwitchablePanelUI();
                String s = element.getAttributeValue("img");
                newUI.setBgPath(skin.buildJarUrl(s));
                setUI(newUI);
            }
            element = skin.findElement("mixer/switchable_panel/settings");

            if (element == null) {
                logger.warning("Skin is corrupt! mixer/switchable_panel/settings not found.");
                return;
            }
            // These calls run after setUI, so the skin's width and height override the image size
            // the UI just applied. A missing or non-integer attribute throws, is logged, and skips
            // the remaining settings.
            setLocation(element.getAttribute("x").getIntValue(),
                    element.getAttribute("y").getIntValue());
            setSize(element.getAttribute("width").getIntValue(),
                    element.getAttribute("height").getIntValue());
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", ex);
        }
    }
}
