/*
 * Metal slider UI for a pitch slider. The track is a texture image with a narrow black bar over
 * it, and the thumb is a pitch icon loaded from the classpath on each paint. Tick marks extend
 * left of the tick area, and installUI makes the slider non-opaque.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalSliderUI;

public class SoundPlayerPanelSliderUI extends MetalSliderUI {
	private String resourcePath = "/res/pics/widgets/soundPlayerPanel/";
	private Image textureImage;

	public SoundPlayerPanelSliderUI() {
		// The images must be on the classpath, or this throws NullPointerException.

		trackListener = createTrackListener(slider);
		textureImage = new ImageIcon(getClass().getResource(resourcePath + "f_pitch_texture.gif")).getImage();
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		// Set after super.installUI because the installed defaults can set the opaque property;
		// doing it first would be overridden.
		c.setOpaque(false);
	}	

	@Override
	protected void paintMajorTickForVertSlider(java.awt.Graphics g, java.awt.Rectangle tickBounds, int y) {
		g.setColor(slider.isEnabled() ? slider.getForeground() : MetalLookAndFeel.getControlShadow());
		// Major ticks start 20 px left of the tick origin.
		g.drawLine(-20, y, tickLength, y);
	}

	@Override
	protected void paintMinorTickForVertSlider(java.awt.Graphics g, java.awt.Rectangle tickBounds, int y) {
		g.setColor(slider.isEnabled() ? slider.getForeground() : MetalLookAndFeel.getControlShadow());
		// Minor ticks start 10 px left and are half of tickLength long.
		g.drawLine(-10, y, tickLength / 2, y);
	}

	/**
	 * Paints the pitch thumb icon for the slider's orientation.
	 * 
	 * @param g
	 *            the graphics object used for painting
	 */
	@Override
	public void paintThumb(Graphics g) {
		Rectangle knobBounds = thumbRect;

		// The icon is reloaded on every paint and kept in vertThumbIcon, and thumbRect is resized
		// to match it.
		vertThumbIcon = new ImageIcon(getClass().getResource(resourcePath + "f_pitch.gif"));
		knobBounds.setSize(vertThumbIcon.getIconWidth(), vertThumbIcon.getIconHeight());

		g.translate(knobBounds.x, knobBounds.y);

		if (slider.getOrientation() == JSlider.HORIZONTAL) {
			horizThumbIcon.paintIcon(slider, g, 0, 0);
		} else {
			vertThumbIcon.paintIcon(slider, g, 0, 0);
		}


		// Undoes the translation above, so later painting uses the original origin.
		g.translate(-knobBounds.x, -knobBounds.y);
		// Set on each thumb paint, so tick painting that follows uses a length of 10.
		tickLength = 10;

	}

	@Override
	public void paintTrack(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;

		g.drawImage(textureImage, 0, 0, null);

		// fill the bar
		int height = 0;

		g.setColor(Color.black);

		// A 6 px black bar centred on the slider's width: width 40 gives x from 17 to 23. Its
		// height is the slider height minus twice the minor tick spacing, so 200 with a spacing of
		// 1 gives 198.
		g.fillRect((slider.getWidth() / 2) - 3, trackRect.width - getThumbOverhang() - 1, 6, slider.getHeight() - slider.getMinorTickSpacing() * 2);
	}

}
