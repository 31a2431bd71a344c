/*
 * Holds the application's visual theme as a lazily created singleton: shared color fields, font
 * fields, rendering hints, and the Swing look-and-feel and UIManager entries built from them.
 * getInstance constructs it and then runs initFonts, so the fonts come from whatever look and feel
 * is installed at that first call. applySkin must run before any skin work, because it sets
 * skinPack; applySkinWithOptions then loads the skin, checks that it fits the screen and calls
 * refreshAll. refreshAll reloads the color scheme into the static fields and UIManager, then
 * updates the component trees. The constructor also registers the instance for preference changes,
 * so antialiasing follows the "g.antialiasing" key.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import com.jidesoft.plaf.LookAndFeelFactory;
import com.l2fprod.gui.plaf.skin.Skin;
import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.synth.SynthLookAndFeel;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Registers itself as a PreferenceChangeListener in the constructor, so one instance listens for
 * the life of the preference store.
 */
public class ThemeManager implements PreferenceChangeListener {

    /*
     * Defines the colors used in this theme
     */
    public static final Color colorDarkBlue = new Color(0x115878);
    public static final Color colorSlateGray = new Color(0x737E8E);
    public static final Color colorSteelBlue = new Color(0x66819B);
    public static final Color colorLightSteel = new Color(0x99A8BD);
    public static final Color colorPaleSteel = new Color(0xA4B4C3);
    public static final Color colorMistBlue = new Color(0xAEBBCB);
    public static final Color colorLightGray = new Color(0xC8CCD0);
    public static final Color colorPaleGray = new Color(0xE0E5EA);

    /**
     * Fixed palette. The mutable theme colors further down start from these constants, and
     * resetColorDefaults reassigns them from these same constants before each scheme is read.
     */
    public static final Color colorDarkGreen = new Color(0x3A579B);
    public static final Color colorBlack = new Color(0, 0, 0);
    public static final Color colorDarkGray = new Color(64, 64, 64);
    public static final Color colorMidGray = new Color(92, 92, 92);
    public static final Color colorGray90 = new Color(90, 90, 90);
    public static final Color colorGray170 = new Color(170, 170, 170);
    public static final Color colorCoolGray = new Color(0xD1D7DA);
    public static final Color colorGray210 = new Color(210, 210, 210);
    public static final Color colorFrostWhite = new Color(0xEAEEEF);
    public static final Color colorDeepTeal = new Color(0x3E3E3E);

    public static final Color colorBurntOrange = new Color(0xaa580a);
    public static final Color colorAmber = new Color(0xcb8f38);
    public static final Color colorOrange = new Color(0xde7d1e);
    public static final Color colorGoldLight = new Color(0xe3b742);
    public static final Color colorCream = new Color(0xFECF42);
    public static final Color colorSand = new Color(0xF1CB81);
    public static final Color colorIvory = new Color(0xFCF1DC);
    public static final Color colorLinen = new Color(0xFFF7E7);
    public static final Color colorSnow = new Color(0xFFFCEC);
    public static final Color colorBeige = new Color(0xd0a358);
    public static final Color colorRust = new Color(0xf8c000);
    /**
     * Not final, unlike its neighbours; colorHighlightFg and resetColorDefaults copy whatever
     * value this field holds at that moment.
     */
    public static Color colorDarkOrange = new Color(0xde0000);

    public static final Color colorTan = new Color(0xd5a74b);
    public static final Color colorWheat = new Color(0xFAD68A);
    /**
     * Same RGB value as colorLinen but a separate Color object.
     */
    public static final Color colorLinenPale = new Color(0xFFF7E7);
    public static final Color colorOliveGreen = new Color(0x4e7e23);
    public static final Color colorWhite = new Color(255, 255, 255);
    /**
     * Used as the default foreground for both focused and unfocused selections.
     */
    public static final Color colorBlackDefault = Color.black;
    public static final Color colorVermilion = new Color(0xC84C00);
    public static final Color colorMintPale = new Color(0xE4FFCE);
    /** Other names of colorIvory, colorTan and colorBurntOrange, as the cell renderers read them. */
    public static final Color IVORY = colorIvory;
    public static final Color TAN = colorTan;
    public static final Color BURNT_ORANGE = colorBurntOrange;


    /**
     * Created on the first getInstance call, under the class lock.
     */
    private static ThemeManager instance;
    /**
     * The instance fonts are null until initFonts runs; getInstance calls it before returning the
     * new instance, so callers that go through getInstance always see them set.
     */
    public  Font fontBoldLarge;
    public Font fontBase;
    public Font fontSmall;
    public Font fontSmallBold;
    public Font fontCaption;
    public Font fontCaptionBold;
    public Font fontTiny;
    public Font fontTinyBold;
    public Font fontMicro;
    public Font fontHeadline;
    public Font fontTitle;
    /**
     * Static, so it is shared by every caller. loadColorScheme may replace it with a resized copy
     * when the skin's toggleButton element has a font size.
     */
    public static Font fontToggle;
    public Font fontBold12;
    /**
     * Other names under which the components read the fonts above; initFonts sets them.
     */
    public Font fontRegular;
    public Font fontLabel;
    public Font fontLarge;
    public Font displayFont;
    public Font titleFont;
    public Font labelFont;
    public Font slotFont;
    /**
     * Same object as fontCaption.
     */
    public Font font;

