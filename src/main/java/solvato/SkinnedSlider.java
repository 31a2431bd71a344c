/*
 * An abstract slider whose look, position, size, orientation and layout constraints come from a
 * skin element looked up by group and key. loadSkin reads that element and builds a
 * SkinnedSliderUI, either a class named in the settings or the default one. It configures the UI's
 * track and thumb modes and image URLs, then installs it with setUI. updateUI and reloadSkin rerun
 * loadSkin with the stored group and key. The tooltip shows the scaled value and a shortcut text,
 * built lazily from up to two key mappings whose ids carry the model's deck id.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JSlider;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * A slider that is skinned. This means that the skin determines the look of this slider.
 * 
 * @see SkinManager
 * @see JSlider
 */
abstract public class SkinnedSlider
        extends ScaledSlider implements ParameterListener
{
	protected SkinManager skinManager;
        protected String group;
        protected String key;
        protected AudioPlayer model;

        protected Logger logger;
        protected String shortcutString;
        protected String primaryShortcutKey;
        protected String secondaryShortcutKey;
        protected SystemPreferences preferences = SystemPreferences.getInstance();


	/**
	 * Defaults to a range of 0 to 100.
	 */
	public SkinnedSlider(AudioPlayer model)
	{
		this(model, 0.0, 100.0);

	}

	/**
	 * Constructor.
	 *
         * @param model
         * @param min
         * @param max
	 */
	public SkinnedSlider(AudioPlayer model, double min, double max)
	{
            super(min, max);
            this.model = model;
            this.logger = Logger.getLogger(this.getClass().getName());
            this.skinManager = SkinManager.getInstance();
            // Not focusable, so the slider never takes keyboard focus; non-opaque, so whatever
            // lies behind shows through unpainted pixels.
            setFocusable(false);
            setOpaque(false);
	}
        
	public SkinnedSlider(AudioPlayer model, double min, double max, String mappingId1, String mappingId2)
	{
            this(model, min, max);
            
            // Each mapping id is prefixed with the deck, e.g. deck 1 and mapping "pitch" give
            // "p1_pitch"; getShortcutString looks these keys up.
            this.primaryShortcutKey = "p"+model.getDeckId() + "_" + mappingId1;
            this.secondaryShortcutKey = "p"+model.getDeckId() + "_" + mappingId2;
	}

	public void loadSkin(String group, String key)
	{
            // Group and key are stored before any early return, so updateUI and reloadSkin can
            // repeat the load later.
            this.group = group;
            this.key = key;

            // no skin loaded, don't do anything
            if (skinManager == null) {
                this.logger.warning("No skin loaded!");
                return;
            }
            
            try {
                Element element = skinManager.getElementWithId(group, key);
                SkinnedSliderUI ui = null;
                
                // With no matching element nothing is reconfigured, but the mouse handler below is
                // still installed.
                if (element != null) {
                    Element settings = element.getChild("settings");

                    String className = settings.getAttributeValue("class");
                    // A named class must have a constructor taking a JSlider; a failure is logged
                    // and the default UI is used. Without a class attribute the default UI is used.
                    if (className != null && className.length() > 0) {
                        try {
                            ui = (SkinnedSliderUI) Class.forName(className).getConstructor(JSlider.class).newInstance(this);
                        } catch (Exception e) {
                            logger.log(Level.WARNING, "", e);
                            ui = new DefaultSkinnedSliderUI(this);
                        }
                    } else {
                        ui = new DefaultSkinnedSliderUI(this);
                    }
                    
                    // position
                    try {
                        // Setting x and y from the skin is best effort. If either is missing or
                        // not an integer, the exception is swallowed and the location stays
                        // unchanged; if x converts but y fails, neither is applied.
                        setLocation(settings.getAttribute("x").getIntValue(), settings.getAttribute("y").getIntValue());
                    } catch (Exception e) { }
                    
                    // track:
                    Element track = element.getChild("track");
                    // The track child and its mode attribute are used without a null check, so the
                    // skin must provide both.
                    String mode = track.getAttributeValue("mode");
                
                    // In paint mode the size comes from the settings. A non-integer width or
                    // height throws DataConversionException, which jumps to the catch at the end
                    // and skips setUI, so the previous UI stays.
                    if (mode.equals("paint")) {
                        ui.setTrackMode("paint");
                        
                        // size
                        setSize(settings.getAttribute("width").getIntValue(), settings.getAttribute("height").getIntValue());
                        // Minimum, maximum and preferred size all equal the skin size so layouts
                        // neither stretch nor shrink the slider.
                        setMinimumSize(getSize());
                        setMaximumSize(getSize());
                        setPreferredSize(getSize());

                    } else if (mode.equals("images")) {
                        ui.setTrackMode("images");
                         Element trackImages = track.getChild("images");
                        ui.setTrackUrl(skinManager.buildJarUrl(trackImages.getAttributeValue("normal")));                        
                        ui.setTrackFocusUrl(skinManager.buildJarUrl(trackImages.getAttributeValue("focus")));
                        
                        // The on image is optional, unlike normal and focus.
                        String on = trackImages.getAttributeValue("on");
                        if (on != null) {
                            ui.setOnUrl(skinManager.buildJarUrl(on));
                        }
                    } else {
                        // Any unknown track mode falls back to paint; the thumb mode below does
                        // the same.
                        ui.setTrackMode("paint");
                    }
                    
                    // thumb

                    Element thumb = element.getChild("thumb");
                    mode = thumb.getAttributeValue("mode");
                
                    if (mode.equals("paint")) {
                        ui.setThumbMode("paint");

                    } else if (mode.equals("images")) {
                        ui.setThumbMode("images");

                        Element thumbImages = thumb.getChild("images");
                        
                        ui.setThumbUrl(skinManager.buildJarUrl(thumbImages.getAttributeValue("normal")));                        
                        ui.setThumbFocusUrl(skinManager.buildJarUrl(thumbImages.getAttributeValue("focus")));
                        
                    } else {
                        ui.setThumbMode("paint");
                    }

                    // Orientation defaults to vertical; only the exact string "horizontal" gives a
                    // horizontal slider, so "Horizontal" still yields vertical.
                    String orientation = settings.getAttributeValue("orientation");
                    if (orientation == null) {
                        
                        this.setOrientation(VERTICAL);
                        
                    } else {
                        if (orientation.equals("horizontal")) {
                            this.setOrientation(HORIZONTAL);
                        } else {
                            this.setOrientation(VERTICAL);
                        }
                    }
                    
                    // Skin constraints are applied only when the slider already sits in a
                    // MigLayout parent; a load before the slider is added skips this, and a later
                    // reloadSkin applies it.
                    if (getParent() != null && getParent().getLayout() instanceof MigLayout) {
                        MigLayout layout = (MigLayout) getParent().getLayout();
                        String constraints = SkinApplier.getLayoutConstraints(element);
                        if (constraints != null) {
                            layout.setComponentConstraints(this, constraints);
                        }
                    }

                    // The UI is installed only after all its setters have run, so it is fully
                    // configured when installed.
                    this.setUI(ui);
                    
                }
                
                
            } catch (DataConversionException e) {
                this.logger.log(Level.WARNING, "", e);
            }
            
            // The handler is created once, so repeated loads through updateUI or reloadSkin add no
            // duplicate listeners.
            if (mouseHandler == null) {
                mouseHandler = new ButtonInitializer(this);
		addMouseListener(mouseHandler);
                addMouseMotionListener(mouseHandler);
            }
            
	}

        /**
         * Null until the first loadSkin; shared by every later reload.
         */
        private ButtonInitializer mouseHandler;
	@Override
	public void updateUI()
	{
		super.updateUI();
		// updateUI can run before the constructor assigns skinManager; in that case the check
		// skips the skin load.
		if (skinManager != null) {
			loadSkin(group, key);
		}
	}

        public void reloadSkin() {
            this.loadSkin(group, key);
        }

        @Override
        public void commit()
	{
            // Sets half of getMaximum(), which is the midpoint of the range only when the minimum
            // is zero; with min 20 and max 100 it gives 50, not 60.
            setValue(getMaximum()/2);
	}
        
       
        public String getShortcutString() {
            // Built once and cached. If neither key has a stroke, it stays null and is retried on
            // the next call; setShortcutString bypasses the lookup.
            if (shortcutString == null) {
                KeyStroke primaryStroke = KeyMappingManager.getInstance().getKeyStroke(primaryShortcutKey);
                if (primaryStroke != null) {
                    
                    String keyText = KeyEvent.getKeyText(primaryStroke.getKeyCode());
                    String modsText = KeyEvent.getKeyModifiersText(primaryStroke.getModifiers());
                    // A plus sign joins modifiers and key only when modifier text exists, giving
                    // e.g. modifiers+key or just the key.
                    if (modsText.length() > 0) {
                        modsText += "+";
                    }
                    shortcutString = modsText + keyText;
                }
                KeyStroke secondaryStroke = KeyMappingManager.getInstance().getKeyStroke(secondaryShortcutKey);
                if (secondaryStroke != null) {
                    
                    String keyText = KeyEvent.getKeyText(secondaryStroke.getKeyCode());
                    String modsText = KeyEvent.getKeyModifiersText(secondaryStroke.getModifiers());
                    if (modsText.length() > 0) {
                        modsText += "+";
                    }
                    // When both strokes are mapped they are joined with " / "; a lone secondary
                    // stroke stands alone.
                    shortcutString = (shortcutString == null ? "" : shortcutString + " / ") + modsText + keyText;
                }
            }
            return shortcutString;
        }
                 
        public void setShortcutString(String shortcutString) {
            this.shortcutString = shortcutString;
        }
        
        @Override
	public String getToolTipText() {
            // Fills the cached shortcut first. Text reads value (shortcut), e.g. 42.0 (A / B);
            // with no mappings, concatenation renders the shortcut as null.
            if (this.shortcutString == null) { getShortcutString(); }
            return String.valueOf(getScaledValue()) +
                    " ("+
                    shortcutString +
                    ")";
        }
        
        @Override
        public Point getToolTipLocation(MouseEvent event) {
            return super.getToolTipLocation(event);
        }
        


}
