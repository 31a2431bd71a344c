/*
 * Base for skin-driven integer sliders tied to one AudioPlayer deck. The constructor fixes the
 * value range, makes the slider non-focusable and transparent, and attaches the wheel listener.
 * applySkin reads the named element from the shared SkinManager, builds a SkinnedSliderUI from its
 * settings, track and thumb children, and installs it; updateUI repeats this after any UI reset.
 * Tooltips show the current value with key shortcuts, which are looked up once from
 * KeyMappingManager by deck-prefixed names and cached in shortcutString.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JSlider;
import javax.swing.KeyStroke;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

public abstract class SkinnedIntSlider extends ScaledSlider2 implements CenterResettable, ParameterListener {
    protected SkinManager skinManager;
    protected String elementName;
    protected String label;
    protected AudioPlayer player;
    protected Logger logger;
    protected String shortcutString;
    protected String primaryShortcutName;
    protected String secondaryShortcutName;
    protected SystemPreferences preferences = SystemPreferences.getInstance();
    protected MouseWheelListener wheelListener3;
    /**
     * When false, getToolTipText falls back to the plain component tooltip instead of value and
     * shortcut.
     */
    protected boolean active = true;
    /**
     * Created by the first applySkin that reaches its end and then kept, so later skin loads do
     * not register its listeners again.
     */
    private ButtonInitializer mouseHandler;
    
    public SkinnedIntSlider(AudioPlayer player) {
        this(player, 0, 100);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public SkinnedIntSlider(AudioPlayer player, int min, int max) {
        super();
        setMinimum(min);
        setMaximum(max);
        this.player = player;
        logger = Logger.getLogger(this.getClass().getName());
        skinManager = SkinManager.getInstance();
        
        setFocusable(false);
        setOpaque(false);
        
        wheelListener3 = new SliderWheelListener(this);
        addMouseWheelListener(wheelListener3);
    }
    
    public SkinnedIntSlider(AudioPlayer player, int min, int max,
                             String primaryShortcutName, String secondaryShortcutName) {
        this(player, min, max);
        // Mapping names are made per deck; for deck id 1 and name "pitch" the result is
        // "p1_pitch".
        this.primaryShortcutName = "p" + player.getDeckId() + "_" + primaryShortcutName;
        this.secondaryShortcutName = "p" + player.getDeckId() + "_" + secondaryShortcutName;
    }

    protected void applySkin(String elementName) {
        // The name is stored before any check so reloadSkin and updateUI can reapply the same
        // element later, even if this call stops early.
        this.elementName = elementName;
        
        if (skinManager == null) {
            logger.warning("No skin loaded!");
            return;
        }
        
        try {
            SkinnedSliderUI newUi = null;
            Element root = skinManager.findElement(elementName);
            if (root == null) {
                // With no matching skin element the UI stays as it is and no mouse handler is
                // attached.
                return;
            }
            
            Element settings = root.getChild("settings");
            // A class named in settings must be a SkinnedSliderUI with a public constructor taking
            // a JSlider; any failure to load or build it falls back to ScaleMarksPainter.
            String className;
            // Get optional UI class name and try to initialize it
            if ((className = settings.getAttributeValue("class")) != null && className.length() > 0) {
                try {
                    newUi = (SkinnedSliderUI) Class.forName(className)
                                    .getConstructor(JSlider.class).newInstance(this);
                    
                } catch (Exception ex) {
                    logger.warning(ex.getMessage());
                    newUi = new ScaleMarksPainter(this);
                }
            } else {
                //  No UI passed - use standard one
                newUi = new ScaleMarksPainter(this);
            }

            Attribute x;
            Attribute y;
            // Location changes only when both x and y are present; if x is missing, y is not read.
            if (!((x = settings.getAttribute("x")) == null || (y = settings.getAttribute("y")) == null)) {
                // A non-integer coordinate throws DataConversionException, which skips the rest of
                // the skin and leaves the previous UI installed.
                setLocation(x.getIntValue(), y.getIntValue());
            }

            Element track = root.getChild("track");
            String mode = track.getAttributeValue("mode");
            // The track and thumb children and their mode attributes are required, since equals is
            // called directly on the mode value.
            if (mode.equals(SkinnedSliderUI.PAINT_MODE)) {
                newUi.setTrackMode(SkinnedSliderUI.PAINT_MODE);
                // Paint mode takes its size from settings and pins minimum, maximum and preferred
                // size to it, because the UI then draws its track buffers at the slider's current
                // size.
                setSize(settings.getAttribute("width").getIntValue(),
                        settings.getAttribute("height").getIntValue());
                setMinimumSize(getSize());
                setMaximumSize(getSize());
                setPreferredSize(getSize());
            } else if (mode.equals(SkinnedSliderUI.IMAGES_MODE)) {
                newUi.setTrackMode(SkinnedSliderUI.IMAGES_MODE);
                Element images = track.getChild("images");
                // Image mode leaves sizing to the UI, which resizes the slider to the track image
                // when it is installed.
                newUi.setTrackUrl(skinManager.buildJarUrl(images.getAttributeValue("normal")));
                newUi.setTrackFocusUrl(skinManager.buildJarUrl(images.getAttributeValue("focus")));
            } else {
                // Paint default look (UI class provides it)
                newUi.setTrackMode(SkinnedSliderUI.PAINT_MODE);
            }

            Element thumb = root.getChild("thumb");
            mode = thumb.getAttributeValue("mode");
            if (mode.equals(SkinnedSliderUI.PAINT_MODE)) {
                newUi.setThumbMode(SkinnedSliderUI.PAINT_MODE);
            } else if (mode.equals(SkinnedSliderUI.IMAGES_MODE)) {
                newUi.setThumbMode(SkinnedSliderUI.IMAGES_MODE);
                Element images = thumb.getChild("images");
                newUi.setThumbUrl(skinManager.buildJarUrl(images.getAttributeValue("normal")));
                newUi.setThumbFocusUrl(skinManager.buildJarUrl(images.getAttributeValue("focus")));
            } else {
                // Paint default look (UI class provides it)
                newUi.setThumbMode(SkinnedSliderUI.PAINT_MODE);
            }

            // Only the exact value "horizontal" gives a horizontal slider; null or any other text
            // gives vertical.
            String orientation = settings.getAttributeValue("orientation");
            if (orientation == null) {
                this.setOrientation(JSlider.VERTICAL);
            } else if (orientation.equals("horizontal")) {
                this.setOrientation(JSlider.HORIZONTAL);
            } else {
                this.setOrientation(JSlider.VERTICAL);
            }

            // setUI comes last because installing the UI reads the modes and URLs set above.
            this.setUI(newUi);
        } catch (DataConversionException ex) {
            logger.log(Level.WARNING, "", ex);
        }
            
        if (mouseHandler == null) {
            mouseHandler = new ButtonInitializer(this);
            addMouseListener(mouseHandler);
            addMouseMotionListener(mouseHandler);
        }
    }
    
    /**
     * JSlider's constructor calls updateUI before this class's fields are assigned, so skinManager
     * is still null then and the skin is not applied from there; later calls reapply the skin over
     * the default UI that super.updateUI installs.
     */
    public void updateUI() {
        super.updateUI();
        if (skinManager != null) {
            applySkin(elementName);
        }
    }

    public void reloadSkin() {
        applySkin(elementName);
    }
        
    @Override
    public void commit() {
        // Resets the value to half of getMidiValue() using integer division, so 127 would give 63.
        setValue(getMidiValue() / 2);
    }

    public String getShortcutString() {
        // The lookups run only while shortcutString is null; setShortcutString(null) makes the
        // next call build it again.
        if (shortcutString == null) {
            KeyStroke ks = KeyMappingManager.getInstance().getKeyStroke(primaryShortcutName);
            if (ks != null) {
                String s1 = KeyEvent.getKeyText(ks.getKeyCode());
                String s2 = KeyEvent.getKeyModifiersText(ks.getModifiers());
                if (s2.length() > 0)
                    s2 += "+";
                // Modifier text and key text are joined with a plus, e.g. Ctrl and Up give
                // "Ctrl+Up"; with no modifiers only the key text remains.
                shortcutString = s2 + s1;
            }
            ks = KeyMappingManager.getInstance().getKeyStroke(secondaryShortcutName);
            if (ks != null) {
                String s1 = KeyEvent.getKeyText(ks.getKeyCode());
                String s2 = KeyEvent.getKeyModifiersText(ks.getModifiers());
                if (s2.length() > 0)
                    s2 += "+";
                // The secondary shortcut follows a slash, as in "Ctrl+Up / Shift+Up".
                shortcutString += " / " + s2 + s1;
            }
        }
        return shortcutString;
    }

    public void setShortcutString(String shortcutString) {
        this.shortcutString = shortcutString;
    }

    public String getToolTipText() { 
        if (!active) return super.getToolTipText();
        else {
            // Fills the shortcut cache on first use; an active slider at value 64 then shows e.g.
            // "64 (Ctrl+Up)".
            if(shortcutString==null) getShortcutString();
            return getValue() + " (" + shortcutString + ")";
        }
    }

    public Point getToolTipLocation(MouseEvent e) {
        return super.getToolTipLocation(e);
    }
}