    /**
     * Rendering hints for graphics access
     */
    public RenderingHints renderingHints = new RenderingHints(null);
    private String resourcePath;
    private Logger log = Logger.getLogger(getClass().getName());
    /**
     * Source of skin size and XML elements. It is null until applySkin assigns
     * SkinManager.getInstance(). loadColorScheme checks for null, but applySkinWithOptions and
     * resetColorDefaults use it directly, so applySkin has to come first.
     */
    private SkinManager skinPack;

    /**
     * Define theme colors here
     */
    public static Color colorHeadlineBg = ThemeManager.colorMidGray;
    public static Color colorHeadlineFg = ThemeManager.colorWhite;
    public static Color colorTableHeaderBg = ThemeManager.colorMidGray;
    public static Color colorTableHeaderFg = ThemeManager.colorWhite;
    public static Color colorHighlightFg = ThemeManager.colorDarkOrange;
    public static Color colorTableBg = ThemeManager.colorLinen;
    public static Color colorTableFg = ThemeManager.colorBlack;
    public static Color colorTableBg2 = ThemeManager.colorIvory;
    public static Color colorFocusSelectionFg = ThemeManager.colorBlackDefault;
    public static Color colorFocusSelectionBg = ThemeManager.colorSand;
    public static Color colorSelectionFg = ThemeManager.colorBlackDefault;
    public static Color colorSelectionBg = new Color(0xdddddd);
    public static Color colorLabelFg = ThemeManager.colorWhite;
    public static Color colorLabelOn = ThemeManager.colorTan;
    public static Color colorLabelFocus = ThemeManager.colorTan;
    public static Color colorToggleBgOn = ThemeManager.colorGoldLight;
    public static Color colorToggleBg = ThemeManager.colorDarkGray;
    public static Color colorToggleFg = ThemeManager.colorWhite;
    public static Color colorToggleFgOn = ThemeManager.colorWhite;
    public static Color colorToggleFocus = ThemeManager.colorTan;
    public static Color colorFilePlaylistFg = ThemeManager.colorBurntOrange;
    public static Color colorGrid = new Color(0xd9d9d9);
    public static Color colorFileLoadedFg = new Color(0x00CC00);
    /**
     * Computed once at class initialization from the initial colorFileLoadedFg, darkened twice;
     * later changes to colorFileLoadedFg do not update it.
     */
    public static Color colorFileLoadedDark = ThemeManager.colorFileLoadedFg.darker().darker();
    public static Color colorOrangeBright = new Color(0xff9000);
    public static Color colorTransparent = new Color(0);
    public static Color colorFilePlayed = ThemeManager.colorGray90;
    public static Color colorGreenBright = new Color(0x009933);
    /**
     * The table element's vertical_lines and horizontal_lines attributes set these two flags, and
     * resetColorDefaults sets them back to true.
     */
    public static boolean showVerticalLines = true;
    public static boolean showHorizontalLines = true;
    /**
     * Stays null unless the table element has a bordercolor, so readers must handle null.
     */
    public static Color colorTableBorder = null;
    public static Color colorSelectionBorder = ThemeManager.colorTan;
    public static Color colorTreeGrid = ThemeManager.colorTableFg;
    public static Color colorSpecialGroupFg = ThemeManager.colorDarkBlue;
    /**
     * Null until a tree element supplies specialgroups_selection_fgcolor.
     */
    public static Color colorSpecialGroupSelFg = null;
    public static Color colorRedDefault = Color.red;
    /**
     * Null until loadColorScheme gives it a default and then reads the skin's crossfaderline
     * element.
     */
    public static Color colorCrossfaderLine;
    public static Color colorFadingDisplay = new Color(0xF0B001);
    public static Color colorPlayer1Line = Color.red;
    public static Color colorPlayer2Line = Color.green;
    /**
     * colorDeepBlue and colorPaleTaskBg are assigned in initFonts, not here.
     */
    public static Color colorDeepBlue;
    public static Color colorPaleTaskBg;
    /**
     * Snapshot of UIManager's Table.font taken in initFonts; getTableFont reads the live value
     * instead.
     */
    public Font tableFont;
    /**
     * colorLightBlue, colorDarkTeal and colorDarkGray2 are null until resetColorDefaults first
     * runs.
     */
    public static Color colorLightBlue;
    public static Color colorDarkTeal;
    public static Color colorWaitlistFg = null;
    public static Color colorWaitlistBg = new Color(0xffffff);
    public static Color colorWaitlistGrid = new Color(0xe4e4e4);
    public static Color colorWaitlistBg2 = new Color(0xf4f7fb);
    public static Color colorDarkGray2;
    public static int tableRowGap = 6;


