/*
 * Horizontal fader painted from three off-screen images drawn once at construction: a plain
 * groove, a lit groove with a highlight bar, and the knob. The knob's left edge sits at the pixel
 * position held in value, which clampValue keeps within 8..108. getModelValue turns that position
 * into a 0..100 model value in reverse. The hovered flag picks which groove image is painted.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Paints a fader groove and its slider knob.
 *
 * @see AbstractWheelSlider
 */
public class FaderKnobPainter extends AbstractWheelSlider
{
  private final Image background = new BufferedImage(170, 60, BufferedImage.TYPE_INT_ARGB);
  private final Image knobImage = new BufferedImage(17, 28, BufferedImage.TYPE_INT_ARGB);
  private final Image backgroundLit = new BufferedImage(170, 60, BufferedImage.TYPE_INT_ARGB);
  private final Color grooveColor = new Color(55, 55, 55);

  public FaderKnobPainter()
  {
    super();
    // Default knob position 58 maps to model value 108 - 58 = 50, the middle of the range.
    defaultValue = 58;
    value = defaultValue;
    drawFaderBackground(false);
    drawFaderBackground(true);
    drawKnobImage();
  }

  /**
   * Paints the fader background
   */
  private void drawFaderBackground(boolean lit)
  {
    Graphics2D g2;
    if (lit)
    {
      g2 = (Graphics2D) backgroundLit.getGraphics();
    }
    else
    {
      g2 = (Graphics2D) background.getGraphics();
    }
    g2.addRenderingHints(ThemeManager.getInstance().renderingHints);
    g2.setColor(ThemeManager.colorMistBlue);
    if (lit)
    {
      // The lit image differs only by this bar, which is painted beneath the ticks and the groove.
      g2.fillRect(17, 23, 100, 5);
    }
    g2.setColor(grooveColor);
    // i and j are the top and bottom of each tick. The 11 ticks at x 21, 30, ..., 111 shorten by a
    // pixel at each end up to x 57, going from 15–35 down to 19–31. They then lengthen back, from
    // 20–30 at x 66 to 15–35 at x 111.
    int i = 15;
    int j = 35;
    for (int q = 21; q <= 117; q += 9)
    {
      if (q < 60)
      {
        g2.drawLine(q, i, q, j);
        i++;
        j--;
      }
      else
      {
        g2.drawLine(q, i, q, j);
        i--;
        j++;
      }
    }
    // Paint fader background
    g2.setStroke(new BasicStroke(3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    g2.setColor(grooveColor);
    g2.drawLine(16, 25, 116, 25);
    g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    g2.setColor(Color.gray);
    g2.drawLine(17, 26, 117, 26);
  }

  /**
   * Paints the knob image
   */
  private void drawKnobImage()
  {
    // Paint initial knob image
    Graphics2D g2 = (Graphics2D) knobImage.getGraphics();
    g2.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    g2.setPaint(new GradientPaint(0, -8, Color.white, 12, 5, Color.black));
    g2.fillRect(0, 0, 5, 27);
    g2.setColor(Color.black);
    g2.fillRect(12, 0, 5, 27);
    g2.setPaint(new GradientPaint(-2, -5, Color.white, 13, 13, Color.black));
    g2.fillRect(4, 0, 11, 27);
    // Mid line
    g2.setColor(Color.white);
    g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    g2.drawLine(9, 2, 9, 27);
    g2.setColor(Color.black);
    g2.drawRect(0, 0, 17, 27);
  }

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.JComponent#getPreferredSize()
   */
  @Override
  public Dimension getPreferredSize()
  {
    return new Dimension(200, 250);
  }

  @Override
  public int getModelValue()
  {
    // Knob position 8 is model value 100 and 108 is 0, so moving the knob right lowers the value.
    return 108 - value;
  }

  @Override
  protected int clampValue(int v)
  {
    if (v < 8)
    {
      v = 8;
    }
    if (v > 108)
    {
      v = 108;
    }
    // Listeners are notified on every call, before the clamped value is returned, even when v was
    // already in range.
    fireValueChanged();
    return v;
  }

  @Override
  public void paintComponent(Graphics graphics)
  {
    Graphics2D g2 = (Graphics2D) graphics;
    if (hovered)
    {
      g2.drawImage(backgroundLit, 0, 0, null);
    }
    else
    {
      g2.drawImage(background, 0, 0, null);
    }
    // The knob's y position is fixed at 12; only x follows the value.
    g2.drawImage(knobImage, value, 12, null);
  }
}
