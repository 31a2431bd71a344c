/*
 * Builds and skins the singleton mixer view: two deck MixerPanels around a CrossfaderPanel, placed
 * by MigLayout in one of three arrangements. Each build method creates fresh side and center
 * panels, adds their parts to grid cells, then paints two images faintly behind them. loadSkin,
 * run from updateUI, applies the skin's mixer element, can replace the layout and row constraints,
 * and sets visibility from a skin value keyed by playlist mode. Save, load and clear fan out to
 * the left, center and right panels in that order.
 */
package solvato;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.AlphaPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdom.Element;

public class MixerPanel2                      extends JXPanel {

    private static MixerPanel2 instance;
    private MixerPanel leftPanel;
    private MixerPanel rightPanel;
    private CrossfaderPanel centerPanel;
    private SkinManager skin;
    private Logger logger;
    /**
     * Starts at 1 x 1; the three size getters all return this same object.
     */
    private Dimension size = new Dimension(1, 1);
    private JPanel spacer;
    protected String title = "";
    private MigLayout layout;
    /**
     * loadSkin replaces this map wholesale with the values read from the mixer element.
     */
    private HashMap skinValues = new HashMap();

    public static synchronized MixerPanel2 getInstance() {
        // instance is assigned before buildDefaultLayout runs. A nested getInstance call on the
        // same thread during the build therefore gets this object, whose panels may not be set
        // yet, and does not build again.
        if (instance == null) {
            instance = new MixerPanel2();
            instance.buildDefaultLayout();
            ChannelLevelBalancer.init();
        }
        return instance;
    }

    public void refresh() {
        centerPanel.storeFadingState();
    }