    /**
     * Private, so instances come only through getInstance. The instance registers itself as a
     * listener here, before initFonts has run.
     */
    private ThemeManager() {
        log = Logger.getLogger(getClass().getName());
        
        // The two antialiasing keys set here are defaults only; applyAntialiasing overwrites them
        // right away according to the preference.
        renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        renderingHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_DEFAULT);
        renderingHints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        renderingHints.put(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED);
        renderingHints.put(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
        renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        renderingHints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
        applyAntialiasing();

        System.setProperty("sun.swing.enableImprovedDragGesture", "true");

        resourcePath = FileExtensions.resolvePath("/res");
        // From now on, preferenceChange reruns applyAntialiasing whenever "g.antialiasing"
        // changes.
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
    }
    
   /**
    * Ignores every key except "g.antialiasing". It only updates the shared hints and flags; each
    * component applies them when it next paints.
    */
   public void preferenceChange(PreferenceChangeEvent evt) {
       if (evt.getKey().equals("g.antialiasing")) {
           applyAntialiasing();
       }
       
   }

    /**
     * Keeps three places in step with the preference: the swing.aatext system property, the text
     * and shape antialias keys in renderingHints, and the Boolean "um.antialiased" entry in
     * UIManager for components that read it.
     */
    private void applyAntialiasing() {
        if (SystemPreferences.getInstance().isAntialiased()) {
            System.getProperties().put("swing.aatext", "true");
            System.setProperty("swing.aatext", "true");
            renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            UIManager.put("um.antialiased", true); 
        } else {
            System.getProperties().put("swing.aatext", "false");
            System.setProperty("swing.aatext", "false");
            renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            UIManager.put("um.antialiased", false); 
        }
        
    }

    /**
     * Runs at the start of loadColorScheme so that each scheme starts from the same base, and
     * attributes missing from the XML do not keep the previous scheme's values. It needs skinPack
     * set, and for the native look and feel it needs that look and feel already installed.
     */
    private void resetColorDefaults() {
        colorSpecialGroupFg = colorDarkBlue;
        colorHeadlineFg = colorWhite;
        colorHeadlineBg = colorMidGray;
        colorTableHeaderFg = colorWhite;
        colorTableHeaderBg = colorMidGray;
        colorTableBorder = null;
        colorTableFg = colorBlack;
        colorTableBg2 = colorIvory;
        colorTableBg = colorLinen;
        colorHighlightFg = colorDarkOrange;
        colorFocusSelectionFg = colorBlackDefault;
        colorFocusSelectionBg = colorSand;
        colorLabelFg = colorWhite;
        colorLabelOn = colorTan;
        colorLabelFocus = colorTan;
        colorToggleBgOn = colorGoldLight;
        colorToggleBg = colorDarkGray;
        colorToggleFg = colorWhite;
        colorToggleFgOn = colorWhite;
        colorToggleFocus = colorTan;
        colorFilePlaylistFg = colorBurntOrange;
        colorFileLoadedFg = new Color(0x00CC00);
        colorFilePlayed = colorGray90;
        showVerticalLines = true;
        showHorizontalLines = true;
        // Depends on colorTableFg having just been reset above, so the tree grid defaults to
        // black.
        colorTreeGrid = colorTableFg;
        colorSpecialGroupFg = colorDarkBlue;
        // For the native look and feel, the header and toggle colors come from the installed
        // UIManager defaults. UIManager.getColor returns null for an absent key, so these fields
        // can become null.
        if (skinPack.isNativeLnf()) {
            colorTableHeaderFg = UIManager.getColor("TableHeader.foreground");
            colorTableHeaderBg = UIManager.getColor("TableHeader.background");
            colorToggleBg = UIManager.getColor("ToggleButton.background");
            colorToggleFg = UIManager.getColor("ToggleButton.foreground");
            // The on colors are set equal to the off colors, so under the native look and feel a
            // selected toggle uses the same colors as an unselected one.
            colorToggleFgOn = colorToggleFg;
            colorToggleBgOn = colorToggleBg;

        }
        // These colors are assigned here rather than at their declarations, so they are null
        // before the first reset.
        colorLightBlue = new Color(0xf9c20f);
        colorDarkTeal = new Color(0x343434);
        colorDarkGray2 = new Color(0x333333);
    }

    /**
     * Reads UIManager on every call, so the result follows the current look and feel, unlike the
     * tableFont field captured in initFonts.
     */
    public Font getTableFont() {
        return UIManager.getFont("Table.font");
    }

    /**
     * Get the shared ThemeManager instance which holds global settings used
     * for the UI.
     * 
     * @return a ThemeManager instance
     */
    public static synchronized ThemeManager getInstance() {
        // initFonts runs after construction and before the instance is returned, so it sees the
        // look and feel installed at the first call.
        if (instance == null) {
            instance = new ThemeManager();
            instance.initFonts();
        }
        
        return instance;
    }

