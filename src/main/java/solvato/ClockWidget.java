/*
 * Widget that shows a clock: the constructor stacks a ClockPanel above a second panel in a two-row
 * table layout, and the widget reports its key, configuration label path and translated name.
 * Positioning it opens a ClockSettingsPanel at that spot, which previews and stores the style
 * through the shared clockPanel field. Skins are looked up by name in SkinManager and applied
 * again whenever the look and feel updates the UI.
 */
package solvato;

import info.clearthought.layout.TableLayout;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.logging.Logger;

public class ClockWidget extends WidgetPanel {

    public static final String ID = "clock";

    private Logger log = Logger.getLogger(getClass().getName());

    private DualSoundPlayer clockDisplay;

    private SkinManager skinManager;

    private String title;

    private String skinName;

    private String displayName;

    ClockPanel clockPanel;

    /**
     * getLabel returns this configuration path, not a translated text.
     */
    private String toggleButtonPath = "dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_clock']";

    public ClockWidget() {

        skinManager = SkinManager.getInstance();
        displayName = Translator.getDefault().getMessage("widgetchooser/dialogs/message[@id='clock']");

        setOpaque(false);

        // -1.0 fills the remaining space, -2.0 is the preferred size
        double spec[][] = {{-1.0}, {-1.0, -2.0}};
        setLayout(new TableLayout(spec));
        buildLayout();
    }

    private void buildLayout() {

        getClockPanel().setVisible(true);

        // Row 0 is taken by the clock panel before this creates the inherited panel that goes into
        // row 1.
        initClockView();

        add(panel, "0,1");
    }

    private void initClockView() {

        panel = createPanel();
    }

    @Override
    public String getKey() {
        return ID;
    }

    @Override
    public String getLabel() {
        return toggleButtonPath;
    }

    @Override
    public String getName(){
        return displayName;
    }

    /**
     * The panel is created and added to the top row only on the first call, so later calls return
     * the same instance without adding it twice.
     */
    private ClockPanel getClockPanel() {
        if (clockPanel == null) {

            clockPanel = new ClockPanel();

            add(clockPanel, "0,0");
        }
        return clockPanel;
    }


    @Override
    public boolean isAvailable() {
        return true;
    }


    @Override
    public void refresh() {

    }


    @Override
    public void save() {
    }


    @Override
    public void load() {
    }

    @Override
    public void setBackgroundImage(BufferedImage image) {
    }

    @Override
    public void setPosition(Point location) {
        // A new settings panel is built for each call; Cancel in it restores the style that was
        // stored when it opened.
        ClockSettingsPanel panel = new ClockSettingsPanel(this);
        panel.showAt(location, true);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // skinManager stays null until the constructor body sets it, so a call made earlier during
        // construction skips skinning.
        if (skinManager != null) {

            setSkin(skinName);
        }
    }

    public void setSkin(String skinName) {
        applySkin(skinName);
    }

    public void applySkin(String key) {
        if ( key == null ) {
            return;
        }

        // The name is kept before the manager check so that a later updateUI can apply it again.
        skinName = key;

        if ( skinManager == null ) {
            log.warning("No skin loaded!");
            return;
        }

        log.info("Skinning Clock Panel...");
        SkinApplier.apply(skinManager.findElement(key),this);
    }


}
