/*
 * Base class for settings kept in an XML file. Subclasses name a default file and a fallback file
 * and build a blank document. loadProperties parses the file through the JAXP DOM adapter and
 * DOMBuilder into a JDOM document, and every element and attribute helper works from the root
 * element it sets, so it must run first. saveProperties writes the whole document back with
 * XMLOutputter.
 */
package solvato;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.adapters.JAXPDOMAdapter;
import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
 * Diese Klasse stellt den Root-Node des entsprechenden XML-Dokumentes bereit.
 */
public abstract class XmlPropertiesFile {

    protected File file;

    protected XMLOutputter outputter;

    protected Element root;

    protected Document document;

    protected DOMBuilder builder;

    protected org.w3c.dom.Document domDocument;

    protected JAXPDOMAdapter adapter;

    private Logger log = Logger.getLogger(getClass().getName());

    protected XmlPropertiesFile() {
        builder = new DOMBuilder("org.jdom.adapters.JAXPDOMAdapter");
        adapter = new JAXPDOMAdapter();
    }

    public abstract File getDefaultFile();

    protected Document createDocument() {
        try {
            // Wraps a new empty DOM document in JDOM; it returns null when that fails.
            return builder.build(adapter.createDocument());
        } catch (JDOMException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected Attribute getAttribute2(String elementName, String attributeName) {
        return getElement(elementName).getAttribute(attributeName);
    }

    protected Element getElement(String elementName) {
        return XmlElements.getElement(root, elementName);
    }

    protected Element selectElement(String xpath) {
        try {
            // XPath is evaluated against the document of root; any failure is logged and gives
            // null.
            return (Element) (XPath.selectSingleNode(root.getDocument(), xpath));
        } catch (Exception e) {
            log.warning("Error! XPath: " + xpath + " - Error-Msg: " + e.getMessage());
            return null;
        }
    }

    protected int getIntAttribute(String elementName, String attributeName) {
        try {
            return getAttribute2(elementName, attributeName).getIntValue();
        } catch (DataConversionException e) {
            e.printStackTrace();
            // -1 is also the result for a value that isn't an integer, so it can't be told apart
            // from a stored -1.
            return -1;
        }
    }

    protected String getAttributeValue(String elementName, String attributeName) {
        return getAttribute2(elementName, attributeName).getValue();
    }

    protected String getElementText(String elementName) {
        return getElement(elementName).getTextTrim();
    }

    protected void loadProperties() {
        file = getDefaultFile();
        log.info("PropertiesFile: " + file);

        // This may switch file to the fallback, so reading and every later save then use the
        // fallback path.
        if (!hasPropertiesFile()) {
            createBlankProperties();
        } else {
            InputStream is = null;
            try {
                is = file.toURL().openStream();
            } catch (IOException e) {
                log.warning(e.getLocalizedMessage());
            }

            if (is != null) {

                // A DOM parsed by an earlier load is reused, so calling loadProperties again on
                // the same instance doesn't reread the file.
                if (domDocument == null) {
                    try {
                        domDocument = adapter.getDocument(is, false);
                    } catch (IOException e) {
                        log.warning(e.getLocalizedMessage());
                    } catch (JDOMException e) {
                        log.warning(e.getLocalizedMessage());
                    }
                }

                if (domDocument != null) {
                    document = builder.build(domDocument);
                }
            }

            // document is still null here when the file couldn't be opened or parsed.
            if (document == null) {
                log.info("CreateBlankProperties");
                document = createBlankDocument();
                System.out.println("doc = " + document);
                if (document != null) {
                    saveProperties();
                } else {
                    // With no blank document, the fallback is copied over the default file and
                    // loading starts again from the top, now finding that file.
                    FileCopier.copy(getFallbackFile(), getDefaultFile());
                    //Nun sollte eine properties-Datei existieren, also:
                    loadProperties();
                }
            }
        }

        root = document.getRootElement();
    }

    protected boolean hasPropertiesFile() {
        if (file.exists()) {
            return true;
        }

        // Example: if the default file is missing and the fallback exists, this returns true and
        // file now points at the fallback.
        if (getFallbackFile() != null && getFallbackFile().exists()) {
            file = getFallbackFile();
            return true;
        }

        return false;
    }

    protected abstract File getFallbackFile();

    private void createBlankProperties() {
        document = createBlankDocument();
        log.info("CreateBlankProperties: doc=" + document);

        saveProperties();
    }

    protected abstract Document createBlankDocument();

    protected void saveProperties() {
        log.info("saveProperties: " + file);

        saveTo(file);
    }

    protected void saveTo(File file) {
        if (outputter == null) {
            // One outputter is created on first use and reused for later saves.
            outputter = new XMLOutputter();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            outputter.output(document, out);
        } catch (IOException e) {
            // Write errors are logged and not passed on, so callers can't tell that a save failed.
            log.warning(e.getLocalizedMessage());
        }
    }

    protected void setAttribute(String elementName, String attributeName, String value) {
        // This changes only the document in memory; saveProperties writes it to disk.
        XmlElements.setAttribute2(root, elementName, attributeName, value);
    }

    public Element getRootElement() {
        return root;
    }
}
