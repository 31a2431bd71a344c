/*
 * Turns JDOM skin elements into Swing component settings along two routes: an element is read into
 * an LcdSkinHelper that is then applied to a component, or an element is applied to a component
 * directly. Reading settings resets the helper and takes position and size, optionally with a
 * numeric state suffix on the attribute names. The image reader then adds background and border
 * paths without resetting. Image paths resolve against the loaded skin's archive first and the
 * class path second. A static list of weakly held components lets apply(URL) call updateUI on
 * every live registered component after a skin change, on the event dispatch thread.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Applies the elements of the loaded skin to the program's components. A skin element is read in
 * this form (every part optional):
 *
 * <pre>
 * &lt;element visible="true|false"&gt;
 *   &lt;settings x="" y="" width="" height="" (or x1, y1, width1, height1 ... for state 1)
 *             fgcolor="" bgcolor="" fontsize="" insets="t,l,b,r"
 *             layoutparams="" rowparams="" colparams="" componentparams=""
 *             playlists_mixer="true|false" ... (visibility per playlist key)/&gt;
 *   &lt;visibility playlists_mixer="true|false" .../&gt;
 *   &lt;background img="path in the skin"/&gt;
 *   &lt;border img="path in the skin" width="10"/&gt;
 *   &lt;images src|off|normal="" on="" selected="" focus="" disabled="" disabled_selected=""/&gt;
 * &lt;/element&gt;
 * </pre>
 *
 * The read methods fill an LcdSkinHelper (position, size, background image, border image and
 * width); the apply methods set location, size, colours, font size, layout constraints, images
 * and visibility on a component. A missing element leaves the component as it is.
 */
public class SkinApplier {

    private static final Logger logger = Logger.getLogger(SkinApplier.class.getName());

    /** Components that are skinned anew after a skin is loaded. */
    private static final List registered = new ArrayList();

    /** The skin loaded last. */
    private static URL currentSkin;

    // ------------------------------------------------------------------ the loaded skin

    /**
     * Keeps a component to be skinned anew (its updateUI) when a skin is loaded.
     */
    public static synchronized void register(JComponent component) {
        // A null component is dropped without notice; a component registered twice is kept twice
        // and so is updated twice per skin change.
        if (component != null) {
            // A weak reference, so registering never keeps a component alive; apply(URL) prunes
            // the references that have been cleared.
            registered.add(new WeakReference(component));
        }
    }

    /**
     * A skin was loaded: the registered components that are still alive take it on.
     */
    public static void apply(URL skinUrl) {
        // Live components are copied out under the class lock so that updateUI later runs without
        // holding it, and a register call from another thread cannot disturb the iteration.
        final ArrayList components = new ArrayList();
        synchronized (SkinApplier.class) {
            currentSkin = skinUrl;
            for (Iterator it = registered.iterator(); it.hasNext();) {
                Object component = ((WeakReference) it.next()).get();
                // The component was collected; removing through the iterator keeps the list from
                // filling up with dead entries.
                if (component == null) {
                    it.remove();
                } else {
                    components.add(component);
                }
            }
        }
        logger.info("Skin applied: " + skinUrl);
        // The copy is final and is no longer touched by the lock, so the deferred runnable can
        // read it safely after apply returns.
        Runnable update = new Runnable() {
            public void run() {
                for (int i = 0; i < components.size(); i++) {
                    ((JComponent) components.get(i)).updateUI();
                }
            }
        };
        // updateUI must run on the event dispatch thread: from there it runs at once; from any
        // other thread it is queued and runs only after this method has returned.
        if (SwingUtilities.isEventDispatchThread()) {
            update.run();
        } else {
            SwingUtilities.invokeLater(update);
        }
    }

    // ------------------------------------------------------------------ reading into a helper

    /**
     * Reads position and size of the element's settings into the helper (after reset).
     */
    public static void readSettings(Element element, LcdSkinHelper helper) {
        // State -1 means no suffix, so only the plain names x, y, width and height are read.
        readSettings(element, helper, -1);
    }