    private static void installWindowsDefaults() {
        UIManager.put("desktop", "#AEBBCB");
        UIManager.put("activeCaption", "#000080");
        UIManager.put("activeCaptionText", "#FFFFFF");
        UIManager.put("activeCaptionBorder", "#C0C0C0");
        UIManager.put("inactiveCaption", "#808080");
        UIManager.put("inactiveCaptionText", "#C0C0C0");
        UIManager.put("inactiveCaptionBorder", "#C0C0C0");
        UIManager.put("window", "#FFFFFF");
        UIManager.put("windowBorder", "#000000");
        UIManager.put("windowText", "#000000");
        UIManager.put("menu", "#DE954D");
        UIManager.put("menuText", "#000000");
        UIManager.put("text", "#C0C0C0");
        UIManager.put("textText", "#000000");
        UIManager.put("textHighlight", "#000080");
        UIManager.put("textHighlightText", "#FFFFFF");
        UIManager.put("textInactiveText", "#808080");
        UIManager.put("control", "#C0C0C0");
        UIManager.put("controlText", "#000000");
        UIManager.put("controlHighlight", "#C0C0C0");
        UIManager.put("controlLtHighlight", "#FFFFFF");
        UIManager.put("controlShadow", "#808080");
        UIManager.put("controlDkShadow", "#000000");
        UIManager.put("scrollbar", "#E0E0E0");
        UIManager.put("info", "#FFFFE1");
        UIManager.put("infoText", "#000000");

    }

    /**
     * Does nothing for a null URL. An IOException from opening the stream is logged and the
     * current look and feel stays.
     */
    public void loadLookAndFeelFromUrl(URL url) {
        if (url == null) {
            return;
        }
        
        try {
            loadSkinFromStream(url.openStream());
        } catch (IOException ioe) {
            log.log(Level.WARNING, "Failed loading look and feel from " + url, ioe);
        }
    
    }

    /**
     * Parses a theme pack from the stream. Only when that yields a skin does it install the skin,
     * turn on frame decorations and set SkinLookAndFeel, in that order, so the new look and feel
     * picks up the skin. Any exception is logged.
     */
    public void loadSkinFromStream(InputStream stream) {
        if (stream == null) {
            return;
        }
        
        try {
            Object o = null;
            Skin skin = SkinLookAndFeel.loadThemePack(stream);
            if (skin != null) {

               
                SkinLookAndFeel.setSkin(skin);

                // The decoration setter is reached through reflection because it exists only on
                // newer runtimes, and this check gates it.
                if (com.l2fprod.util.OS.isOneDotFourOrMore()) {
                    setDecoratedDefaults(true);
                }

                UIManager.setLookAndFeel(new SkinLookAndFeel());

            }
        } catch (Exception ex) {
           log.log(Level.WARNING, "", ex);
        }
    }

    /**
     * Calls the static setDefaultLookAndFeelDecorated on JFrame and then on JDialog through
     * reflection, with a null target and the Boolean as the single argument. If the JFrame lookup
     * throws, the JDialog call is skipped, because both sit in one try block.
     */
    public void setDecoratedDefaults(boolean isDecorated) {
        try {
            Method m = JFrame.class.getMethod("setDefaultLookAndFeelDecorated", new Class[]{boolean.class});
            if (isDecorated) {
                m.invoke(null, new Boolean[]{Boolean.TRUE});
            } else {
                m.invoke(null, new Boolean[]{Boolean.FALSE});
            }

            Method m2 = JDialog.class.getMethod("setDefaultLookAndFeelDecorated", new Class[]{boolean.class});
            if (isDecorated) {
                m2.invoke(null, new Boolean[]{Boolean.TRUE});
            } else {
                m2.invoke(null, new Boolean[]{Boolean.FALSE});
            }

        } catch (java.lang.NoSuchMethodException nsme) {
            log.log(Level.WARNING, "", nsme);

        } catch (java.lang.IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();

        }
    }
    
    /**
     * Installs a fresh SynthLookAndFeel. On failure it logs, and the previous look and feel stays.
     */
    public void setSynthLookAndFeel(URL styleUrl) {
            SynthLookAndFeel synth = new SynthLookAndFeel();
        try {
        UIManager.setLookAndFeel(synth);
        } catch (Exception e) {
        log.log(Level.WARNING, "", e);
        }
    }

    /**
     * Convenience form that centers the main window and refreshes all components.
     */
    public int applySkinFromUrl(URL skin, String colorScheme) {
        return applySkinWithOptions(skin, colorScheme, true, true);
    }
    
    /**
     * Return codes: any value other than 1 from skinPack.loadSkin is passed back unchanged, and
     * nothing else happens. A value of 1 means the skin loaded. -5 means it loaded but is too
     * large: the screen is shorter than the skin, or narrower than 1024. For example, a 1280x800
     * screen with a 900-high skin gives -5, yet the scheme, refresh, centering and fullscreen
     * steps still run.
     */
    public int applySkinWithOptions(URL skin, String colorScheme, boolean center, boolean refreshAll) {
        int ret = 1;
        
            ret = skinPack.loadSkin(skin);
            if (ret == 1) {
                // The scheme is stored before refreshAll so that loadColorScheme reads the new
                // scheme id.
                SystemPreferences.getInstance().setSkinColorScheme(colorScheme);

                try {
                    // check that the skin fits on the screen
                    Dimension skinSize = skinPack.getSize();
                    // If the size cannot be read, the exception is logged and ret stays 1.
                    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

                    if (screenSize.getHeight() < skinSize.getHeight() || screenSize.getWidth() < 1024) {
                        ret = -5;
                    }
                } catch (Exception e) {
                    log.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", e);
                }

                if (refreshAll) {
                    refreshAll();
                }
                
                if (center) {
                    // A null argument to setLocationRelativeTo centers the window on the screen.
                    MainWindow.getInstance().setLocationRelativeTo(null);
                }

                // Fullscreen is reapplied after the refresh and any centering, so the window
                // layout the skin reload produced is replaced by fullscreen again.
                if (MainWindow.getInstance().isFullscreenDisplay()) {
                    MainWindow.getInstance().setFullscreen(true);
                }
            
        }
        
        return ret;
    }

