/*
 * Horizontal search slider on top of BaseSlider whose images and bounds come from the skin element
 * with id 'barsearch' under the player button sections. Wheel steps and programmatic moves are
 * wrapped in setValueIsAdjusting(true) and (false), and a right mouse press jumps to position 0.
 * The skin section and key are stored by loadSkin, so updateUI can reload the same element when
 * the look and feel changes.
 */
package solvato;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.jdom.DataConversionException;
import org.jdom.Element;

public class SkinnableSearchSlider extends BaseSlider implements
		AdjustmentListener, MouseListener, MouseWheelListener {

	protected Logger log = Logger.getLogger(this.getClass().getName());

	/**
	 * Reference to skin instance. Always use this instead of direct access.
	 */
	protected SkinManager skin;

	/**
	 * Remember skin path so it can easily be reloaded when some parameters
	 * change.
	 */
	protected String skinSection;
	protected String skinKey;

	private int modifierMode;

	public SkinnableSearchSlider() {
		super(0, 1, 20, 1, 120);

		Translator.getInstance().register(this, "soundplayer,b_search_fader");

		if (modifierMode == 1)
			this.setToolTipText("Ctrl+" + this.getToolTipText());
		else if (modifierMode == 2)
			this.setToolTipText("Shift+" + this.getToolTipText());

		this.setUnitIncrement(2);
		this.setFocusable(false);

		addAdjustmentListener(this);
		addMouseWheelListener(this);
		addMouseListener(this);

		this.setOrientation(HORIZONTAL);
		this.setOpaque(false);

		// #load skin elements
		skin = SkinManager.getInstance();
		// skin must be assigned before this call, because loadSkin only logs a warning and returns
		// while skin is null.
		loadSkin("dualsoundplayer,soundplayer,button", "barsearch");
	}

	/**
	 * Increase fader position
	 * 
	 * @param deltaPosition
	 */
	public void adjustBy(float deltaPosition) {
		setValueIsAdjusting(true);

		setPosition(getPosition() + deltaPosition);

		setValueIsAdjusting(false);
	}

	public void adjustmentValueChanged(AdjustmentEvent evt) {
		if (evt.getValueIsAdjusting()) {
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			setPosition(0.0);
		}
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {

	}

	public void mouseExited(MouseEvent e) {

	}

	/**
	 * Each wheel notch moves the slider by the unit increment of 2; a rotation of -3 moves it 6
	 * back.
	 */
	public void mouseWheelMoved(MouseWheelEvent e) {
		setValueIsAdjusting(true);

		setPosition(getPosition() + getUnitIncrement() * e.getWheelRotation());

		setValueIsAdjusting(false);
	}

	/**
	 * Moves to an absolute position inside the same adjusting bracket as the wheel and adjustBy
	 * moves.
	 */
	public void setValueAdjusting(double pos) {
		super.setValueIsAdjusting(true);
		setPosition(pos);
		super.setValueIsAdjusting(false);
	}

	protected void loadSkin(String parentSection, String elementKey) {
		this.skinSection = parentSection;
		this.skinKey = elementKey;

		final ScrollBarThumbUI ui = new ScrollBarThumbUI();

		if (skin == null) {
			log.warning("No skin loaded!");
			return;
		}

		try {
			Element elemPlayerButtons = skin.getElementWithId(parentSection,
					elementKey);
			Element elemImages = elemPlayerButtons.getChild("images");
			ui.setThumbUrl(skin.buildJarUrl(elemImages
					.getAttributeValue("thumb")));
			ui.setThumbOnUrl(skin.buildJarUrl(elemImages
					.getAttributeValue("thumb_on")));
			ui.setTrackUrl(skin.buildJarUrl(elemImages
					.getAttributeValue("track")));

			// The new UI is installed before the bounds are read, so if x1, y1, width or height is
			// not an integer, the DataConversionException is logged, the new images stay and only
			// the bounds keep their previous values.
			this.setUI(ui);

			Element elemPlayerBase = elemPlayerButtons.getChild("settings");

			// Bounds are read from the x1 and y1 attributes of the settings child, not from x and
			// y.
			setLocation(elemPlayerBase.getAttribute("x1").getIntValue(),
					elemPlayerBase.getAttribute("y1").getIntValue());
			setSize(elemPlayerBase.getAttribute("width").getIntValue(),
					elemPlayerBase.getAttribute("height").getIntValue());
		} catch (DataConversionException e) {
			log.warning(e.getLocalizedMessage());
			log.warning("Skin is corrupt!");
		}
	}

	/**
	 * Uses the section and key stored by the last loadSkin call.
	 */
	public void reloadSkin() {
		loadSkin(skinSection, skinKey);
	}

	@Override
	public void updateUI() {
		// updateUI does nothing until the constructor has assigned skin.
		if (skin != null) {
			reloadSkin();
		}
	}
}
