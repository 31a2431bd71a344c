/*
 * Panel that hosts a fading curve and its editor, draws a vertical bar at the crossfader position
 * and centers the fading duration text. The mixer instance uses the left curve and editor and the
 * auto DJ instance the right ones, each skinned from its own path. The constructor places the
 * children absolutely from skin settings, and initialize must follow to hook the crossfader,
 * preference changes and the text. FadingMouseAdapter and FadingMouseMotionAdapter forward curve
 * events that miss the line to the editor.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JPanel;

import org.jdom.Element;

public class FadingDisplay
    extends JPanel
    implements PreferenceChangeListener{
  public static FadingDisplay mixerInstance;
  FadingCurveComponent curveComponent;
  FadingCurveEditor controlComponent;
  /**
   * Set on press by FadingMouseAdapter when the press missed the line; gates forwarding of drags
   * to the editor.
   */
  boolean dragging = false;

  private SkinManager skin;

  private Logger logger = Logger.getLogger(getClass().getName());

  private int padding = 8;
  private String skinPath;

  private boolean autoDj;
  private static FadingDisplay autoDjInstance;

  private String durationText;
  private int textX = -1;
  private SystemPreferences preferences;

  /**
   * Static and overwritten by loadSkin as padding-1, so the last skinned instance sets it for
   * both.
   */
  public static int leftMargin = 7;

  public static final int RIGHT_MARGIN = 4;
  public static final int BAR_TOP = 10;
  public static final int BAR_BOTTOM_MARGIN = 7;
  /**
   * Pixel x of the crossfader bar, recomputed by updateFadeBar.
   */
  private int barX = leftMargin;

  public static synchronized FadingDisplay getMixerInstance() {
    if (mixerInstance == null) {
      mixerInstance = new FadingDisplay(false);
    }
    return mixerInstance;
  }

  public static synchronized FadingDisplay getAutoDjInstance() {
    if (autoDjInstance == null) {
      autoDjInstance = new FadingDisplay(true);
    }
    return autoDjInstance;
  }

  /**
   * Uses the preferences field, which the constructor sets last, and requires the mixer panel's
   * crossfader to exist.
   */
  public void initialize() {
    MixerPanel2.getInstance().getCenterPanel().getCrossfader().addChangeListener(new FadingChangeListener(this));
    updateFadeBar();
    preferences.addPreferencesChangeListener(this);
    refreshDurationText();
  }

  void updateFadeBar() {
    CrossfaderSlider cf = MixerPanel2.getInstance().getCenterPanel().getCrossfader();
    double fade = cf.getNormalizedValue();
    // With auto DJ asynchronous fading the value is mirrored unless the crossfader sits at its
    // end, and 0.99 or more snaps to 0 so the bar returns to the left.
    if (AutoDjController.getInstance().isAutoDjActive()
        && SystemPreferences.getInstance().mixer_isUseAsynchroniousFadingOnAutoDJ()) {
      if (!cf.isAtEnd()) {
        fade = 1d - fade;
      }
      if (fade >= 0.99) {
        fade = 0;
      }
    }
    // Maps 0–1 across the width between the margins, e.g. width 216 and leftMargin 7 with fade 0.5
    // give 0.5*205+7 = 109.
    barX = (int) (fade * (getWidth() - leftMargin - RIGHT_MARGIN)) + leftMargin;
    repaint();
  }

  private FadingDisplay(boolean autoDj) {
    this.autoDj = autoDj;
    skin = SkinManager.getInstance();
    if (autoDj) {
      curveComponent = FadingCurveComponent.getRightCurve(this);
      controlComponent = FadingCurveEditor.getRightInstance(this);
    } else {
      curveComponent = FadingCurveComponent.getLeftCurve(this);
      controlComponent = FadingCurveEditor.getLeftInstance(this);
    }
    if (autoDj) {
      loadSkin("widgets/widget[@id='fading']/fadingpanel/fading_display");
    } else {
      loadSkin("mixer/switchable_panel/fadingpanel/fading_display");
    }
    setLayout(null);
    // These listeners pass curve events that miss the line on to the editor.
    curveComponent.addMouseListener(new FadingMouseAdapter(this));
    curveComponent.addMouseMotionListener(new FadingMouseMotionAdapter(this));
    add(curveComponent);
    add(controlComponent);
    preferences = SystemPreferences.getInstance();
  }

  public FadingCurveComponent getCurveComponent() {
    return curveComponent;
  }

  public FadingCurveEditor getControlComponent() {
    return controlComponent;
  }

  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.setColor(ThemeManager.colorCrossfaderLine);
    // A one-pixel-wide bar from BAR_TOP down to BAR_BOTTOM_MARGIN above the bottom edge.
    g.fillRect(barX, BAR_TOP, 1, getHeight() - BAR_TOP - BAR_BOTTOM_MARGIN);

    // textX stays -1 until a Graphics is available, so the first paint computes it.
    if (textX < 0){
      updateTextPosition(g);
    }

    Font font = ThemeManager.getInstance().fontBoldLarge;
    g.setFont(font);
    g.setColor(ThemeManager.colorFadingDisplay);
    // 50*scaleY equals the curve's maxY, the bottom of the curve area in pixels.
    g.drawString(durationText, textX, (int) (50*FadingCurveComponent.getScaleY()));
  }

  protected void loadSkin(String path) {
    skinPath = path;
    if (skin == null) {
      logger.warning("No skin loaded!");
      return;
    }
    logger.info("Skin FadingDisplayComponent...");
    Element skinElement = null;

    try {
      skinElement = skin.findElement(skinPath);
      // A skin without this element hides the panel.
      if (skinElement == null) {
        setVisible(false);
        return;
      } else {
        setVisible(true);
      }

      Element backgroundElement = skinElement.getChild("background");
      if (backgroundElement != null) {
        String name = backgroundElement.getAttributeValue("img");
        if (name != null) {
          SwitchablePanelUI bf = new SwitchablePanelUI();
          bf.setBgPath(skin.buildJarUrl(name));
          setUI(bf);
        }
      }

      Element settings = skinElement.getChild("settings");

      // A missing settings child or attribute throws, is logged below, and leaves the later
      // settings unapplied.
      setLocation(settings.getAttribute("x").getIntValue(),
          settings.getAttribute("y").getIntValue());

      padding = settings.getAttribute("padding").getIntValue();
      leftMargin = padding - 1;
      // Children get the panel size minus padding on each side, plus 2 in width. E.g. 216×120 with
      // padding 8 gives 202×104, which makes the curve scales 2.01 and 2.06.
      curveComponent.setAreaSize(getWidth() - padding*2 + 2, getHeight() - padding*2);

      controlComponent.setViewSize(getWidth() - padding*2 + 2, getHeight() - padding*2);

      curveComponent.setLocation(padding, padding);
      controlComponent.setLocation(padding, padding);

    } catch (Exception ex) {
      logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings",
          ex);
    }
  }

  @Override
  public void updateUI() {
    super.updateUI();

    // JPanel's constructor calls updateUI before skin is assigned, and the guard skips the reload
    // then.
    if (skin != null) {
      loadSkin(skinPath);
      updateFadeBar();
    }
  }

  public void preferenceChange(PreferenceChangeEvent evt) {
    // Only the fading duration key changes the displayed text.
    if (evt.getKey().equals("mixer.fading_duration")){
      refreshDurationText();
    }
  }

  private void refreshDurationText(){
    String newText = preferences.getFadingDurationDouble()+"s";
    // Unchanged text needs no work. getGraphics may return null before the panel is shown, and
    // then paintComponent computes the position later.
    if (durationText == null || !durationText.equals(newText)){
      durationText = newText;
      updateTextPosition(getGraphics());
      repaint();
    }
  }

  private void updateTextPosition(Graphics g){
    if (g != null){
      if (durationText == null){
        refreshDurationText();
      }
      FontMetrics fm = g.getFontMetrics(ThemeManager.getInstance().fontBoldLarge);
      int textWidth = fm.stringWidth(durationText);
      // Centers the text between the margins, e.g. width 216, leftMargin 7 and text width 30 give
      // (216-7-4-30+2)/2+7 = 95.
      textX = ((getWidth()-leftMargin-RIGHT_MARGIN-textWidth+2)/2)+leftMargin;
    }
  }

}
