package solvato;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;

import org.jdom.Document;
import org.jdom.JDOMException;

/**
 * Handles the internationalization of texts in the GUI.
 *
 */
public class I18nManager extends XmlPropertiesFile {

    /**
     * The constructor replaces this with the Swing default locale; English is used only when that
     * is null.
     */
    public Locale locale = Locale.ENGLISH;
    private static I18nManager instance;
    private Logger logger = Logger.getLogger(getClass().getName());

    /**
     * Creates a new I18nManager
     * @param file the i18n file, or null for the default one
     */
    private I18nManager(File file) {
        super();
        
        // current language
        locale = UIManager.getDefaults().getDefaultLocale();
        if (locale == null) {
            locale = Locale.ENGLISH;
        }

        // create current i18n xml file
        if (file == null) {
            // getResource returns null if the resource is absent, and getFile then throws. Only
            // the file name is used later, so the path need not exist on disk.
            String path =
                getClass().getResource("/res/i18n/i18n_en.xml").getFile();
            file = new File(path.substring(0, path.length() - "_en.xml".length()) + ".xml");
            setFile(file);
        } else {
            setFile(file);
        }
    }

    /**
     * @return the shared instance, created with the default file
     */
    public synchronized static I18nManager getInstance() {
        // Lazy shared instance. Once it exists, later calls return it unchanged, and any file
        // passed to getInstance(File) is ignored.
        if (instance == null) {
            instance = new I18nManager(null);
            // read texts from i18n file
            instance.loadI18nFile();
        }
        return instance;
    }

    /**
     * @param file the file used if the instance is created now
     * @return the shared instance
     */
    public synchronized static I18nManager getInstance(File file) {
        if (instance == null) {
            instance = new I18nManager(file);
            // read texts from i18n file
            instance.loadI18nFile();
        }
        return instance;
    }

    /**
     * @return the current file
     */
    @Override
    public File getDefaultFile() {
        return file;
    }

    /**
     * Sets a new I18n-file.
     * @param file the file
     */
    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Creates a new blank i18n document.
     * @return the new document
     */
    @Override
    protected Document createBlankDocument() {
        return createDocument();
    }

    /**
     * Return backup file to use if file not found
     */
    @Override
    protected File getFallbackFile() {
        String path =
            getClass().getResource("/res/i18n/i18n_en.xml").getFile();
        File f = new File(path);
        return f;
    }

    /**
     * Load i18n prop file from the current locale.
     */
    public void loadI18nFile() {

        // Inserts the language before the extension, so texts.xml with a German locale becomes
        // texts_de.xml. Only the resulting name is looked up under /res/i18n/.
        String path = CodecUtils.replaceAllLiteral(file.getPath(),
                ".xml", "_" + locale.getLanguage() + ".xml");
        URL url = getClass().getResource("/res/i18n/" + new File(path).getName());
        // If the fallback is also missing, url stays null and parseDocument throws
        // NullPointerException when it opens the stream.
        if (url == null) {
            logger.info("I18n-File not exists: " + path
                    + " -> Try to use backup-file: " + getFallbackFile());
            path = getFallbackFile().getPath();
            url = getClass().getResource("/res/i18n/" + new File(path).getName());
        }
        logger.info("Load i18n-file=" + path);
        parseDocument(url);
    }

    /**
     * Set another locale.
     * @param locale the new locale
     */
    public void setLocale(Locale locale) {
        // The new locale is kept even if loading fails; only MissingPropertyFileException is
        // caught here.
        this.locale = locale;
        try {
            loadI18nFile();
        } catch (MissingPropertyFileException exc) {
            logger.log(Level.WARNING, "", exc);
        }
    }

    /**
     * Load the i18n resource from the given URL.
     * @param url the URL to load from
     */
    public boolean loadFromUrl(URL url) {
        if (url == null) {
            return false;
        }
        // The file is replaced before parsing, and true is returned even when parsing fails, since
        // parse errors are only logged.
        file = new File(url.getFile());

        parseDocument(url);

        return true;
    }

    private void parseDocument(URL url) {
        // Load the document
        InputStream urlstream = null;
        try {
            urlstream = url.openStream();
        } catch (IOException exc) {
            logger.log(Level.WARNING, "", exc);
        }
        // On an I/O or JDOM error the previous document and root remain.
        if (urlstream != null) {
            try {
                domDocument = adapter.getDocument(urlstream, false);
                document = builder.build(domDocument);
                root = document.getRootElement();
            } catch (IOException exc) {
                logger.warning(exc.getLocalizedMessage());
            } catch (JDOMException exc) {
                logger.warning(exc.getMessage());
            }
        }

        // Closing happens after the checked exceptions above have been caught and logged.
        if (urlstream != null) {
            try {
                urlstream.close();
            } catch (IOException exc) {
                logger.log(Level.WARNING, "", exc);
            }
        }
    }

    /**
    *
    * @return the current document model
    */
   public Document getDocument() {
       return document;
   }
}
