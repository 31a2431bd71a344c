/*
 * A themed toggle button that takes its look from a skin element, shows its keyboard shortcut in
 * its tooltip and stores its selection state in the system preferences under prefKey. Each
 * constructor runs initialize, which fetches the logger, skin manager and preferences, turns off
 * the default painting and registers with SkinApplier. loadSkin and loadSkinByName remember how
 * the element was found, so updateUI can reload it; both end in applySkinElement. Layer listeners
 * receive the layer value on setLayer and propagateLayer.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.KeyStroke;

import org.jdom.Element;

/**
 * This is a button whose appearance is loaded from a skin element.
 */
public class ShortcutButton extends ThemedToggleButton implements ParameterListener {

    public static final int LAYER_LOW = 0;
    public static final int LAYER_HIGH = 1;
    /**
     * Cached "modifiers+key" text; null until first built from the key mapping or set directly.
     */
    protected String shortcutString;
    /**
     * One key serves both the key-stroke lookup and the stored selection state.
     */
    protected String prefKey;
    protected SystemPreferences preferences;    
    protected Logger logger;
    protected String skinName;
    protected String elementName;
    protected AudioPlayer owner;
    protected SkinManager skinManager;
    /**
     * Starts at 2, which equals neither LAYER_LOW nor LAYER_HIGH.
     */
    protected int layer = 2;
    /**
     * Created on the first add with room for two; null means no listener was ever added.
     */
    protected ArrayList layerListeners;
    protected int mode = 0;
    /**
     * Set by loadSkinByName so that updateUI reloads by element name rather than by skin and
     * element ids.
     */
    protected boolean byName = false;
    private boolean showShortcut = true;
    /**
     * Created and installed once, on the first element that reaches the try block, then reused for
     * later skins.
     */
    private ButtonInitializer skinHandler;
    /** True once the button's set-up has run (initialize here, then subclasses after their own). */
    protected boolean initialized;

    /**
     * The owner's deck id later picks deck-specific skin settings in applySkinElement.
     */
    public ShortcutButton(AudioPlayer owner){        
        this.owner = owner;
        initialize();
    }

    public ShortcutButton(){
        initialize();
    }

    public ShortcutButton(String text){
        super(text);        
        initialize();
    }

    /**
     * updateUI and applySkinElement both check skinManager, because it stays null until this
     * method runs.
     */
    private void initialize() {
        logger = Logger.getLogger(this.getClass().getName());
        skinManager = SkinManager.getInstance();
        preferences = SystemPreferences.getInstance();
        // The button draws no border, focus ring or content area and takes no focus, so only skin
        // images show.
        setOpaque(false);
        setFocusable(false);
        setBorderPainted(false);
        setFocusPainted(false);
        setContentAreaFilled(false);
        SkinApplier.register(this);
        initialized = true;
    }

    /**
     * Rebuilt when nothing is cached or when the global refresh flag is set, so remapped keys show
     * up; for example a Ctrl+S stroke gives "Ctrl+S".
     */
    public String getShortcutString() {
        // refresh shortcut string when required         
        if( shortcutString == null || SystemPreferences.isRefreshShortcuts()){
            KeyStroke keystroke = KeyMappingManager.getInstance().getKeyStroke( prefKey );
            // With no mapped key stroke the cached string is kept as it was, possibly null.
            if (keystroke != null ){
                String keyString = KeyEvent.getKeyText( keystroke.getKeyCode());
                String modifiers = KeyEvent.getKeyModifiersText( keystroke.getModifiers() );
                shortcutString = modifiers +"+"+keyString;
                // Passes the plain text from super so the stored tooltip never holds the shortcut;
                // the suffix is added only when getToolTipText is read.
                setToolTipText( super.getToolTipText() );
            }
        }
        return shortcutString;
    }

    public void setShortcutString(String shortcutString) {
        this.shortcutString = shortcutString;
    }

    /**
     * With showShortcut on, the shortcut is appended in parentheses, for example "Play (Ctrl+P)",
     * and it is built first if nothing is cached.
     */
    public String getToolTipText() {
        if( this.showShortcut){
            if( shortcutString == null) {
                getShortcutString();
            }
            return super.getToolTipText()+" ("+shortcutString+")";
        } else {
            return super.getToolTipText();
        }
    }

    public boolean isShowShortcut() {
        return showShortcut;
    }

    public void setShowShortcut(boolean showShortcut) {
        this.showShortcut = showShortcut;
    }

