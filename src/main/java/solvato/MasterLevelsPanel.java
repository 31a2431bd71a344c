/*
 * Shows left and right master level bars over a skin background. A Swing timer created here polls
 * levels every 55 ms through MasterLevelsTimerListener, which passes them to setLevels.
 * MasterLevelsComponentListener starts and stops that timer as the parent's panel is shown or
 * hidden. Skinning reads the element at levelsPath and applies its settings to this panel, but
 * only when the UM25 preference is set.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.net.URL;
import java.nio.IntBuffer;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.jdom.Element;

/**
 * Levels for the Master Panel
 */
public class MasterLevelsPanel extends JPanel {

    /**
     * Still null during the JPanel constructor's own updateUI call, which runs before this field
     * is assigned; the null check in updateUI skips skinning then.
     */
    private SkinManager skinManager;

    private Logger logger;

    private String levelsId;
    private String levelsPath;
    private LevelsSlider leftBar;
    private LevelsSlider rightBar;
    private ImageIcon background;
    private MasterVolumePanel parent;
	private Timer refreshTimer;
	/**
	 * About 18 refreshes per second, since 1000 / 55 is roughly 18.
	 */
	private static final int REFRESH_INTERVAL_MS = 55;

    public MasterLevelsPanel(MasterVolumePanel parent) {
        this.parent = parent;
        logger = Logger.getLogger(getClass().getName());
        skinManager = SkinManager.getInstance();
        setLayout(null);
        leftBar = new LevelsSlider(null, "left", "master_effects/volume_gain/levels");
        add(leftBar);

        rightBar = new LevelsSlider(null, "right", "master_effects/volume_gain/levels");
        add(rightBar);

        levelsPath = "master_effects/volume_gain/levels";

        loadSkin();
        new ButtonInitializer(this).install();

        parent.getParentPanel().addComponentListener(new MasterLevelsComponentListener(this));
        // The timer is created stopped and runs only after the parent's panel fires
        // componentShown.
        refreshTimer = new Timer(REFRESH_INTERVAL_MS, new MasterLevelsTimerListener(this));
    }

    final void stopRefresh() {
        refreshTimer.stop();
    }

    final void startRefresh() {
        refreshTimer.start();
    }

    public Timer getRefreshTimer() {
        return refreshTimer;
    }


    protected void loadSkin() {
        // Without the UM25 preference no skin is applied and background stays null, so
        // paintComponent draws no image.
        if (!SystemPreferences.getInstance().isUM25()) {
            return;
        }
        
        if (skinManager == null) {
            logger.warning("No skin loaded!");
            return;
        }

        logger.info("Skinning Master-Levels...");
        LcdSkinHelper levelsSkin = new LcdSkinHelper();
        try {

            Element elemLevels = skinManager.getElement(levelsPath);

            Element images = elemLevels.getChild("images");
            if (images != null) {

                // default image
                URL url = skinManager.buildJarUrl(images.getAttributeValue("bg"));

                background = new ImageIcon(url);
            }

            // The size follows the background image only once one is loaded; otherwise the panel
            // keeps its current size.
            if (background != null) {
                setSize(background.getIconWidth(), background.getIconHeight());
            }

            SkinApplier.parse(elemLevels, levelsSkin);
            SkinApplier.apply(this, levelsSkin);

        } catch (Exception ex) {
            // Any failure, including a missing levels element that makes getChild throw, is
            // logged, and whatever was set before the failure stays in place.
            logger.warning("Skin-Error: Couldn't load level settings. -> " + ex.getMessage() + "ID:" + levelsPath);
        }

    }


    @Override
    public void updateUI() {
        if ((skinManager != null)) {
            loadSkin();
        }
    }

    public void setLevels(IntBuffer levels) {
        // A null buffer zeroes both bars. Otherwise index 0 feeds the left bar and index 1 the
        // right, so a non-null buffer must hold at least two values.
        if (levels == null) {
            leftBar.setValue(0);
            rightBar.setValue(0);
        } else {
            leftBar.setValue(levels.get(0));
            rightBar.setValue(levels.get(1));

        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (background != null) {
            background.paintIcon(this, g, 0, 0);
        }
    }
}
