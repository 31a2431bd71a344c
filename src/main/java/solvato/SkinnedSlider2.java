/*
 * Skin-driven slider over a double-valued scaled range, tied to one AudioPlayer deck. applySkin
 * looks up elementName in the shared SkinManager and hides the slider when the skin has no such
 * element. Otherwise it builds and installs a SkinnedSliderUI from the settings, track and thumb
 * children, passing multiplier on as the UI's overlay mode. updateUI reapplies the skin after any
 * UI reset. commit, called by the track listener, recentres the value. Tooltips pair the scaled
 * value with deck-prefixed key shortcuts cached in shortcutString.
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

import org.jdom.DataConversionException;
import org.jdom.Element;

public abstract class SkinnedSlider2 extends ScaledSlider implements CenterResettable, ParameterListener {
    protected String name;
    protected String caption;
    protected AudioPlayer player;
    protected Logger logger;
    protected SkinManager skinManager;
    protected String shortcutString;
    protected String primaryShortcutName;
    protected String secondaryShortcutName;
    protected SystemPreferences preferences = SystemPreferences.getInstance();
    protected MouseWheelListener wheelListener2;
    /**
     * Name of the skin element used by applySkin; it is not assigned in this class, so applySkin
     * uses whatever value it holds at the time of the call.
     */
    protected String elementName;
    private ButtonInitializer mouseHandler;
    
    /**
     * Handed to the UI's setMode during applySkin, where 0 is SkinnedSliderUI.MODE_NORMAL and 1 is
     * MODE_CENTERED. The default of 1 therefore makes an on overlay, when present, fill from the
     * centre. A change takes effect only at the next applySkin.
     */
    protected int multiplier = 1;
    
    public int getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }


    public SkinnedSlider2(AudioPlayer player) {
        this(player, 0, 1000);
    }
    
    public SkinnedSlider2(AudioPlayer player, double min, double max) {
        super(min, max);
        this.player = player;
        logger = Logger.getLogger(this.getClass().getName());
        skinManager = SkinManager.getInstance();
        
        setFocusable(false);
        setOpaque(false);
    }
    
    public SkinnedSlider2(AudioPlayer player, double min, double max,
                             String primaryShortcutName, String secondaryShortcutName) {
        this(player, min, max);
        // Mapping names are made per deck; for deck id 2 and name "gain" the result is "p2_gain".
        this.primaryShortcutName = "p" + player.getDeckId() + "_" + primaryShortcutName;
        this.secondaryShortcutName = "p" + player.getDeckId() + "_" + secondaryShortcutName;
    }

    public void applySkin() {
        if (skinManager == null) {
            logger.warning("No skin loaded!");
            return;
        }
        
        try {
            SkinnedSliderUI newUi = null;
            Element root = skinManager.findElement(elementName);
            // A skin without this element hides the slider, and a later skin that has it shows the
            // slider again.
            if (root == null) {
                setVisible(false);
                return;
            } else {
                setVisible(true);
            }
            
            Element settings = root.getChild("settings");
            // A class named in settings must be a SkinnedSliderUI with a public constructor taking
            // a JSlider; on any failure the error is logged and ScaleMarksPainter is used.
            String className;
            // Get optional UI class name and try to initialize it
            if ((className = settings.getAttributeValue("class")) != null && className.length() > 0) {
                try {
                    newUi = (SkinnedSliderUI) Class.forName(className)
                                    .getConstructor(JSlider.class).newInstance(this);
                    
                } catch (Exception ex) {
                    logger.log(Level.WARNING, "", ex);
                    newUi = new ScaleMarksPainter(this);
                }
            } else {
                //  No UI passed - use standard one
                newUi = new ScaleMarksPainter(this);
            }

            // Any error reading x or y, such as a missing attribute or non-integer text, is
            // ignored and the current location is kept.
            try {
                setLocation(settings.getAttribute("x").getIntValue(),
                            settings.getAttribute("y").getIntValue());
            } catch (Exception ex) {
            }

            Element track = root.getChild("track");
            String mode = track.getAttributeValue("mode");
            if (mode.equals(SkinnedSliderUI.PAINT_MODE)) {
                newUi.setTrackMode(SkinnedSliderUI.PAINT_MODE);
                // Unlike x and y, a bad width or height aborts the skin through
                // DataConversionException and leaves the previous UI installed.
                setSize(settings.getAttribute("width").getIntValue(),
                        settings.getAttribute("height").getIntValue());
                setMinimumSize(getSize());
                setMaximumSize(getSize());
                setPreferredSize(getSize());
            } else if (mode.equals(SkinnedSliderUI.IMAGES_MODE)) {
                newUi.setTrackMode(SkinnedSliderUI.IMAGES_MODE);
                Element images = track.getChild("images");
                newUi.setTrackUrl(skinManager.buildJarUrl(images.getAttributeValue("normal")));
                newUi.setTrackFocusUrl(skinManager.buildJarUrl(images.getAttributeValue("focus")));
                String on;
                // The on image is optional; when given, the UI draws a value-dependent part of it
                // over the track.
                if ((on = images.getAttributeValue("on")) != null) {
                    newUi.setOnUrl(skinManager.buildJarUrl(on));
                }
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

            newUi.setMode(multiplier);

            this.setUI(newUi);
        } catch (DataConversionException ex) {
            logger.log(Level.WARNING, "", ex);
        }
            
        // Created once and kept, so reapplying the skin does not register its mouse listeners a
        // second time.
        if (mouseHandler == null) {
            mouseHandler = new ButtonInitializer(this);
            addMouseListener(mouseHandler);
            addMouseMotionListener(mouseHandler);
        }
    }
    
    /**
     * JSlider's constructor calls updateUI before this class's fields are assigned, so skinManager
     * is still null then and no skin is applied; later calls reapply the skin over the default UI
     * that super.updateUI installs.
     */
    public void updateUI() {
        super.updateUI();
        if (skinManager != null) {
            applySkin();
        }
    }

    public void reloadSkin() {
        applySkin();
    }
    
    public int getHalfWidth() {
        // Half of getMidiValue() using integer division, so 127 gives 63.
        return getMidiValue() / 2;
    }

    @Override
    public double getMiddleValue() {
        // Midpoint of the scaled range in floating point, e.g. -8 to 8 gives 0.0 and 0 to 1000
        // gives 500.0.
        return (getScaledMinimum() + getScaledMaximum()) / 2.0;
    }
        
    @Override
    public void commit() {
        // Recentres the slider; SkinnedTrackListener calls this on a double-click and on release
        // of a non-left button.
        setScaledValue(getMiddleValue());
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
                // Modifier and key text are joined with a plus, e.g. "Ctrl+Up"; a second mapping
                // is appended after " / ".
                shortcutString = s2 + s1;
            }
            ks = KeyMappingManager.getInstance().getKeyStroke(secondaryShortcutName);
            if (ks != null) {
                String s1 = KeyEvent.getKeyText(ks.getKeyCode());
                String s2 = KeyEvent.getKeyModifiersText(ks.getModifiers());
                if (s2.length() > 0)
                    s2 += "+";
                shortcutString += " / " + s2 + s1;
            }
        }
        return shortcutString;
    }

    public void setShortcutString(String shortcutString) {
        this.shortcutString = shortcutString;
    }

    public String getToolTipText() { 
        // Returns an empty tooltip when no shortcut string could be built; otherwise a scaled
        // value of 500 shows e.g. "500.0 (Ctrl+Up)".
        if (shortcutString == null) {
            getShortcutString();
        }
        if (shortcutString == null) {
            return "";
        }
        return getScaledValue() + " (" + shortcutString + ")";
    }

    public Point getToolTipLocation(MouseEvent e) {
        return super.getToolTipLocation(e);
    }
}
