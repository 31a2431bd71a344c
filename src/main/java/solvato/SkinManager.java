/*
 * Singleton that opens skin jars, reads their skin.xml and gives the rest of the program the
 * skin's metadata, fonts, colour schemes and XML elements. openSkinFile opens the jar at the URL's
 * file path, parses skin.xml with one shared SAX builder, checks the skin type and copies metadata
 * into fields. loadSkinAndApply adds a manifest checksum test, error dialogs and fallback to the
 * default skin, and on success applies the skin and loads its look-and-feel theme pack. skinUrl,
 * skinJar and the parsed root element are kept between calls, so element look-ups and buildJarUrl
 * answer for the skin opened last.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class SkinManager
{
    /**
     * Cache for getColorSchemes; readSkinMetadata sets it to null so the next call rebuilds it
     * from the new document.
     */
    private Vector colorSchemes;
    public static final int SKIN_TYPE_1 = 1;
    public static final int SKIN_TYPE_2 = 2;
    public static final int SKIN_TYPE_3 = 3;
    public static final int SKIN_TYPE_4 = 4;
    public static final int SKIN_TYPE_5 = 5;
    public static final int SKIN_TYPE_6 = 6;
    public static final int SKIN_TYPE_7 = 7;
    public static final int SKIN_TYPE_8 = 8;
    public static final int SKIN_TYPE_9 = 9;
    public static final int SKIN_TYPE_10 = 10;
    public static final int SKIN_TYPE_11 = 11;
    public static final int SKIN_TYPE_12 = 12;
    public static final int SKIN_TYPE_13 = 13;
    public static final int SKIN_TYPE_14 = 14;
    public static final int SKIN_TYPE_15 = 15;
    public static final int SKIN_TYPE_16 = 16;
    public static final int SKIN_TYPE_17 = 17;    
    public static final int SKIN_TYPE_18 = 18; 
    public static final int SKIN_TYPE_19 = 19; 
    /**
     * Result codes of openSkinFile and loadSkinAndApply; the code returns the literals 1, -1, -2
     * and -3 that match these names.
     */
    public static final int LOAD_SUCCESS = 1;
    public static final int ERROR_GENERIC = -1;
    public static final int ERROR_OLD_TYPE = -2;
    public static final int ERROR_CORRUPT = -3;
    public static final int ERROR_4 = -4;
    public static final int ERROR_5 = -5;
    /**
     * The only skin type isCompatible accepts; being a mutable static, changing it changes which
     * skins load.
     */
    public static int SKIN_TYPE_CURRENT = SKIN_TYPE_19;
    private static SkinManager instance;
    /**
     * Static and set only while an old-type fallback runs. An old-type result during that fallback
     * ends the application instead of trying the default skin again.
     */
    private static int oldSkinFallbackCount = 0;
    /**
     * Shared by every load, with its parser reused; openSkinFile installs a fresh SkinErrorHandler
     * on it before each build, replacing the previous one.
     */
    private static SAXBuilder xmlBuilder;
    /**
     * Package-private, like skinUrl, so SkinErrorHandler can read both.
     */
    Translator configLookup;
    URL skinUrl;
    private JarFile skinJar;
    /**
     * Static but assigned in the private constructor; the static createFont logs through it, so
     * getInstance must have run before createFont meets a bad size.
     */
    static Logger log;
    private Document skinDocument;
    private Element rootElement;
    private String copyright;
    private String author;
    private String licence;
    private String licenceName;
    private String version;
    private URL previewUrl;
    private String description;
    private String lnfSource;
    private String name;
    private boolean nativeLnf = false;
    /**
     * Changed in place by readSkinMetadata and handed out by getSize, so callers holding it see
     * later skins' sizes; a skin without a size element keeps the previous values.
     */
    private Dimension size = new Dimension(1024, 768);
    private int skinType = 1;
    /**
     * Font per id; entries are added and never cleared, so ids from an earlier skin stay unless
     * the new skin defines them again.
     */
    private HashMap fonts = new HashMap();
    private HashMap skinnedComponents = new HashMap();

    /**
     * Validation, schema checking, external entities and the external DTD are all switched off, so
     * parsing skin.xml loads no outside DTDs or entities.
     */
    static
    {
	xmlBuilder = new SAXBuilder();
	xmlBuilder.setReuseParser(true);
	xmlBuilder.setValidation(false);
	xmlBuilder.setFeature("http://xml.org/sax/features/validation", false);
	xmlBuilder.setFeature("http://apache.org/xml/features/validation/schema", false);
	xmlBuilder.setFeature("http://apache.org/xml/features/validation/schema-full-checking", false);
	xmlBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	xmlBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	xmlBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    }

    /**
     * Lazily builds the single instance; synchronized so two threads can't create two.
     */
    public static synchronized SkinManager getInstance()
    {
	if (instance == null)
	{
	    instance = new SkinManager();
	}
	return instance;
    }

    private SkinManager()
    {
	log = Logger.getLogger(getClass().getName());
	configLookup = Translator.getInstance();
    }

    public JarFile getJar()
    {
	return skinJar;
    }

    public URL getPreviewUrl()
    {
	return previewUrl;
    }

    public String getAuthor()
    {
	return author;
    }

    public String getCopyright()
    {
	return copyright;
    }

    public String getDescription()
    {
	return description;
    }

    public String getLicence()
    {
	return licence;
    }

    public String getLicenceName()
    {
	return licenceName;
    }

    public String getSkinName()
    {
	return name;
    }

    public Dimension getSize()
    {
	return size;
    }

    public int getSkinType()
    {
	return skinType;
    }

    public URL getSkinUrl()
    {
	return skinUrl;
    }

    public String getVersion()
    {
	return version;
    }

    /**
     * Accepts slash or comma paths through toPath; findElement, by contrast, passes its path
     * unchanged.
     */
    public Element getElement(String path)
    {
	return XmlElements.getElement(rootElement, toPath(path));
    }

    public Element getElementWithId(String path, String id)
    {
	// Matches elements under the path whose id attribute equals the given id.
	Attribute attribute = new Attribute("id", id);
	return XmlElements.getElementByAttribute(rootElement, toPath(path), attribute);
    }

    /**
     * These two look-ups are also given the comma form of a path, e.g.
     * "dualsoundplayer,soundplayer,lcd,label" for dualsoundplayer/soundplayer/lcd/label.
     */
    private static String toPath(String path)
    {
	// Only a path without any '/' is converted, so "a/b,c" stays as given; null passes through.
	return (path != null && path.indexOf('/') < 0) ? path.replace(',', '/') : path;
    }

    public String getSizeText()
    {
	// With the default size this gives "1024 x 768".
	return getSize().width + " x " + getSize().height;
    }

    public boolean isBasic()
    {
	return getLicence().equals("basic");
    }

    public boolean isFree()
    {
	// An empty licence counts as free here and as home in isHome.
	return (getLicence().equals("free")) || (getLicence().length() <= 0);
    }

    public boolean isHome()
    {
	return (getLicence().equals("home")) || (getLicence().length() <= 0);
    }

    public boolean isProfessional()
    {
	return getLicence().equals("professional");
    }

    public boolean isProfessionalVe()
    {
	return getLicence().equals("professional_ve");
    }

    public int loadSkin(URL url)
    {
	return loadSkinAndApply(url, false);
    }

    public int loadSkinAndApply(URL url, boolean silent)
    {
	// The tamper check runs only after a successful open, so the jar is there; a tampered skin is
	// then handled like a corrupt one (-3).
	int result = openSkin(url);
	if (result == LOAD_SUCCESS)
	{
	    if (isTampered())
	    {
		result = -3;
	    }
	}
	switch (result)
	{
	// Comparing with the default URL keeps a corrupt default skin from reloading itself over and
	// over.
	case ERROR_CORRUPT: // -3
	    log.info("Failed loading skin " + url + ". ret-code=" + result);
	    if (!silent) 
	    {
		String title = configLookup.getString("errors/jdialog[@id='skin_corrupt']/title");
		String message = configLookup.getString("errors/jdialog[@id='skin_corrupt']/message");
		MainWindowAccess.showError(MainWindow.getInstance(), message, title);
	    }
	    // A corrupt or tampered skin other than the default skin is replaced by the default skin.
	    // The error dialog appears only when not silent.
	    if (!SystemPreferences.getInstance().getDefaultSkin().equals(url))
	    {
		loadDefaultSkin();
	    }
	    break;
	case ERROR_OLD_TYPE: // -2
	    log.info("Failed loading skin " + url + ". old skin type. use default skin of current version");
	    if (oldSkinFallbackCount > 0) 
	    { 
		MainWindowAccess.showMessage(new AppFrame("MixStation"), "The default skin of MixStation is corrupt. Please reinstall MixStation."); 
		System.exit(0); 
		break;
	    }
	    // Reset once the nested load returns, and the default skin is then stored as the user's
	    // skin whatever that load returned; this call still returns -2.
	    oldSkinFallbackCount++;
	    loadSkinAndApply(SystemPreferences.getInstance().getDefaultSkin(), silent);
	    oldSkinFallbackCount = 0;
	    SystemPreferences.getInstance().setSkin(new File(SystemPreferences.getInstance().getDefaultSkin().getFile()));
	    break;
	case LOAD_SUCCESS:
	    // On success the skin is applied first, then the look and feel: the system one when the
	    // lnf element is native, otherwise a theme pack stream.
	    SkinApplier.apply(url);
	    if (isNativeLnf())
	    {
		ThemeManager.getInstance().setSystemLookAndFeel();
	    }
	    else
	    {
		String lnfPath = getLnfSource();
		InputStream stream = null;
		// A "cp:" prefix names a classpath resource: "cp:/themes/a.zip" loads "/themes/a.zip"; a
		// missing resource makes getResource return null, the exception that follows is logged and
		// stream stays null.
		if (lnfPath.startsWith("cp:"))
		{
		    try
		    {
			String cpPath = lnfPath.substring(3);
			stream = getClass().getResource(cpPath).openStream();
		    }
		    catch (Exception e)
		    {
			log.log(Level.WARNING, "", e);
		    }
		}
		else
		{
		    // Any other value names an entry inside the skin jar; an absent entry leaves stream
		    // null.
		    JarEntry jarEntry = skinJar.getJarEntry(getLnfSource());
		    if (jarEntry != null)
		    {
			try
			{
			    stream = skinJar.getInputStream(jarEntry);
			}
			catch (IOException e)
			{
			    log.log(Level.WARNING, "", e);
			}
		    }
		}
		// The theme pack bundled on the classpath is used whenever neither source gave a stream.
		if (stream == null)
		{
		    try
		    {
			stream = getClass().getResource("/res/skins/umthemepack2_1.zip").openStream();
		    }
		    catch (Exception e)
		    {
			log.log(Level.WARNING, "", e);
		    }
		}
		if (stream != null)
		{
		    try
		    {
			ThemeManager.getInstance().loadSkinFromStream(stream);
		    }
		    catch (Exception e)
		    {
			log.log(Level.WARNING, "", e);
		    }
		}
		else
		{
		    log.warning("Couldn't found themepack = " + getLnfSource());
		}
	    }
	    break;
	// A -1 from openSkin lands here: no dialog, no fallback, and the code is returned as is.
	default:
	    break;
	}
	return result;
    }

    public int openSkin(URL url)
    {
	return openSkinFile(url, false);
    }

    public boolean isNativeLnf()
    {
	return nativeLnf;
    }

    public String getLnfSource()
    {
	return lnfSource;
    }

    public void loadDefaultSkin()
    {
	loadSkinAndApply(SystemPreferences.getInstance().getDefaultSkin(), false);
    }

    /**
     * The silent flag reaches readSkinMetadata as discardDocument: true drops the parsed document
     * after the metadata is read. openSkin passes false, keeping the document for element
     * look-ups.
     */
    public int openSkinFile(URL url, boolean silent)
    {
	// One-element array so SkinErrorHandler can write into it from its callbacks.
	int[] errorFlag = new int[]
	{1};
	// Stored before opening so the error handler and log lines name this skin even if a later step
	// fails.
	skinUrl = url;
	log.info("Loading Skin " + url);
	try
	{
	    // The URL's file part is opened as a local path, so the URL has to point at a jar on disk.
	    skinJar = new JarFile(url.getFile());
	    log.info("Skin " + skinUrl + " loaded  = " + skinJar);
	}
	catch (IOException e)
	{
	    log.log(Level.WARNING, "Couldn't load skin from  = " + url.getFile(), e);
	    return -1;
	}
	InputStream inputStream;
	try
	{
	    // A jar without skin.xml gives a null entry; the exception that follows is caught and -1
	    // returned.
	    inputStream = skinJar.getInputStream(skinJar.getJarEntry("skin.xml"));
	}
	catch (Exception e)
	{
	    log.log(Level.WARNING, "", e);
	    return -1;
	}
	xmlBuilder.setErrorHandler(new SkinErrorHandler(this, errorFlag));
	try
	{
	    skinDocument = xmlBuilder.build(inputStream);
	}
	catch (JDOMException e)
	{
	    log.log(Level.WARNING, "Skin error. Couldn't build skin " + url, e);
	    return -1;
	}
	catch (IOException e)
	{
	    log.log(Level.WARNING, "Skin error. Couldn't read skin " + url, e);
	    return -1;
	}
	rootElement = skinDocument.getRootElement();
	// The type is checked before metadata is read, so an incompatible skin returns -2 with its
	// document and root loaded but the previous skin's metadata still in the fields.
	readSkinType();
	if (!isCompatible())
	{
	    return -2;
	}
	readSkinMetadata(silent);
	log.info("skin successfully loaded.");
	// Reaching this point returns LOAD_SUCCESS (1).
	errorFlag[0] = 1;
	return errorFlag[0];
    }

    /**
     * Compares the manifest's skin-version attribute with a checksum of the jar's content: streams
     * of every entry except "meta-inf" and the manifest, matched case-insensitively, go to
     * ChecksumBuilder in jar order, and the result passes through LicenceStore.encrypt. Any
     * difference counts as tampered, including a failed encrypt (null) or a missing attribute
     * ("corrupt").
     */
    public boolean isTampered()
    {
	JarFile jar = null;
	String storedVersion = readSkinVersion();
	jar = getJar();
	Enumeration entries = jar.entries();
	Vector streams = new Vector(jar.size());
	while (entries.hasMoreElements())
	{
	    JarEntry entry = (JarEntry) entries.nextElement();
	    if ((!entry.getName().toLowerCase().equals("meta-inf")) && (!entry.getName().toLowerCase().equals("meta-inf/manifest.mf")))
	    {
		try
		{
		    streams.add(jar.getInputStream(entry));
		}
		catch (IOException e)
		{
		    log.log(Level.WARNING, "", e);
		}
	    }
	}
	ChecksumBuilder builder = new ChecksumBuilder();
	String computedChecksum = null;
	try
	{
	    computedChecksum = LicenceStore.getInstance().encrypt(builder.build(streams));
	}
	catch (Exception e)
	{
	    log.log(Level.WARNING, "", e);
	}
	// readSkinVersion never returns null, so this comparison can't throw.
	if (storedVersion.equals(computedChecksum))
	{
	    return false;
	}
	log.info("skin " + getInstance().getSkinUrl() + " was manipulated!");
	return true;
    }

    /**
     * Returns the skin-version value, or "corrupt" when the manifest, its main attributes or the
     * value is missing or empty, or reading fails.
     */
    public String readSkinVersion()
    {
	try
	{
	    Manifest manifest = skinJar.getManifest();
	    if (manifest == null)
	    {
		return "corrupt";
	    }
	    Attributes mainAttributes = manifest.getMainAttributes();
	    if (mainAttributes == null)
	    {
		return "corrupt";
	    }
	    String value = mainAttributes.getValue("skin-version");
	    if ((value == null) || (value.length() <= 0))
	    {
		return "corrupt";
	    }
	    return value;
	}
	catch (IOException e)
	{
	    log.log(Level.WARNING, "", e);
	}
	return "corrupt";
    }

    public boolean isCompatible()
    {
	return getSkinType() == SKIN_TYPE_CURRENT;
    }

    /**
     * Built from the document of the skin opened last and cached until another skin is opened.
     * readSkinMetadata calls it so the list exists even after the document is discarded.
     */
    public Vector getColorSchemes()
    {
	// Each colorscheme child becomes a ColorScheme from its id and name attributes; a missing
	// attribute leaves that field null.
	if (colorSchemes == null)
	{
	    List children = findElement("lnf/colorschemes").getChildren("colorscheme");
	    colorSchemes = new Vector(children.size());
	    for (Element element : (List<Element>)children)
	    {
		ColorScheme scheme = new ColorScheme(element.getAttributeValue("id"), element.getAttributeValue("name"));
		colorSchemes.add(scheme);
	    }
	}
	return colorSchemes;
    }

    private void readSkinMetadata(boolean discardDocument)
    {
	// Reset first so getColorSchemes builds the list from this skin rather than returning the
	// previous one.
	colorSchemes = null;
	copyright = findElement("skin/copyright").getTextTrim();
	author = findElement("skin/author").getTextTrim();
	licence = findElement("skin/licence").getTextTrim();
	licenceName = findElement("skin/licence_name").getTextTrim();
	// The comma path becomes "skin/version" through toPath.
	version = getElement("skin,version").getTextTrim();
	// For skinUrl file:/s/a.jar and img "/preview.png" this gives jar:file:/s/a.jar!/preview.png.
	previewUrl = buildJarUrl(findElement("skin/preview").getAttributeValue("img"));
	description = findElement("skin/description").getTextTrim();
	Element lnfElement = findElement("lnf");
	lnfSource = lnfElement.getAttributeValue("src");
	// A missing or non-boolean native attribute means false.
	Attribute attribute = lnfElement.getAttribute("native");
	if (attribute == null)
	{
	    nativeLnf = false;
	}
	else
	{
	    try
	    {
		nativeLnf = attribute.getBooleanValue();
	    }
	    catch (DataConversionException e)
	    {
		nativeLnf = false;
	    }
	}
	name = findElement("skin/name").getTextTrim();
	Element sizeElement = findElement("skin/size");
	if (sizeElement != null)
	{
	    try
	    {
		// A number that fails to convert resets both dimensions to 1024 x 768, even when the width
		// had already been read.
		size.width = sizeElement.getAttribute("width").getIntValue();
		size.height = sizeElement.getAttribute("height").getIntValue();
	    }
	    catch (DataConversionException e)
	    {
		size.width = 1024;
		size.height = 768;
		log.log(Level.WARNING, "", e);
	    }
	}
	// Without a fonts element the method returns here, before getColorSchemes runs and before the
	// document is discarded.
	Element fontsElement = findElement("lnf/fonts");
	if (fontsElement == null)
	{
	    return;
	}
	List<Element> children = fontsElement.getChildren();
	for (Element fontElement : children)
	{
	    String attributeValue = fontElement.getAttributeValue("id");
	    if (attributeValue != null)
	    {
		// Children without an id are skipped; a repeated id keeps the last font.
		fonts.put(attributeValue, createFont(fontElement));
	    }
	}
	getColorSchemes();
	if (discardDocument)
	{
	    skinDocument = null;
	    rootElement = null;
	}
    }

    /**
     * Size and style start at 10 and plain; the name attribute's value is used as read. style
     * "bold" gives Font.BOLD (1), "italic" Font.ITALIC (2), anything else plain, so name="Dialog"
     * size="12" style="bold" gives Dialog bold 12. A size that isn't an integer is logged and 10
     * kept.
     */
    public static Font createFont(Element element)
    {
	String fontName = "SansSerif";
	int size = 10;
	int style = 0;
	try
	{
	    fontName = element.getAttributeValue("name");
	}
	catch (Exception e)
	{
	}
	try
	{
	    size = element.getAttribute("size").getIntValue();
	}
	catch (DataConversionException e)
	{
	    log.log(Level.WARNING, "Skin-Error: font size not correctly specified.", e);
	}
	String attributeValue = element.getAttributeValue("style");
	if (attributeValue != null)
	{
	    if (attributeValue.equals("bold"))
	    {
		style = 1;
	    }
	    else if (attributeValue.equals("italic"))
	    {
		style = 2;
	    }
	    else
	    {
		style = 0;
	    }
	}
	return new Font(fontName, style, size);
    }

    public void readSkinType()
    {
	// Reset to 1 first, so a missing or non-numeric skintype gives type 1, which isCompatible
	// rejects while SKIN_TYPE_CURRENT is 19.
	skinType = 1;
	Element element = findElement("skin/skintype");
	if (element != null)
	{
	    String textTrim = element.getTextTrim();
	    try
	    {
		skinType = Integer.valueOf(textTrim).intValue();
	    }
	    catch (NumberFormatException e)
	    {
		log.log(Level.WARNING, "", e);
	    }
	}
    }

    public HashMap getFonts()
    {
	// The map itself is returned, so callers see later additions and any change they make.
	return fonts;
    }

    public URL buildJarUrl(String path)
    {
	// Returns null when no skin has been opened, when path is null, or when the URL can't be
	// formed.
	if ((skinUrl != null) && (path != null))
	{
	    try
	    {
		String jarUrlString = "jar:" + skinUrl.toExternalForm() + "!" + path;
		return new URL(jarUrlString);
	    }
	    catch (MalformedURLException e)
	    {
		log.log(Level.WARNING, "", e);
	    }
	}
	return null;
    }

    /**
     * Keeps the component that shows the skin element uid; a later registration under the same
     * uid replaces it.
     */
    public void registerSkinned(javax.swing.JComponent component, String uid)
    {
	skinnedComponents.put(uid, component);
    }

    /**
     * Keeps the component under uid unless one is kept there already.
     */
    public void registerSkinnedOnce(javax.swing.JComponent component, String uid)
    {
	if (!skinnedComponents.containsKey(uid))
	{
	    skinnedComponents.put(uid, component);
	}
    }

    public Element findElement(String path)
    {
	// The path goes to XmlElements unchanged, without the comma conversion getElement applies.
	return XmlElements.getElementTimed(rootElement, path);
    }

    public Element findChildElement(Element element, String path)
    {
	return XmlElements.getElementTimed(element, path);
    }

    public Font getFont(String key)
    {
	return (Font) fonts.get(key);
    }

    public Element getActiveColorScheme()
    {
	// The preference's id is placed inside the quoted predicate; hasColorScheme treats a null
	// result from the same look-up as absent.
	String skinColorScheme = SystemPreferences.getInstance().getSkinColorScheme();
	return findElement("lnf/colorschemes/colorscheme[@id='" + skinColorScheme + "']");
    }

    public boolean hasColorScheme(String id)
    {
	return findElement("lnf/colorschemes/colorscheme[@id='" + id + "']") != null;
    }

    /**
     * Access tiers are tested from widest to narrowest and the first one the flags grant decides;
     * wider tiers accept more track states. A locked track is accepted under basic or extended
     * access but not under home or free access. A null track, or no granted tier, gives false.
     */
    public boolean isAvailableFor(TrackFile trackFile)
    {
	if (trackFile == null)
	{
	    return false;
	}
	if ((FeatureFlags.hasFullAccess()) || (FeatureFlags.hasUnlimitedAccess()))
	{
	    if ((trackFile.isMissing()) || (trackFile.isAnalyzed()) || (trackFile.isLocked()) || (trackFile.isHidden()) || (trackFile.isCorrupt()))
	    {
		return true;
	    }
	    return false;
	}
	if ((FeatureFlags.hasAnalysisAccess()) || (FeatureFlags.hasTagAccess()))
	{
	    if ((trackFile.isAnalyzed()) || (trackFile.isLocked()) || (trackFile.isHidden()) || (trackFile.isCorrupt()))
	    {
		return true;
	    }
	    return false;
	}
	if ((FeatureFlags.hasBasicAccess()) || (FeatureFlags.hasExtendedAccess()))
	{
	    if ((trackFile.isLocked()) || (trackFile.isHidden()) || (trackFile.isCorrupt()))
	    {
		return true;
	    }
	    return false;
	}
	if (FeatureFlags.hasHomeAccess())
	{
	    if ((trackFile.isHidden()) || (trackFile.isCorrupt()))
	    {
		return true;
	    }
	    return false;
	}
	if (FeatureFlags.hasFreeAccess())
	{
	    if (trackFile.isCorrupt())
	    {
		return true;
	    }
	    return false;
	}
	return false;
    }
}