    /**
     * Puts menu, list, combo, tree and panel defaults into UIManager. refreshLookAndFeel calls it
     * before switching the look and feel; these user-level entries take precedence over the
     * look-and-feel defaults. Tree.line and Tree.hash take colorTreeGrid's value at the moment of
     * the call.
     */
    private void applyListDefaults() {

        if (Platform.isMac()) {
            UIManager.put("PopupMenu.selectionForeground", Color.white);
            UIManager.put("Menu.selectionForeground", Color.white);
            UIManager.put("MenuItem.selectionForeground", Color.white);
        } else {
            UIManager.put("PopupMenu.selectionForeground", Color.white);
            UIManager.put("Menu.selectionForeground", Color.white);
            UIManager.put("MenuItem.selectionForeground", Color.white);
        }
        UIManager.put("Desktop.background", colorMistBlue);

        new BorderUIResource(BorderFactory.createLineBorder(Color.GREEN));
        UIManager.put("List.focusCellHighlightBorder", BorderFactory.createMatteBorder(1, 1, 1, 1, colorTan));
        UIManager.put("List.background", colorWhite);
        UIManager.put("List.foreground", colorBlack);
        UIManager.put("List.selectionBackground", colorSand);
        UIManager.put("List.selectionForeground", colorBlack);
        UIManager.put("ComboBox.selectionForeground", colorBlack);
        UIManager.put("ComboBox.selectionBackground", colorSand);

        UIManager.put("TitlePane.disableShade", Boolean.TRUE);

        UIManager.put("Tree.line", colorTreeGrid);
        UIManager.put("Tree.hash", colorTreeGrid);

        UIManager.put("Panel.opaque", false);
        // Turns tooltips on or off for the whole application from the preference, each time this
        // runs.
        ToolTipManager.sharedInstance().setEnabled(SystemPreferences.getInstance().isToolTipEnabled());

    }

    /**
     * Builds the font family from UIManager's Label.font, so a look and feel with that key must be
     * installed. If it is absent, getFont returns null and the first deriveFont call throws.
     */
    private void initFonts() {

          Font fontBase = new FontUIResource("SansSerif", Font.PLAIN, 12);
          fontBase = fontBase.deriveFont(Font.PLAIN, 12);
    
        // Define the base label font
        Font basicLabelFont;
        if (com.l2fprod.util.OS.isMacintosh()) {
            basicLabelFont = UIManager.getFont("Label.font");
        } else {
            basicLabelFont = UIManager.getFont("Label.font");
        }
    
        this.fontBase = basicLabelFont;
          // Define family of swing components font sizes
          this.fontCaption = this.fontBase.deriveFont(Font.PLAIN, 11);
          this.fontCaptionBold = this.fontCaption.deriveFont(Font.BOLD);
          this.fontBoldLarge = this.fontCaption.deriveFont(Font.BOLD, 13);
          this.fontSmall = this.fontBase.deriveFont(Font.PLAIN, 10);
          this.fontMicro = this.fontBase.deriveFont(Font.PLAIN, 9);
          this.fontTinyBold = this.fontBase.deriveFont(Font.BOLD, 9);
          this.fontTiny = this.fontTinyBold.deriveFont(Font.BOLD, 8);
          this.fontSmallBold = this.fontSmall.deriveFont(Font.BOLD);
          this.fontBold12 = this.fontBase.deriveFont(Font.BOLD, 12);
          LookAndFeelFactory.setDefaultStyle(0);
          // Use a JToggleButton definition to load font family.
          fontToggle = new JToggleButton().getFont().deriveFont(Font.PLAIN);
          
          colorDeepBlue = new Color(0x252525);
          colorPaleTaskBg = new Color(0xeeeeee);
        
          // Bold 18 taken from the current Label.font, independent of fontBase's derived sizes.
          fontTitle = UIManager.getFont("Label.font").deriveFont(Font.BOLD, 18);
          tableFont = UIManager.getFont("Table.font");
          
          // On Mac the family name already carries the weight, so the style is PLAIN. Elsewhere
          // Arial is asked for in bold. The Font constructor falls back to a default family when
          // the name is not installed.
          if (Platform.isMac()) {
              fontHeadline = new Font("Helvetica-Bold", Font.PLAIN, 12);
          } else {
              fontHeadline = new Font("Arial", Font.BOLD, 12);
          }

          // fontBase here is the local SansSerif plain 12 font declared at the top of this method,
          // which shadows the field, so fontRegular differs from this.fontBase (Label.font).
          fontRegular = fontBase;
          fontLabel = fontCaption;
          fontLarge = fontBoldLarge;
          displayFont = fontBoldLarge;
          titleFont = fontCaptionBold;
          labelFont = fontCaption;
          slotFont = fontSmallBold;
          font = fontCaption;
    }