    /**
     * Reads position and size for the state: "x1", "y1", "width1", "height1" for state 1; a
     * missing state attribute falls back to the plain one.
     */
    public static void readSettings(Element element, LcdSkinHelper helper, int state) {
        // reset is called before the null checks, so it happens even when the element or its
        // settings child is missing and nothing else gets read.
        helper.reset();
        if (element == null) {
            return;
        }
        Element settings = element.getChild("settings");
        if (settings == null) {
            return;
        }
        // Each name falls back on its own: for state 1 with x1="5" and y="7" the position is
        // (5,7). The position is set only when both values resolve, so x1="5" with neither y1 nor
        // y gives none.
        Integer x = intValue(settings, "x", state);
        Integer y = intValue(settings, "y", state);
        if (x != null && y != null) {
            helper.position = new Point(x.intValue(), y.intValue());
        }
        Integer width = intValue(settings, "width", state);
        Integer height = intValue(settings, "height", state);
        // Like the position, the size needs both numbers; a width without any height leaves the
        // size unset.
        if (width != null && height != null) {
            helper.size = new Dimension(width.intValue(), height.intValue());
        }
    }

    /**
     * Reads the background image, and the border image with its width, into the helper. Without
     * a border element the background image is the border image.
     */
    public static void readAdditionalSettings(Element element, LcdSkinHelper helper) {
        // A null element leaves the helper exactly as readSettings left it.
        if (element == null) {
            return;
        }
        // A background img sets both the image and the path; an optional border attribute on the
        // background element gives the border width.
        Element background = element.getChild("background");
        if (background != null && background.getAttributeValue("img") != null) {
            helper.backgroundImage = background.getAttributeValue("img");
            // The path starts out equal to the image, which applyToPanel takes to mean that there
            // is no separate border image.
            helper.backgroundPath = helper.backgroundImage;
            Integer width = intValue(background, "border", -1);
            if (width != null) {
                helper.borderWidth = width.intValue();
            }
        }
        // Read after the background, so a border element's img and width override it: background
        // img="a.png" border="4" plus border width="6" ends with width 6. A border element without
        // img keeps the path equal to the background image.
        Element border = element.getChild("border");
        if (border != null) {
            if (border.getAttributeValue("img") != null) {
                helper.backgroundPath = border.getAttributeValue("img");
            }
            Integer width = intValue(border, "width", -1);
            if (width != null) {
                helper.borderWidth = width.intValue();
            }
        }
    }

    public static void readSkinSettings(Element element, LcdSkinHelper helper) {
        readSkinSettingsForState(element, helper, -1);
    }

    /**
     * readSettings runs first because it resets the helper; the image reader does not reset, so
     * running the two the other way round would let the reset act on the images just read.
     */
    public static void readSkinSettingsForState(Element element, LcdSkinHelper helper, int state) {
        readSettings(element, helper, state);
        readAdditionalSettings(element, helper);
    }

    /** Position, size, background and border of the element into the helper. */
    public static void applyHelper(Element element, LcdSkinHelper helper) {
        readSkinSettings(element, helper);
    }

    public static void parse(Element element, LcdSkinHelper helper) {
        readSkinSettings(element, helper);
    }

    /** The settings of a knob or slider track element for the player state. */
    public static void apply(Element element, LcdSkinHelper helper, int state) {
        readSkinSettingsForState(element, helper, state);
    }

    public static void apply(Element element, LcdSkinHelper helper) {
        readSkinSettings(element, helper);
    }

    /** The playlist element's settings for the playlist of the player index. */
    public static void applyPlaylistElement(Element element, LcdSkinHelper helper, int skinIndex) {
        // The skin index is used as the state suffix, so index 2 reads x2, y2, width2 and height2,
        // each falling back on the plain name.
        readSkinSettingsForState(element, helper, skinIndex);
    }

    public static void applyBorderElement(Element element, LcdSkinHelper helper) {
        readSkinSettings(element, helper);
    }

    public static void applyLayoutSettings(Element element, LcdSkinHelper helper) {
        readSettings(element, helper);
    }

    public static void applyLayout(Element element, LcdSkinHelper helper) {
        readSettings(element, helper);
    }

    /** Background and border images only; position and size stay as read. */
    public static void applyStyleSettings(Element element, LcdSkinHelper helper) {
        // No reset happens here, so a position and size read earlier into the same helper survive.
        readAdditionalSettings(element, helper);
    }

