/*
 * Positions a lightweight JComponent and sets its background from the shared skin. The constructor
 * gets the SkinManager and a logger. Subclasses call loadSoundPlayerSkin to install a
 * SwitchablePanelUI background from the "dualsoundplayer,soundplayer" element and to move the
 * component to the skin's x and y.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

import org.jdom.Element;

/**
 * A GUI class for dual sound players.
 */
public class SoundPlayerSkinPanel extends JComponent {


    ///////////////////////////////////////////////////////////////////////////
    // Instance Fields ////////////////////////////////////////////////////////

    /**
     * Skin data structures.
     */
    protected SkinManager skin;

    /**
     * Logger.
     */
    protected Logger logger;


    ///////////////////////////////////////////////////////////////////////////
    // Constructors ///////////////////////////////////////////////////////////

    public SoundPlayerSkinPanel() {
        logger = Logger.getLogger(getClass().getName());
        // Can be null when no skin is loaded, which loadSoundPlayerSkin guards against.
        skin = SkinManager.getInstance();
    }


    ///////////////////////////////////////////////////////////////////////////
    // Methods ////////////////////////////////////////////////////////////////

    /**
     * Skins the background image and the location of the sound player
     * panel.
     */
    protected void loadSoundPlayerSkin() {

        if (skin == null) {
            logger.warning("No skin loaded!");

            return;
        }

        logger.info("Create SoundPlayer Skin...");
        SwitchablePanelUI ui = new SwitchablePanelUI();

        try {
            // A missing element, a missing settings child or a non-integer coordinate all end in
            // the catch below. It logs the failure and leaves the component as it was, apart from
            // any UI already set.
            Element soundplayerElement = skin.getElement(
                    "dualsoundplayer,soundplayer");

            Element images = soundplayerElement.getChild("background");
            if (images != null) {
                String imgName = images.getAttributeValue("img");
                if (imgName != null) {
                    ui.setBgPath(skin.buildJarUrl(imgName));
                    // Installed only when the background child carries an img attribute.
                    setUI(ui);
                }
            }

            Element settings = soundplayerElement.getChild("settings");
            setLocation(settings.getAttribute("x").getIntValue(),
                    settings.getAttribute("y").getIntValue());

        }

        catch (Exception ex) {
            logger.log(Level.WARNING, "Skin is corrupt! " +
                    "Couldn't load panel settings.", ex);
        }
    }
}
