/*
 * Horizontal scrollbar-style fader for one player. Wheel, right click, nudge and
 * setValueFromPercent all change its value between setValueIsAdjusting(true) and
 * setValueIsAdjusting(false), and adjustmentValueChanged turns each adjusting change into a
 * FaderValueWorker that seeks the player's model off the event thread. Its look comes from the
 * skin: loadSkin reads thumb and track images plus this player's position and size, and reloadSkin
 * and updateUI repeat the last lookup.
 */
package solvato;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;
import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * Skinned horizontal fader that passes its value to the player's model while it is being adjusted.
 */
public class SkinnedFader extends BaseSlider
    implements AdjustmentListener, MouseListener, MouseWheelListener {

    //~ Instance fields --------------------------------------------------------

    SoundPlayer player;
    protected Logger log = Logger.getLogger(getClass().getName());
    protected SkinManager skin;
    protected String skinKey;
    protected String skinName;
    /**
     * Player index: 1 prefixes the tooltip with Ctrl+, 2 with Shift+, and it also picks which x
     * and y attributes loadSkin reads.
     */
    private int modifier;

    //~ Constructors -----------------------------------------------------------

    /**
     * Creates a new SkinnedFader object.
     *
     * @param player the player this fader controls
     */
    public SkinnedFader(SoundPlayer player) {
        super(0, 1, 20, 1, 120);

        this.player = player;
        modifier = player.getIndex();

        Translator.getInstance().localize(this, "soundplayer,b_search_fader");

        if (modifier == 1) {
            setToolTipText("Ctrl+" + getToolTipText());
        } else if (modifier == 2) {
            setToolTipText("Shift+" + getToolTipText());
        }

        // Each wheel notch moves the value by this increment.
        setUnitIncrement(2);
        setFocusable(false);
        addAdjustmentListener(this);
        addMouseWheelListener(this);
        addMouseListener(this);
        setOrientation(Adjustable.HORIZONTAL);
        setOpaque(false);

        // skin must be set before loadSkin, which otherwise only logs a warning; updateUI also
        // checks it, so it does nothing until this line has run.
        skin = SkinManager.getInstance();
        loadSkin("dualsoundplayer,soundplayer,button", "barsearch");
    }

    //~ Methods ----------------------------------------------------------------

    public void nudge(float value) {
        // Only adjustment events that report an adjusting value start a worker, so the change is
        // bracketed by the flag.
        setValueIsAdjusting(true);
        setDoubleValue(getDoubleValue() + (value));
        setValueIsAdjusting(false);
    }

    public void adjustmentValueChanged(AdjustmentEvent adjustmentEvent) {
        // Events without the adjusting flag are ignored; each adjusting one starts a new worker,
        // so a fast drag or wheel spin creates several seeks.
        if (adjustmentEvent.getValueIsAdjusting()) {
            ((SwingWorker) new FaderValueWorker(this)).execute();
        }
    }

    public void mouseClicked(MouseEvent mouseEvent) {
    }

    /** Resets the value upon right click */
    public void mousePressed(MouseEvent e) {
        // The right button puts the value back to 0, which also seeks the player through the same
        // adjusting path.
        if (SwingUtilities.isRightMouseButton(e)) {
            setValueIsAdjusting(true);
            setDoubleValue(0d);
            setValueIsAdjusting(false);
        }
    }

    public void mouseReleased(MouseEvent mouseEvent) {
    }

    public void mouseEntered(MouseEvent mouseEvent) {
    }

    public void mouseExited(MouseEvent mouseEvent) {
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        setValueIsAdjusting(true);
        // Moves by the unit increment per notch in the wheel's direction; e.g. a rotation of -1
        // with increment 2 lowers the value by 2.
        setDoubleValue(getDoubleValue() + (getUnitIncrement() * e.getWheelRotation()));
        setValueIsAdjusting(false);
    }

    public void setValueFromPercent(double percent) {
        setValueIsAdjusting(true);
        setDoubleValue(percent);
        setValueIsAdjusting(false);
    }

    /**
     * Key and name are stored first, so reloadSkin can repeat the lookup even when this call
     * returns early.
     */
    protected void loadSkin(String loc, String name) {
        skinKey = loc;
        skinName = name;

        ScrollBarThumbUI ui = new ScrollBarThumbUI();

        if (skin == null) {
            log.warning("No skin loaded!");

            return;
        } else {
            try {
                Element ele = skin.getElementWithId(loc, name);
                Element ee = ele.getChild("images");
                ui.setThumbUrl(skin.buildJarUrl(ee.getAttributeValue("thumb")));
                ui.setThumbOnUrl(skin.buildJarUrl(ee.getAttributeValue("thumb_on")));
                ui.setTrackUrl(skin.buildJarUrl(ee.getAttributeValue("track")));

                // The UI is installed before the settings are read, so a settings value that isn't
                // an integer throws before setLocation or setSize runs and leaves the new images
                // in place.
                setUI(ui);

                ee = ele.getChild("settings");
                // Position is per player, e.g. player 2 reads x2 and y2, while width and height
                // are shared.
                setLocation(ee.getAttribute("x" + modifier).getIntValue(),
                            ee.getAttribute("y" + modifier).getIntValue());
                setSize(ee.getAttribute("width").getIntValue(),
                        ee.getAttribute("height").getIntValue());
            } catch (DataConversionException e) {
                log.log(Level.WARNING, "Skin is corrupt!", e);
            }
        }
    }

    public void reloadSkin() {
        loadSkin(skinKey, skinName);
    }

    @Override
    public void updateUI() {
        // Skipped while skin is null, such as before the constructor has set it; afterwards every
        // look-and-feel update reinstalls the skinned UI rather than a default one.
        if (skin != null) {
            reloadSkin();
        }
    }
}
