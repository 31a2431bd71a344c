/*
 * Builds a Swing panel that hosts one ClockFace and styles it in one of four ClockStyle looks. The
 * constructor creates the face, loads per-style colours, font sizes and border widths from the
 * skin XML through SkinManager, then applies the style saved in SystemPreferences. loadSkin only
 * fills the per-style fields; setClockStyle pushes one set of them onto the face, so skin values
 * show only once a style is applied. A ClockStyleCycler attached to both panel and face moves to
 * the next style on each mouse release.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dimension;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.xpath.XPath;

public class ClockPanel extends JPanel {
  /**
   * Package-private so ClockStyleCycler can read and replace it directly before calling
   * setClockStyle.
   */
  ClockFace clockFace;
  ClockStyle clockStyle = ClockStyle.CLOCK_STYLE_ANALOG_1;
  private SkinManager skinLoader;
  private Logger logger = Logger.getLogger(getClass().getName());
  /**
   * Remembered so updateUI can reload the same skin node after a look-and-feel change.
   */
  private String skinPath;

  /**
   * Starting values for the analog 1 look; resetAnalog1Settings assigns the same values again, so
   * a change here must be repeated there.
   */
  private float analog1FontSize = 10;
  private int analog1BorderWidth = 10;
  private Color analog1BorderColor = ThemeManager.colorPaleSteel;
  private Color analog1DialColor = ThemeManager.colorLinen;
  private Color analog1HourHandColor = ThemeManager.colorAmber;
  private Color analog1MinuteHandColor = ThemeManager.colorOrange;
  private Color analog1SecondHandColor = ThemeManager.colorPaleSteel;
  private Color analog1TickColor = ThemeManager.colorOrange;
  private Color analog1NumeralColor = ThemeManager.colorPaleSteel;
  private Color analog1BgColor = ThemeManager.colorBlackDefault;

  /**
   * Analog 2 defaults, mirrored in resetAnalog2Settings.
   */
  private float analog2FontSize = 10;
  private int analog2BorderWidth = 10;
  private Color analog2BorderColor = ThemeManager.colorCream;
  private Color analog2DialColor = ThemeManager.colorBlack;
  private Color analog2HourHandColor = ThemeManager.colorAmber;
  private Color analog2MinuteHandColor = ThemeManager.colorOrange;
  private Color analog2SecondHandColor = ThemeManager.colorLinen;
  private Color analog2TickColor = ThemeManager.colorSand;
  private Color analog2NumeralColor = ThemeManager.colorSand;
  private Color analog2BgColor = ThemeManager.colorBlackDefault;

  /**
   * Digital defaults, mirrored in resetDigitalSettings; both digital styles read these same
   * fields.
   */
  private float digitalFontSize = 20;
  private Color digitalBgColor = ThemeManager.colorBlackDefault;
  private Color digitalDigitBgColor = ThemeManager.colorBlackDefault;
  private Color digitalFgColor = ThemeManager.colorAmber;

  public ClockPanel() {
    skinLoader = SkinManager.getInstance();

    // With setOpaque(false) Swing does not fill this panel's background, so the yellow is not
    // painted and the parent shows through.
    setBackground(Color.yellow);
    setOpaque(false);
    //create the clockface
    createClockFace();
    //mouse listener that cycles through the clock styles
    ClockStyleCycler cycler = new ClockStyleCycler(this);

    // The face must already exist here, because add and loadSkin below both use it. Zero insets
    // and fill/grow in both axes let the single cell stretch the face, within its own minimum and
    // maximum sizes, and keep it centred.
    setLayout(new MigLayout("insets 0 0 0 0", "center, fill, grow", "center, fill, grow"));

    clockFace.setOpaque(false);
    add(clockFace);
    // Skin loading ends by applying the current style, still ANALOG_1 at this point; the next line
    // then replaces it with the style saved in preferences.
    loadSkin("widgets/widget[@id='clock']");

    setClockStyle(SystemPreferences.getInstance().getGeneralClocktype());

    // Listening on both the face and the panel means a release anywhere in the panel advances the
    // style.
    clockFace.addMouseListener(cycler);

    addMouseListener(cycler);
  }

  private void createClockFace() {
    clockFace = new ClockFace();
  }

  /**
   * Reads the skin node at the given XPath into the per-style fields and reapplies the current
   * style. With no SkinManager it returns at once; with no matching node it hides the panel and
   * returns, leaving fields and face unchanged.
   */
  protected void loadSkin(String skinPath) {
    this.skinPath = skinPath;

    if (skinLoader == null) {
      logger.warning("No skin loaded!");
      return;
    } else {
      logger.info("Creating Clock Skin...");
    }
    try {
      Element pElement = skinLoader.findElement(this.skinPath);

      if (pElement == null) {
        setVisible(false);
        return;
      } else {
        setVisible(true);
      }

      //load settings
      Element settingsElem = pElement.getChild("settings");
      // A missing top-level settings element is only logged; the per-type blocks below are still
      // read.
      if (settingsElem == null) {
        logger.warning("Skin-Error: Missing <settings> for clock");
      }

      // Each style is reset to defaults before reading, so an attribute absent from a newly loaded
      // skin falls back to the default instead of keeping the previous skin's value.
      resetAnalog1Settings();
      // Selects the first clocktype child whose type attribute is analog1; if that element or its
      // settings child is absent, the defaults stay in place.
      Element analog1Element = (Element) XPath.selectSingleNode(pElement, "clocktype[@type='analog1']");
      if (analog1Element != null) {
        Element analog1Settings = analog1Element.getChild("settings");
        if (analog1Settings != null) {

          String propValue = analog1Settings.getAttributeValue("bgColor");
          if(propValue != null) {
            // Color.decode accepts decimal, octal or hex text such as #FF8800, which gives red
            // 255, green 136, blue 0. A malformed value throws NumberFormatException, caught
            // below, so values read before it stay set and later ones keep their defaults.
            analog1BgColor = Color.decode(propValue);
          }

          propValue = analog1Settings.getAttributeValue("borderColor");
          if(propValue != null) {
            analog1BorderColor = Color.decode(propValue);
          }

          propValue = analog1Settings.getAttributeValue("dialColor");
          if(propValue != null) {
            analog1DialColor = Color.decode(propValue);
          }

          propValue = analog1Settings.getAttributeValue("hourHandColor");
          if(propValue != null) {
            analog1HourHandColor = Color.decode(propValue);
          }

          propValue = analog1Settings.getAttributeValue("minuteHandColor");
          if(propValue != null) {
            analog1MinuteHandColor = Color.decode(propValue);
          }

          propValue = analog1Settings.getAttributeValue("secondHandColor");
          if(propValue != null) {
            analog1SecondHandColor = Color.decode(propValue);
          }

          propValue = analog1Settings.getAttributeValue("tickColor");
          if(propValue != null) {
            analog1TickColor = Color.decode(propValue);
          }

          propValue = analog1Settings.getAttributeValue("numeralColor");
          if(propValue != null) {
            analog1NumeralColor = Color.decode(propValue);
          }

          // Numeric attributes go through JDOM conversions, which throw DataConversionException on
          // text like abc; that also ends reading through the catch below.
          Attribute attr = analog1Settings.getAttribute("fontSize");
          if(attr != null) {
            analog1FontSize = attr.getFloatValue();
          }

          attr = analog1Settings.getAttribute("borderWidth");
          if(attr != null) {
            analog1BorderWidth = attr.getIntValue();
          }
        }
      }

      resetAnalog2Settings();
      // Same steps as analog1, filling the analog2 fields.
      Element analog2Element = (Element) XPath.selectSingleNode(pElement, "clocktype[@type='analog2']");
      if (analog2Element != null) {
        Element analog2Settings = analog2Element.getChild("settings");
        if (analog2Settings != null) {

          String propValue = analog2Settings.getAttributeValue("bgColor");
          if(propValue != null) {
            analog2BgColor = Color.decode(propValue);
          }

          propValue = analog2Settings.getAttributeValue("borderColor");
          if(propValue != null) {
            analog2BorderColor = Color.decode(propValue);
          }

          propValue = analog2Settings.getAttributeValue("dialColor");
          if(propValue != null) {
            analog2DialColor = Color.decode(propValue);
          }

          propValue = analog2Settings.getAttributeValue("hourHandColor");
          if(propValue != null) {
            analog2HourHandColor = Color.decode(propValue);
          }

          propValue = analog2Settings.getAttributeValue("minuteHandColor");
          if(propValue != null) {
            analog2MinuteHandColor = Color.decode(propValue);
          }

          propValue = analog2Settings.getAttributeValue("secondHandColor");
          if(propValue != null) {
            analog2SecondHandColor = Color.decode(propValue);
          }

          propValue = analog2Settings.getAttributeValue("tickColor");
          if(propValue != null) {
            analog2TickColor = Color.decode(propValue);
          }

          propValue = analog2Settings.getAttributeValue("numeralColor");
          if(propValue != null) {
            analog2NumeralColor = Color.decode(propValue);
          }

          Attribute attr = analog2Settings.getAttribute("fontSize");
          if(attr != null) {
            analog2FontSize = attr.getFloatValue();
          }

          attr = analog2Settings.getAttribute("borderWidth");
          if(attr != null) {
            analog2BorderWidth = attr.getIntValue();
          }
        }
      }

      resetDigitalSettings();
      // The digital block reads only background, foreground, digit background and font size; the
      // digit background attribute is spelled digitalBGColor.
      Element digitalElement = (Element) XPath.selectSingleNode(pElement, "clocktype[@type='digital']");
      if (digitalElement != null) {
        Element digitalSettings = digitalElement.getChild("settings");
        if (digitalSettings != null) {

          String propValue = digitalSettings.getAttributeValue("bgColor");
          if(propValue != null) {
            digitalBgColor = Color.decode(propValue);
          }

          propValue = digitalSettings.getAttributeValue("fgColor");
          if(propValue != null) {
            digitalFgColor = Color.decode(propValue);
          }

          propValue = digitalSettings.getAttributeValue("digitalBGColor");
          if(propValue != null) {
            digitalDigitBgColor = Color.decode(propValue);
          }

          Attribute attr = digitalSettings.getAttribute("fontSize");
          if(attr != null) {
            digitalFontSize = attr.getFloatValue();
          }
        }
      }

    } catch (Exception ex) {
      // Any parse or XPath failure is logged and reading stops, but the style is still reapplied
      // below with whatever values were set so far.
      logger.log(Level.WARNING, "Skin is corrupt! Couldn't read clock settings.", ex);
    }

    // Pushes the freshly loaded values onto the face; without this a skin reload would not show
    // until the next style change.
    setClockStyle(clockStyle);
  }

  private void resetAnalog1Settings() {
    //Analog 1 Settings
    analog1FontSize = 10;
    analog1BorderWidth = 10;
    analog1BorderColor = ThemeManager.colorPaleSteel;
    analog1DialColor = ThemeManager.colorLinen;
    analog1HourHandColor = ThemeManager.colorAmber;
    analog1MinuteHandColor = ThemeManager.colorOrange;
    analog1SecondHandColor = ThemeManager.colorPaleSteel;
    analog1TickColor = ThemeManager.colorOrange;
    analog1NumeralColor = ThemeManager.colorPaleSteel;
    analog1BgColor = ThemeManager.colorBlackDefault;
  }

  private void resetAnalog2Settings() {
    //Analog 2 Settings
    analog2FontSize = 10;
    analog2BorderWidth = 10;
    analog2BorderColor = ThemeManager.colorCream;
    analog2DialColor = ThemeManager.colorBlack;
    analog2HourHandColor = ThemeManager.colorAmber;
    analog2MinuteHandColor = ThemeManager.colorOrange;
    analog2SecondHandColor = ThemeManager.colorLinen;
    analog2TickColor = ThemeManager.colorSand;
    analog2NumeralColor = ThemeManager.colorSand;
    analog2BgColor = ThemeManager.colorBlackDefault;
  }

  private void resetDigitalSettings() {
    //Digital Settings
    digitalFontSize = 20;
    digitalBgColor = ThemeManager.colorBlackDefault;
    digitalDigitBgColor = ThemeManager.colorBlackDefault;
    digitalFgColor = ThemeManager.colorAmber;
  }

  /**
   * Null falls back to ANALOG_1, and ANALOG_1 itself goes through the default branch. Afterwards
   * the face is revalidated so its new minimum and maximum sizes reach the layout, then refreshed.
   */
  public void setClockStyle(ClockStyle style) {
    clockStyle = style != null ? style : ClockStyle.CLOCK_STYLE_ANALOG_1;
    switch (clockStyle) {
      case CLOCK_STYLE_ANALOG_2:
        applyAnalog2Style();
        break;
      case CLOCK_STYLE_DIGITAL_1:
        applyDigital1Style();
        break;
      case CLOCK_STYLE_DIGITAL_2:
        applyDigital2Style();
        break;
      default:
        applyAnalog1Style();
        break;
    }

    clockFace.revalidate();
    clockFace.refresh();
  }

  public void applyAnalog2Style() {
    // Scale, dial style and hand style match analog 1; only the colour, font size and border width
    // fields differ.
    clockFace.setMaximumSize(new Dimension(100, 100));
    clockFace.setScale(4);
    clockFace.setBorderWidth(analog2BorderWidth);
    clockFace.setBorderColor(analog2BorderColor);
    clockFace.setDialColor(analog2DialColor);
    clockFace.setHourHandColor(analog2HourHandColor);
    clockFace.setMinuteHandColor(analog2MinuteHandColor);
    clockFace.setSecondHandColor(analog2SecondHandColor);
    clockFace.setTickColor(analog2TickColor);
    clockFace.setDialStyle(1);
    clockFace.setHandStyle(1);
    // deriveFont takes the float as a point size, so the skin's fontSize resizes the theme's small
    // bold font.
    clockFace.setClockFont(ThemeManager.getInstance().fontSmallBold.deriveFont(analog2FontSize));
    clockFace.setNumeralColor(analog2NumeralColor);
    clockFace.setBackground(analog2BgColor);
  }

  public void applyDigital1Style() {
    // Maximum 150 by 150 with a zero minimum lets the digital face shrink freely, unlike analog 1
    // which is pinned at 100 by 100.
    clockFace.setMaximumSize(new Dimension(150, 150));
    clockFace.setMinimumSize(new Dimension(0, 0));

    clockFace.setScale(5);
    clockFace.setDigitalFont(ThemeManager.getInstance().fontLarge.deriveFont(digitalFontSize));
    clockFace.setTickStyle(1);
    clockFace.setFgColor(digitalFgColor);
    clockFace.setBackground(digitalBgColor);
    clockFace.setDigitalBgColor(digitalDigitBgColor);
    clockFace.setOpaque(false);

    // Demo builds show date and seconds on Digital 1 and normal builds hide them; Digital 2
    // inverts both choices.
    if (FeatureFlags.isDemo()) {
      clockFace.setShowDate(true);
      clockFace.setShowSeconds(true);
    } else {
      clockFace.setShowDate(false);
      clockFace.setShowSeconds(false);
    }
  }

  public void applyDigital2Style() {
    // Must run first: Digital 2 reuses every Digital 1 setting and then overrides only the date
    // and seconds flags, so in normal builds it shows both.
    applyDigital1Style();
    if (FeatureFlags.isDemo()) {
      clockFace.setShowDate(false);
      clockFace.setShowSeconds(false);
    } else {
      clockFace.setShowDate(true);
      clockFace.setShowSeconds(true);
    }
  }

  public void applyAnalog1Style() {
    clockFace.setMaximumSize(new Dimension(100, 100));
    // Minimum equal to maximum fixes the analog 1 face at 100 by 100 in the layout.
    clockFace.setMinimumSize(clockFace.getMaximumSize());

    clockFace.setScale(4);
    clockFace.setBorderWidth(analog1BorderWidth);
    clockFace.setBorderColor(analog1BorderColor);
    clockFace.setDialColor(analog1DialColor);
    clockFace.setHourHandColor(analog1HourHandColor);
    clockFace.setMinuteHandColor(analog1MinuteHandColor);
    clockFace.setSecondHandColor(analog1SecondHandColor);
    clockFace.setTickColor(analog1TickColor);
    clockFace.setDialStyle(1);
    clockFace.setHandStyle(1);
    clockFace.setClockFont(ThemeManager.getInstance().fontSmallBold.deriveFont(analog1FontSize));
    clockFace.setNumeralColor(analog1NumeralColor);
    clockFace.setBackground(analog1BgColor);
  }

  public ClockStyle getClockStyle() {
    return clockStyle;
  }

  /**
   * JPanel's constructor calls updateUI before this class's fields are initialised, so skinLoader
   * is still null then and nothing reloads. Later look-and-feel changes reload the skin from the
   * stored path, which also reapplies the style.
   */
  @Override
  public void updateUI() {
    super.updateUI();
    if (skinLoader != null) {
      loadSkin(this.skinPath);
    }
  }

  /**
   * Opens a 336 by 200 black test window at screen position 100,100 holding one clock panel;
   * closing it exits the JVM. The ThemeManager instance is obtained first, the same one whose
   * fonts the style methods read.
   */
  public static void runClockTest(String[] args) {
    ThemeManager.getInstance();

    javax.swing.JFrame frame = new javax.swing.JFrame("Clock Test");
    frame.setBounds(100, 100, 336, 200);
    frame.setBackground(Color.black);
    frame.getContentPane().setBackground(Color.black);

    ClockPanel panel = new ClockPanel();
    panel.setOpaque(false);
    frame.getContentPane().add(panel);

    frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
    frame.setVisible(true);
  }
}
