/*
 * Draws the time of day as an analog dial or digital text, repainting once a second while shown.
 * Setters that can change the size call revalidate so layout asks getPreferredSize again.
 * setDialStyle and setDigitalFont also switch the display style, so the last of them called
 * decides the face. Both painters take one fresh Calendar, leave room for the Insets plus inset,
 * and draw on a Graphics copy that is disposed afterwards.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * A clock showing the time of day, either as an analog dial with hands and ticks or as digital
 * text (optionally with seconds and the date). It repaints itself once a second.
 */
public class ClockFace extends JComponent implements ActionListener {

	public static final int DISPLAY_ANALOG = 0;
	public static final int DISPLAY_DIGITAL = 1;

	private static final long DAY_MS = 24L * 60 * 60 * 1000;

	private int displayStyle = DISPLAY_ANALOG;
	/**
	 * Size unit of the analog face: the preferred side is scale × 20 plus twice the inset, and
	 * tick, hand and hub widths grow with it.
	 */
	private int scale = 4;
	private int inset = 0;
	/**
	 * Ring drawn in borderColor around the dial; paintAnalog limits it to a sixth of the dial
	 * size.
	 */
	private int borderWidth = 0;
	private int dialStyle = 0;
	/**
	 * Hand style 1 makes the hour and minute hands scale × 0.75 wide (at least 2); any other value
	 * uses scale / 2 (at least 1.5).
	 */
	private int handStyle = 0;
	private int tickStyle = 0;
	private Color borderColor = Color.gray;
	private Color dialColor = Color.black;
	private Color hourHandColor = Color.white;
	private Color minuteHandColor = Color.white;
	private Color secondHandColor = Color.red;
	private Color tickColor = Color.lightGray;
	private Color numeralColor = Color.lightGray;
	private Color fgColor = Color.orange;
	private Color digitalBgColor = null;
	/**
	 * When set, it replaces fgColor for the digital text and also stops getDigitalTextFont from
	 * using digitalFont.
	 */
	private Color textColor = null;
	private Font clockFont;
	private Font digitalFont;
	private boolean showDate = false;
	private boolean showSeconds = false;
	/**
	 * warningEnabled reserves room for the red warning dot and allows it; warningVisible decides
	 * whether it is painted right now.
	 */
	private boolean warningEnabled = false;
	private boolean warningVisible = false;
	private Timer timer;

	public ClockFace() {
		setOpaque(false);
		// A Swing Timer, so actionPerformed runs on the event dispatch thread every 1000 ms from
		// construction on.
		timer = new Timer(1000, this);
		timer.start();
	}

	/**
	 * Milliseconds passed since midnight (local time), a point of time within one day.
	 */
	public static long getDayLength() {
		Calendar now = Calendar.getInstance();
		// Example: 13:05:07.250 gives 46 800 000 + 300 000 + 7 000 + 250 = 47 107 250.
		long ms = now.get(Calendar.HOUR_OF_DAY) * 3600000L + now.get(Calendar.MINUTE) * 60000L
				+ now.get(Calendar.SECOND) * 1000L + now.get(Calendar.MILLISECOND);
		return ms % DAY_MS;
	}

	public void actionPerformed(ActionEvent e) {
		// Repaints only while showing; a hidden clock keeps its timer but draws nothing.
		if (isShowing()) {
			repaint();
		}
	}

	/**
	 * Repaints with the current time and settings.
	 */
	public void refresh() {
		repaint();
	}

