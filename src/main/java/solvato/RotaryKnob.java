/*
 * Self-drawn circular knob holding a double value clamped to [minValue, maxValue]. The constructor
 * pre-renders two 60x60 backgrounds, plain and highlighted. paintComponent draws one of them plus
 * an indicator at angleRad. setValue maps the value onto the 270° sweep, fires a "Poti_Value"
 * property change and repaints. The package mouse listeners and the wheel handler drive setValue.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

public class RotaryKnob extends JComponent implements MouseWheelListener {
	/**
	 * Recentering, dragging and the value-to-angle mapping all use (max - min)/2 as the middle
	 * value, which is the true midpoint only when minValue is 0.
	 */
	protected int minValue = 0;

	protected int maxValue = 100;

	private Color capColor = Color.black;

	private Color indicatorColor = Color.white;

	private Color ringColor = ThemeManager.colorCream;

	private String topLabel = "";

	private String bottomLabel = "";

	/**
	 * Pixel coordinate of the knob center, read by the drag listener.
	 */
	int center;

	/**
	 * Indicator direction in radians, kept by setAngle within clampAngle's limits; 90° points
	 * straight up.
	 */
	private double angleRad = 1.6;

	private float startAngleDeg = 225.0F;

	float sweepAngleDeg = 270;

	/**
	 * With this approximation, a start of 225° becomes about 3.927 rad and the 270° sweep about
	 * 4.712 rad.
	 */
	private float piApprox = 3.1415F;

	private float startAngleRad = (startAngleDeg / 360) * piApprox * 2;

	private float sweepAngleRad = (sweepAngleDeg / 360) * piApprox * 2;

	/*----------- begin non-skinnable properties -----------*/
	private int diameter;

	private int margin;

	private final int imageWidth = 60;

	private final int imageHeight = 60;
	/*------------- end non-skinnable properties -----------*/

	private double value;

	/**
	 * The plain background, drawn while dirty is false.
	 */
	private final BufferedImage offImage = new BufferedImage(imageWidth,
			imageHeight, BufferedImage.TYPE_INT_ARGB);

	/**
	 * The highlighted background, with ringColor in place of white, drawn while dirty is true.
	 */
	private final BufferedImage onImage = new BufferedImage(imageWidth,
			imageHeight, BufferedImage.TYPE_INT_ARGB);

	/**
	 * Set by hover and wheel actions, and read by paintComponent to choose the background.
	 */
	boolean dirty = false;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(
			this);

	private BasicStroke stroke = new BasicStroke(2.0f, BasicStroke.CAP_ROUND,
			BasicStroke.JOIN_ROUND);

	private Dimension cachedSize;

	public RotaryKnob(int diameter) {
		this.diameter = diameter;
		this.margin = 10;
		// A diameter of 40 puts the center at 30.
		this.center = margin + diameter / 2;
		addMouseListener(new KnobMouseListener(this));
		addMouseMotionListener(new KnobMouseMotionListener(this));
		renderImage(true);
		renderImage(false);
		addMouseWheelListener(this);
	}

	/**
	 * @param diameter
	 *            The diameter of the rotary
	 * @param capColor
	 *            The normal colour of the rotary
	 * @param indicatorColor
	 *            The colour of the location indicator
	 */
	public RotaryKnob(int diameter, Color capColor, Color indicatorColor) {
		// The backgrounds are rendered again, because the delegated constructor drew them with the
		// default colors.
		this(diameter);
		this.capColor = capColor;
		this.indicatorColor = indicatorColor;
		renderImage(true);
		renderImage(false);
	}

	private double clampValue(double value) {
		if (value > maxValue) {
			value = maxValue;
		}
		if (value < minValue) {
			value = minValue;
		}
		return value;
	}

	public void resetToCenter() {
		// Integer division, so the range 0–100 recenters to 50.
		setValue((maxValue - minValue) / 2);
	}

	public void firePotiChanged(double oldValue) {
		PropertyChangeEvent pEvt;
		// The old value is always reported as -1, so it never equals the new Double, and
		// PropertyChangeSupport delivers every call.
		pEvt = new PropertyChangeEvent(this, "Poti_Value", new Integer(-1),
				new Double(getValue()));
		changeSupport.firePropertyChange(pEvt);
	}

	/**
	 * Limits run from about -45° to 225° in radians, matching the 270° sweep.
	 */
	public double clampAngle(double a) {
		if (a > 3.93) {
			a = 3.93;
		}
		if (a < -0.78569449019234487) {
			a = -0.78569449019234487;
		}
		return a;
	}

	/**
	 * Draws the background once into one of the cached images. It draws 11 tick lines, fills a
	 * ring over their inner part so only the tick ends stay visible, then draws the outline, the
	 * gradient body, the cap and both labels.
	 */
	private void renderImage(boolean glow) {
		Graphics2D g2d = null;
		if (glow) {
			g2d = (Graphics2D) onImage.getGraphics();
		} else {
			g2d = (Graphics2D) offImage.getGraphics();			
		}
		g2d.addRenderingHints(ThemeManager.getInstance().renderingHints);
		g2d.setColor(Color.black);
		int x = 0;
		int y = 0;
		// The step is sweep/10.01, so 10 steps stay inside the sweep and the 11th passes its end.
		for (float i = startAngleRad; i >= (startAngleRad - sweepAngleRad); i -= sweepAngleRad / 10.01) {
			x = Math.round((float) (center + ((diameter / 2) + 9) * Math.cos(i)
					* -1));
			y = Math.round((float) (center + ((diameter / 2) + 9) * Math.sin(i)
					* -1));
			g2d.drawLine(center, center, x, y);
		}
		if (glow) {
			g2d.setColor(ringColor);
		} else {
			g2d.setColor(Color.white);
		}

		g2d.fillOval(margin - 3, margin - 3, diameter + 7, diameter + 7);
		g2d.setColor(Color.black);
		g2d.drawArc(margin - 3, margin - 3, diameter + 7, diameter + 7, 316,
				267);
		g2d.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));
		g2d.drawOval(margin, margin, diameter, diameter);
		g2d.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));
		g2d.setPaint(new GradientPaint(margin + 10, margin + 10, Color.white,
				diameter + 3, diameter + 3, Color.black));
		g2d.fillOval(margin + 1, margin + 1, diameter - 1, diameter - 1);
		g2d.setColor(capColor);
		g2d.fillOval(margin + 2, margin + 2, diameter - 3, diameter - 3);
		if (capColor != Color.black) {
			g2d.setColor(Color.black);
			g2d.drawOval(margin + 2, margin + 2, diameter - 4, diameter - 4);
		}
		g2d.setColor(Color.black);
		g2d.setFont(ThemeManager.getInstance().fontTiny);
		g2d.drawString(topLabel, 0, 50);
		g2d.drawString(bottomLabel, 30, 50);
	}

	/**
	 * @return The value of the rotary
	 */
	public double getValue() {
		return value;
	}

	/**
	 * Allows the programmatic control of the location of the indicator
	 * 
	 * @param val
	 *            The new location of the indicator
	 */
	public void setValue(double val) {
		val = clampValue(val);
		this.value = val;
		// For range 0–100 and a 270° sweep: 100 gives -135°, 0 gives +135° and 50 gives 0°. After
		// 90° is added, these become about -0.785, 3.927 and 1.571 rad.
		double correctedVal = ((val - (maxValue - minValue) / 2) / (maxValue / sweepAngleDeg)) * -1;
		correctedVal = Math.toRadians(correctedVal);
		setAngle(correctedVal);
		firePotiChanged(val);
		this.repaint();
	}

	private void setAngle(double a) {
		//add 90 degrees (in radians) to a
		angleRad = a + 1.57079635;
		angleRad = clampAngle(angleRad);
	}

	public void mouseWheelMoved(MouseWheelEvent e) {
		int multiplier = 0;
		if (e.isShiftDown())
			multiplier = 1 * 5;
		// Each notch moves 1, or 6 with Shift held, and rolling away from the user (negative
		// rotation) raises the value.
		setValue(getValue() + (1 + multiplier) * e.getWheelRotation() * -1);
		dirty = true;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public Dimension getMaximumSize() {
		return new Dimension(70, 70);
	}

	public Dimension getMinimumSize() {
		return new Dimension(60, 60);
	}

	public Dimension getPreferredSize() {
		return new Dimension(70, 70);
	}

	public void paintComponent(Graphics g2d) {
		Graphics2D g = (Graphics2D) g2d;

		if (dirty) {
			// The background is drawn 9 pixels down, while the indicator and cap below add 10 to
			// every y.
			g.drawImage(onImage, 0, +9, null);
		} else {
			g.drawImage(offImage, 0, +9, null);
		}
		g.addRenderingHints(ThemeManager.getInstance().renderingHints);

		// The angle is negated because screen y grows downward, so 1.571 rad points the indicator
		// straight up.
		double angle = angleRad * -1;

		// The indicator runs from the center to radius (diameter - 6)/2.
		int a = (diameter - 6) / 2;
		int x = Math.round((float) (center + (a * Math.cos(angle))));
		int y = Math.round((float) (center + (a * Math.sin(angle))));

		g.setStroke(stroke);
		g.setColor(indicatorColor);
		g.drawLine(x + 1, y + 10, center + 1, center + 10);
		g.setColor(capColor);
		g.fillOval(center - (diameter - 20) / 2 + 1, center - (diameter - 20)
				/ 2 + 10, diameter - 20, diameter - 20);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	protected void setLabels(String tLabel, String bLabel) {
		this.bottomLabel = bLabel;
		this.topLabel = tLabel;
		// The labels are baked into both backgrounds, so both are redrawn.
		renderImage(true);
		renderImage(false);
		repaint();
	}
}
