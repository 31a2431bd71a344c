/*
 * Level meter on ProgressBar with the range 0 to 13125 whose look comes from a skin element.
 * loadSkin builds a LevelsSkinUI from the element's inactive and active images, places the
 * component at the prefix_x and prefix_y settings and installs that UI. updateUI repeats this, so
 * each call ends with the skin UI rather than the default one.
 */
package solvato;

import java.util.logging.Logger;

import org.jdom.Element;

public class LevelsSlider extends ProgressBar
{

	protected Logger logger;

	protected SkinManager skin;

	protected String elementId;
	
	private String prefix;
	private AudioPlayer owner;


	public LevelsSlider(AudioPlayer owner, String prefix, String elementId)
	{
		super();
		this.owner = owner;
		logger = Logger.getLogger(getClass().getName());
		skin = SkinManager.getInstance();
		this.prefix = prefix;
		this.setMinimum(0);
		this.setMaximum(13125);

		this.elementId = elementId;

		loadSkin();
	}

	protected void loadSkin()
	{
		if (skin == null)
		{
			logger.warning("No skin loaded!");
			return;
		}
		logger.info("Create Levels Skin...");
		// A missing element, a missing attribute or a non-integer coordinate lands in the catch.
		// Because setUI comes last, the previous UI stays in that case.
		try
		{
			LevelsSkinUI ui = new LevelsSkinUI();

			Element e = skin.findElement(elementId);
			Element imgElem = e.getChild("images");
			ui.setInactiveImage(skin.buildJarUrl(imgElem.getAttributeValue("inactive")));
			ui.setActiveImage(skin.buildJarUrl(imgElem.getAttributeValue("active")));

			Element settings = e.getChild("settings");
			this.setLocation(settings.getAttribute(prefix + "_x").getIntValue(), settings.getAttribute(prefix + "_y").getIntValue());
			
			setUI(ui);

		}
		catch (Exception e)
		{
			logger.warning("Skin is corrupt! Couldn't load level settings. -> " + e.getMessage() + " skin-El-ID: " + elementId);
		}
	}

	public void updateUI()
	{
		super.updateUI();
		// skin is null until the constructor assigns it, so an updateUI call made before then
		// skips loading.
		if (skin != null)
		{
			loadSkin();
		}
	}
}
