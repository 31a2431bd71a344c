package solvato;

import java.util.logging.Level;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * A GUI class for skinned labels.
 */
public class SkinnedLabel extends TextLabel {

    ///////////////////////////////////////////////////////////////////////////
    // Instance Fields ////////////////////////////////////////////////////////

    /**
     * Logger.
     */
    protected java.util.logging.Logger logger;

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


    ///////////////////////////////////////////////////////////////////////////
    // Constructors ///////////////////////////////////////////////////////////

    /**
     * Constructs a new label.
     *
     * @param settings Soundplayer settings.
     */
    public SkinnedLabel(AudioPlayer settings) {
        // Chained first so the logger, skin and listeners exist before settings is stored.
        this();
        this.settings = settings;
    }


    /**
     * Constructs a new skinned label.
     *
     */
    public SkinnedLabel() {
        logger = java.util.logging.Logger.getLogger(this.getClass().getName());
        skin = SkinManager.getInstance();

        // The same instance is registered for both mouse and mouse-motion events.
        ButtonInitializer mia = new ButtonInitializer(this);
        addMouseListener(mia);
        addMouseMotionListener(mia);

        setOpaque(false);
        setFocusable(false);
    }


    ///////////////////////////////////////////////////////////////////////////
    // Public Methods /////////////////////////////////////////////////////////

    /**
     * Loads a skin for this component by a given element.
     *
     * @param groupId The ID of the skin group.
     * @param elementId Element name.
     */
    public void loadSkin(String groupId, String elementId) {
        skinGroup = groupId;
        skinId = elementId;

        if (skin == null) {
            logger.warning("No skin loaded!");

            return;
        }


        try {
            Element labelElement = skin.getElementWithId(groupId, elementId);

            // A missing element hides the label; a later successful load shows it again.
            if (labelElement == null) {
                setVisible(false);

                return;
            } else {
                setVisible(true);
            }

            Element settingsElement = labelElement.getChild("settings");

            // Without settings, the plain "x" and "y" attributes are read. With settings, the
            // state is appended, so state 1 reads "x1" and "y1".
            String s = "";

            if (settings != null) {
                s = String.valueOf(settings.getDeckId());
            }

            setLocation(settingsElement.getAttribute("x" + s).getIntValue(),
                    settingsElement.getAttribute("y" + s).getIntValue());


            // width and height are required; a missing one throws, and that exception is not
            // caught here.
            setSize(settingsElement.getAttribute("width").getIntValue(),
                    settingsElement.getAttribute("height").getIntValue());

            String color = settingsElement.getAttributeValue("color");
            if (color != null) {
                // Color.decode accepts forms such as "#FF0000" or "0xFF0000". A malformed value
                // throws NumberFormatException, which the catch below does not handle.
                setForeground(java.awt.Color.decode(color));
            }

            color = settingsElement.getAttributeValue("bgcolor");

            if (color != null) {
                setBackground(java.awt.Color.decode(color));
            }

            Attribute fontsize = settingsElement.getAttribute("fontsize");

            if (fontsize != null) {
                // Only the size changes; the typeface and bold style come from the theme's bold 12
                // font.
                setFont(ThemeManager.getInstance().fontBold12.deriveFont(
                        fontsize.getFloatValue()));
            }
        } catch (DataConversionException ex) {
            logger.log(Level.WARNING, "Skin is corrupt! " + skinGroup + "-" +
                    skinId + " -> ", ex);
        }
    }

    /**
     * Used to switch back and forth between different skins
     */
    @Override
    public void updateUI() {
        // The look-and-feel UI is installed first, then the skin is reapplied on top. During
        // superclass construction skin is still null, so loading is skipped.
        super.updateUI();
        if (skin != null) {
            loadSkin(skinGroup, skinId);
        }
    }
}
