/*
 * Keeps one lazily created instance that installs the Swing look and feel and wraps HTML fragments
 * in a styled document. On macOS setupLookAndFeel installs Quaqua for a chosen set of UI
 * delegates, on other platforms the system look and feel; any failure is logged and the current
 * look and feel stays. Components created before it runs keep their old UI delegates.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import java.awt.RenderingHints;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;

public class LookAndFeelManager {

    private static LookAndFeelManager instance;
    public RenderingHints renderingHints = new RenderingHints(null);
    private String resourcePath;

    private Logger logger = Logger.getLogger(this.getClass().getName());

    protected LookAndFeelManager() {

        logger = Logger.getLogger(this.getClass().getName());

        System.setProperty("sun.swing.enableImprovedDragGesture", "true");

        this.resourcePath = FileExtensions.resolvePath("/res");
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized LookAndFeelManager getInstance() {
        if (instance == null) {
            instance = new LookAndFeelManager();
        }
        return instance;
    }

    public void setupLookAndFeel() {

        UIManager.getLookAndFeel();
        try {

            if (Platform.isMac()) {
                /**
                 * explicitly define for which components the quaqua lookandfeel is enabled
                 */
                Set includedUis = new HashSet();
                includedUis.add("ColorChooser");
                includedUis.add("FileChooser");
                includedUis.add("Browser");
                includedUis.add("SplitPane");
                includedUis.add("RootPane");

                includedUis.add("Sheet");

                Set tableUis = new HashSet();
                tableUis.add("Table");
                tableUis.add("TableHeader");
                tableUis.add("RootPane");

                QuaquaManager.setIncludedUIs(includedUis);

                // These properties are set before the look and feel is installed below.
                System.setProperty("Quaqua.tabLayoutPolicy", "auto");
                System.setProperty("Quaqua.TabbedPane.contentBorderPainted", "false");
                System.setProperty("Quaqua.TabbedPane.shortenTabs", "false");

                // UIManager.put writes a developer default, which stays in effect across the
                // look-and-feel switch below.
                UIManager.put("TitledBorder.border", UIManager.getBorder("TitledBorder.aquaVariant"));

                UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");

            } else
                if(Platform.isWindows()){
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

            } else {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }

        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
        if (!Platform.isMac()) {
        }
    }

    /**
     * @param htmlText html
     * @return html in document
     */
    public String wrapHtml(String htmlText) {
        // The stylesheet is read from the classpath on every call, and htmlText goes into the body
        // as given, without escaping.
        String css = FileCopier.readString(getClass().getResourceAsStream("/res/tpl/app.css"));
        return String.format("<html><head><style>%s</style></head><body>%s</body></html>", css, htmlText);
    }
}
