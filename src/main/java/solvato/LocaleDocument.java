/*
 * Singleton that loads a locale XML file with JDOM and answers lookups against its root element:
 * by path, by element name and id attribute, and for the meta entries. loadAndValidate must run
 * first, because it sets xmlUrl and rootElement, which every lookup and getResourceUrl read. Parse
 * problems go to a LocaleErrorHandler, which reads the package-visible logger, xmlUrl and strings
 * fields of this object.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class LocaleDocument {
	private static LocaleDocument instance;

	Translator strings;
	URL xmlUrl;
	private File xmlFile;
	Logger logger;

	private Document document;
	private Element rootElement;
	
    /**
     * Named int constants; within this class only valueTwentyFive is read, by loadAndValidate.
     */
    public final int valueMinusOne = -1;
	public final int valueOne = 1;
	public final int valueTwo = 2;
	public final int valueThree = 3;
	public final int valueFour = 4;
	public final int valueFive = 5;
	public final int valueSix = 6;
	public final int valueSeven = 7;
	public final int valueEight = 8;
	public final int valueNine = 9;
	public final int valueTen = 10;
	public final int valueEleven = 11;
	public final int valueTwelve = 12;
	public final int valueThirteen = 13;
	public final int valueFourteen = 14;
	public final int valueFifteen = 15;
	public final int valueSixteen = 16;
	public final int valueNineteen = 19;
	public final int valueTwenty = 20;
	public final int valueTwentyOne = 21;
	public final int valueTwentyTwo = 22;
	public final int valueTwentyThree = 23;
	public final int valueTwentyFour = 24;
	public final int valueTwentyFive = 25;
	public final int valueTwentyFiveAlt = 25;
	
	
	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized LocaleDocument getInstance() {
		if (instance == null)
			instance = new LocaleDocument();
		return instance;
	}
	
	
	private LocaleDocument() {
		logger = Logger.getLogger(getClass().getName());
		strings = Translator.getInstance();
	}


	private void loadXml(URL codebase) {
		xmlUrl = codebase;
		logger.info("Checking XML " + codebase);
		try {
			// Only the path part of the URL is used, and it is opened as a local file.
			xmlFile = new File(xmlUrl.getFile());
			logger.info("XML " + xmlUrl + " loaded  = " + xmlFile);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Couldn't load xmlFile from  = " + xmlFile, e);
		}
		
		SAXBuilder builder = new SAXBuilder();
		// DTD validation is off; well-formedness problems still reach the error handler.
		builder.setValidation(false);
		builder.setErrorHandler(new LocaleErrorHandler(this));
		
		try {
			// On a parse or read failure the method returns before rootElement is assigned, so
			// rootElement keeps its earlier value, which is null on the first load.
			this.document = builder.build(xmlFile);
		} catch (JDOMException e) {
			logger.log(Level.WARNING, "XML error. Couldn't build xml " + codebase, e);
			return;
		} catch (IOException e) {
			logger.log(Level.WARNING, "XML error. Couldn't read xml " + codebase, e);
			return;
		}
		
		logger.fine("I18n xml document created. doc = " + document);
		
		rootElement = document.getRootElement();
	}

	
	public Element getElement(String xpathString) {
		Element element = XmlElements.getElementTimed(rootElement, xpathString);
		return element;
	}

	public URL getResourceUrl(String fileUrl) {
		URL absoluteUrl = null;
		if (fileUrl != null) {
			try {
				// Joins the locale's URL and the given path with '!' under the xml: scheme; a null
				// path, or a URL the platform rejects, gives null, and the rejection is logged.
				String externalUrl = "xml:" + xmlUrl.toExternalForm() + "!" + fileUrl;
				absoluteUrl = new URL(externalUrl);
			} catch (MalformedURLException e) {
				logger.warning(e.getLocalizedMessage());
			}
		}
		return absoluteUrl;
	}


	public Element getElementById(String elementName, String id) {
		Element element;
		Attribute idAttribute = new Attribute("id", id);
		element = XmlElements.getElementByAttribute(rootElement, elementName, idAttribute);
		return element;
	}

	
	public URL getUrl() {
		return xmlUrl;
	}
	
	
	public String getVersion() {
		Element element = getElement("meta/version");
		return element.getTextTrim();
	}

	public String getAuthor() {
		Element element = getElement("meta/author");
		return element.getTextTrim();
	}

	public String getLanguage() {
		Element element = getElement("meta/language");
		return element.getTextTrim();
	}

	public String getDate() {
		Element element = getElement("meta/date");
		return element.getTextTrim();
	}

	/**
	 * Returns -1 when the entry is missing or is not an integer; for example, text "25" gives 25,
	 * while "abc" logs a warning and gives -1.
	 */
	public int getLanguageType() {
		Element element = getElement("meta/languageType");
		if (element != null) {
    		String type = element.getTextTrim();
    		try {
    			return Integer.valueOf(type);
    		} catch (NumberFormatException e) {
    			logger.log(Level.WARNING, "", e);
    			return -1;
    		}
		}
		return -1;
	}


	/**
	 * True only when meta/languageType reads as 25; any other number, a missing entry or
	 * non-numeric text gives false.
	 */
	public boolean loadAndValidate(URL locale) {
		loadXml(locale);
		int version = getLanguageType();
		if (version == valueTwentyFive)
			return true;
		else
			return false;
	}
	

}
