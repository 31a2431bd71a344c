/*
 * Single shared container for the master section. The equalizer and AGC panels exist only when
 * feature 9 is enabled; the mix recording and master volume panels always do. Skin settings supply
 * layout parameters and may hide the whole panel for the toolbar's current playlist key. suspend
 * and resume hand state saving and reloading to the child panels, guarded by the same feature
 * check that created them.
 */
package solvato;

import java.awt.Insets;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter.HorizontalAlignment;
import org.jdesktop.swingx.painter.AlphaPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdom.Element;

public class MasterEffectsPanel extends JXPanel {

	/**
	 * Singleton instance
	 */
	private static MasterEffectsPanel instance = null;

	private SkinManager skin;
	private Logger logger = Logger.getLogger(this.getClass().getName());

	private MasterVolumePanel volumePanel;
	private EqualizerPanel effectsPanel;
	private MixRecordingPanel eqPanel;
	private AgcPanel agcPanel;
	protected String layoutParams = "";
	private HashMap settingsMap = new HashMap();

	/**
	 * Synchronized so concurrent first calls cannot build two instances.
	 */
	public static synchronized MasterEffectsPanel getInstance() {
		if (MasterEffectsPanel.instance == null) {
			MasterEffectsPanel.instance = new MasterEffectsPanel();
		}

		return MasterEffectsPanel.instance;
	}

	private MasterEffectsPanel() {
		logger = Logger.getLogger(this.getClass().getName());
		skin = SkinManager.getInstance();
		setOpaque(false);
		setBorder(new BorderPainter(this, getClass().getResource(
				"/res/pics/test/um_border.png"), new Insets(10, 10, 10, 10)));
		// Runs before the child panels exist; it only sets layout parameters, the settings map and
		// visibility.
		applySkin();
		// This check decides whether effectsPanel and agcPanel exist at all; every later use of
		// them repeats it.
		if (FeatureFlags.isEnabled(9)) {
			this.effectsPanel = new EqualizerPanel();
			this.agcPanel = new AgcPanel();

		}

		this.volumePanel = new MasterVolumePanel(this);
		this.eqPanel = new MixRecordingPanel();
		// Three columns centred by pushes: the equalizer spans row 0, and row 1 holds mix
		// recording, AGC and volume from left to right.
		setLayout(new MigLayout("insets 0 0 0 0 ,  hidemode 2 ",
				"push[]0![]0![]push",
				"[]0![]"));

		if (FeatureFlags.isEnabled(9)) {
			add(this.effectsPanel, "cell 0 0 , spanx 3");
			add(this.agcPanel, "cell 1 1");
		}
		add(this.eqPanel, "cell 0 1 ");
		add(this.volumePanel, "cell 2 1");

		try {
			final URL bgimg = getClass().getResource("/res/pics/main/circles.png");
			final URL bgimg2 = getClass().getResource("/res/pics/main/circles2.png");
			// Two decorative images drawn at 4% opacity, one aligned left and one right. If either
			// resource is missing, no background painter is set.
			if (bgimg != null && bgimg2 != null) {
				ImagePainter bgImagePainter = new ImagePainter(bgimg);
				bgImagePainter.setHorizontalAlignment(HorizontalAlignment.LEFT);
				ImagePainter bgImagePainter2 = new ImagePainter(bgimg2);
				bgImagePainter2.setHorizontalAlignment(HorizontalAlignment.RIGHT);
				AlphaPainter alphaPainter = new AlphaPainter();
				alphaPainter.setAlpha(0.04f);
				alphaPainter.setPainters(new Painter[]{
						bgImagePainter,
						bgImagePainter2
				});
				setBackgroundPainter(alphaPainter);
			}
		} catch (IOException e) {
			// An image that fails to load leaves the panel without this painter; the error is only
			// logged.
			logger.log(Level.WARNING, "", e);
		}
	}

	public MasterVolumePanel getVolumePanel() {
		return this.volumePanel;
	}

	/**
	 * Without a background element the method returns before touching layout or settings.
	 * Otherwise it reads the layout params and settings map from the master_effects node.
	 * Visibility then follows the Boolean stored under the toolbar's current playlist key, when
	 * both exist. Any exception, such as a missing settings child, is logged and skips the
	 * remaining steps.
	 */
	protected void applySkin() {
		if (skin == null) {
			logger.warning("No skin loaded!");
			return;
		}
		logger.info("Create Master Effects Skin...");

		try {

			Element background = skin.findElement("master_effects/background");

			if (background == null) {
				return;
			}

			Element master = skin.findElement("master_effects");
			if (master != null) {
				setLayoutParams(master.getChild("settings").getAttributeValue("layoutparams"));
				settingsMap = SkinApplier.readSettings(master);

				if (MainModeToolbar.getInstance() != null) {
					String key = MainModeToolbar.getInstance().getPlaylistKey();
					if (key != null && settingsMap.get(key) != null) {
						setVisible((Boolean) settingsMap.get(key));
					}
				}
			}

		} catch (Exception e) {
			logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", e);
		}
	}

	public void reloadSkin() {
		applySkin();
	}

	/**
	 * Swing calls updateUI from the superclass constructor, before skin is assigned, so the null
	 * check skips skinning then. Later look-and-feel changes re-apply the skin.
	 */
	@Override
	public void updateUI() {
		super.updateUI();
		if (skin != null) {
			reloadSkin();
		}
	}

	/**
	 * Volume settings are saved always; equalizer and AGC state only when feature 9 created those
	 * panels.
	 */
	public void suspend() {
		this.volumePanel.saveSettings();
		this.eqPanel.onShow();
		if (FeatureFlags.isEnabled(9)) {
			this.effectsPanel.saveState();
			agcPanel.saveToPreferences();
		}
	}

	/**
	 * Mirror of suspend, reloading the same state in the same order.
	 */
	public void resume() {
		this.volumePanel.loadSettings();
		this.eqPanel.onHide();
		if (FeatureFlags.isEnabled(9)) {
			this.effectsPanel.loadState();
			agcPanel.loadFromPreferences();
		}
	}

	public String getLayoutParams() {
		return layoutParams;
	}

	public void setLayoutParams(String params) {
		this.layoutParams = params;
	}

	/**
	 * Returns the live map read from the skin, not a copy.
	 */
	public HashMap getSettings() {
		return settingsMap;
	}

	public MixRecordingPanel getEqPanel() {
		return eqPanel;
	}

}
