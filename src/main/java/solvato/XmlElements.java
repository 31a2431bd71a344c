package solvato;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;

/**
 * XPath look-ups in the jdom documents of skins, locales and settings files. A path is read
 * relative to the element given ("a/b[@id='x']"). A missing element, a null start element or a
 * malformed path give null. Compiled paths are kept, since skins ask for the same paths often.
 */
public class XmlElements {

    private static final Logger log = Logger.getLogger(XmlElements.class.getName());
    private static final HashMap xpathCache = new HashMap();

    private static XPath compile(String path) throws JDOMException {
        synchronized (xpathCache) {
            XPath xpath = (XPath) xpathCache.get(path);
            if (xpath == null) {
                xpath = XPath.newInstance(path);
                xpathCache.put(path, xpath);
            }
            return xpath;
        }
    }

    public static Element getElement(Element root, String path) {
        if (root == null || path == null) {
            return null;
        }
        try {
            XPath xpath = compile(path);
            Object node;
            synchronized (xpath) {
                node = xpath.selectSingleNode(root);
            }
            if (node instanceof Element) {
                return (Element) node;
            }
        } catch (JDOMException e) {
            log.log(Level.WARNING, "XPath: " + path, e);
        }
        return null;
    }

    /**
     * The first element on the path whose attribute has the attribute's value.
     */
    public static Element getElementByAttribute(Element root, String path, Attribute attribute) {
        return getElement(root, path + "[@" + attribute.getName() + "='" + attribute.getValue() + "']");
    }

    /**
     * Like getElement; look-ups slower than 50 ms are logged.
     */
    public static Element getElementTimed(Element root, String path) {
        long start = System.currentTimeMillis();
        Element element = getElement(root, path);
        long time = System.currentTimeMillis() - start;
        if (time > 50) {
            log.fine("XPath " + path + " took " + time + " ms");
        }
        return element;
    }

    /**
     * Sets the attribute of the element on the path; a missing element is left as it is.
     */
    public static void setAttribute2(Element root, String path, String attributeName, String value) {
        Element element = getElement(root, path);
        if (element != null) {
            element.setAttribute(attributeName, value);
        } else {
            log.warning("No element for " + path);
        }
    }
}
