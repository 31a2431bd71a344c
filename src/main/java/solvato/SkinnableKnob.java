/*
 * Abstract knob slider that builds its look from an XML skin element. The constructor sets a 0–200
 * range with ticks, listens for preference changes, takes the knob mode from preferences and adds
 * a right-click reset adapter. loadSkinById and loadSkinByPath record where the element came from
 * and call applySkin. applySkin fills an ArcSliderUI from the element's track images, settings and
 * one of three rotation styles, then installs it. reapplySkin and updateUI repeat the lookup with
 * the stored path and id.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * A knob slider whose appearance is loaded from skin elements.
 * 
 */

public abstract class SkinnableKnob extends ScaledSlider2 implements PreferenceChangeListener, ParameterListener {
	protected SkinManager skinRepository;
	protected String elementPath;
	protected String elementId;
	protected AudioPlayer owner;
	protected Logger log;

	protected String shortcutText;
	protected String primarySettingKey;
	protected String secondarySettingKey;
	protected SystemPreferences preferences;

	// Mode settings
	public static final int MODE_VERTICAL_LEFT = 0;
	public static final int MODE_VERTICAL_RIGHT = 1;
	public static final int MODE_HORIZONTAL_TOP = 2;
	public static final int MODE_HORIZONTAL_BOTTOM = 3;
	/**
	 * The mode drives only orientation, through setKnobMode, and the cursor chosen in
	 * updateMouseCursor.
	 */
	private int knobMode = MODE_VERTICAL_LEFT;

	// Knob strategy
	private ButtonInitializer dragHandler;
	protected ArcSliderUI knobUI;

	/**
	 * Passed to knobUI.setDirection in applySkin, so a new value takes effect only on the next
	 * skin load.
	 */
	protected int arcDegrees = 1;

	public int getArcDegrees() {
		return arcDegrees;
	}

	public void setArcDegrees(int arcDegrees) {
		this.arcDegrees = arcDegrees;
	}

	/**
	 * Set only by loadSkinByPath and never cleared here, so after a load by path reapplySkin keeps
	 * reloading by path.
	 */
	private boolean usePathOnly = false;

	public SkinnableKnob(final AudioPlayer owner) {
		super();

		preferences = SystemPreferences.getInstance();
		preferences.addPreferencesChangeListener(this);
		this.owner = owner;

		// Setup logging
		log = Logger.getLogger(getClass().getName());

		setKnobMode(preferences.getKnobMode());

		skinRepository = SkinManager.getInstance();

		setMaximum(200);
		setMinimum(0);
		setMajorTickSpacing(10);
		setMinorTickSpacing(1);

		setPaintTicks(true);
		setOpaque(false);

		// The adapter calls commit on a right-button release and updateMouseCursor on mouse entry.
		addMouseListener(new KnobMouseAdapter(this));
	}

