/*
 * Shows the startup splash: a singleton panel inside an undecorated frame, painted with a
 * background image and overlaid with labels and a progress bar at fixed pixel positions. The panel
 * observes the startup controller. An IndexedLabel argument moves the progress bar and status
 * text, and an Integer 0 fills the version, edition, title and licensee labels. Clicks, Enter and
 * Escape reach it through the small splash listener and action classes, and closing by click or
 * Escape works only after setState marks it ready. Each change ends with an immediate full
 * repaint.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;
import com.solvato.util.SolvaToEditionChecker;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SplashScreen;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.ImagePainter;

public class StartupSplashPanel extends JXPanel implements Observer {

    /**
     * Fixed bar size used both in the layout constraint and in update to restore the bar when it
     * has been collapsed smaller.
     */
    private static final Dimension progressBarSize = new Dimension(278, 4);
    private static StartupSplashPanel instance;

    private AppFrame splashWindow;

    private JLabel versionLabel;
    private JLabel audioEngineLabel;
    private JLabel editionLabel;
    private JLabel licenseeLabel;
    private JLabel titleLabel;

    private static final Color backgroundColor = new Color(0xD0A358);
    private JProgressBar progressBar;
    private static final int STATE_STARTING = 0;
    private static final int STATE_READY = 1;

    /**
     * Package-private so SplashCloseAction and SplashMouseListener can read it directly.
     */
    int state = STATE_STARTING; // or 1 if ready

    private ImagePainter backgroundPainter;
    private JLabel statusLabel, clickArea, indicatorLabel;
    /**
     * Frame position and size: taken from the native splash screen when one is showing, otherwise
     * computed in loadSplashImage to centre the image; stays null if neither is possible.
     */
    private Rectangle bounds;
    private JLabel javaVersionLabel;

    /**
     * Lazy and synchronized; the first call builds the frame and makes it visible, so calling
     * getInstance alone already shows the splash.
     */
    public static synchronized StartupSplashPanel getInstance() {
        if (instance == null) {
            instance = new StartupSplashPanel();
        }
        return instance;
    }

    public void openWebsite() {
        // Catching Throwable means any failure to open the browser, errors included, ends in an
        // information dialog naming the site instead of propagating.
        try {
            FileSystemUtils.openUrl(new URL("http://www.vendor-site.example/index.php?uma=1"));
        } catch (Throwable t) {
            t.printStackTrace();
            JOptionPane.showMessageDialog(GuiUtils.getActiveFrame(), "Could not open web browser. Go to www.vendor-site.example please.", SystemPreferences.getInstance().getAppNameAndVersion(), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public void showSplash() {
        if (splashWindow != null) {
            splashWindow.setVisible(true);
        }
    }

    public void closeSplash() {
        if (splashWindow != null) {
            splashWindow.dispose();
        }
    }

    private StartupSplashPanel() {

        // Read before loadSplashImage so that a native splash's bounds win over the computed
        // centred ones and the frame replaces it in place.
        readSplashBounds();
        splashWindow = new AppFrame(SystemPreferences.getInstance().getAppName());
        splashWindow.setUndecorated(true);
        splashWindow.setResizable(false);
        // The panel must be inside the frame before getRootPane is used below; without an ancestor
        // root pane that call returns null.
        splashWindow.add(this);
        setBackground(backgroundColor);

        // Provisional size; loadSplashImage then sets the preferred size to the image's own size.
        setSize(500, 400);

        backgroundPainter = new ImagePainter();
        backgroundPainter.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.LEFT);
        backgroundPainter.setVerticalAlignment(AbstractLayoutPainter.VerticalAlignment.TOP);
        setBackgroundPainter(backgroundPainter);

        if (SolvaToEditionChecker.isVideoEdition()) {
            loadSplashImage(getClass().getResource("/res/pics/main/splash_ve2_start.png"));
        } else {
            loadSplashImage(getClass().getResource("/res/pics/main/splash_start.png"));
        }

        // Made visible before the labels exist, so the first painted frame shows only the
        // background image.
        splashWindow.setVisible(true);

        addMouseListener(new SplashMouseListener(this));

        AbstractAction openAction = new SplashOpenAction(this);
        AbstractAction closeAction = new SplashCloseAction(this);
        getRootPane().getActionMap().put("OPEN", openAction);
        getRootPane().getActionMap().put("CLOSE", closeAction);
        // WHEN_IN_FOCUSED_WINDOW fires the keys whichever child has focus. Enter opens the
        // website, and Escape goes to the close action, which checks the ready state.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "OPEN");
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "CLOSE");

        // A single space gives each label text until refreshSystemInfo fills it. The red
        // background stays hidden while the label is not opaque.
        versionLabel = new JLabel(" ");
        versionLabel.setBackground(Color.red);
        versionLabel.setOpaque(false);
        versionLabel.setHorizontalAlignment(SwingConstants.LEFT);
        versionLabel.setFont(ThemeManager.getInstance().fontLabel);
        versionLabel.setForeground(new Color(0x7C7C7C));

        audioEngineLabel = new JLabel(" ");
        audioEngineLabel.setBackground(Color.red);
        audioEngineLabel.setOpaque(false);
        audioEngineLabel.setHorizontalAlignment(SwingConstants.CENTER);
        audioEngineLabel.setFont(ThemeManager.getInstance().fontLabel);
        audioEngineLabel.setForeground(new Color(0x7C7C7C));

        javaVersionLabel = new JLabel(" ");
        javaVersionLabel.setBackground(Color.red);
        javaVersionLabel.setOpaque(false);
        javaVersionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        javaVersionLabel.setFont(ThemeManager.getInstance().fontLabel);
        javaVersionLabel.setForeground(new Color(0x7C7C7C));


        editionLabel = new JLabel(" ");
        editionLabel.setBackground(Color.red);
        editionLabel.setOpaque(false);
        editionLabel.setHorizontalAlignment(SwingConstants.LEFT);
        editionLabel.setFont(ThemeManager.getInstance().fontLabel);
        editionLabel.setForeground(new Color(0x7C7C7C));

        titleLabel = new JLabel(" ");
        titleLabel.setBackground(Color.red);
        titleLabel.setOpaque(false);
        titleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        titleLabel.setFont(ThemeManager.getInstance().fontLabel);
        titleLabel.setForeground(new Color(0x7C7C7C));

        licenseeLabel = new JLabel(" ");
        licenseeLabel.setBackground(Color.red);
        licenseeLabel.setOpaque(false);
        licenseeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        licenseeLabel.setFont(ThemeManager.getInstance().fontLabel);
        licenseeLabel.setForeground(new Color(0x7C7C7C));

        // Values from IndexedLabel indices are set directly, and the default model clamps anything
        // outside 0 to 100 into that range.
        progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
        progressBar.setVisible(true);
        progressBar.setOpaque(true);
        progressBar.setBackground(new Color(0xEBEBEB));

        // The skin draws the track from the inactive image and the filled part from the active
        // image.
        LevelsSkinUI progressBarUi = new LevelsSkinUI();
        progressBarUi.setInactiveImage(getClass().getResource("/res/pics/stuff/start_progressbar_inactive.png"));
        progressBarUi.setActiveImage(getClass().getResource("/res/pics/stuff/start_progressbar_active.png"));
        progressBar.setUI(progressBarUi);

        statusLabel = new JLabel("");
        statusLabel.setOpaque(false);
        statusLabel.setHorizontalAlignment(SwingConstants.LEFT);
        statusLabel.setFont(ThemeManager.getInstance().fontCaption);
        statusLabel.setForeground(new Color(0x707070));

        clickArea = new JLabel();
        clickArea.setOpaque(false);
        clickArea.setBackground(Color.red);
        clickArea.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        clickArea.addMouseListener(new SplashLogoClickListener(this));

        indicatorLabel = new JLabel(" ");
        indicatorLabel.setBackground(new Color(0xEBBF14));
        indicatorLabel.setOpaque(false);
        indicatorLabel.setVisible(true);

        new ButtonInitializer(statusLabel).apply();
        new ButtonInitializer(titleLabel).apply();
        new ButtonInitializer(versionLabel).apply();
        new ButtonInitializer(editionLabel).apply();
        new ButtonInitializer(licenseeLabel).apply();
        new ButtonInitializer(progressBar).apply();
        new ButtonInitializer(clickArea).apply();

        // hidemode 2 shrinks invisible components and their gaps to zero, which is why update may
        // need to resize the progress bar after it is shown again.
        setLayout(new MigLayout("hidemode 2",
                "[]",
                "[]"));
        // Absolute x and y constraints place each component in pixels over the background image.
        // For example, the bar spans x 198 to 476 at y 271, with the status text 20 pixels above
        // it. A "!" makes that size fixed.
        add(versionLabel, "x 311, y 166, w 100");
        add(editionLabel, "x 311, y 151, w 164");
        add(titleLabel, "x 135, y 151, w 144");
        add(licenseeLabel, "x 185, y 166, w 94");
        add(indicatorLabel, "x 295, y 151, w 1!, h 26!");
        add(progressBar, "x 198, y 271, w " + progressBarSize.width + "!, h " + progressBarSize.height + "!");
        add(statusLabel, "x 198, y 251, w 310!, h 21");
        add(clickArea, "x 0, y 294, w 500, h 130");
        // Lays out and paints at once so the labels appear before the event queue is next served.
        doLayout();

        repaintSplash();
    }

    private void readSplashBounds() {
        // Returns null when the JVM was started without a native splash image; bounds then stays
        // null.
        SplashScreen splash = SplashScreen.getSplashScreen();
        if (splash != null) {
            bounds = splash.getBounds();
        }
    }

    /**
     * Registers as observer before starting so notifications sent during start already reach
     * update. The frame is disposed as soon as startOnEventDispatch returns.
     */
    public void startLoading() {
        StartupController controller = StartupController.getInstance();
        controller.addObserver(this);
        controller.startOnEventDispatch();
        closeSplash();
    }

    /**
     * Only the ready state changes anything visible: it hides the bar and status text. Setting the
     * starting state again does not re-show them, though update shows the bar again for any index
     * above zero.
     */
    public void setState(int i) {
        this.state = i;

        if (state == STATE_READY) {
            progressBar.setVisible(false);
            statusLabel.setVisible(false);
            repaintSplash();
        }
    }

    public void repaintSplash() {
        // Paints synchronously over the whole frame area instead of queuing a repaint request, so
        // changes are drawn before the call returns.
        paintImmediately(0, 0, splashWindow.getWidth(), splashWindow.getHeight());
    }

    public void setWindowVisible(boolean visible) {
        // Marks the splash ready even when hiding it, so a later click or Escape can close it.
        setState(STATE_READY);
        splashWindow.setVisible(visible);
    }

    private void setTitleText(String text) {
        titleLabel.setText(text.toUpperCase());
    }

    public void refreshVersion() {
        setVersionText(SystemPreferences.getInstance().getAppVersion());
    }

    /**
     * A version "2.1b" is shown as "VERSION 2.1B".
     */
    private void setVersionText(String text) {
        text = "Version " + text;
        text = text.toUpperCase();
        versionLabel.setText(text);
    }

    /**
     * Fills the system and version labels, refreshes the edition and reveals the indicator line.
     * The title and licensee come from the licence properties, whose key names are decrypted
     * through LicenceStore at call time.
     */
    public void refreshSystemInfo(boolean withSound) {
        javaVersionLabel.setText("Java: " + System.getProperty("java.version"));
        refreshVersion();
        audioEngineLabel.setText("AudioEngine: ".concat(ModelManager.getInstance().getModelName()));
        refreshEdition();
        indicatorLabel.setOpaque(true);
        indicatorLabel.setVisible(true);
        setTitleText(FeatureFlags.getLicenceProperties().getProperty(LicenceStore.getInstance().decrypt("/Cs4Va5018a0fLlnQUwBTg==")));
        setLicenseeText(FeatureFlags.getLicenceProperties().getProperty(LicenceStore.getInstance().decrypt("LHl1xhBHVHK0DbLrQ0558A==")));
        // Path chosen by operating system, then by edition, in fixed priority: pro, then pro demo
        // or demo, then basic, then home, otherwise free; on Linux with only the demo flag set
        // this yields the Linux pro-demo image. An unrecognised system gets the generic start
        // image.
        String imageUrl = "";
        if (OS.isWindows()) {
            if (FeatureFlags.isProEdition()) {
                imageUrl = "/res/pics/main/splash_start_win_pro.png";
            } else if (FeatureFlags.isProDemo() || FeatureFlags.isDemoVersion()) {
                imageUrl = "/res/pics/main/splash_start_win_pro_demo.png";
            } else if (FeatureFlags.isBasicEdition()) {
                imageUrl = "/res/pics/main/splash_start_win_basic.png";
            } else if (FeatureFlags.isHomeEdition()) {
                imageUrl = "/res/pics/main/splash_start_win_home.png";
            } else {
                imageUrl = "/res/pics/main/splash_start_win_free.png";
            }
        } else if (OS.isLinux()) {
            if (FeatureFlags.isProEdition()) {
                imageUrl = "/res/pics/main/splash_start_linux_pro.png";
            } else if (FeatureFlags.isProDemo() || FeatureFlags.isDemoVersion()) {
                imageUrl = "/res/pics/main/splash_start_linux_pro_demo.png";
            } else if (FeatureFlags.isBasicEdition()) {
                imageUrl = "/res/pics/main/splash_start_linux_basic.png";
            } else if (FeatureFlags.isHomeEdition()) {
                imageUrl = "/res/pics/main/splash_start_linux_home.png";
            } else {
                imageUrl = "/res/pics/main/splash_start_linux_free.png";
            }
        } else if (OS.isMacintosh()) {
            if (FeatureFlags.isProEdition()) {
                imageUrl = "/res/pics/main/splash_start_mac_pro.png";
            } else if (FeatureFlags.isProDemo() || FeatureFlags.isDemoVersion()) {
                imageUrl = "/res/pics/main/splash_start_mac_pro_demo.png";
            } else if (FeatureFlags.isBasicEdition()) {
                imageUrl = "/res/pics/main/splash_start_mac_basic.png";
            } else if (FeatureFlags.isHomeEdition()) {
                imageUrl = "/res/pics/main/splash_start_mac_home.png";
            } else {
                imageUrl = "/res/pics/main/splash_start_mac_free.png";
            }
        } else {
            imageUrl = "/res/pics/main/splash_start.png";
        }
    }

    public void refreshEdition() {
        setEditionText(FeatureFlags.getEditionName());
    }

    private void setEditionText(String text) {
        text = text.toUpperCase();
        editionLabel.setText(text);
    }

    private void setLicenseeText(String text) {
        licenseeLabel.setText(text.toUpperCase());
    }

    /**
     * Sets the preferred size to the image size, then positions the frame. With no native splash
     * bounds, a 500 by 400 image on a 1920 by 1080 screen gets x = (1920 - 500) / 2 = 710 and y =
     * (1080 - 400) / 2 = 340.
     */
    private void loadSplashImage(URL url) {
        BufferedImage image = ImageLoader.loadImage(url);
        backgroundPainter.setImage(image);
        setPreferredSize(new Dimension(backgroundPainter.getImage().getWidth(), backgroundPainter.getImage().getHeight()));
        if (bounds == null) {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            if (toolkit != null) {
                Dimension sdim = toolkit.getScreenSize();
                if (sdim != null && sdim.width > 0 && sdim.height > 0) {
                    // The Rectangle starts at 0,0 with the image size; only x and y are replaced
                    // below.
                    bounds = new Rectangle(getPreferredSize());
                    bounds.x = (sdim.width - bounds.width) / 2;
                    bounds.y = (sdim.height - bounds.height) / 2;
                }
            }
        }
        if (bounds != null) {
            splashWindow.setBounds(bounds);
        } else {
            splashWindow.setSize(getPreferredSize());
            splashWindow.setLocationRelativeTo(null);
        }
    }

    /**
     * Forwards straight to paint, with no step that clears the background first.
     */
    public void update(Graphics g) {
        paint(g);
    }

    /**
     * Observer callback from the startup controller. An IndexedLabel moves the bar to its index
     * and shows its label as status text. An Integer 0 triggers refreshSystemInfo, and other
     * integers or argument types only cause a repaint.
     */
    public void update(Observable o, Object arg) {
        if (arg instanceof IndexedLabel) {
            IndexedLabel indexedLabel = (IndexedLabel)arg;
            progressBar.setValue(indexedLabel.index);
            if (indexedLabel.index > 0) {
                // After a hidemode collapse the bar may be 0 by 0; it is then restored to 278 by 4
                // before being shown.
                if (progressBar.getWidth() < progressBarSize.width || progressBar.getHeight() < progressBarSize.height) {
                    progressBar.setSize(progressBarSize);
                }
                progressBar.setVisible(true);
            }
            statusLabel.setText(indexedLabel.label);
        } else if (arg instanceof Integer) {
            Integer i = (Integer)arg;
            if (i == 0) {
                refreshSystemInfo(true);
            }
        }

        repaintSplash();
    }

}
