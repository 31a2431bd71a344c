/*
 * A widget panel that stacks the two-player effect buttons above a strip holding its expand-toggle
 * title bar. Its shown name comes from the configuration label, read once when the class loads.
 * The main method opens it alone in a test frame.
 */
package solvato;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.logging.Logger;

import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

public class SpecialEffectsPanel extends WidgetPanel {
  public final static String SPECIAL_EFFECTS_ID = "special_effects";
  private static String title = "Special FX";

  static {
    // Replaces the default title at class load, before any instance exists.
    title = ConfigReader.getInstance().getNode("widgets/widget[@id='special_fx']/label").text;
  }

  private Logger logger = Logger.getLogger(getClass().getName());
  private EffectButtonsPanel effectsPane;

  public SpecialEffectsPanel() {
    buildLayout();
  }

  public void buildLayout() {
    setOpaque(false);
    effectsPane = new EffectButtonsPanel();
    // Must run before the add below, since it assigns the inherited panel field.
    buildControls();
    // flowy stacks the children in one column; the first row grows, and the control strip keeps
    // its natural height.
    setLayout(new MigLayout("flowy, insets 0 0 0 0, hidemode 2", "[fill,grow , center]", "[grow][]"));

    add(effectsPane, "grow");
    // now place the controls
    add(panel, "");
  }

  private void buildControls() {
    panel = createBackgroundPanel();
    panel.setBackground(ThemeManager.colorToggleBg);
    MenuButton button = new MenuButton();
    button.addActionListener(new SpecialEffectsActionListener(this));
    titleBar = new ExpandToggleButton(this);
    panel.setLayout(new MigLayout("insets 0 0 0 0, flowx", "0![]-1![]-1:push[]2:push", "[]"));
    panel.add(titleBar, "");
  }

  @Override
  public String getName() {
    return title;
  }

  @Override
  public String getKey() {
    // Same text as SPECIAL_EFFECTS_ID.
    return "special_effects";
  }

  public EffectButtonsPanel getEffectsPane() {
    return effectsPane;
  }

  @Override
  public String getLabel() {
    return null;
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public void refresh() {

  }

  @Override
  public void load() {

  }

  @Override
  public void save() {

  }

  @Override
  public void setBackgroundImage(BufferedImage img) {

  }

  @Override
  public void setPosition(Point position) {

  }

  public static void main(String[] args) {
    AppFrame frame = new AppFrame("Test");
    frame.setSize(200, 300);
    frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    SpecialEffectsPanel widget = new SpecialEffectsPanel();
    widget.save();
    frame.add(widget);
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
  }
}