    /**
     * The list defaults go in before the look and feel is switched; as UIManager user entries they
     * override the new look and feel's own defaults.
     */
    public void refreshLookAndFeel() {
        
        applyListDefaults();
        setSystemLookAndFeel();

    }

    /**
     * Startup entry point. It binds skinPack, then loads the skin URL and color scheme stored in
     * the preferences, refreshing but not centering. The result code from applySkinWithOptions is
     * not checked, and Stopwatch timing is printed around the work.
     */
    public void applySkin() {

        Stopwatch watch = new Stopwatch(true);
        watch.printAndStart("applySkin - start");

        URL url = SystemPreferences.getInstance().getSkin();
        log.info("use skin = " + url);
        skinPack = SkinManager.getInstance();
        applySkinWithOptions(url, SystemPreferences.getInstance().getSkinColorScheme(), false, true);
        watch.printDuration("applySkin - finished.");
    }

    /**
     * The order matters: loadColorScheme fills the static colors and UIManager entries before the
     * component UIs are reinstalled, so the new UIs read the new values.
     */
    public void refreshAll() {
        loadColorScheme();
        refreshComponentTree(MainWindow.getInstance());
    }
    
    /**
     * Updates the given container, then reloads the main window's skin whatever container was
     * passed. After that it refreshes each popup menu, preference panel, panel registry and fading
     * panel singleton, but only where its static instance is already set.
     */
    public void refreshComponentTree(Container component) {
       
        // refresh all components by UI updates and theme settings
        SwingUtilities.updateComponentTreeUI(component);
        MainWindow.getInstance().reloadSkin();
        if (ToolSwitchMenu.instance != null) {
            SwingUtilities.updateComponentTreeUI(ToolSwitchMenu.getInstance(null));
        }
        
        if (TrackPopupMenu2.instance != null) {
                SwingUtilities.updateComponentTreeUI(TrackPopupMenu2.getInstance(null));
        }

        if (FileArchivePopupMenu2.instance != null) {
                SwingUtilities.updateComponentTreeUI(FileArchivePopupMenu2.getInstance(null));
        }
        
        if (FileArchivePopupMenu.instance != null) {
                SwingUtilities.updateComponentTreeUI(FileArchivePopupMenu.getInstance(null));
        }

        if (PreferencesPanel2.instance != null) {
            if (PreferencesPanel2.instance != null) {
                SwingUtilities.updateComponentTreeUI(PreferencesPanel2.getInstance());
            }
        }

        if (DualSoundPlayer.instance != null) {
        }

        if (PanelRegistry.instance != null) {
            PanelRegistry.getInstance().updateTreeUi();
        }

        if (FadingPanel.dualInstance != null) {
            FadingPanel.getDualInstance().updateUI();
        }
    }

