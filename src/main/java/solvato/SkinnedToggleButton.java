package solvato;

import java.util.logging.Logger;

import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * This class can be used to build skinned toggle buttons.
 */
public class SkinnedToggleButton
        extends ColoredCheckBox {

    ///////////////////////////////////////////////////////////////////////////
    // Instance Fields ////////////////////////////////////////////////////////

    /**
     * Logger.
     */
    protected Logger logger;

    /**
     * Skin data structures.
     */
    protected SkinManager skin;

    /**
     * Skin group id, which provides the skin data.
     */
    protected String skinGroup;

    /**
     * Skin id, which identifies the skin data within the group.
     */
    protected String skinId;

    /**
     * Soundplayer settings.
     */
    protected AudioPlayer settings;

    /**
     * Parent soundplayer.
     */
    protected SoundPlayer parent;


    ///////////////////////////////////////////////////////////////////////////
    // Constructors ///////////////////////////////////////////////////////////

    /**
     * Constructs a new skinned toggle button.
     */
    public SkinnedToggleButton(SoundPlayer parent) {
        // parent must not be null. Its model is read once here and kept for the state-dependent
        // coordinates.
        this.parent = parent;

        settings = parent.getModel();
        logger = Logger.getLogger(getClass().getName());
        skin = SkinManager.getInstance();
    }


    ///////////////////////////////////////////////////////////////////////////
    // Public Methods /////////////////////////////////////////////////////////

    /**
     * Loads a skin for this component by a given element.
     *
     * @param groupId The ID of the skin group.
     * @param elementId Element name.
     */
    protected void loadSkin(String groupId, String elementId) {
        skinGroup = groupId;
        skinId = elementId;

        ImageButtonUI ui = new ImageButtonUI();

        if (skin == null) {
            logger.warning("No skin loaded!");

            return;
        }

        try {
            // Only DataConversionException is caught below. A missing element, images child or
            // settings child throws and propagates to the caller.
            Element buttonElement = skin.getElementWithId(groupId, elementId);

            Element images = buttonElement.getChild("images");
            ui.setNormalImageUrl(skin.buildJarUrl(images.getAttributeValue("off")));
            ui.setPressedImageUrl(skin.buildJarUrl(images.getAttributeValue("on")));
            ui.setSelectedImageUrl(skin.buildJarUrl(images.getAttributeValue("selected")));
            ui.setDisabledSelectedImageUrl(skin.buildJarUrl(
                    images.getAttributeValue("disabled_selected")));
            // The UI is installed before the location is read, so a bad coordinate leaves the new
            // images in place at the old location.
            setUI(ui);

            Element settings = buttonElement.getChild("settings");
            // Coordinates are chosen per player state by suffixing x and y with the state. For
            // example, state 2 reads "x2" and "y2".
            setLocation(settings.getAttribute("x" + this.settings.getDeckId()).
                            getIntValue(),
                    settings.getAttribute("y" + this.settings.getDeckId()).
                            getIntValue());
        }

        catch (DataConversionException ex) {
            logger.warning(ex.getLocalizedMessage());
            logger.warning("Skin is corrupt!");
        }
    }

    /**
     * Does not reload the skin.
     */
    @Override
    public void updateUI() {

        // Does nothing, so a look-and-feel change neither resets the UI nor reloads the skin.
        // loadSkin has to be called explicitly.
        if (skin != null) {
        }
    }
}