    /**
     * Restores the selection stored under prefKey; saveState writes it back, so the two must use
     * the same key.
     */
    public void readState() {
        setSelected( preferences.isButtonSelected( this.prefKey ) );
    }

    public void saveState() {
        preferences.setButtonSelected( this.prefKey, this.isSelected() );
    }

    /**
     * Returns true when no list exists yet; otherwise returns whether the listener was found and
     * removed.
     */
    public boolean removeLayerListener(ValueListener arg0) {
        if (layerListeners == null) {
            return true;
        }
        return layerListeners.remove(arg0);
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice.
     */
    public void addLayerListener(ValueListener layerListener) {
        if (layerListeners == null) {
            layerListeners = new ArrayList(2);
        }
        layerListeners.add(layerListener);
    }

    /**
     * Same as addLayerListener.
     */
    public void addListener(ValueListener listener) {
        addLayerListener(listener);
    }

    /**
     * Sends the current layer to every listener in the order they were added, without changing it.
     */
    public void propagateLayer() {
        if (layerListeners == null) {
            return;
        }
        for (Iterator it = layerListeners.iterator(); it.hasNext();) {
            ((ValueListener) it.next()).apply(this.getLayer());
        }
    }

    public int getLayer() {
        return layer;
    }

    /**
     * Listeners are notified even when the new value equals the old one.
     */
    public void setLayer(int newValue) {
        layer = newValue;
        if (layerListeners == null) {
            return;
        }
        for (Iterator it = layerListeners.iterator(); it.hasNext();) {
            ((ValueListener) it.next()).apply(layer);
        }
    }

    /**
     * Only widens access to public; the handling is the superclass's.
     */
    public void processMouseEvent(MouseEvent e) {
        super.processMouseEvent(e);
    }

    /**
     * Reloads the remembered skin after the superclass update; nothing happens before initialize
     * sets skinManager, or in id mode before both names are known.
     */
    public void updateUI() {
        super.updateUI();
        if (skinManager != null) {
            if (byName) {
                loadSkinByName(skinName);
            } else {
                if (skinName == null || elementName == null) {
                    return;
                }
                loadSkin(skinName, elementName);
            }
        }
    }

    /**
     * The element name is kept in skinName and byName is switched on; elementName is left as it
     * was.
     */
    public void loadSkinByName(String skinElementName) {
        this.skinName = skinElementName;
        byName = true;
        Element skinElement = findElementByName(skinElementName);
        applySkinElement(skinElement);
    }

    /**
     * Warns and stops with no skin manager, logs and stops when the element is missing, otherwise
     * installs the initializer once, reads the element's settings into an LcdSkinHelper, applies
     * them and then applies the element's attributes.
     */
    public void applySkinElement(Element skinElement) {
        
        if (skinManager == null) {
            logger.warning("No skin loaded!");
            return;
        }
        if (skinElement == null) {
            logger.log(Level.INFO,
                    "Skin-Element not in skin " +
                    skinName + "-" + elementName);
            return;
        }
        try {
            
            if(skinHandler == null){
                this.skinHandler = new ButtonInitializer(this);
            
                skinHandler.install();            
            }
            LcdSkinHelper skinHelper = new LcdSkinHelper();
            // With an owner, the deck id selects deck-specific settings; without one, the plain
            // settings are read.
            if(owner != null)
                SkinApplier.readSettings(
                        skinElement, skinHelper, owner.getDeckId());
            else
                SkinApplier.readSettings(
                        skinElement, skinHelper);
           SkinApplier.applySettings(this, skinHelper);
            
            SkinApplier.applyAttributes(skinElement,this);
           
        } catch (Exception ex) {
            logger.log(Level.INFO,
                    "Skin-Element not in skin " +
                    skinName + "-" + elementName + " -> ", ex);
        }
    }

    private Element findElementByName(String skinElementName) {
        return skinManager.findElement(skinElementName);
    }

    public void loadSkin(String skinName, String elementName) {
        this.skinName = skinName;
        this.elementName = elementName;
        Element skinElement = findSkinElement(skinName, elementName);
        applySkinElement(skinElement);
    }

    private Element findSkinElement(String skinName, String elementName) {
        return skinManager.getElementWithId(skinName, elementName);        
    }

    /**
     * Returns the tooltip, including the shortcut suffix when showShortcut is on.
     */
    public String getValueString() {        
        return getToolTipText();
    }
 
}