	@Override
	public Dimension getPreferredSize() {
		if (isPreferredSizeSet()) {
			return super.getPreferredSize();
		}
		if (displayStyle == DISPLAY_DIGITAL) {
			FontMetrics fm = getFontMetrics(getDigitalTextFont());
			// Width is measured on a template of eights, not the live time, so the preferred size
			// stays put as the digits change.
			int width = fm.stringWidth(showSeconds ? "88:88:88" : "88:88") + 2 * inset + 4;
			int height = fm.getHeight() + 2 * inset;
			if (showDate) {
				FontMetrics small = getFontMetrics(getLabelFont());
				width = Math.max(width, small.stringWidth("88.88.8888") + 2 * inset + 4);
				height += small.getHeight();
			}
			if (warningEnabled) {
				// Room for the warning dot at the right: half the height plus 2 pixels.
				width += height / 2 + 2;
			}
			return new Dimension(width, height);
		}
		// Example: the default scale 4 with inset 0 gives an 80 × 80 square.
		int size = scale * 20 + 2 * inset;
		return new Dimension(size, size);
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Hints, stroke and font are set on a copy so they never leak into the caller's Graphics.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		if (isOpaque() && getBackground() != null) {
			g2.setColor(getBackground());
			g2.fillRect(0, 0, getWidth(), getHeight());
		}
		Calendar now = Calendar.getInstance();
		if (displayStyle == DISPLAY_DIGITAL) {
			paintDigital(g2, now);
		} else {
			paintAnalog(g2, now);
		}
		g2.dispose();
	}

	private void paintDigital(Graphics2D g2, Calendar now) {
		Insets in = getInsets();
		int x = in.left + inset;
		int y = in.top + inset;
		int width = getWidth() - in.left - in.right - 2 * inset;
		int height = getHeight() - in.top - in.bottom - 2 * inset;
		if (digitalBgColor != null) {
			g2.setColor(digitalBgColor);
			g2.fillRoundRect(x, y, width, height, 6, 6);
		}
		String time = new SimpleDateFormat(showSeconds ? "HH:mm:ss" : "HH:mm").format(now.getTime());
		Font font = getDigitalTextFont();
		FontMetrics fm = g2.getFontMetrics(font);
		FontMetrics small = g2.getFontMetrics(getLabelFont());
		// The block to centre is the time's ascent plus, with a date, one line of the label font.
		int textHeight = fm.getAscent() + (showDate ? small.getHeight() : 0);
		// Example: height 40, ascent 20, no date: baseline = y + 10 + 20 = y + 30.
		int baseline = y + (height - textHeight) / 2 + fm.getAscent();
		g2.setFont(font);
		g2.setColor(textColor != null ? textColor : fgColor);
		g2.drawString(time, x + (width - fm.stringWidth(time)) / 2, baseline);
		if (showDate) {
			String date = new SimpleDateFormat("dd.MM.yyyy").format(now.getTime());
			g2.setFont(getLabelFont());
			g2.drawString(date, x + (width - small.stringWidth(date)) / 2, baseline + small.getHeight());
		}
		if (warningEnabled && warningVisible) {
			// The dot's diameter is a third of the ascent, never under 4, set in the box's top
			// right corner.
			int d = Math.max(4, fm.getAscent() / 3);
			g2.setColor(Color.red);
			g2.fillOval(x + width - d - 1, y + 1, d, d);
		}
	}

	private void paintAnalog(Graphics2D g2, Calendar now) {
		Insets in = getInsets();
		// The dial is the largest square inside the insets; at 4 pixels or less nothing at all is
		// drawn, not even the warning dot.
		int size = Math.min(getWidth() - in.left - in.right, getHeight() - in.top - in.bottom) - 2 * inset;
		if (size <= 4) {
			return;
		}
		// Centres the square on the longer side: for example 120 × 80 with no insets gives size 80
		// and x = 20.
		int x = in.left + inset + (getWidth() - in.left - in.right - 2 * inset - size) / 2;
		int y = in.top + inset + (getHeight() - in.top - in.bottom - 2 * inset - size) / 2;
		double cx = x + size / 2.0;
		double cy = y + size / 2.0;
		double radius = size / 2.0;

		// border ring and dial
		int border = Math.min(borderWidth, size / 6);
		if (border > 0) {
			g2.setColor(borderColor);
			g2.fillOval(x, y, size, size);
		}
		g2.setColor(dialColor);
		g2.fillOval(x + border, y + border, size - 2 * border, size - 2 * border);
		double dial = radius - border;

		// ticks: hour ticks long, minute ticks short (tick style 1 draws hour ticks only)
		g2.setColor(tickColor);
		for (int i = 0; i < 60; i++) {
			boolean hour = i % 5 == 0;
			if (!hour && tickStyle == 1) {
				continue;
			}
			// Angles run clockwise from 12 o'clock, so x uses sin and y uses minus cos because
			// screen y grows downward; tick i sits at i × 6 degrees.
			double angle = Math.PI * 2 * i / 60;
			double outer = dial - 1;
			// Hour ticks are 12 % of the dial radius long and minute ticks 5 %, all ending 1 pixel
			// inside the rim.
			double inner = outer - (hour ? dial * 0.12 : dial * 0.05);
			g2.setStroke(new BasicStroke(hour ? Math.max(1.5f, scale / 2f) : 1f));
			g2.drawLine((int) (cx + Math.sin(angle) * inner), (int) (cy - Math.cos(angle) * inner),
					(int) (cx + Math.sin(angle) * outer), (int) (cy - Math.cos(angle) * outer));
		}

		// numerals for 3, 6, 9 and 12 (dial style 1 draws all twelve)
		if (clockFont != null) {
			g2.setFont(clockFont);
			g2.setColor(numeralColor);
			FontMetrics fm = g2.getFontMetrics();
			for (int h = 1; h <= 12; h++) {
				if (dialStyle != 1 && h % 3 != 0) {
					continue;
				}
				double angle = Math.PI * 2 * h / 12;
				// Numerals sit at 70 % of the radius, centred on that point: half their width
				// left, half the ascent down.
				double r = dial * 0.7;
				String s = String.valueOf(h);
				int tx = (int) (cx + Math.sin(angle) * r) - fm.stringWidth(s) / 2;
				int ty = (int) (cy - Math.cos(angle) * r) + fm.getAscent() / 2 - 1;
				g2.drawString(s, tx, ty);
			}
		}

		// Calendar.HOUR runs 0 to 11, matching a 12 hour dial; minutes move the hour hand and
		// seconds the minute hand, so at 3:30 the hour hand points halfway between 3 and 4. The
		// second hand jumps in whole seconds.
		int hours = now.get(Calendar.HOUR);
		int minutes = now.get(Calendar.MINUTE);
		int seconds = now.get(Calendar.SECOND);
		float handWidth = handStyle == 1 ? Math.max(2f, scale * 0.75f) : Math.max(1.5f, scale / 2f);
		drawHand(g2, cx, cy, Math.PI * 2 * (hours + minutes / 60.0) / 12, dial * 0.5, handWidth * 1.3f, hourHandColor);
		drawHand(g2, cx, cy, Math.PI * 2 * (minutes + seconds / 60.0) / 60, dial * 0.75, handWidth, minuteHandColor);
		drawHand(g2, cx, cy, Math.PI * 2 * seconds / 60, dial * 0.85, 1f, secondHandColor);
		g2.setColor(secondHandColor);
		int dot = Math.max(3, scale);
		g2.fillOval((int) cx - dot / 2, (int) cy - dot / 2, dot, dot);

		if (warningEnabled && warningVisible) {
			g2.setColor(Color.red);
			g2.fillOval(x + size - dot * 2, y, dot * 2, dot * 2);
		}
	}

	private void drawHand(Graphics2D g2, double cx, double cy, double angle, double length, float width, Color color) {
		g2.setColor(color);
		g2.setStroke(new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.drawLine((int) cx, (int) cy, (int) (cx + Math.sin(angle) * length), (int) (cy - Math.cos(angle) * length));
	}

	private Font getDigitalTextFont() {
		// digitalFont counts only while the digital style is on and no textColor is set; in every
		// other case the label font is used.
		if (digitalFont != null && displayStyle == DISPLAY_DIGITAL && textColor == null) {
			return digitalFont;
		}
		return getLabelFont();
	}

	private Font getLabelFont() {
		if (clockFont != null) {
			return clockFont;
		}
		// Without a clock font, the component's font, and failing that an 11 point Dialog font.
		return getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 11);
	}

	public void setDisplayStyle(int displayStyle) {
		this.displayStyle = displayStyle;
		revalidate();
		repaint();
	}

	public void setScale(int scale) {
		this.scale = scale;
		revalidate();
	}

	public void setInset(int inset) {
		this.inset = inset;
		revalidate();
	}

	/**
	 * Color and style setters like this do not repaint; the change shows at the next tick or
	 * refresh.
	 */
	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	public void setBorderColor(Color borderColor) {
		this.borderColor = borderColor;
	}

	/**
	 * Setting a dial style shows the analog dial.
	 */
	public void setDialStyle(int dialStyle) {
		this.dialStyle = dialStyle;
		this.displayStyle = DISPLAY_ANALOG;
	}

	public void setDialColor(Color dialColor) {
		this.dialColor = dialColor;
	}

	public void setHandStyle(int handStyle) {
		this.handStyle = handStyle;
	}

	public void setHourHandColor(Color hourHandColor) {
		this.hourHandColor = hourHandColor;
	}

	public void setMinuteHandColor(Color minuteHandColor) {
		this.minuteHandColor = minuteHandColor;
	}

	public void setSecondHandColor(Color secondHandColor) {
		this.secondHandColor = secondHandColor;
	}

	public void setTickStyle(int tickStyle) {
		this.tickStyle = tickStyle;
	}

	public void setTickColor(Color tickColor) {
		this.tickColor = tickColor;
	}

	public void setNumeralColor(Color numeralColor) {
		this.numeralColor = numeralColor;
	}

	public void setClockFont(Font clockFont) {
		this.clockFont = clockFont;
		revalidate();
	}

	/**
	 * Setting a digital font shows the digital clock.
	 */
	public void setDigitalFont(Font digitalFont) {
		this.digitalFont = digitalFont;
		this.displayStyle = DISPLAY_DIGITAL;
		revalidate();
	}

	public void setDigitalBgColor(Color digitalBgColor) {
		this.digitalBgColor = digitalBgColor;
	}

	public void setFgColor(Color fgColor) {
		this.fgColor = fgColor;
	}

	public void setTextColor(Color textColor) {
		this.textColor = textColor;
	}

	public void setShowDate(boolean showDate) {
		this.showDate = showDate;
		revalidate();
	}

	public void setShowSeconds(boolean showSeconds) {
		this.showSeconds = showSeconds;
		revalidate();
	}

	public void setWarningEnabled(boolean warningEnabled) {
		this.warningEnabled = warningEnabled;
		revalidate();
	}

	public void setWarningVisible(boolean warningVisible) {
		this.warningVisible = warningVisible;
		repaint();
	}
}