    public static void applyImages(Element element, LcdSkinHelper helper) {
        readAdditionalSettings(element, helper);
    }

    // ------------------------------------------------------------------ helper onto a component

    /**
     * Location and size of the helper (where read) onto the component; the size becomes its
     * preferred size too.
     */
    public static void applySettings(Component component, LcdSkinHelper helper) {
        // A null component or helper leaves everything as it is.
        if (component == null || helper == null) {
            return;
        }
        // Position and size each apply only if they were read, so a helper holding neither leaves
        // the component untouched.
        if (helper.position != null) {
            component.setLocation(helper.position);
        }
        if (helper.size != null) {
            component.setSize(helper.size);
            // Setting the preferred size too makes layout managers that ask for it keep the skin's
            // size, not only absolute placement.
            component.setPreferredSize(helper.size);
        }
    }

    public static void applySkinSettings(Component component, LcdSkinHelper helper) {
        applySettings(component, helper);
    }

    public static void finish(Component component, LcdSkinHelper helper) {
        applySettings(component, helper);
    }

    /**
     * Settings of the helper, then its border image (painted with the border width as insets)
     * and its background image onto the panel.
     */
    public static void applyToPanel(Component component, LcdSkinHelper helper) {
        // Location and size apply to any component; only the images below need a JComponent.
        applySettings(component, helper);
        if (!(component instanceof JComponent) || helper == null) {
            return;
        }
        JComponent c = (JComponent) component;
        // A border is painted only when the path differs from the background image. Background
        // a.png with border b.png paints b.png, using borderWidth as its insets. A border element
        // without img leaves the path equal to the image, so no border is painted. A border img
        // without any background image also paints a border.
        if (helper.backgroundPath != null && !helper.backgroundPath.equals(helper.backgroundImage)) {
            URL url = resolve(helper.backgroundPath);
            // A path that resolves to nothing skips the border without any message.
            if (url != null) {
                c.setBorder(new BorderPainter(c, url, helper.borderWidth));
            }
        }
        if (helper.backgroundImage != null) {
            // resolve may return null, in which case setBackgroundImage does nothing.
            setBackgroundImage(c, resolve(helper.backgroundImage));
        }
    }

    public static void apply(Component component, LcdSkinHelper helper) {
        applyToPanel(component, helper);
    }

    // ------------------------------------------------------------------ element onto a component

    /**
     * The whole element onto the component: visibility, position and size, colours and font
     * size, layout constraints, and for a button its images.
     */
    public static void apply(Element element, Component component) {
        // A missing element or component leaves everything as it is.
        if (element == null || component == null) {
            return;
        }
        String visible = element.getAttributeValue("visible");
        // Boolean.valueOf gives true only for "true" in any case, so visible="yes" or visible="1"
        // hides the component.
        if (visible != null) {
            component.setVisible(Boolean.valueOf(visible.trim()).booleanValue());
        }
        // A fresh helper, so values from elements read earlier cannot carry over to this
        // component.
        LcdSkinHelper helper = new LcdSkinHelper();
        readSettings(element, helper);
        applySettings(component, helper);
        // Runs after location and size; applyAttributes never touches the position, only colours,
        // font, constraints and images.
        applyAttributes(element, component);
    }

    public static void applyTo(Element element, Component component) {
        apply(element, component);
    }

    public static void applySkin(Element element, Component component) {
        apply(element, component);
    }

    public static void applyElement(Element element, Component component) {
        apply(element, component);
    }

    public static void applyButtonSkin(Element element, AbstractButton button) {
        apply(element, button);
    }

    /**
     * Everything but position and size: colours, font size, layout constraints and a button's
     * images.
     */
    public static void applySkinElement(Element element, Component component) {
        applyAttributes(element, component);
    }

