package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;

/**
 * A skinned component.
 * A component gets skinned by calling its load-method.
 */

public class SkinnedComponent extends ColoredCheckBox {

    ///////////////////////////////////////////////////////////////////////////
    // Instance Fields ////////////////////////////////////////////////////////

    /**
     * Skin id.
     */
    protected String skinName;

    /**
     * Logger.
     */
    protected Logger logger;

    /**
     * Skin data structures.
     */
    protected SkinManager skin;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors ///////////////////////////////////////////////////////////

    /**
     * Constructs a new skinned component.
     */
    public SkinnedComponent() {
        logger = Logger.getLogger(getClass().getName());
        skin = SkinManager.getInstance();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public Methods /////////////////////////////////////////////////////////

    /**
     * Loads a skin for this component.
     *
     * @param name Element name.
     * @return <code>false</code> if no skin or no element is available.
     */
    public boolean loadSkin(String name) {
        // The name is stored before the lookup, so updateUI can retry the same element later even
        // if this lookup fails.
        skinName = name;

        return applySkinElement(findSkinElement(name));
    }

    /**
     * Used to switch back and forth between different skins
     */
    @Override
    public void updateUI() {

        // Reloads the skin instead of installing a look-and-feel UI. If a superclass constructor
        // calls updateUI, skin is still null at that point and nothing is loaded.
        if (skin != null) {
            loadSkin(skinName);
        }
    }

    /**
     * Applies a skin element to this component.
     *
     * @param skinElement Skin element.
     * @return <code>false</code> if no skin or no element is available.
     */
    public boolean applySkinElement(Element skinElement) {
        // Returns false only when no skin is loaded or the element is null; a null element also
        // hides the component. Errors while reading the element are logged and still return true.
        IconToggleUI ui = new IconToggleUI();

        if (skin == null) {
            logger.warning("No skin loaded!");

            return false;
        }

        try {
            if (skinElement == null) {
                setVisible(false);

                return false;
            } else {
                setVisible(true);
            }


            // A missing images child or a missing x/y attribute throws. The catch below logs it,
            // and the new UI is not installed.
            Element imagesElement = skinElement.getChild("images");

            ui.setNormalUrl(skin.buildJarUrl(
                    imagesElement.getAttributeValue("off")));

            ui.setSelectedUrl(skin.buildJarUrl(
                    imagesElement.getAttributeValue("on")));

            // A "selected" image, when present, replaces the "on" image as the selected image.
            String imgName = imagesElement.getAttributeValue("selected");
            if (imgName != null) {
                ui.setSelectedUrl(skin.buildJarUrl(imgName));
            }

            // Rollover is enabled only when a focus image exists, so the rollover state always has
            // an image to show.
            imgName = imagesElement.getAttributeValue("focus");
            if (imgName != null) {
                ui.setRolloverUrl(skin.buildJarUrl(imgName));
                setRolloverEnabled(true);
            } else {
                ui.setRolloverUrl(null);
                setRolloverEnabled(false);
            }

            Element settingsElement = skinElement.getChild("settings");


            // The settings child is optional, but when present both x and y are required.
            if (settingsElement != null) {
                setLocation(settingsElement.getAttribute("x").getIntValue(),
                        settingsElement.getAttribute("y").getIntValue());
            }

            SkinApplier.apply(skinElement, this);

            // Installed last, so the new UI is applied only when every earlier step succeeded.
            setUI(ui);
        }

        catch (Exception ex) {

            logger.log(Level.WARNING, "Skin is corrupt! " + skinName + " -> ",
                    ex);
        }

        return true;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private Methods ////////////////////////////////////////////////////////

    /**
     * Locates a skin element.
     *
     * @param name Element name.
     * @return Element or <code>null</code> when not found.
     */
    private Element findSkinElement(String name) {
        return skin.findElement(name);
    }
}