    /**
     * Reads the color scheme named in the preferences from the loaded skin. Each color element and
     * attribute is optional; a present value goes through Color.decode, so "#FF0000" and
     * "0xFF0000" both give pure red. A bad value throws. The single catch then logs it, skips
     * every later attribute and keeps those already set. The UIManager updates after the catch
     * still run.
     */
    public void loadColorScheme() {
         if (skinPack == null) {
             log.warning("No skin loaded!");
             return;
         }
         
         resetColorDefaults();
        try {
    	  String colorScheme = SystemPreferences.getInstance().getSkinColorScheme();
    	  
    	  // For a scheme id of "dark", the pattern becomes
    	  // lnf/colorschemes/colorscheme[@id='dark'].
    	  String pattern = "lnf/colorschemes/colorscheme[@id='" + colorScheme + "']";
    	  Element elScheme = skinPack.findElement(pattern);
    	  
        Element headline = XmlElements.getElement(elScheme, "color[@id='headline']");
        if (headline != null) {
            String s = headline.getAttributeValue("fgcolor");
            if (s != null) {
                colorHeadlineFg = Color.decode(s);
            }
            
            s = headline.getAttributeValue("bgcolor");
            if (s != null) {
                colorHeadlineBg = Color.decode(s);
            }
        }

        Element table_header = XmlElements.getElement(elScheme, "color[@id='table_header']");
        if (table_header != null) {
            String s = table_header.getAttributeValue("fgcolor");
            if (s != null) {
                colorTableHeaderFg = Color.decode(s);
            }

            s = table_header.getAttributeValue("bgcolor");
            if (s != null) {
                colorTableHeaderBg = Color.decode(s);
            }
        }

        Element table = XmlElements.getElement(elScheme, "color[@id='table']");
        if (table != null) {
            String s = table.getAttributeValue("bordercolor");
            if (s != null) {
                colorTableBorder = Color.decode(s);
            }

            s = table.getAttributeValue("fgcolor");
            if (s != null) {
                colorTableFg = Color.decode(s);
            }

            s = table.getAttributeValue("bgcolor");
            if (s != null) {
                colorTableBg = Color.decode(s);
                
            }

            s = table.getAttributeValue("bgcolor2");
            if (s != null) {
                colorTableBg2 = Color.decode(s);
            }

            s = table.getAttributeValue("highlight_fgcolor");
            if (s != null) {
                colorHighlightFg = Color.decode(s);
            }

            s = table.getAttributeValue("selection_fgcolor");
            if (s != null) {
                colorSelectionFg = Color.decode(s);
            }

            s = table.getAttributeValue("focus_selection_fgcolor");
            if (s != null) {
                colorFocusSelectionFg = Color.decode(s);
            }

            s = table.getAttributeValue("selection_bgcolor");
            if (s != null) {
                colorSelectionBg = Color.decode(s);
            }

            s = table.getAttributeValue("focus_selection_bgcolor");
            if (s != null) {
                colorFocusSelectionBg = Color.decode(s);
            }

            s = table.getAttributeValue("file_in_playlist_fgcolor");
            if (s != null) {
                colorFilePlaylistFg = Color.decode(s);
            }

            s = table.getAttributeValue("file_already_played");
            if (s != null) {
                colorFilePlayed = Color.decode(s);
            }

            s = table.getAttributeValue("gridcolor");
            if (s != null) {
                colorGrid = Color.decode(s);
            }

            // The line flags use JDOM's boolean conversion. A value it cannot convert throws, and
            // the outer catch ends the scheme read there.
            Attribute attr = table.getAttribute("vertical_lines");
            if (attr != null) {
                showVerticalLines = attr.getBooleanValue();
            }

            attr = table.getAttribute("horizontal_lines");
            if (attr != null) {
                showHorizontalLines = attr.getBooleanValue();
            }

            s = table.getAttributeValue("file_loaded_fgcolor");
            if (s != null) {
                colorFileLoadedFg = Color.decode(s);
            }

            s = table.getAttributeValue("selection_bordercolor");
            if (s != null) {
                colorSelectionBorder = Color.decode(s);
            }
        }
        
        Element waitlist = XmlElements.getElement(elScheme, "color[@id='waitlisttable']");
        if (waitlist != null) {
            String s = waitlist.getAttributeValue("fgcolor");
            if (s != null) {
                colorWaitlistFg = Color.decode(s);
            }

            s = waitlist.getAttributeValue("bgcolor");
            if (s != null) {
                colorWaitlistBg = Color.decode(s);
             
            }

            s = waitlist.getAttributeValue("bgcolor2");
            if (s != null) {
                colorWaitlistBg2 = Color.decode(s);
            }

            s = waitlist.getAttributeValue("gridcolor");
            if (s != null) {
                colorWaitlistGrid = Color.decode(s);
            }

        }

        Element tree = XmlElements.getElement(elScheme, "color[@id='tree']");
        if (tree != null) {
            String s = tree.getAttributeValue("gridcolor");
            if (s != null) {
                colorTreeGrid = Color.decode(s);
            }

            s = tree.getAttributeValue("specialgroups_fgcolor");
            if (s != null) {
                colorSpecialGroupFg = Color.decode(s);
            }

            s = tree.getAttributeValue("specialgroups_selection_fgcolor");
            if (s != null) {
                colorSpecialGroupSelFg = Color.decode(s);
            }
        }

        Element label = XmlElements.getElement(elScheme, "color[@id='label']");
        if (label != null) {
            String s = label.getAttributeValue("fgcolor");
            if (s != null) {
                colorLabelFg = Color.decode(s);
            }

            s = label.getAttributeValue("focus");
            if (s != null) {
                colorLabelFocus = Color.decode(s);
            }

            s = label.getAttributeValue("on");
            if (s != null) {
                colorLabelOn = Color.decode(s);
            }
        }

        Element toggleButton = XmlElements.getElement(elScheme, "color[@id='toggleButton']");
        if (toggleButton != null) {
            
            // A size such as "14" gives a 14-point copy of fontToggle, with family and style kept.
            // A value that is not a number is ignored, and the current font stays.
            Element font = toggleButton.getChild("font");
            if (font != null) {
                String fontSize = font.getAttributeValue("size");
                if (fontSize != null) {
                    try {
                        fontToggle = fontToggle.deriveFont(Float.valueOf(fontSize).floatValue());
                    } catch (NumberFormatException nfe) {
                    }
                }
                
            }
            String s = toggleButton.getAttributeValue("bgcolor");
            if (s != null) {
                colorToggleBg = Color.decode(s);
            }

            s = toggleButton.getAttributeValue("fgcolor");
            if (s != null) {
                colorToggleFg = Color.decode(s);
            }

            s = toggleButton.getAttributeValue("focus");
            if (s != null) {
                colorToggleFocus = Color.decode(s);
            }

            s = toggleButton.getAttributeValue("fgcolor_on");
            if (s != null) {
                colorToggleFgOn = Color.decode(s);
            }

            s = toggleButton.getAttributeValue("bgcolor_on");
            if (s != null) {
                colorToggleBgOn = Color.decode(s);
            }
        }

        
        // The fading-panel colors come from the skin's widget section, not from the color scheme.
        // Each is set back to its fixed default before the lookup, so a skin without the element
        // does not keep an older value.
        colorFadingDisplay = new Color(0xF0B001);
        Element fadingDurationEl = skinPack.findElement("widgets/widget[@id='fading']/fadingpanel/fading_display/fadingduration");
        if (fadingDurationEl != null) {
            String s = fadingDurationEl.getAttributeValue("fgcolor");
            if (s != null) {
                colorFadingDisplay = Color.decode(s);
            }
        }
        
        colorCrossfaderLine = new Color(0x987333);
        Element crossfaderlineEl = skinPack.findElement("widgets/widget[@id='fading']/fadingpanel/fading_display/crossfaderline");
        if (crossfaderlineEl != null) {
           
            String s = crossfaderlineEl.getAttributeValue("fgcolor");
            if (s != null) {
                colorCrossfaderLine =  Color.decode(s);
            }
        }
        
        colorPlayer1Line = Color.red;
        colorPlayer2Line = Color.green;
        Element fadinglinesEl = skinPack.findElement("widgets/widget[@id='fading']/fadingpanel/fading_display/fadinglines");
        if (fadinglinesEl != null) {
            String s = fadinglinesEl.getAttributeValue("player1");
            if (s != null) {
                colorPlayer1Line = Color.decode(s);
            }
            
             s = fadinglinesEl.getAttributeValue("player2");
             if (s != null) {
                 colorPlayer2Line = Color.decode(s);
             }
        }
        
        } catch (Exception e) {
            log.log(Level.WARNING, "Skin is corrupt! Couldn'r read all lnf-settings", e);
        }
        
         // Runs even when the scheme read above failed, so UIManager gets whatever colors were set
         // by then.
         UIManager.put("TaskPaneContainer.useGradient", false);
         if (Platform.isMac()) {
           UIManager.put("TaskPaneContainer.background", new Color(0xeeeeee));
         } else {
            UIManager.put("TaskPaneContainer.background", UIManager.getColor("Panel.background"));
         }

        // Update ui elements of specific components
        UIManager.put("TaskPane.specialTitleBackground", colorHeadlineBg);
        UIManager.put("TaskPane.specialTitleForeground", colorHeadlineFg);
        // brighter() gives a new, lighter Color for the hover state of the special title.
        UIManager.put("TaskPane.specialTitleOver", colorHeadlineFg.brighter());
        UIManager.put("TaskPane.background", colorWhite);
        UIManager.put("Tree.hash", colorTreeGrid);
        if (Platform.isMac()) {
            // On Mac the current header font is replaced with a bold copy. A repeated call keeps
            // it bold, since deriving bold from bold changes nothing.
            UIManager.put("TableHeader.font", UIManager.getFont("TableHeader.font").deriveFont(Font.BOLD));
        } else {
        UIManager.put("TableHeader.font", UIManager.getFont("TableHeader.font"));
        }
        UIManager.put("Table.focusCellHighlightBorder", BorderFactory.createMatteBorder(1, 1, 1, 1, colorTan));
        UIManager.put("Tree.alternateBackground.0", colorTableBg);
        // Odd tree rows use ColorUtils2.mix of the table background and the selection background,
        // so this depends on both values read above.
        UIManager.put("Tree.alternateBackground.1", ColorUtils2.mix(colorTableBg, colorSelectionBg));
        UIManager.put("Tree.selectionBackground", colorFocusSelectionBg);
        UIManager.put("Tree.selectionForeground", colorFocusSelectionFg);
        
    }

