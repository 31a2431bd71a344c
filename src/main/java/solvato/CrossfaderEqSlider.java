/*
 * Vertical 0–100 slider that splits one EQ band between the two mixer players. Each change sends
 * the scaled value, on a 0–10000 scale, to the second player and its complement to the first. The
 * band chosen at construction picks the skin element, the shortcut names and the painted label. It
 * also picks which player setter is called: bass boost for LOW, stereo width for MID, treble boost
 * for HIGH. commit runs at the end of the constructor and on each right-click release.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CrossfaderEqSlider extends SkinnedSlider2 implements ChangeListener
{
  public static final int LOW = 0;
  public static final int MID = 1;
  public static final int HIGH = 2;
  private AudioPlayer leftGain;
  private AudioPlayer rightGain;
  /**
   * The tooltip always appears at this fixed offset, whatever the mouse position.
   */
  private Point tooltipLocation = new Point(45, 40);
  private int band = LOW;

  public CrossfaderEqSlider(int band)
  {
    super(null);
    this.band = band;
    setOrientation(JSlider.VERTICAL);
    setMinimumValue(0.0);
    setMaximumValue(100.0);
    setMajorTickSpacingValue(10.0);
    setMinorTickSpacingValue(1.0);
    // The band suffix builds the skin key: band MID gives "mixer/slider[@id='crossfader_eq_mid']".
    // A band outside 0..2 gives an empty suffix.
    elementName = "mixer/slider[@id='crossfader_eq_" + bandSuffix() + "']";
    applySkin();
    addMouseListener(new CrossfaderEqMouseListener(this));
    addChangeListener(this);
    MixerPanel2 mixer2 = MixerPanel2.getInstance();
    leftGain = mixer2.getMixerSource().getPlayer1().getModel();
    rightGain = mixer2.getMixerSource().getPlayer2().getModel();
    setFocusable(false);
    ValuePainterPanel.getInstance().register(this);
    primaryShortcutName = "crossfader_eq_" + bandSuffix() + "left";
    secondaryShortcutName = "crossfader_eq_" + bandSuffix() + "right";
    commit();
  }

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.JComponent#getToolTipText()
   */
  @Override
  public String getToolTipText()
  {
    double real = getScaledValue();
    // Shows the left share, then the right share: a value of 30 reads "70.0 / 30.0".
    return 100 - real + " / " + real;
  }

  /**
   * @return the band name used in skin and shortcut keys
   */
  private String bandSuffix()
  {
    switch (band)
    {
      case LOW:
        return "low";
      case MID:
        return "mid";
      case HIGH:
        return "high";
    }
    return "";
  }

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.JComponent#getToolTipLocation(java.awt.event.MouseEvent)
   */
  @Override
  public Point getToolTipLocation(MouseEvent event)
  {
    return tooltipLocation;
  }

  @Override
  public void paintComponent(Graphics g)
  {
    Graphics2D graphics = (Graphics2D) g;
    graphics.addRenderingHints(ThemeManager.getInstance().renderingHints);
    graphics.setFont(ThemeManager.getInstance().fontTinyBold);
    switch (band)
    {
      case LOW:
        graphics.drawString("CROSSFADER EQ LOW", 20, 9);
        break;
      case MID:
        graphics.drawString("CROSSFADER EQ MID", 20, 9);
        break;
      case HIGH:
        graphics.drawString("CROSSFADER EQ HIGH", 20, 9);
        break;
    }
    // The label text is drawn first, and then the superclass paints the slider.
    super.paintComponent(g);
  }

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
   */
  public void stateChanged(ChangeEvent e)
  {
    // The cast truncates the scaled value before multiplying, so the result is always a whole
    // hundred. For example, 37.6 gives 3700, sending 6300 to the left player and 3700 to the
    // right.
    int real = (int) getScaledValue() * 100;
    int leftVal = 10000 - real;
    int rightVal = real;
    // A band other than LOW, MID or HIGH changes neither player.
    switch (band)
    {
      case LOW:
        leftGain.setBassBoost(leftVal);
        rightGain.setBassBoost(rightVal);
        break;
      case MID:
        leftGain.setStereoWidth(leftVal);
        rightGain.setStereoWidth(rightVal);
        break;
      case HIGH:
        leftGain.setTrebleBoost(leftVal);
        rightGain.setTrebleBoost(rightVal);
        break;
    }
  }

  public void saveState()
  {
  }

  public void readState()
  {
  }

  public String getValueString()
  {
    return "";
  }
}
