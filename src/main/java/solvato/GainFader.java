/*
 * Vertical gain fader drawn from prebuilt track and knob images. The knob's top y (gainValue) is
 * kept within 11–111 pixels and reported as gain 111 - gainValue, so 0–100. The wheel here, the
 * drag listener and the right-click reset all change gainValue; all but the reset go through
 * clampGain, and every path fires a "Gain-Level" property change. The hovered flag chooses between
 * the normal and highlighted track image.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

public class GainFader
    extends JComponent
    implements MouseWheelListener {

  private final Color backgroundColor = Color.white;

  private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(
      this);
  private final Image normalImage = new BufferedImage(66, 150,
      BufferedImage.TYPE_INT_ARGB);
  private final Image knobImage = new BufferedImage(35, 20,
      BufferedImage.TYPE_INT_ARGB);
  private final Image hoverImage = new BufferedImage(66, 150,
      BufferedImage.TYPE_INT_ARGB);
  boolean hovered = false;
  private Color fillColor = ThemeManager.colorCream;
  /**
   * A larger value sits lower and means less gain; the initial 20 reports gain 91.
   */
  int gainValue = 0x14;
  private Dimension preferredSize = new Dimension(60, 150);
  protected double gainX;
  protected double gainY;

  public GainFader() {
    addMouseListener(new GainFaderMouseAdapter(this));
    addMouseMotionListener(new GainFaderDragListener(this));
    addMouseWheelListener(this);
    renderFaderImage(false);
    renderFaderImage(true);
    renderKnobImage();
  }

  /**
   * Clamps to the knob range and notifies listeners with the clamped value on each call, so
   * callers that also fire send a second event.
   */
  final int clampGain(int newValue) {
    if (newValue < 11) {
      newValue = 11;
    }

    if (newValue > 111) {
      newValue = 111;
    }

    fireGainChanged(newValue);
    return newValue;
  }

  public void fireGainChanged(int newGain) {
    // The old value -1 never equals 111-newGain for a clamped value, so PropertyChangeSupport
    // always delivers the event.
    changeSupport.firePropertyChange(
        new PropertyChangeEvent(this, "Gain-Level", -1, 111 - newGain));
  }

  private void renderFaderImage(boolean hover) {
    final Graphics2D graphics;
    if (hover) {
      graphics = (Graphics2D) hoverImage.getGraphics();
    } else {
      graphics = (Graphics2D) normalImage.getGraphics();
    }

    graphics.addRenderingHints(ThemeManager.getInstance().renderingHints);
    graphics.setBackground(backgroundColor);
    graphics.setColor(fillColor);

    // Only the hover image gets the filled highlight strip behind the slot.
    if (hover) {
      graphics.fillRect(0x1e, 0x0e, 7, 105);
    }

    // Draws eleven horizontal ticks every 10 px from y 16 to 116, each one pixel shorter at both
    // ends than the one above it.
    for (int px = 8, nx = 0x39, py = 0x10;;) {
      graphics.setColor(ThemeManager.colorSteelBlue);
      graphics.drawLine(px, py, nx, py);
      ++px;
      --nx;
      if (py >= 0x74) {
        break;
      }

      py += 0xa;
    }

    graphics.setStroke(new BasicStroke(4, BasicStroke.CAP_ROUND,
        BasicStroke.JOIN_ROUND));
    graphics.setColor(Color.black);
    graphics.drawLine(0x21, 0x0e, 0x21, 0x76);

    graphics.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND,
        BasicStroke.JOIN_ROUND));
    graphics.setColor(Color.gray);
    graphics.drawLine(0x22, 0x0f, 0x22, 0x75);

  }

  private void renderKnobImage() {
    Graphics2D graphics = (Graphics2D) knobImage.getGraphics();

    graphics.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_ROUND,
        BasicStroke.JOIN_ROUND));

    graphics.setPaint(new GradientPaint(0.0f, -8.0f, Color.white, 12.0f, 5.0f,
        Color.black));
    graphics.fillRect(0, 0, 0x23, 7);

    graphics.setColor(Color.black);
    graphics.fillRect(0, 0x0e, 0x23, 7);

    graphics.setColor(Color.black);
    graphics.setPaint(new GradientPaint(0.0f, -3.f, Color.white, 15, 15,
        Color.black));
    graphics.fillRect(0, 4, 0x23, 13);

    graphics.setColor(Color.white);
    graphics.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND,
        BasicStroke.JOIN_ROUND));
    graphics.drawLine(1, 11, 34, 11);

    graphics.setColor(Color.black);
    graphics.drawRect(0, 0, 0x23, 0x15);

  }

  @Override
  public Dimension getPreferredSize() {
    return preferredSize;
  }

  /**
   * Converts a gain of 0–100 to a knob y, e.g. setGain(50) gives gainValue 61.
   */
  public void setGain(int gain) {
    gainValue = clampGain(111 - gain);
    fireGainChanged(gainValue);
    repaint();
  }

  @Override
  public void mouseWheelMoved(MouseWheelEvent e) {
    int delta = e.getWheelRotation();
    if (e.isShiftDown()) {
      // Shift lengthens the step by 5 in its own direction rather than multiplying it. A positive
      // rotation moves the knob down and lowers the gain.
      delta += Integer.signum(delta) * 5;
    }

    // Each notch moves the knob one pixel, with positive rotation moving it down; clamping keeps
    // it in range.
    gainValue += delta;
    gainValue = clampGain(gainValue);
    this.requestFocus();
    repaint();
  }

  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    changeSupport.addPropertyChangeListener(listener);
  }

  /**
   * Returns the fixed preferred size whatever the actual bounds are.
   */
  @Override
  public Dimension getSize(Dimension dimension) {
    return preferredSize;
  }

  /**
   * E.g. gainValue 11 reports 100 and 111 reports 0.
   */
  public int getGain() {
    return 111 - gainValue;
  }

  @Override
  public void paintComponent(Graphics graphics) {
    final Graphics2D g2 = (Graphics2D) graphics;

    if (hovered) {
      g2.drawImage(hoverImage, 0, 5, null);
    } else {
      g2.drawImage(normalImage, 0, 5, null);
    }

    // The track image is drawn 5 px down, and the knob sits at x 15 with its top at gainValue.
    g2.drawImage(knobImage, 0x0f, gainValue, null);
  }

  @Override
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    changeSupport.removePropertyChangeListener(listener);
  }

  public void setOffset(double x, double y) {
    gainX = x;
    gainY = y;
  }

}
