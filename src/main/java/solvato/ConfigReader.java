/*
 * Keeps one messages document, loaded for the current default locale, together with a cache of
 * compiled XPath keys, all under the ConfigReader class lock. Every look-up goes through
 * selectNode, which reloads the document when the default locale has changed. Entries become Entry
 * objects. configure copies an entry onto a component. buildItems turns a menu element's children
 * into menu items, and updateText later retitles those items by id or by position. Most public
 * methods are further names for getString, getEntry, configure, loadPopupMenu, applyItemState or
 * findMenuItem.
 */
package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;

/**
 * Reads the program's texts (labels, tooltips, dialog titles and messages, popup menus) from the
 * messages document /res/i18n/i18n_&lt;language&gt;.xml (falling back to i18n_en.xml). Keys are
 * XPath expressions relative to the document's root element, e.g.
 * "splash/message[@id='prepare_dirs']"; the older comma form "debug,debugdialogSucc,title" is read
 * as "debug/debugdialogSucc/title".
 * <p>
 * An entry is an element whose own text is the value, or an element with the children
 * text/label (the text), tt (the tooltip), and the attribute sc (a key stroke, for menu items).
 * A key that selects nothing gives the key itself.
 */
public class ConfigReader {

	/** Folder of the messages documents on the class path. */
	public static final String RESOURCE_FOLDER = "/res/i18n/";

	private static final Logger logger = Logger.getLogger(ConfigReader.class.getName());

	/**
	 * The document and the locale it was read for are read and written only while holding the
	 * ConfigReader class lock.
	 */
	private static Document document;
	private static Locale documentLocale;
	/**
	 * Maps each normalized key to its compiled XPath. It is cleared on every load, so entries
	 * never outlive the document they were used with.
	 */
	private static final Map xpathCache = new HashMap();
	private static ConfigReader instance;

	/**
	 * A text entry: the text and the tooltip of one element.
	 */
	public static class Entry {
		/**
		 * tooltip is null when the element has no non-blank tt child, and shortcut is null when it
		 * has no sc attribute. shortcut holds the raw text and is parsed where it is used.
		 */
		public String text;
		public String tooltip;
		public String shortcut;

		public Entry(String text, String tooltip, String shortcut) {
			this.text = text;
			this.tooltip = tooltip;
			this.shortcut = shortcut;
		}

		/**
		 * Returns the text, so an Entry shows its text wherever it is printed or listed.
		 */
		public String toString() {
			return text;
		}
	}

	protected ConfigReader() {
	}

	/**
	 * The instance is created lazily, and the method is synchronized so that two threads never
	 * create two instances.
	 */
	public static synchronized ConfigReader getInstance() {
		if (instance == null) {
			instance = new ConfigReader();
		}
		return instance;
	}

	/**
	 * The reader that builds and looks up popup menus; the same texts.
	 */
	public static ConfigReader getMenuLoader() {
		return getInstance();
	}

	/**
	 * (Re)loads the messages document for the default locale.
	 */
	public static synchronized void reload() {
		// Clearing the document makes loadDocument read it again even when the locale has not
		// changed.
		document = null;
		loadDocument();
	}

