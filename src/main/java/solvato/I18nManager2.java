/*
 * Loads translated labels into the inherited XML document and serves them through a singleton
 * created on first use. createBlankProperties builds the instance once under the class lock, takes
 * the UI's default locale, and parses the matching file. loadI18nFile builds the path
 * res/locales/i18n_<language>.xml as an absolute path, and if that file is missing it switches to
 * the English file; setLocale reloads with a new locale. Read and parse errors are only logged and
 * leave document and root as they were.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;

import org.jdom.Document;
import org.jdom.JDOMException;

/**
 * Loads the translated labels from the XML file "i18n_&lt;language&gt;.xml" in the folder
 * "res/locales", with a fall back to English.
 */
public class I18nManager2 extends XmlPropertiesFile {
    private static I18nManager2 instance;
        
    public Locale locale = Locale.ENGLISH;

    private Logger logger = Logger.getLogger(this.getClass().getName());

    /**
     * The path is relative to the working directory and is resolved by getAbsolutePath on each
     * lookup; since the field is public and static, it can be replaced before any loading.
     */
    public static File localeDirectory = null;
    
    static {
           localeDirectory = new File("res/locales");
    }
    
    /**
     * Uses the default locale of the UI, or English if there is none.
     */
    private I18nManager2() {
        super();
        // The UI defaults can have no default locale, in which case English is used.
        locale = UIManager.getDefaults().getDefaultLocale(); 
        if(locale == null) {
            locale = Locale.ENGLISH;
        }
    }
    
    
    public static synchronized I18nManager2 createBlankProperties() {
        // Only the first call creates and loads the instance; later calls return the same instance
        // without reloading.
        if (instance == null) {
            instance = new I18nManager2();
            instance.loadI18nFile();            
        }
        return instance;
    }
    
    
    @Override
    protected Document createBlankDocument() {
        return createDocument();
    }

    @Override
    protected File getFallbackFile() {
        return new File("res/locales/i18n_en.xml"); 
    }
    
    public void loadI18nFile() {
        /*
         * load language specific labels from the file
         */
        File i18nFile = null;
            i18nFile = localeFile(locale);
        
        System.out.println("i18nFile = " + i18nFile);
        
        // Example: a French locale looks for i18n_fr.xml and, if that file is absent, for
        // i18n_en.xml. If the English file is missing too, opening it fails and parseI18nFile only
        // logs the error.
        if (i18nFile == null || !i18nFile.exists()) {
            logger.info(String.format("No i18n file found for locale %s, fall back to locale ENGLISH.",
                    locale.getLanguage()));
            i18nFile = localeFile(Locale.ENGLISH);
        }
        
        System.out.println("i18nFile = " + i18nFile);
        
        parseI18nFile(i18nFile);
    }
    
    /**
     * Builds the path of the label file for a locale.
     * @param locale
     * @return the file or null if the locale param is null
     */
    private File localeFile(Locale locale) {
        if (locale == null) {
            return null;
        } else {
            String s = "i18n_" + locale.getLanguage() + ".xml";
            return new File(localeDirectory.getAbsolutePath().concat(File.separator).concat(s));
        }
    }
    
    public void setLocale(Locale l) {
        this.locale = l;
        try {
            if (false) {
                throw (MissingPropertyFileException) null;
            }
        	loadI18nFile();
        } catch (MissingPropertyFileException e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    private void parseI18nFile(File file) {
        if(file == null) {
            return;
        }
        
        URL path = null;
        try {
        	 path = file.toURL();
        } catch (MalformedURLException e1) {
        	logger.warning(e1.getMessage());
        	return;
        }
        	
        InputStream s = null;
        try {
        	s = path.openStream();
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        }
        
        if (s != null) {
            try {
            	// Parsed in two steps: the inherited adapter reads the stream into domDocument,
            	// then the inherited builder turns that into the JDOM document whose root is kept.
            	domDocument = adapter.getDocument(s, false);
                document = builder.build(domDocument);
                this.root = document.getRootElement();
            } catch (IOException e) { 
            	logger.warning(e.getMessage());	
            } catch (JDOMException e) { 
            	logger.warning(e.getMessage());
            }
        }
        // The stream is closed whether parsing succeeded or not, because the parse errors above
        // are caught; a failure to close is only logged.
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                logger.log(Level.WARNING, "", e);
            }
        }
    }

	@Override
	public File getDefaultFile() {
		return null;
	}
	
	public Document getDocument() {
		return document;
	}
}
