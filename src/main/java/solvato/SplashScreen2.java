/*
 * Shows an always-on-top startup window that paints a platform- and edition-specific image with
 * version, JVM, model and licence text. The constructor chooses the texts and the image. With no
 * solvato.uky in the working directory, it uses the free image and blank labels. If the installed
 * edition key fails validation, it shows an unauthorised line. If the key is valid, it shows the
 * name, the purchase ID and the edition image. paint draws all of this at fixed offsets on the
 * image, and two mouse listeners make linkBounds act as a clickable link.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JWindow;

/**
 * Java2 Splash Screen
 */
public class SplashScreen2 extends JWindow {

    private static final int WIDTH = 505;
    private static final int HEIGHT = 420;
    /**
     * Placeholder text that the constructor always replaces with "V. " plus the application
     * version.
     */
    private String appVersionLabel = "corrupt";
    private String javaVersion = "Java: " + System.getProperty("java.vm.version");
    /**
     * Read once, when the window is constructed.
     */
    private String systemInfo = ModelManager.getInstance().getModelName();
    private String versionLine = "Version: ?";
    private String registeredTo = "Registered to: unregistered";
    private String purchaseIdLine = "";
    private Image splashImage;
    private String statusText = "";
    /**
     * Baseline position for statusText, set in the constructor: 25 pixels from the left and 136
     * above the image's bottom edge. A 420-pixel-high image gives y 284.
     */
    private int statusX, statusY;
    public static StartupController frame;
    Logger logger;
    private Font titleFont;
    private Font textFont;

    /**
     * Covers x 350 to 505 and y 380 to 420, which is the bottom-right corner of a 505 by 420
     * image.
     */
    Rectangle linkBounds = new Rectangle(350, 380, 155, 40);

    /**
     * Initialise the splash screen
     */
    public SplashScreen2() {
        super();
        setAlwaysOnTop(true);
        titleFont = ThemeManager.getInstance().fontTitle;
        textFont = ThemeManager.getInstance().fontSmall;

        addMouseListener(new SplashClickListener2(this));
        addMouseMotionListener(new SplashMotionListener(this));

        Toolkit.getDefaultToolkit().getScreenSize();

        appVersionLabel = "V. ".concat(SystemPreferences.getInstance().getAppVersion());

        // Display static splash image
        File licenceFile = new File("solvato.uky");
        if (!licenceFile.exists()) {
            versionLine = "Version: ";
            registeredTo = "Registered to: ";
            purchaseIdLine = "";
            if (OS.isWindows()) {
                splashImage = new ImageIcon(getClass().getResource("/res/pics/main/splash_start_win_free.png")).getImage();
            } else if (OS.isLinux()) {
                splashImage = new ImageIcon(getClass().getResource("/res/pics/main/splash_start_linux_free.png")).getImage();
            } else if (OS.isMacintosh()) {
                splashImage = new ImageIcon(getClass().getResource("/res/pics/main/splash_start_mac_free.png")).getImage();
            }
        } else {
            // Validates the edition's installed key with the stored purchase ID; only result 1
            // counts as authorised.
            if (!(FeatureFlags.validateLicence(LicenceStore.getInstance().getLicenceKeyPathForEdition(), SystemPreferences.getInstance().getPurchaseID()) == 1)) {
                versionLine = "Version is unauthorised!";
                registeredTo = "";
                purchaseIdLine = "";
            } else {
                versionLine = "Version: " + FeatureFlags.getVersionName();
                registeredTo = "Registered to: " + FeatureFlags.getLicenceProperties().getProperty(LicenceStore.getInstance().decrypt("/Cs4Va5018a0fLlnQUwBTg=="));
                purchaseIdLine = "Purchase ID: " + FeatureFlags.getLicenceProperties().getProperty(LicenceStore.getInstance().decrypt("LHl1xhBHVHK0DbLrQ0558A=="));
                String splashImageName = "";
                if (OS.isWindows()) {
                    // The edition check order is the same on every platform: professional, then
                    // basic, otherwise the free image.
                    if (FeatureFlags.isProfessional()) {
                        splashImageName = "/res/pics/main/splash_start_win_adv.png";
                    } else if (FeatureFlags.isBasic()) {
                        splashImageName = "/res/pics/main/splash_start_win_basic.png";
                    } else {
                        splashImageName = "/res/pics/main/splash_start_win_free.png";
                    }
                } else if (OS.isLinux()) {
                    if (FeatureFlags.isProfessional()) {
                        splashImageName = "/res/pics/main/splash_start_linux_adv.png";
                    } else if (FeatureFlags.isBasic()) {
                        splashImageName = "/res/pics/main/splash_start_linux_basic.png";
                    } else {
                        splashImageName = "/res/pics/main/splash_start_linux_free.png";
                    }
                } else if (OS.isMacintosh()) {
                    if (FeatureFlags.isProfessional()) {
                        splashImageName = "/res/pics/main/splash_start_mac_adv.png";
                    } else if (FeatureFlags.isBasic()) {
                        splashImageName = "/res/pics/main/splash_start_mac_basic.png";
                    } else {
                        splashImageName = "/res/pics/main/splash_start_mac_free.png";
                    }
                }
                splashImage = new ImageIcon(getClass().getResource(splashImageName)).getImage();
            }
        }

        // ImageIcon has already loaded the image, so the size is real. The window takes the
        // image's size, not WIDTH and HEIGHT.
        int width = splashImage.getWidth(null);
        int height = splashImage.getHeight(null);

        setSize(width, height);
        // Centres the splash on the main window.
        setLocationRelativeTo(MainWindow.getInstance());
        setBackground(Color.gray);

        statusX = 25;
        statusY = height - 136;
    }

    /**
     * Main Starter; for testing
     */
    public static void main(String args[]) {
        SplashScreen2 splash = new SplashScreen2();
        splash.setVisible(true);
    }

    /**
     * paint the buffered splash screen
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // With no image loaded nothing is drawn at all, including the status text.
        if (splashImage != null) {
            g2.drawImage(splashImage, 0, 0, null);

            g2.setColor(Color.white);
            g2.drawString(statusText, statusX, statusY);

            // The left block is centred on x 103 by subtracting half of each string's measured
            // width; a 60-pixel-wide label starts at x 73. The right block is left-aligned at x
            // 205. Both blocks use baselines 14, 29 and 44 pixels below y 310, that is 324, 339
            // and 354.
            int versionTextX = 103, versionTextY = 310;
            int registTextX = 205, registTextY = 310;

            g2.setColor(Color.black);

            g2.setFont(titleFont);
            int tx = versionTextX - (int) titleFont.getStringBounds(appVersionLabel, g2.getFontRenderContext()).getWidth() / 2;
            g2.drawString(appVersionLabel, tx, versionTextY + 14);

            g2.setFont(textFont);
            tx = versionTextX - (int) textFont.getStringBounds(systemInfo, g2.getFontRenderContext()).getWidth() / 2;
            g2.drawString(systemInfo, tx, versionTextY + 29);

            tx = versionTextX - (int) textFont.getStringBounds(javaVersion, g2.getFontRenderContext()).getWidth() / 2;
            g2.drawString(javaVersion, tx, versionTextY + 44);

            g2.drawString(registeredTo, registTextX, registTextY + 14);
            g2.drawString(versionLine, registTextX, registTextY + 29);
            g2.drawString(purchaseIdLine, registTextX, registTextY + 44);
        }
    }
}
