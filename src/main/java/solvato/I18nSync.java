/*
 * Aligns the structure of one translation XML file with another, using the English file as source
 * and the French file as target. Both trees are walked by child position: a first pass inserts
 * missing elements and attributes into the target, and a second pass removes target children and
 * attributes the source lacks. Inserted attribute values are blanked unless listed in
 * keepAttributes. The result is printed and written to a separate file.
 */
package solvato;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.adapters.JAXPDOMAdapter;
import org.jdom.input.DOMBuilder;
import org.w3c.dom.Document;

/**
 *
 * Abgleichen der XML Dokumente
 *
 */
public class I18nSync {
    
    private Logger logger = Logger.getLogger(getClass().getName());
    
    /**
     * DOM Builder.
     */
    protected DOMBuilder builder;
    /**
     * document in W3C dom format
     */
    protected Document w3cDocument;
    /**
     * Adapter that gets a W3C DOM from a JAXP document.
     */
    protected JAXPDOMAdapter adapter;
    
    // Attribute, deren Werte beim Anlegen nicht zurückgesetzt werden
    public ArrayList keepAttributes = new ArrayList();
    
    /**
     * All the work happens in the constructor, so creating an instance is the whole run.
     */
    public static void main(String[] args) {
        new I18nSync();
    }
    
