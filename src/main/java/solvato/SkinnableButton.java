/*
 * Button that styles itself from skin XML held by the SkinManager singleton and passes a mode
 * value to registered ValueListeners. skinItNew looks an element up by name and skinIt by name and
 * id. Both record what they used so updateUI can apply it again, and both end in _skinIt, which
 * reads the element's type, has SkinApplier read and apply its settings, then sets the colours.
 * notifyButtonListener(int) stores the mode and sends it to the listeners in the order they were
 * added.
 */
package solvato;

import java.awt.Color;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

public class SkinnableButton extends ShortcutComponent
{
	public static final int MODE_OFF = 0;
	public static final int MODE_ON = 1;

	protected Logger logger = Logger.getLogger(this.getClass().getName());

	protected SkinManager skin;

	protected String skinName;

	protected String skinElementId;

	protected AudioPlayer parent;

	protected int type = 0;

	protected boolean useNativeUI = false;

	/**
	 * Starts at 2, which is neither MODE_OFF nor MODE_ON, until notifyButtonListener(int) stores a
	 * mode.
	 */
	protected int buttonMode = 2;

	/**
	 * Created on the first add; null means no listener has been added yet.
	 */
	protected ArrayList buttonListeners;

	protected boolean useNamedSkin = false;

	protected String componentParams = "";

	public SkinnableButton()
	{
		super();

		initButton();
	}

	public SkinnableButton(AudioPlayer par)
	{
		this.parent = par;

		initButton();
	}

	protected void initButton()
	{
		skin = SkinManager.getInstance();

		new ButtonInitializer(this).install();
	}

	public SkinnableButton(boolean native_ui)
	{
		super();
		this.useNativeUI = native_ui;

		initButton();
	}

	public SkinnableButton(String text, String shortcutKey)
	{
		super(text, shortcutKey);

		initButton();
	}

	public SkinnableButton(AudioPlayer par, String text, String shortcutKey)
	{
		super(text, shortcutKey);

		initButton();

		// parent is assigned after initButton, so it is still null while initButton runs.
		this.parent = par;

	}

	public String getComponentparams()
	{
		return componentParams;
	}

	public void setComponentparams(String componentparams)
	{
		this.componentParams = componentparams;
	}

	public void addUMButtonListener(ValueListener l)
	{
		if (buttonListeners == null)
			buttonListeners = new ArrayList(2);

		buttonListeners.add(l);
	}

	public boolean removeUMButtonListener(ValueListener l)
	{
		// Returns true when no list exists yet. Otherwise it returns the result of
		// ArrayList.remove, which removes only the first equal entry.
		if (buttonListeners == null)
			return true;
		return buttonListeners.remove(l);
	}

	public void notifyButtonListener()
	{
		if (buttonListeners == null)
			return;

		for (ValueListener l : (ArrayList<ValueListener>) buttonListeners)
		{
			l.apply(getButtonMode());
		}
	}

	public int getButtonMode()
	{
		return buttonMode;
	}

	public void notifyButtonListener(int mode)
	{
		// The mode is stored before the null check, so getButtonMode reflects it even when there
		// are no listeners.
		buttonMode = mode;

		if (buttonListeners == null)
			return;

		for (ValueListener l : (ArrayList<ValueListener>) buttonListeners)
		{
			l.apply(mode);
		}
	}

	public void updateUI()
	{
		// With the native UI, the look-and-feel UI is installed first and the skin is then applied
		// over it.
		if (this.useNativeUI)
			super.updateUI();

		// skin is null until initButton runs, so updateUI calls made before then skip skinning.
		if (skin != null)
		{
			if (useNamedSkin)
				skinItNew(skinName);
			else if (skinName != null && skinElementId != null)
				skinIt(skinName, skinElementId);
		}
	}

	public void skinItNew(String elementName)
	{
		skinName = elementName;
		useNamedSkin = true;
		Element elem = getFirstElementNew(elementName);

		_skinIt(elem);
	}

	private Element getFirstElementNew(String elementName)
	{
		return skin.findElement(elementName);
	}

	public void skinIt(String skin_name, String element_id)
	{
		skinName = skin_name;
		skinElementId = element_id;
		Element elem = getFirstElement(skin_name, element_id);

		_skinIt(elem);
	}

	public void _skinIt(Element elem)
	{
		if (skin == null)
		{
			logger.warning("No skin loaded!");
			return;
		}

		if (elem == null)
		{
			logger.info("elemButton is null");
			return;
		}

		Element elemSettings = elem.getChild("settings");

		if (elemSettings != null)
		{
			Attribute typeattr = elemSettings.getAttribute("type");
			// A missing type attribute resets type to 0 and a non-integer value keeps the previous
			// type. Without a settings element, type is not touched.
			if (typeattr != null)
			{
				try
				{
					this.type = typeattr.getIntValue();

				}
				catch (DataConversionException e)
				{
				}
			}
			else
				this.type = 0;
		}

		LcdSkinHelper helper = new LcdSkinHelper();

		// With a parent, the settings are read for that parent's deck id; otherwise the general
		// settings are used.
		if (parent != null)
			SkinApplier.readSkinSettingsForState(elem, helper, parent.getDeckId());
		else
			SkinApplier.readSkinSettings(elem, helper);

		SkinApplier.applySkinSettings(this, helper);

		if (elemSettings != null)
		{
			// Color.decode accepts forms such as #FF0000 or 0xFF0000; an unparsable value throws
			// NumberFormatException out of this method.
			String fg = elemSettings.getAttributeValue("color");
			if (fg != null)
				setForeground(Color.decode(fg));

			String bg = elemSettings.getAttributeValue("bgcolor");
			if (bg != null)
				setBackground(Color.decode(bg));
		}

		SkinApplier.applySkinElement(elem, this);

		{
			this.setMargin(null);
			if (this.getUI() instanceof SkinButtonUI2)
			{
				SkinButtonUI2 ui = (SkinButtonUI2) this.getUI();
			}
		}
	}

	private Element getFirstElement(String elementName, String elementId)
	{
		return skin.getElementWithId(elementName, elementId);
	}
}