	void updateMouseCursor() {
		// Both vertical modes get the north-resize cursor and horizontal top gets west-resize.
		// Horizontal bottom and any unknown value fall back to the default cursor.
		if (knobMode == MODE_VERTICAL_RIGHT || knobMode == MODE_VERTICAL_LEFT) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
		} else if (knobMode == MODE_HORIZONTAL_TOP) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
		} else {
			resetCursor();
		}
	}

	private void resetCursor() {
		setCursor(Cursor.getDefaultCursor());
	}

	public int getKnobMode() {
		return knobMode;
	}

	public void setKnobMode(int knobMode) {
		this.knobMode = knobMode;

		// Both horizontal modes make the slider horizontal; every other value, known or not, makes
		// it vertical.
		switch (this.knobMode) {
		case MODE_HORIZONTAL_BOTTOM:
			setOrientation(SwingConstants.HORIZONTAL);
			break;
		case MODE_HORIZONTAL_TOP:
			setOrientation(SwingConstants.HORIZONTAL);
			break;
		case MODE_VERTICAL_RIGHT:
			setOrientation(SwingConstants.VERTICAL);
			break;
		case MODE_VERTICAL_LEFT:
			setOrientation(SwingConstants.VERTICAL);
			break;
		default:
			setOrientation(SwingConstants.VERTICAL);
		}
	}

	public void applySkin(Element tracks) {
		// The UI object is created once and reused, so values set by an earlier skin stay unless
		// the new element overwrites them.
		if (knobUI == null)
			knobUI = new ArcSliderUI(this);

		if (skinRepository == null) {
			log.warning("No skin loaded!");
			return;
		}

		try {
			// No element - do not display!
			if (tracks == null) {
				setVisible(false);
				return;
			}

			setVisible(true);

			Element img = tracks.getChild("track").getChild("images");
			knobUI.setTrackUrl(skinRepository.buildJarUrl(img.getAttributeValue("normal")));
			knobUI.setFocusUrl(skinRepository.buildJarUrl(img.getAttributeValue("focus")));
			knobUI.setOnUrl(skinRepository.buildJarUrl(img.getAttributeValue("on")));

			Element settings = tracks.getChild("settings");

			// A non-numeric attribute throws DataConversionException. The catch below logs it and
			// skips the rest of the setup, including setUI.
			knobUI.setStyle(settings.getAttribute("rotation_mode").getIntValue());
			knobUI.setCenter(new Point(settings.getAttribute("center_x").getIntValue(), settings
					.getAttribute("center_y").getIntValue()));

			LcdSkinHelper lcdSkinHelper = new LcdSkinHelper();
			// With an owner the deck id is passed on, so deck-specific skin settings can be
			// applied.
			if (owner != null) {
				SkinApplier.apply(tracks, lcdSkinHelper, owner.getDeckId());
			} else {
				SkinApplier.apply(tracks, lcdSkinHelper);
			}
			SkinApplier.finish(this, lcdSkinHelper);

			// rotation_mode 0 reads a thumb image and angle_to. Mode 1 reads a painted pointer's
			// angle range, colour, stroke and length. Mode 2 reads an image strip with img_count
			// frames. Other values skip all three.
			switch (knobUI.getStyle()) {
			case 0:
				Element thumb = tracks.getChild("thumb");
				knobUI.setThumbUrl(skinRepository.buildJarUrl(thumb.getAttributeValue("img")));
				knobUI.setSweepAngle(thumb.getAttribute("angle_to").getIntValue());
				break;
			case 1:
				Element paint = settings.getChild("paint");
				knobUI.setStartAngle(paint.getAttribute("angle_from").getIntValue());
				knobUI.setEndAngle(paint.getAttribute("angle_to").getIntValue());

				// Integer.decode accepts hex with 0x or # as well as decimal, so "0xFF0000" yields
				// red. A malformed value throws NumberFormatException, which the catch below does
				// not handle.
				knobUI.setPointerColor(new Color(Integer.decode(paint.getAttributeValue("thumb_color")).intValue()));

				knobUI.setPointerStroke(paint.getAttribute("thumb_stroke").getFloatValue());
				knobUI.setPointerLength(paint.getAttribute("thumb_length").getIntValue());
				break;
			case 2:
				Element strip = tracks.getChild("stripping");
				knobUI.setFrameCount(strip.getAttribute("img_count").getIntValue());
				knobUI.setTrackUrlAlias(skinRepository.buildJarUrl(strip.getAttributeValue("img")));
				knobUI.setFocusUrlAlias(skinRepository.buildJarUrl(strip.getAttributeValue("img_focus")));
				break;
			default:
				break;
			}

			knobUI.setDirection(arcDegrees);
			setUI(knobUI);
		} catch (DataConversionException e) {
			log.log(Level.WARNING, "", e);
		}

		if (dragHandler != null) {
		}

		// Created and registered only once, so repeated skin loads do not add duplicate listeners.
		if (dragHandler == null) {
			dragHandler = new ButtonInitializer(this);
			this.addMouseListener(dragHandler);
			this.addMouseMotionListener(dragHandler);
		}
	}

	public void reapplySkin() {
		if (skinRepository != null) {
			if (usePathOnly) {
				loadSkinByPath(elementPath);
			} else {
				loadSkinById(elementPath, elementId);
			}
		}
	}

	@Override
	public void updateUI() {
		// JSlider's constructor calls updateUI before skinRepository is assigned, so that first
		// call does nothing.
		if (skinRepository != null) {
			reapplySkin();
		}
	}

	@Override
	public void commit() {
		setValue(getMidiValue() / 2);
	}

	/**
	 * Get the shortcutstring built from the primary and secondary key
	 * mappings.
	 */
	public String getShortcutString() {
		if (shortcutText == null) {
			// The result is cached after the first success. If neither key is mapped it stays null
			// and the lookup repeats on the next call. Ctrl+A primary and B secondary give "Ctrl+A
			// / B".
			KeyStroke stroke = KeyMappingManager.getInstance().getKeyStroke(primarySettingKey);
			if (stroke != null) {
				String key = KeyEvent.getKeyText(stroke.getKeyCode());
				String modifier = KeyEvent.getKeyModifiersText(stroke.getModifiers());
				if (modifier.length() > 0) {
					modifier += "+";
				}

				shortcutText = modifier + key;
			}

			stroke = KeyMappingManager.getInstance().getKeyStroke(secondarySettingKey);
			if (stroke != null) {
				String key = KeyEvent.getKeyText(stroke.getKeyCode());
				String modifier = KeyEvent.getKeyModifiersText(stroke.getModifiers());
				if (modifier.length() > 0) {
					modifier += "+";
				}

				if (shortcutText == null) {
					shortcutText = modifier + key;
				} else {
					shortcutText += " / " + modifier + key;
				}
			}

		}

		return shortcutText;
	}

	public void setShortcutString(String shortcutString) {
		this.shortcutText = shortcutString;
	}

	/**
	 * Store the value of this component in the preferences.
	 */
	public void saveState() {
		preferences.setUMSwingComponentValue(primarySettingKey, getValue());
	}

	/**
	 * A change occurred in the preferences. Update the knob mode.
	 */
	public void preferenceChange(PreferenceChangeEvent evt) {
		// A substring match, so any preference key containing gui.knobmode triggers the update.
		if (evt.getKey().contains("gui.knobmode")) {
			setKnobMode(preferences.getKnobMode());
		}
	}

	private Element findElement(String modelTag, String id) {
		return skinRepository.getElementWithId(modelTag, id);
	}

	/**
	 * Load the skin element with the specified path and id.
	 */
	public void loadSkinById(String elementPath, String elementId) {
		// The fields are stored before the null check, so reapplySkin later retries with the same
		// values.
		this.elementPath = elementPath;
		this.elementId = elementId;

		if (elementPath == null || elementId == null) {
			log.warning("tags and/or id null. el=" + this);
			return;
		}

		applySkin(findElement(elementPath, elementId));
	}

	/**
	 * Load the skin element with the specified path.
	 */
	public void loadSkinByPath(String elementPath) {
		this.elementPath = elementPath;
		usePathOnly = true;

		if (elementPath == null) {
			log.warning("No elementPath - don't know what to skin! el=" + this);
			return;
		}

		applySkin(findElementByPath(elementPath));
	}

	private Element findElementByPath(String elementPath) {
		return skinRepository.findElement(elementPath);
	}
}
