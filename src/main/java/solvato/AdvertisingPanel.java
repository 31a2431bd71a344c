/*
 * Skins a transparent panel from an element of the skin tree. The constructor loads a fixed skin
 * path, and each later look-and-feel refresh reloads whatever path was last passed to loadSkin.
 * When the element has a background image, loading installs a switchable background UI, then it
 * takes the panel's bounds from the element's settings attributes.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdom.Element;

public class AdvertisingPanel extends JPanel {
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private DualSoundPlayer context;
	private SkinManager skinManager;
	private String fallbackPath;
	private String skinName;

	public AdvertisingPanel(DualSoundPlayer c, int editMode) {
		super();
		this.context = c;
		this.skinManager = SkinManager.getInstance();
		setOpaque(false);
		loadSkin("dualsoundplayer/middleconsole/adpanel");
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// The JPanel super constructor calls updateUI before skinManager is assigned, so this
		// check skips skinning during construction; the constructor's own loadSkin call covers it.
		if (skinManager != null) {
			loadSkin(skinName);
		}
	}

	public void loadSkin(String skinName) {
		// Stored before the null check so a later updateUI retries the same path.
		this.skinName = skinName;
		if (skinManager == null) {
			logger.warning("No skin loaded!");
		} else {
			logger.info("Skinning Advertising Panel...");
			SwitchablePanelUI bgUi = new SwitchablePanelUI();
			String path;
			try {
				Element item = skinManager.findElement(skinName);
				Element background = item.getChild("background");
				if (background != null) {
					path = background.getAttributeValue("img");
					if (path != null) {
						bgUi.setBgPath(skinManager.buildJarUrl(path));
						setUI(bgUi);
					}
				}

				// A missing settings child or any missing one of its four attributes throws into
				// the catch below, which keeps any background already set but leaves the bounds
				// unchanged.
				Element settings = item.getChild("settings");
				setLocation(settings.getAttribute("x").getIntValue(), settings.getAttribute("y").getIntValue());
				setSize(settings.getAttribute("width").getIntValue(), settings.getAttribute("height").getIntValue());

			} catch (Exception e) {
				logger.log(Level.WARNING, "Skin is corrupt! Couldn't load panel settings.", e);
			}

		}
	}
}