    /**
     * keepAttributes is filled before syncing reads it, and builder and adapter are created before
     * loadDocument uses them.
     */
    public I18nSync() {
        // Liste erstellen mit Attributen, die nicht zurück gesetzt werden sollen
        keepAttributes.add("id");
        // Names are lowercased before lookup, so entries here must be lowercase to match.
        keepAttributes.add("sc");
        
        builder = new DOMBuilder("org.jdom.adapters.JAXPDOMAdapter");
        adapter = new JAXPDOMAdapter();
        
        
        File file = new File("res/i18n/i18n_en.xml");
        org.jdom.Document docSource = null;
        org.jdom.Document docTarget = null;
        try {
            // loadDocument returns null when the file cannot be opened or parsed, and the root
            // lookups below need both documents loaded.
            docSource = loadDocument(file.toURL());
        } catch (MalformedURLException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        
        File file1 = new File("res/i18n/i18n_fr.xml");
        try {
            docTarget = loadDocument(file1.toURL());
        } catch (MalformedURLException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        
        // Root Elemente ermitteln
        Element elementSource = docSource.getRootElement();
        Element elementTarget = docTarget.getRootElement();
        
        // After this pass, target child i has the source child's name for every source index at
        // every level, and unmatched target children sit after those positions.
        syncChildren(elementSource, elementTarget);
        // Running after the insert pass means only trailing unmatched children and attributes the
        // source lacks are removed.
        removeExtraChildren(elementSource, elementTarget);
        
        String docTargetString = documentToString(docTarget);
        System.out.println("docTargetString = " + docTargetString);
        
        // Output goes to a new file, so neither input file is changed.
        writeDocument(docTarget, new File("res/i18n/i18n_target_sync.xml"));
        
    }
    
    /**
     * When target child i is absent or differs in qualified name, a new empty element with the
     * source name is inserted at i, pushing the old one right. Example: source [a, b, c] and
     * target [a, c] insert b at 1, then c matches at 2, ending as [a, b, c].
     */
    private void syncChildren(Element elementSource, Element elementTarget) {
        // Alle Kinder ermitteln
        List childrenS = elementSource.getChildren();
        System.out.println("childrenS = " + childrenS);
        List childrenT = elementTarget.getChildren();
        System.out.println("childrenT = " + childrenT);
        
        for (int i = 0; i < childrenS.size(); i++) {
            System.out.println("i = " + i);
            // Altuelles Kind holen
            Element childS = (Element) childrenS.get(i);
            System.out.println("childS = " + childS);
            Element childT = null;
            if (i < childrenT.size()){
                childT = (Element) childrenT.get(i);
            }
            System.out.println("childT = " + childT);
            
            // Wenn Kind nicht im Zieldokument vorhanden ist, anlegen
            if (childT == null || !childT.getQualifiedName().equals(childS.getQualifiedName())) {
                childT = new Element(childS.getQualifiedName());
                System.out.println("add child " + childT + " at position " + i);
                // getChildren returns JDOM's live list, so this insert changes elementTarget
                // itself and childrenT grows for later iterations.
                childrenT.add(i, childT);
            }
            
            // Alle Attribute ermitteln und prüfen ob alle im Zieldokument sind
            // Ggf. Fehlende anlegen
            addMissingAttributes(childS, childT);
            
            // Wenn Kind noch ein Kind hat
            if (childS.getChildren() != null) {
                // Selbstaufruf
                syncChildren(childS, childT);
            }
            
            String uri = childS.getQualifiedName();
            System.out.println("uri = " + uri);
            
        }
    }
    
    /**
     * Drops each target child whose name differs from the source child at the same index, or that
     * has no source counterpart, together with its subtree. Example: target [a, x, b] against
     * source [a, b] removes x at 1; b then moves to index 1 and is kept.
     */
    private void removeExtraChildren(Element elementSource, Element elementTarget) {
        // Alle Kinder ermitteln
        List childrenS = elementSource.getChildren();
        System.out.println("childrenS = " + childrenS);
        List childrenT = elementTarget.getChildren();
        System.out.println("childrenT = " + childrenT);
        
        for (int i = 0; i < childrenT.size(); i++) {
            System.out.println("i = " + i);
            // Altuelles Kind holen
            Element childT = null;
            Element childS = null;
            childT = (Element) childrenT.get(i);
            System.out.println("childT = " + childT);
            if (i < childrenS.size()){
                childS = (Element) childrenS.get(i);
            }
            System.out.println("childS = " + childS);
            
            // Wenn Kind nicht im Sourcedokument vorhanden ist, löschen
            if (childS == null || !childS.getQualifiedName().equals(childT.getQualifiedName())) {
                System.out.println("removechild " + childT + " at position " + i);
                // The decrement below makes the loop revisit index i, which now holds the next
                // child.
                childrenT.remove(i);
                // Nach dem Löschen rückt das nächste Kind an Position i nach
                i--;
                continue;
            }
            
            // Extra Attribute entfernen
            if (childS != null && childT != null) {
                removeExtraAttributes(childS, childT);
            }
            
            // Wenn Kind noch ein Kind hat
            if (childS != null && childT.getChildren() != null) {
                // Selbstaufruf
                removeExtraChildren(childS, childT);
            }
        }
    }
    
    /**
     * Attributes are looked up by qualified name, so order does not matter: target [id, x] against
     * source [id] removes x and keeps id.
     */
    private void removeExtraAttributes(Element elementSource, Element elementTarget) {
        List attrsS = elementSource.getAttributes();
        List attrsT = elementTarget.getAttributes();
        
        for (int i = 0; i < attrsT.size(); i++) {
            // Aktulle Attribute holen
            Attribute attrT = (Attribute) attrsT.get(i);
            Attribute attrS = null;
            attrS = elementSource.getAttribute(attrT.getQualifiedName());
            
            // Wenn Attribut nicht im Sourcedokument existiert entfernen im Targetdokument
            if (attrS == null || !attrT.getQualifiedName().equals(attrS.getQualifiedName())) {
                attrsT.remove(i);
                // Nach dem Löschen rückt das nächste Attribut an Position i nach
                i--;
            }
        }
    }
    
    /**
     * Copies each source attribute the target lacks by name, inserting the copy at the source
     * index. Example: source [id, text] and target [text] insert id at 0, while text keeps its
     * translated value.
     */
    private void addMissingAttributes(Element elementSource, Element elementTarget) {
        List attrsS = elementSource.getAttributes();
        List attrsT = elementTarget.getAttributes();
        
        for (int i = 0; i < attrsS.size(); i++) {
            // Aktulle Attribute holen
            Attribute attrS = (Attribute) attrsS.get(i);
            Attribute attrT = null;
            attrT = elementTarget.getAttribute(attrS.getQualifiedName());
            
            // Wenn Attribut nicht im Targetdokument existiert wird es angelegt
            if (attrT == null || !attrS.getQualifiedName().equals(attrT.getQualifiedName())) {
                // The copy keeps the source name; its value is cleared unless the lowercased name
                // is in keepAttributes, so id and sc keep source values.
                attrT = (Attribute) attrS.clone();
                // Wert in Attribut zurücksetzten, falls es nicht in keepAttributes steht
                if (!keepAttributes.contains(attrT.getQualifiedName().toLowerCase()))
                    attrT.setValue("");
                System.out.println("attrT = " + attrT);
                attrsT.add(i, attrT);
            }
        }
    }

    /**
     * Uses XMLOutputter's default format; failures are logged rather than thrown, and the stream
     * is closed in finally either way.
     */
    public void writeDocument(org.jdom.Document doc, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            org.jdom.output.XMLOutputter fmt = new org.jdom.output.XMLOutputter();
            fmt.output(doc, out);
            out.flush();
        } catch (Exception ex) {
            logger.log(Level.WARNING, "", ex);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    logger.log(Level.WARNING, "", ex);
                }
            }
        }
    }

    /**
     * Returns null if serialisation throws, after logging the exception.
     */
    public String documentToString(org.jdom.Document doc) {
        String docString = null;
        try {
            org.jdom.output.XMLOutputter fmt = new org.jdom.output.XMLOutputter();
            docString = fmt.outputString(doc);
        } catch (Exception ex) {
            logger.log(Level.WARNING, "", ex);
        }
        return docString;
    }

    /**
     * Load XML document from the given URL.
     * @param location URL to load the document from
     * @return JDOM-Document
     */
    private org.jdom.Document loadDocument(URL location) {
        // Returns null when the URL cannot be opened or the content fails to parse; errors are
        // only logged.
        org.jdom.Document document = null;
        InputStream inStream = null;
        try {
            inStream = location.openStream();
            System.out.println("inStream = " + inStream);
        } catch (java.io.IOException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        if (inStream != null) {
            try {
                // Parses without validation into a W3C DOM, which builder converts to JDOM;
                // w3cDocument keeps the last DOM parsed.
                w3cDocument = adapter.getDocument(inStream, false);
                document = builder.build(w3cDocument);
            } catch (java.io.IOException ex) {
                logger.log(Level.WARNING, "", ex);
            } catch (org.jdom.JDOMException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
        // The stream is closed once parsing is finished, whether it succeeded or not.
        if (inStream != null) {
            try {
                inStream.close();
            } catch (IOException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
        return document;
    }
    
}