    public static void applyAttributes(Element element, Component component) {
        if (element == null || component == null) {
            return;
        }
        // Without a settings child, colours, font and constraints are skipped, but a button's
        // images are still applied below.
        Element settings = element.getChild("settings");
        if (settings != null) {
            Color fg = parseColor(settings.getAttributeValue("fgcolor"));
            // fgcolor wins over color; an unparsable fgcolor is logged and then also falls back on
            // color.
            if (fg == null) {
                fg = parseColor(settings.getAttributeValue("color"));
            }
            if (fg != null) {
                component.setForeground(fg);
            }
            Color bg = parseColor(settings.getAttributeValue("bgcolor"));
            if (bg != null) {
                component.setBackground(bg);
            }
            Integer fontSize = intValue(settings, "fontsize", -1);
            // deriveFont(float) keeps the family and style and changes only the size, e.g.
            // fontsize="14" turns a bold 12 point font into bold 14; a component without a font is
            // skipped.
            if (fontSize != null && component.getFont() != null) {
                component.setFont(component.getFont().deriveFont((float) fontSize.intValue()));
            }
            applyLayoutParams(settings, component);
        }
        // Button images come from the images child and do not depend on a settings child.
        if (component instanceof AbstractButton) {
            applyButtonImages(element, (AbstractButton) component);
        }
    }

    /**
     * The background element's image as the panel's background: a painter on a JXPanel, a panel
     * UI on another panel.
     */
    public static void applyBackground(Element background, Component component) {
        // Only a JComponent can take a background painter or panel UI; anything else is left as it
        // is.
        if (background == null || !(component instanceof JComponent)) {
            return;
        }
        String img = background.getAttributeValue("img");
        // The img may sit on the element passed in or on its background child, so either the
        // background element itself or its parent element can be passed.
        if (img == null) {
            Element child = background.getChild("background");
            img = child != null ? child.getAttributeValue("img") : null;
        }
        if (img != null) {
            setBackgroundImage((JComponent) component, resolve(img));
        }
    }

    // ------------------------------------------------------------------ single values

    /** The location of the element's settings, or null. */
    public static Point readPosition(Element element) {
        LcdSkinHelper helper = new LcdSkinHelper();
        readSettings(element, helper);
        return helper.position;
    }

    /** The size of the element's settings, or null. */
    public static Dimension readSize(Element element) {
        LcdSkinHelper helper = new LcdSkinHelper();
        readSettings(element, helper);
        return helper.size;
    }

    /** The MiG component constraints of the element's settings ("componentparams"), or null. */
    public static String getConstraints(Element element) {
        // No element or no settings child means no constraints.
        if (element == null || element.getChild("settings") == null) {
            return null;
        }
        // Returned as text only; applying it to a parent's MigLayout happens in applyLayoutParams.
        return element.getChild("settings").getAttributeValue("componentparams");
    }

    public static String getLayoutConstraints(Element element) {
        return getConstraints(element);
    }

    /**
     * The values of the element's settings and visibility children by attribute name (the
     * visibility child wins): "true" and "false" as Boolean, anything else as text. The playlist
     * keys (e.g. "playlists_mixer") give a panel's visibility in that main mode.
     */
    public static HashMap readSettings(Element element) {
        // Always returns a map, empty for a null element, never null.
        HashMap values = new HashMap();
        if (element == null) {
            return values;
        }
        // Visibility values are put after settings, so for a name found in both, settings
        // playlists_mixer="true" and visibility playlists_mixer="false" give Boolean.FALSE.
        putValues(element.getChild("settings"), values);
        putValues(element.getChild("visibility"), values);
        return values;
    }

    public static HashMap readValues(Element element) {
        return readSettings(element);
    }

    public static HashMap readVisibilities(Element element) {
        return readSettings(element);
    }

    public static HashMap parseViewSettings(Element element) {
        return readSettings(element);
    }

    // ------------------------------------------------------------------ internals