    /**
     * Installs the platform look and feel. On Mac, Quaqua is limited to the listed UIs, its system
     * properties are set before setLookAndFeel, and the titled border is copied from the current
     * aquaVariant entry. Windows and other systems use the JVM's system look-and-feel class. Any
     * failure is logged, and the previous look and feel stays.
     */
    public void setSystemLookAndFeel() {

        UIManager.getLookAndFeel();


        try {
            if (Platform.isMac()) {
               Set included = new HashSet();
               included.add("ColorChooser");
               included.add("FileChooser");
               included.add("Browser");
               included.add("SplitPane");
               included.add("RootPane");
               included.add("Sheet");
               Set tableUis = new HashSet();
               tableUis.add("Table");
               tableUis.add("TableHeader");
               tableUis.add("RootPane");
               QuaquaManager.setIncludedUIs(included);
               System.setProperty("Quaqua.tabLayoutPolicy", "auto");
               System.setProperty("Quaqua.TabbedPane.contentBorderPainted", "false");
               System.setProperty("Quaqua.TabbedPane.shortenTabs", "false");
               UIManager.put("TitledBorder.border", UIManager.getBorder("TitledBorder.aquaVariant"));
               UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");
            } else if (Platform.isWindows()) {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } else {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
        } catch (Exception ex) {
           log.log(Level.WARNING, "", ex);
        }

        if (!Platform.isMac()) {
        }
    }

    /**
     * Reads the CSS resource again on every call and wraps s as html, style, the CSS, then s. s is
     * inserted as it is, so markup in it is rendered as HTML.
     */
    public String buildHtmlStyle(String s) {
        
        String css = FileCopier.readString(getClass().getResourceAsStream("/res/tpl/um.css"));
       return
         "<html><style>" +
            css +
         "</style>" + s + 
         "</html>";
 
    }
}
