package solvato;

import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * Small helper class to deal with all the search slider things.
 * 
 */
public class SearchFaderBar extends JProgressBar implements MouseListener,
		MouseMotionListener, MouseWheelListener {

	protected Logger log;

	/**
	 * Reference to skin instance. Always use this instead of direct access.
	 */
	protected SkinManager skin;

	/**
	 * Remember skin path so it can easily be reloaded when some parameters
	 * change.
	 */
	protected String elementPath;
	private String toolTipText = "";

	private ImageProgressBarUI trackUi;

	private PreviewPlayerPanel owner;

	public SearchFaderBar(PreviewPlayerPanel owner) {
		// The range is 1..100. The model clamps the bar's own value to that range, so a value of 0
		// shows as 1.
		super(JProgressBar.HORIZONTAL, 1, 100);
		this.owner = owner;
		log = Logger.getLogger(getClass().getName());
		try {
			// A failing config lookup keeps the empty default text; a null result leaves the
			// tooltip unset.
			toolTipText = ConfigReader.getInstance().getString("soundplayer/b_search_fader/tt");
		} catch (Exception e) {
		}
		if (toolTipText != null) {
			setToolTipText(toolTipText);
		}
		setFocusable(false);
		addMouseWheelListener(this);
		addMouseListener(this);
		addMouseMotionListener(this);
		setBackground(ThemeManager.colorGray210);
		setOrientation(JProgressBar.HORIZONTAL);
		setOpaque(false);
		// skin must be set before loadSkinElement runs; until then updateUI skips reloading, which
		// covers the call made from the superclass constructor.
		skin = SkinManager.getInstance();
		loadSkinElement("filearchive/previewplayer/jslider[@id='searchbar']");
	}

	/**
	 * Increase fader position
	 * 
	 * @param deltaPosition
	 */
	public void seekTo(float deltaPosition) {
		setPosition(getValue() + (int) deltaPosition);
	}

	/**
	 * Sets fader position and calls seeking player.
	 * 
	 * @param pos
	 *            position in percent
	 */
	public void setPosition(int pos) {
		setValue(pos);
		// the percent of the track's length, in milliseconds
		owner.getPlayer().seek((long) (owner.getPlayer().getLengthMillis() * pos / 100.0));
	}

	public void nudgePosition(int posDelta) {
		setPosition(getValue() + posDelta);
	}

	public void mouseDragged(MouseEvent e) {
		// Converts the pointer x to a percentage of the width: x 50 on a 200 px bar gives 25.
		double pos = e.getX() * 100.0 / getWidth();
		setPosition((int) Math.round(pos));
	}

	public void mouseMoved(MouseEvent e) {
	}

	public void handleAdjustment(AdjustmentEvent evt) {
		if (evt.getValueIsAdjusting()) {
		}
	}

	public void mouseClicked(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			return;
		}
		double pos = e.getX() * 100.0 / getWidth();
		setPosition((int) Math.round(pos));
	}

	public void mousePressed(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			// A right click jumps to the start.
			setPosition(0);
		}
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {

	}

	public void mouseExited(MouseEvent e) {

	}

	public void mouseWheelMoved(MouseWheelEvent e) {
		// Moves one unit per wheel notch; a negative rotation moves backwards.
		int pos = this.getValue() + 1 * e.getWheelRotation();
		setPosition(pos);
	}

	/**
	 * Moves only the bar, without seeking the player, and truncates the fraction.
	 */
	public void setPositionPrecise(double pos) {
		setValue((int) pos);
	}

	/**
	 * Short form to get the first element, that matches the given id.
	 * 
	 * @param path
	 *            Path to parent element (without id selector)
	 * @param id
	 *            id of desired element
	 * @return If there is a unique, first node, that matches exactly this
	 *         element, then it is delivered, otherwise null
	 */
	private Element findElement(String path, String id) {
		return skin.getElementWithId(path, id);
	}

	/**
	 * Custom implementation for search bar.
	 * 
	 */
	public void loadSkinElement(String elemPath) {
		// Stored before the lookup so reloadSkin repeats the same path.
		this.elementPath = elemPath;

		Element elemSearchSlider = findSkinElement(elemPath);
		applySkinElement(elemSearchSlider);
	}

	private Element findSkinElement(String elemPath) {
		return skin.findElement(elemPath);
	}

	public void applySkinElement(Element elemSearchSlider) {
		final ScrollBarThumbUI ui = new ScrollBarThumbUI();

		if (skin == null) {
			log.warning("No skin loaded!");
			return;
		}

		// A missing skin element hides the bar rather than failing.
		if (elemSearchSlider == null) {
			setVisible(false);
			return;
		} else {
			setVisible(true);
		}

		// settings must exist; only non-integer attribute values are caught, and they leave the
		// bar partly configured.
		try {
			Element settings = elemSearchSlider.getChild("settings");
			setLocation(settings.getAttribute("x").getIntValue(), settings
					.getAttribute("y").getIntValue());
			setSize(settings.getAttribute("width").getIntValue(), settings
					.getAttribute("height").getIntValue());
			Element elemScrollBar = elemSearchSlider.getChild("scrollbar");
			// Without a scrollbar child, the images bundled with the application are used.
			if (elemScrollBar == null) {
				// set default ui

				trackUi = new ImageProgressBarUI();

				trackUi.setActiveBarUrl(getClass().getResource(
						"/res/pics/widgets/soundplayer/barsearch_track_active.png"));
				trackUi.setInactiveBarUrl(getClass().getResource(
						"/res/pics/widgets/soundplayer/barsearch_track_inactive.png"));
				trackUi.setSilenceActiveUrl(getClass().getResource(
						"/res/pics/widgets/soundplayer/barsearch_track_silence_active.png"));
				trackUi.setSilenceInactiveUrl(getClass().getResource(
						"/res/pics/widgets/soundplayer/barsearch_track_silence_inactive.png"));
				this.setUI(trackUi);
			} else {
				trackUi = new ImageProgressBarUI();

				trackUi.setActiveBarUrl(skin.buildJarUrl(elemScrollBar
						.getAttributeValue("trackActive")));
				trackUi.setInactiveBarUrl(skin.buildJarUrl(elemScrollBar
						.getAttributeValue("trackInactive")));
				trackUi.setSilenceActiveUrl((skin.buildJarUrl(elemScrollBar
						.getAttributeValue("silenceActive"))));
				trackUi.setSilenceInactiveUrl((skin.buildJarUrl(elemScrollBar
						.getAttributeValue("silenceInactive"))));
				this.setUI(trackUi);
			}
		} catch (DataConversionException e) {
			log.log(Level.WARNING, "Skin is corrupt!", e);
		}
	}

	public void reloadSkin() {
		loadSkinElement(elementPath);
	}

	@Override
	public void updateUI() {
		// super.updateUI installs the look-and-feel UI first; reloadSkin then replaces it with the
		// skinned one.
		super.updateUI();
		if (skin != null)
			reloadSkin();
	}
}