    private static void putValues(Element element, HashMap values) {
        if (element == null) {
            return;
        }
        for (Iterator it = element.getAttributes().iterator(); it.hasNext();) {
            Attribute attribute = (Attribute) it.next();
            // The test uses the trimmed value and ignores case, so " TRUE " becomes Boolean.TRUE,
            // while any other value is stored as its untrimmed text.
            String value = attribute.getValue().trim();
            if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
                values.put(attribute.getName(), Boolean.valueOf(value));
            } else {
                values.put(attribute.getName(), attribute.getValue());
            }
        }
    }

    private static void applyLayoutParams(Element settings, Component component) {
        // Layout, row and column constraints apply only when the component itself uses MigLayout;
        // each missing attribute keeps the constraint already set.
        if (component instanceof Container && ((Container) component).getLayout() instanceof MigLayout) {
            MigLayout layout = (MigLayout) ((Container) component).getLayout();
            String s = settings.getAttributeValue("layoutparams");
            if (s != null) {
                layout.setLayoutConstraints(s);
            }
            s = settings.getAttributeValue("rowparams");
            if (s != null) {
                layout.setRowConstraints(s);
            }
            s = settings.getAttributeValue("colparams");
            if (s != null) {
                layout.setColumnConstraints(s);
            }
        }
        // Component constraints go to the parent's MigLayout, so they take effect only when the
        // component has already been added to a parent that uses MigLayout.
        String cc = settings.getAttributeValue("componentparams");
        Container parent = component.getParent();
        if (cc != null && parent != null && parent.getLayout() instanceof MigLayout) {
            ((MigLayout) parent.getLayout()).setComponentConstraints(component, cc);
        }
    }

    /**
     * A button with text gets a SkinButtonUI2 that stretches the off and on images behind the
     * text; a button without text shows the images as its icons (normal, pressed and selected,
     * rollover, disabled) and takes the normal image's size when the skin gives none.
     */
    private static void applyButtonImages(Element element, AbstractButton button) {
        Element images = element.getChild("images");
        if (images == null) {
            return;
        }
        // The normal image may be named src, off or normal, looked up in that order; the first
        // present wins.
        String normal = images.getAttributeValue("src");
        if (normal == null) {
            normal = images.getAttributeValue("off");
        }
        if (normal == null) {
            normal = images.getAttributeValue("normal");
        }
        // A name that is missing, empty or not found resolves to a null URL and is treated as not
        // given.
        URL normalUrl = resolve(normal);
        URL onUrl = resolve(images.getAttributeValue("on"));
        URL selectedUrl = resolve(images.getAttributeValue("selected"));
        URL focusUrl = resolve(images.getAttributeValue("focus"));
        URL disabledUrl = resolve(images.getAttributeValue("disabled"));
        URL disabledSelectedUrl = resolve(images.getAttributeValue("disabled_selected"));
        // Without a normal or an on image the button stays as it is, even if selected, focus or
        // disabled images are given.
        if (normalUrl == null && onUrl == null) {
            return;
        }
        String text = button.getText();
        // Buttons with a text, and the skinned ones that install no look of their own, paint
        // the skin's images through the skin button UI.
        if (text != null && text.length() > 0 || button.getUI() == null || button.getUI() instanceof SkinButtonUI2) {
            SkinButtonUI2 ui = new SkinButtonUI2();
            // Insets come from settings as "top,left,bottom,right"; missing or malformed insets
            // leave the UI's zero insets.
            Insets insets = parseInsets(element.getChild("settings") != null
                    ? element.getChild("settings").getAttributeValue("insets") : null);
            if (insets != null) {
                ui.setInsets(insets);
            }
            ui.setOffImage(normalUrl);
            // The on image falls back on the selected one, so a skin giving only selected still
            // gets a pressed look; focus and disabled images are not used on this path.
            ui.setOnImage(onUrl != null ? onUrl : selectedUrl);
            button.setUI(ui);
            return;
        }
        // From here on the button keeps its own UI and shows the images as icons.
        if (normalUrl != null) {
            button.setIcon(new ImageIcon(normalUrl));
        }
        if (onUrl != null) {
            button.setPressedIcon(new ImageIcon(onUrl));
            // The on image serves as both the pressed and the selected icon; a selected image, set
            // afterwards, replaces the selected one.
            button.setSelectedIcon(new ImageIcon(onUrl));
        }
        if (selectedUrl != null) {
            button.setSelectedIcon(new ImageIcon(selectedUrl));
        }
        if (focusUrl != null) {
            button.setRolloverIcon(new ImageIcon(focusUrl));
            // Rollover icons show only when rollover is enabled, so it is turned on together with
            // the focus image.
            button.setRolloverEnabled(true);
        }
        if (disabledUrl != null) {
            button.setDisabledIcon(new ImageIcon(disabledUrl));
        }
        if (disabledSelectedUrl != null) {
            button.setDisabledSelectedIcon(new ImageIcon(disabledSelectedUrl));
        }
        // With no fill, border or focus ring painted, only the icons are visible.
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);
        button.setFocusPainted(false);
        button.setOpaque(false);
        // The icon's size is taken only when the settings give no width; a height alone does not
        // stop it. An icon reporting width 0 or less, as ImageIcon does for an image that failed
        // to load, leaves the size alone.
        if (element.getChild("settings") == null || intValue(element.getChild("settings"), "width", -1) == null) {
            if (button.getIcon() != null && button.getIcon().getIconWidth() > 0) {
                Dimension size = new Dimension(button.getIcon().getIconWidth(), button.getIcon().getIconHeight());
                button.setSize(size);
                button.setPreferredSize(size);
            }
        }
    }

    private static void setBackgroundImage(JComponent component, URL url) {
        if (url == null) {
            return;
        }
        // A JXPanel gets an image painter and any other JPanel a SwitchablePanelUI; other
        // components are left without a background image.
        if (component instanceof JXPanel) {
            ImagePainter painter;
            try {
                painter = new ImagePainter(url);
            } catch (IOException e) {
                // An unreadable image leaves the panel's background as it is.
                logger.log(Level.WARNING, "", e);
                // An unreadable image leaves the JXPanel's background painter as it was.
                return;
            }
            // The image is scaled to the panel's size instead of being drawn at its own size.
            painter.setScaleToFit(true);
            ((JXPanel) component).setBackgroundPainter(painter);
        } else if (component instanceof JPanel) {
            SwitchablePanelUI ui = new SwitchablePanelUI();
            ui.setBgPath(url);
            ((JPanel) component).setUI(ui);
        }
    }

    /** The URL of a path in the loaded skin (or on the class path for "/..."), or null. */
    private static URL resolve(String path) {
        // A null or empty path gives null at once, so callers may pass attribute values without
        // checking them.
        if (path == null || path.length() == 0) {
            return null;
        }
        // The loaded skin's archive is tried first; no skin, a null URL or any exception there
        // falls through to the class path.
        try {
            SkinManager skin = SkinManager.getInstance();
            if (skin != null) {
                URL url = skin.buildJarUrl(path);
                if (url != null) {
                    return url;
                }
            }
        } catch (Exception e) {
            logger.log(Level.FINE, "Skin image not found: " + path, e);
        }
        // A relative path is made absolute so getResource searches from the class path root:
        // "img/a.png" is looked up as "/img/a.png".
        return SkinApplier.class.getResource(path.startsWith("/") ? path : "/" + path);
    }

    /** The attribute with the state appended (e.g. "x1"), else the plain one, as int; or null. */
    private static Integer intValue(Element element, String name, int state) {
        Attribute attribute = null;
        // A negative state skips the suffixed name and reads only the plain one.
        if (state >= 0) {
            attribute = element.getAttribute(name + state);
        }
        if (attribute == null) {
            attribute = element.getAttribute(name);
        }
        if (attribute == null) {
            return null;
        }
        try {
            // The value is trimmed, so " 12 " reads as 12; a non-number is logged and returns
            // null, which callers treat as absent.
            return Integer.valueOf(attribute.getValue().trim());
        } catch (NumberFormatException e) {
            logger.warning("Skin value is no number: " + name + "=" + attribute.getValue());
            return null;
        }
    }

    private static Color parseColor(String value) {
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        try {
            // A value without "0x" or "#" gets "#" put in front, so "ff0000", "#ff0000" and
            // "0xff0000" all decode to the same red.
            return Color.decode(value.trim().startsWith("0x") || value.trim().startsWith("#") ? value.trim() : "#" + value.trim());
        } catch (NumberFormatException e) {
            logger.warning("Skin colour is no colour: " + value);
            return null;
        }
    }

    private static Insets parseInsets(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        // Exactly four comma-separated parts are needed, in Insets' order top, left, bottom,
        // right; any other count or a non-number part gives null.
        if (parts.length != 4) {
            return null;
        }
        try {
            return new Insets(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