	private static synchronized Document loadDocument() {
		Locale locale = Locale.getDefault();
		// The cached document is valid only for the locale it was read for. A changed
		// Locale.getDefault() causes a reload on the next look-up.
		if (document != null && locale.equals(documentLocale)) {
			return document;
		}
		// Only the language picks the file: locale de_AT reads i18n_de.xml. A language without its
		// own file falls back to English.
		URL url = ConfigReader.class.getResource(RESOURCE_FOLDER + "i18n_" + locale.getLanguage() + ".xml");
		if (url == null) {
			url = ConfigReader.class.getResource(RESOURCE_FOLDER + "i18n_en.xml");
		}
		// Locale and key cache are updated before the read, so a failed read is not retried until
		// the locale changes or reload is called.
		documentLocale = locale;
		xpathCache.clear();
		if (url == null) {
			logger.warning("No messages document found in " + RESOURCE_FOLDER);
			// An empty i18n root keeps look-ups working: they match nothing and return their keys.
			document = new Document(new Element("i18n"));
			return document;
		}
		InputStream in = null;
		try {
			in = url.openStream();
			document = new SAXBuilder().build(in);
			logger.info("Loaded messages from " + url);
		} catch (IOException e) {
			logger.log(Level.WARNING, "Can not read " + url, e);
			document = new Document(new Element("i18n"));
		} catch (JDOMException e) {
			logger.log(Level.WARNING, "Can not parse " + url, e);
			document = new Document(new Element("i18n"));
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					logger.log(Level.FINE, "", e);
				}
			}
		}
		return document;
	}

	/**
	 * Turns the comma form of a key into a path.
	 */
	protected static String normalizeKey(String key) {
		if (key == null) {
			return "";
		}
		// Only keys with a comma and no slash are converted, and then every space is dropped:
		// "debug, dialog ,title" becomes "debug/dialog/title". A key with a slash is used exactly
		// as written.
		if (key.indexOf('/') < 0 && key.indexOf(',') >= 0) {
			return key.replace(',', '/').replace(" ", "");
		}
		return key;
	}

	/**
	 * The first node the key selects, relative to the root element, or null.
	 */
	public Object selectNode(String key) {
		String path = normalizeKey(key);
		// Loading, cache access and selection hold the same monitor as the static synchronized
		// methods, so a reload cannot swap the document in the middle of a look-up.
		synchronized (ConfigReader.class) {
			Document doc = loadDocument();
			try {
				// Each key is compiled once and then reused. A key that fails to compile is never
				// cached and is compiled again on every use.
				XPath xpath = (XPath) xpathCache.get(path);
				if (xpath == null) {
					xpath = XPath.newInstance(path);
					xpathCache.put(path, xpath);
				}
				// Paths start at the root element, so keys leave out the root's name. Only the
				// first match is used.
				return xpath.selectSingleNode(doc.getRootElement());
			} catch (JDOMException e) {
				// A malformed key is treated like a missing entry.
				logger.log(Level.FINE, "Bad key " + key, e);
				return null;
			}
		}
	}

	/**
	 * The element the key selects, or null.
	 */
	public Element getElement(String key) {
		Object node = selectNode(key);
		return node instanceof Element ? (Element) node : null;
	}

	/**
	 * A missing child and a blank child both give null, so callers only need to test for null.
	 */
	private static String childText(Element e, String name) {
		Element c = e.getChild(name);
		if (c == null) {
			return null;
		}
		String t = c.getTextTrim();
		return t.length() == 0 ? null : t;
	}

	/**
	 * The text of an element: its own text, or else that of its text, label, title or message child.
	 */
	protected static String textOf(Element e) {
		// The element's own text wins, so an element with both own text and a text child gives its
		// own text. Own text that is only whitespace counts as none.
		String own = e.getTextTrim();
		if (own.length() > 0) {
			return own;
		}
		String[] names = { "text", "label", "title", "message" };
		for (int i = 0; i < names.length; i++) {
			String t = childText(e, names[i]);
			if (t != null) {
				return t;
			}
		}
		// An element with no text anywhere gives an empty string. A missing key, by contrast,
		// gives the key itself.
		return "";
	}

	/**
	 * The entry of the element the key selects; a missing key gives the key as text.
	 */
	public Entry getEntry(String key) {
		Object node = selectNode(key);
		if (node instanceof Element) {
			Element e = (Element) node;
			// Only element entries can carry a tooltip and a shortcut. Attribute and text nodes
			// give a text alone.
			return new Entry(textOf(e), childText(e, "tt"), e.getAttributeValue("sc"));
		}
		// A key ending in an attribute step, such as "menu/@title", gives that attribute's value.
		if (node instanceof org.jdom.Attribute) {
			return new Entry(((org.jdom.Attribute) node).getValue(), null, null);
		}
		if (node instanceof org.jdom.Text) {
			return new Entry(((org.jdom.Text) node).getTextTrim(), null, null);
		}
		// Any other result, a missing match included, returns the key as the text, so missing
		// texts show up on screen as their keys.
		logger.fine("Missing text: " + key);
		return new Entry(key, null, null);
	}

	/**
	 * The text the key selects, or the key itself when the document has no such entry.
	 */
	public String getString(String key) {
		return getEntry(key).text;
	}

	/**
	 * This method and the following String look-ups, up to getStringByKey, are other names for
	 * getString and return the same result.
	 */
	public String getText(String key) {
		return getString(key);
	}

	public String translate(String key) {
		return getString(key);
	}

	public String getValue(String key) {
		return getString(key);
	}

	public String getLabel(String key) {
		return getString(key);
	}

	public String getTitle(String key) {
		return getString(key);
	}

	public String getMessage(String key) {
		return getString(key);
	}

	public String findText(String key) {
		return getString(key);
	}

	public String lookup(String key) {
		return getString(key);
	}

	public String getPathString(String key) {
		return getString(key);
	}

	public String getLocalizedString(String key) {
		return getString(key);
	}

	public String getTextByKeys(String keys) {
		return getString(keys);
	}

	public String getStringByKey(String key) {
		return getString(key);
	}

	/**
	 * getNode and readElement both return getEntry's result.
	 */
	public Entry getNode(String key) {
		return getEntry(key);
	}

	public Entry readElement(String key) {
		return getEntry(key);
	}

	/**
	 * True when the document holds an entry for the key.
	 */
	public boolean hasEntry(String key) {
		// A match of any kind counts, attribute or text included. A malformed key gives false.
		return selectNode(key) != null;
	}

	// ---------------------------------------------------------------- components

	/**
	 * Sets text and tooltip of a component from the entry the key selects: buttons, labels and
	 * menu items get the text, every component gets the tooltip when the entry has one.
	 */
	public void configure(Component component, String key) {
		if (component == null) {
			return;
		}
		// A missing key sets the key itself as the text of buttons and labels.
		Entry entry = getEntry(key);
		if (component instanceof AbstractButton) {
			((AbstractButton) component).setText(entry.text);
		} else if (component instanceof JLabel) {
			((JLabel) component).setText(entry.text);
		}
		// When the entry has no tooltip, any earlier tooltip is left in place rather than cleared.
		if (entry.tooltip != null && component instanceof JComponent) {
			((JComponent) component).setToolTipText(entry.tooltip);
		}
		// JMenu is excluded because Swing's JMenu.setAccelerator throws an Error. An sc value that
		// KeyStroke cannot parse gives null and is ignored.
		if (entry.shortcut != null && component instanceof JMenuItem && !(component instanceof JMenu)) {
			KeyStroke ks = KeyStroke.getKeyStroke(entry.shortcut);
			if (ks != null) {
				((JMenuItem) component).setAccelerator(ks);
			}
		}
	}

	/**
	 * All two-argument methods from here up to applyLabel are other names for configure(Component,
	 * String).
	 */
	public void configureLabel(Component component, String key) {
		configure(component, key);
	}

	public void configureButton(Component component, String key) {
		configure(component, key);
	}

	public void applyConfig(Component component, String key) {
		configure(component, key);
	}

	public void applyButtonConfig(Component component, String key) {
		configure(component, key);
	}

	public void bind(Component component, String key) {
		configure(component, key);
	}

	public void bindComponent(Component component, String key) {
		configure(component, key);
	}

	public void bindLabel(Component component, String key) {
		configure(component, key);
	}

	public void bindButton(Component component, String key) {
		configure(component, key);
	}

	public void bindCheckBox(Component component, String key) {
		configure(component, key);
	}

	public void translate(Component component, String key) {
		configure(component, key);
	}

	public void translateButton(Component component, String key) {
		configure(component, key);
	}

	public void translateLabel(Component component, String key) {
		configure(component, key);
	}

	public void applyTo(Component component, String key) {
		configure(component, key);
	}

	public void applyText(Component component, String key) {
		configure(component, key);
	}

	public void applyTranslation(Component component, String key) {
		configure(component, key);
	}

	public void applyLabelTranslation(Component component, String key) {
		configure(component, key);
	}

	public void register(Component component, String key) {
		configure(component, key);
	}

	public void registerComponent(Component component, String key) {
		configure(component, key);
	}

	public void registerButton(Component component, String key) {
		configure(component, key);
	}

	public void localize(Component component, String key) {
		configure(component, key);
	}

	public void localizeButton(Component component, String key) {
		configure(component, key);
	}

	public void localizeLabel(Component component, String key) {
		configure(component, key);
	}

	public void configureComponent(Component component, String key) {
		configure(component, key);
	}

	public void initLabel(Component component, String key) {
		configure(component, key);
	}

	public void initButton(Component component, String key) {
		configure(component, key);
	}

	public void applyLabel(Component component, String key) {
		configure(component, key);
	}

	/**
	 * A new button with the text and tooltip of the entry.
	 */
	public ShortcutComponent getButton(String key) {
		// The button is configured once, when it is created. After a change of language it needs
		// another configure call.
		ShortcutComponent button = new ShortcutComponent();
		configure(button, key);
		return button;
	}

	/**
	 * Same result as getButton.
	 */
	public ShortcutComponent createButton(String key) {
		return getButton(key);
	}

	// ---------------------------------------------------------------- popup menus

	/**
	 * Fills a menu from the element the key selects. Each child element becomes one entry:
	 * jmenuitem (a plain item), jcheckboxmenuitem, jradiobuttonmenuitem, jmenu (a sub menu with
	 * its own children) and separator. An item's name and action command are its id attribute,
	 * and the listener gets its actions.
	 */
	public void loadPopupMenu(String key, JComponent menu, ActionListener listener) {
		// When the menu element is missing, the menu stays as it is and only a warning is logged.
		Element element = getElement(key);
		if (element == null) {
			logger.warning("Missing menu: " + key);
			return;
		}
		buildItems(element, menu, listener);
	}

	/**
	 * The three-argument methods from here up to applyMenu all call loadPopupMenu unchanged.
	 */
	public void bindPopup(String key, JComponent menu, ActionListener listener) {
		loadPopupMenu(key, menu, listener);
	}

	public void translate(String key, JComponent menu, ActionListener listener) {
		loadPopupMenu(key, menu, listener);
	}

	public void configure(String key, JComponent menu, ActionListener listener) {
		loadPopupMenu(key, menu, listener);
	}

	public void register(String key, JComponent menu, ActionListener listener) {
		loadPopupMenu(key, menu, listener);
	}

	public void fillMenu(String key, JComponent menu, ActionListener listener) {
		loadPopupMenu(key, menu, listener);
	}

	public void buildMenu(String key, JComponent menu, ActionListener listener) {
		loadPopupMenu(key, menu, listener);
	}

	public void buildPopupMenu(String key, JComponent menu, ActionListener listener) {
		loadPopupMenu(key, menu, listener);
	}

	public void applyMenu(String key, JComponent menu, ActionListener listener) {
		loadPopupMenu(key, menu, listener);
	}

	/**
	 * Sets the texts of the menu's items again from the menu element the key selects (after a
	 * change of language). With changeName the items, in order, also take the element's ids as
	 * their names and action commands.
	 */
	public void updateText(JComponent menu, String key, boolean changeName) {
		Element element = getElement(key);
		if (element == null || menu == null) {
			return;
		}
		// A JMenu keeps its items in its own popup, so getMenuComponents is needed for it. Other
		// containers are read directly.
		Component[] components = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
		// index tracks the components in the order buildItems created them. A separator element
		// adds one component and so advances index, while unknown element types added nothing and
		// are skipped without advancing it.
		int index = 0;
		for (Iterator i = element.getChildren().iterator(); i.hasNext();) {
			Element child = (Element) i.next();
			if (child.getName().equals("separator")) {
				index++;
				continue;
			}
			String type = child.getName();
			if (!type.equals("jmenu") && !type.equals("jcheckboxmenuitem")
					&& !type.equals("jradiobuttonmenuitem") && !type.equals("jmenuitem")) {
				continue;
			}
			String id = child.getAttributeValue("id");
			// Without changeName, the item is first looked up by name, which buildItems set to the
			// id, and by position only if that fails. With changeName, only the position is used,
			// because the names may not match the document yet.
			JMenuItem item = changeName ? null : findMenuItem(menu, id);
			if (item == null && index < components.length && components[index] instanceof JMenuItem) {
				item = (JMenuItem) components[index];
			}
			if (item != null) {
				if (changeName) {
					item.setName(id);
					item.setActionCommand(id);
				}
				// The text is always reset. A tooltip is set only when the new entry has one, so
				// otherwise an old tooltip stays.
				item.setText(textOf(child));
				String tt = childText(child, "tt");
				if (tt != null) {
					item.setToolTipText(tt);
				}
			}
			// index advances even when no item was found, so later elements stay aligned with
			// their positions.
			index++;
		}
	}

	/**
	 * Fills an empty menu from the menu element the key selects; with addTitle the element's
	 * title child comes first, as a disabled item.
	 */
	public void showPopupMenu(JComponent menu, String key, boolean addTitle) {
		Element element = getElement(key);
		if (element == null || menu == null) {
			return;
		}
		// Items are added only to an empty menu, so calling this before every show never
		// duplicates them. Changing the texts afterwards needs updateText.
		if (menu.getComponentCount() == 0) {
			if (addTitle) {
				String title = childText(element, "title");
				if (title != null) {
					JMenuItem titleItem = new JMenuItem(title);
					titleItem.setEnabled(false);
					menu.add(titleItem);
				}
			}
			// Items report their actions to the menu itself when the menu is an ActionListener.
			// Otherwise they get no listener.
			buildItems(element, menu, menu instanceof ActionListener ? (ActionListener) menu : null);
		}
	}

	private void buildItems(Element element, JComponent menu, ActionListener listener) {
		List children = element.getChildren();
		for (Iterator i = children.iterator(); i.hasNext();) {
			Element child = (Element) i.next();
			String type = child.getName();
			JMenuItem item;
			if (type.equals("separator")) {
				// Separators are added only to a JMenu or a JPopupMenu. In any other container the
				// separator element is skipped.
				if (menu instanceof JMenu) {
					((JMenu) menu).addSeparator();
				} else if (menu instanceof javax.swing.JPopupMenu) {
					((javax.swing.JPopupMenu) menu).addSeparator();
				}
				continue;
			} else if (type.equals("jmenu")) {
				JMenu sub = new JMenu();
				// Sub menus are built depth-first, and their own items receive the same listener.
				buildItems(child, sub, listener);
				item = sub;
			} else if (type.equals("jcheckboxmenuitem")) {
				item = new JCheckBoxMenuItem();
			} else if (type.equals("jradiobuttonmenuitem")) {
				item = new JRadioButtonMenuItem();
			} else if (type.equals("jmenuitem")) {
				item = new JMenuItem();
			} else {
				// Any other element name, including title and tt, produces no item.
				continue;
			}
			String id = child.getAttributeValue("id");
			// A missing id leaves the name and action command null, and AbstractButton then
			// reports the item's text as its action command.
			item.setName(id);
			item.setActionCommand(id);
			String text = textOf(child);
			item.setText(text);
			String tt = childText(child, "tt");
			if (tt != null) {
				item.setToolTipText(tt);
			}
			String sc = child.getAttributeValue("sc");
			if (sc != null && !(item instanceof JMenu)) {
				KeyStroke ks = KeyStroke.getKeyStroke(sc);
				if (ks != null) {
					item.setAccelerator(ks);
				}
			}
			// Only leaf items get the listener. A sub menu's children receive it through the
			// recursive call above.
			if (listener != null && !(item instanceof JMenu)) {
				item.addActionListener(listener);
			}
			menu.add(item);
		}
	}

	/**
	 * The menu item named id in the menu or its sub menus, or null.
	 */
	public JMenuItem findMenuItem(Container menu, String id) {
		if (menu == null || id == null) {
			return null;
		}
		Component[] components = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
		for (int i = 0; i < components.length; i++) {
			Component c = components[i];
			// The search goes depth-first in component order and the first item with the name
			// wins, so with duplicate ids the earlier one is returned.
			if (c instanceof JMenuItem && id.equals(c.getName())) {
				return (JMenuItem) c;
			}
			if (c instanceof JMenu) {
				JMenuItem found = findMenuItem((JMenu) c, id);
				if (found != null) {
					return found;
				}
			}
		}
		// Sub elements are also checked, one level deep, for items that were not found among the
		// child components.
		if (menu instanceof MenuElement) {
			MenuElement[] elements = ((MenuElement) menu).getSubElements();
			for (int i = 0; i < elements.length; i++) {
				Component c = elements[i].getComponent();
				if (c instanceof JMenuItem && id.equals(c.getName())) {
					return (JMenuItem) c;
				}
			}
		}
		return null;
	}

	/**
	 * findItem, getMenuItem and findComponent all return findMenuItem's result unchanged.
	 */
	public JMenuItem findItem(Container menu, String id) {
		return findMenuItem(menu, id);
	}

	/**
	 * Enables or disables the menu item named id; an unknown id changes nothing.
	 */
	public void applyItemState(Container menu, String id, boolean enabled) {
		JMenuItem item = findMenuItem(menu, id);
		if (item != null) {
			item.setEnabled(enabled);
		}
	}

	/**
	 * setItemEnabled, setMenuItemEnabled and setEnabled all delegate to applyItemState.
	 */
	public void setItemEnabled(Container menu, String id, boolean enabled) {
		applyItemState(menu, id, enabled);
	}

	public void setMenuItemEnabled(Container menu, String id, boolean enabled) {
		applyItemState(menu, id, enabled);
	}

	public void setEnabled(Container menu, String id, boolean enabled) {
		applyItemState(menu, id, enabled);
	}

	public JMenuItem getMenuItem(Container menu, String id) {
		return findMenuItem(menu, id);
	}

	public JMenuItem findComponent(Container menu, String id) {
		return findMenuItem(menu, id);
	}
}