    public void buildDefaultLayout() {

        // Three columns with push gaps of at least 10 pixels. Rows 0 and 3 grow and stay empty,
        // which centres rows 1 and 2 vertically with a fixed 10 pixel gap between them.
        layout = new MigLayout(" insets 10 10 10 10, align center , hidemode 2  ", "::push[center]10:20:push[center,fill]10:20:push[center]::push", "[fill,grow][pref!]10![pref!][fill,grow]");
        setLayout(layout);
        setOpaque(false);
        leftPanel = new MixerPanel(this, DualSoundPlayer.getInstance().getPlayer1());
        rightPanel = new MixerPanel(this, DualSoundPlayer.getInstance().getPlayer2());
        centerPanel = new CrossfaderPanel(this);

        // Three components share cell 1 1 and flow side by side in the middle column: the left top
        // part, the fading controller and the right top part.
        add(leftPanel.getTopPanel(), "cell 1 1, top");
        add(centerPanel.getFadingController(), "cell 1 1 , top ");
        add(rightPanel.getTopPanel(), "cell 1 1 , top ");

        add(leftPanel.getMiddlePanel(), "cell 0 1 , top");
        add(rightPanel.getMiddlePanel(), "cell 2 1 , top ");

        // Bottom parts sit under the middle parts in row 2, and the center panel is pinned to its
        // preferred width.
        add(leftPanel.getBottomPanel(), "cell 0 2 ");
        add(rightPanel.getBottomPanel(), "cell 2 2 ");
        add(centerPanel.getPanel(), "cell 1 2, center, w pref! ");

        try {
            URL url1 = getClass().getResource("/res/pics/main/circles.png");
            URL url2 = getClass().getResource("/res/pics/main/circles2.png");
            // If either image is missing, the method returns with no background painter set.
            if (url1 == null || url2 == null) {
                return;
            }
            ImagePainter sp = new ImagePainter(url1);
            sp.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.LEFT);
            ImagePainter ep = new ImagePainter(url2);
            ep.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.RIGHT);
            AlphaPainter aa = new AlphaPainter();
            // Both images are painted at 4 percent opacity, the first aligned left and the second
            // aligned right.
            aa.setAlpha(0.04f);
            aa.setPainters(new Painter[]{sp, ep});
            setBackgroundPainter(aa);
        } catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
        }

    }

    public void buildDebugLayout() {
        // The debug keyword makes MigLayout draw cell outlines. This variant uses five columns and
        // gives each top part its own column. It puts the wc_mixer_right window config in column 2
        // instead of the crossfader parts, and creates the center panel without adding it.
        layout = new MigLayout("insets 10 10 10 10, align center , hidemode 2,debug  ", "20::push[center]10:20:[]10:20:push[center,fill,grow]10:20:push[]10:20[center]20::push", "[fill,grow][pref!]10![pref!][fill,grow]");
        setLayout(layout);
        setOpaque(false);
        leftPanel = new MixerPanel(this, DualSoundPlayer.getInstance().getPlayer1());
        rightPanel = new MixerPanel(this, DualSoundPlayer.getInstance().getPlayer2());
        centerPanel = new CrossfaderPanel(this);

        add(leftPanel.getMiddlePanel(), "cell 0 1 , top");        
        add(leftPanel.getBottomPanel(), "cell 0 2 ");
        add(leftPanel.getTopPanel(), "cell 1 1, top");        
        add(rightPanel.getTopPanel(), "cell 3 1 , top ");
        add(rightPanel.getMiddlePanel(), "cell 4 1 , top ");
        add(rightPanel.getBottomPanel(), "cell 4 2 ");
        add(WindowConfigRegistry.getInstance().findByName("wc_mixer_right"), "cell 2 0, span 0 4,grow");

        try {
            URL url1 = getClass().getResource("/res/pics/main/circles.png");
            URL url2 = getClass().getResource("/res/pics/main/circles2.png");
            if (url1 == null || url2 == null) {
                return;
            }
            ImagePainter sp = new ImagePainter(url1);
            sp.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.LEFT);
            ImagePainter ep = new ImagePainter(url2);
            ep.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.RIGHT);
            AlphaPainter aa = new AlphaPainter();
            aa.setAlpha(0.04f);
            aa.setPainters(new Painter[]{sp, ep});
            setBackgroundPainter(aa);
        } catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
        }

    }

    public void buildCompactLayout() {
        // Uses the same cells as the default layout, but the middle column grows and the gap
        // before the right column has no push.
        layout = new MigLayout("insets 10 10 10 10, align center , hidemode 2  ", "20::push[center]10:20:push[center,fill,grow]10:20[center]20::push", "[fill,grow][pref!]10![pref!][fill,grow]");
        setLayout(layout);
        setOpaque(false);
        leftPanel = new MixerPanel(this, DualSoundPlayer.getInstance().getPlayer1());
        rightPanel = new MixerPanel(this, DualSoundPlayer.getInstance().getPlayer2());
        centerPanel = new CrossfaderPanel(this);
        add(leftPanel.getMiddlePanel(), "cell 0 1 , top");
        add(leftPanel.getBottomPanel(), "cell 0 2 ");

        add(leftPanel.getTopPanel(), "cell 1 1, top");
        add(centerPanel.getFadingController(), "cell 1 1 , top ");
        add(rightPanel.getTopPanel(), "cell 1 1 , top ");
        add(rightPanel.getMiddlePanel(), "cell 2 1 , top ");
        add(rightPanel.getBottomPanel(), "cell 2 2 ");
        add(centerPanel.getPanel(), "cell 1 2, center, w pref! ");
        try {
            URL url1 = getClass().getResource("/res/pics/main/circles.png");
            URL url2 = getClass().getResource("/res/pics/main/circles2.png");
            if (url1 == null || url2 == null) {
                return;
            }
            ImagePainter sp = new ImagePainter(url1);
            sp.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.LEFT);
            ImagePainter ep = new ImagePainter(url2);
            ep.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.RIGHT);
            AlphaPainter aa = new AlphaPainter();
            aa.setAlpha(0.04f);
            aa.setPainters(new Painter[]{sp, ep});
            setBackgroundPainter(aa);
        } catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
        }

    }

    /**
     * Only logger and skin are set here; the panels come from a build method. While the superclass
     * constructor runs, skin is still null, so updateUI skips loadSkin.
     */
    private MixerPanel2() {
        logger = Logger.getLogger(this.getClass().getName());
        skin = SkinManager.getInstance();
    }

    public MixerPanel getLeftPanel() {
        return leftPanel;
    }

    public CrossfaderPanel getCenterPanel() {
        return centerPanel;
    }

    public MixerPanel getRightPanel() {
        return rightPanel;
    }

    /** The mute toggles of the two decks and the master section they sit in. */
    public MuteToggleButton getVinylButton() {
        return centerPanel.getLeftSettings();
    }

    public MuteToggleButton getRightDeckButton() {
        return centerPanel.getRightSettings();
    }

    public DualSoundPlayer getMixerSource() {
        // Taken from MainWindow's deck rather than from the DualSoundPlayer.getInstance that the
        // build methods use.
        DualSoundPlayer mxr = MainWindow.getInstance().getPlayerDeck();
        return mxr;
    }

    public Dimension getDefaultSize() {
        return size;
    }

    public Dimension getFixedSize() {
        return size;
    }

    public Dimension getBoundsSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The border is applied first, and the later steps run only once a build method has set
     * layout. Any exception is logged and stops the remaining steps, leaving the earlier ones
     * applied.
     */
    protected void loadSkin() {
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        logger.info("Create Mixer Skin...");
        try {
            Element element = skin.getElement("mixer");

            LcdSkinHelper helper = new LcdSkinHelper();
            SkinApplier.applyHelper(element, helper);
            SkinApplier.apply(element, this);
            setBorder(new BorderPainter(this, skin.buildJarUrl(helper.backgroundPath), helper.borderWidth));

            if (layout == null) {
                return;
            }
            Element e = element.getChild("settings");

            // The layoutparams and rowparams attributes on the settings child, when present,
            // replace the constraints set by the build method; column constraints are never
            // replaced here.
            if (e != null) {
                String s = e.getAttributeValue("layoutparams");
                if (s != null) {
                    layout.setLayoutConstraints(s);
                }
                s = e.getAttributeValue("rowparams");
                if (s != null) {
                    layout.setRowConstraints(s);
                }
            }

            skinValues = SkinApplier.readValues(element);
            // Without a toolbar instance, skinValues is still stored but visibility is left as it
            // is.
            if (MainModeToolbar.getInstance() == null) {
                return;
            }
            String key = MainModeToolbar.getInstance().getPlaylistKey();
            if (key != null && skinValues.get(key) != null) {
                // A value under the playlist key must be a Boolean; any other type throws
                // ClassCastException, which the catch logs.
                this.setVisible((Boolean) skinValues.get(key));
            }
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", ex);
        }
    }

    /**
     * All four sizes are set equal so that layout managers cannot stretch or shrink the panel.
     */
    private void setPanelSize(int w, int h) {
        size = new Dimension(w, h);
        setSize(size);
        setPreferredSize(size);
        setMaximumSize(size);
        setMinimumSize(size);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        if (skin != null) {
            loadSkin();
        }
    }

    public void updateAll() {
        leftPanel.saveAll();
        centerPanel.onActivate();
        rightPanel.saveAll();
    }

    public void refreshAll() {
        leftPanel.loadAll();
        centerPanel.restoreSettings();
        rightPanel.loadAll();
    }

    public void clearAll() {
        leftPanel.clearAll();
        centerPanel.clearAll();
        rightPanel.clearAll();
    }

    /**
     * Stops the shared timer, which halts ticks for every listener registered with it, not only
     * the mixer's.
     */
    public void stopTimer() {
        SharedTimer.getInstance().stop();
    }

    public MixerPanelBase getPanel(int i) {
        // Only 1 selects the left panel; any other value, such as 0 or 2, selects the right. The
        // lookup goes through getInstance rather than this.
        return i == 1 ? getInstance().getLeftPanel() : getInstance().getRightPanel();
    }

    public HashMap getSkinValues() {
        return skinValues;
    }
}
