/*
 * Saves and loads AGC settings as XML text files, using the XML conversion inherited from
 * PatternStore, through one lazily created shared instance. saveSetting turns an object into XML
 * text and writes it out. loadSetting reads the text and rebuilds the object. configureAliases
 * sets the element names both directions use.
 */
package solvato;

import com.thoughtworks.xstream.XStream;
import com.solvato.main.controls.KeyMappingDAO;
import com.solvato.widgets.master.agc.AGCSetting;
import com.solvato.widgets.noteblock.Note;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.KeyStroke;

public class AGCSettingXmlStore extends PatternStore {
    
    private static Logger logger = Logger.getLogger(XStream.class.getName());
    public static AGCSettingXmlStore instance;

    /**
     * Creates the instance on first use; synchronized so two threads calling at once cannot each
     * build one.
     */
    public static synchronized AGCSettingXmlStore getInstance() {
        if (instance == null) {
            instance = new AGCSettingXmlStore();
        }
        return instance;
    }

    /**
     * Returns the writer's result, or false when conversion or writing throws; the exception is
     * logged, never rethrown.
     */
    public boolean saveSetting(File destFile, Object setting) {
        try {
            return FileCopier.writeText(destFile, toXmlString(setting));
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
        return false;
    }

    /**
     * Returns null both when the reader gives back null and when reading or parsing throws.
     */
    public Object loadSetting(File srcFile) {
        try {
            String xmlDocument = FileCopier.readText(srcFile);
            if (xmlDocument == null) {
                return null;
            } else {
                return fromXmlString(xmlDocument);
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
            return null;
        }
    }

    @Override
    protected void configureAliases() {
        alias("AGCSetting", AGCSetting.class);
        processAnnotations(AGCSetting.class);

        // Files written earlier only load back while these aliases stay the same; version on
        // KeyMappingDAO is written as an XML attribute rather than a child element.
        alias("note", Note.class);
        processAnnotations(KeyMappingDAO.class);
        alias("keystroke", KeyStroke.class);
        useAttributeFor(KeyMappingDAO.class, "version");
    }
}
