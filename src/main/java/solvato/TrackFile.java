package solvato;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

/**
 * Holds the properties read from a skin file.
 */
public class TrackFile extends JComponent {

    private File file;
    private String title;
    private String artist;
    private String album;
    private String genre;
    private String comment;
    private String type;
    /**
     * Field initializers run in order, so this copies title while title is still null; shortName
     * starts null and stays null unless a skin loads.
     */
    private String shortName = title;
    private URL url;
    private Logger log;
    private int length;
    private boolean tagged = false;
    private boolean analyzed = false;
    private boolean missing = false;
    private boolean locked = false;
    private boolean corrupt = false;
    private boolean hidden = false;
    /**
     * Stays 0 when the URL cannot be built, and load then treats 0 like any other failed open.
     */
    private int status;

    public Vector getTags() {
        return tags;
    }

    public void setTags(Vector Colors) {
        this.tags = Colors;
    }
    /**
     * The skin's color schemes; null unless a skin loaded or setTags was called.
     */
    private Vector tags;

    public TrackFile(File file) {
        log = Logger.getLogger(this.getClass().getName());
        this.file = file;
        // Set some defaults
        resetTitleFromFile();
        // Load the Skin properties
        load();
    }

    /**
     * The constructor has already set the title, and this sets it again, so a failed open still
     * leaves the file name as the title.
     */
    private void load() {
        // Set some defaults
        resetTitleFromFile();
        SkinManager skinManager = SkinManager.getInstance();
        // Load the Skin
        try {
            // A MalformedURLException from toURL is only logged, and status keeps its previous
            // value.
            status = skinManager.openSkinFile(file.toURL(), true);
        } catch (MalformedURLException ex) {
            log.log(Level.WARNING, "", ex);
        }
        // Any status other than 1 returns here and leaves every other field at its default.
        if (status != 1) {
            return;
        }
        title = skinManager.getSkinName();
        shortName = skinManager.getDescription();
        type = skinManager.getSizeText();
        url = skinManager.getPreviewUrl();
        this.genre = skinManager.getAuthor();
        comment = skinManager.getCopyright();
        artist = skinManager.getVersion();
        album = skinManager.getLicenceName();
        length =  skinManager.getSkinType();
        // The flags map in turn: tagged from isCompatible, analyzed from isProfessional, missing
        // from isProfessionalVe, locked from isBasic, corrupt from isFree and hidden from isHome;
        // isEditionSupported depends on this mapping.
        tagged =skinManager.isCompatible();
        analyzed =skinManager.isProfessional();
        missing =skinManager.isProfessionalVe();
        locked =skinManager.isBasic();
        corrupt =skinManager.isFree();
        hidden =skinManager.isHome();

        tags = skinManager.getColorSchemes();

        // A skin without a name falls back to the file name again.
        if (title == null) {
            resetTitleFromFile();
        }
        skinManager = null;
    }

    private void resetTitleFromFile() {
        // Name of the file
        title = file.getName();
    }

    public File getFile() {
        return file;
    }

    /**
     * Null fields print as the text null, so a failed load of a.skin gives "a.skin - null (null)".
     */
    public String describe() {
        String result = title + " - " + shortName + " (" + type + ")";
        return result;
    }

    public String getTitle() {
        return title;
    }

    public String getShortName() {
        return shortName;
    }

    public String getType() {
        return type;
    }

    public URL getUrl() {
        return url;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getGenre() {
        return genre;
    }

    public String getComment() {
        return comment;
    }

    public int getLength() {
        return length;
    }

    public boolean isTagged() {
        return tagged;
    }

    public boolean isAnalyzed() {
        return analyzed;
    }

    public boolean isMissing() {
        return missing;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isCorrupt() {
        return corrupt;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * True when the skin is made for the edition that runs: the flags read from the skin (see
     * load) are matched the way the preferences pick the default skin of an edition.
     */
    public boolean isEditionSupported() {
        // The checks run in order, so the professional editions are tested before basic and home;
        // an edition matching none of them gets corrupt, which holds the isFree flag.
        if (FeatureFlags.isProfessional() || FeatureFlags.isProfessionalVe()
                || FeatureFlags.isProfessionalOem()) {
            return analyzed || missing;
        }
        if (FeatureFlags.isBasic() || FeatureFlags.isBasicVe()) {
            return locked;
        }
        if (FeatureFlags.isHome()) {
            return hidden;
        }
        return corrupt;
    }

    public int getStatus() {
        return status;
    }
}
