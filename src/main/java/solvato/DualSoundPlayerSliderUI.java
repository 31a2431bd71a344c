/*
 * Metal slider UI that draws a fixed texture for the track and a volume icon for the thumb. Both
 * images are classpath resources under resourcePath. It also draws vertical tick marks that begin
 * left of the tick area.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalSliderUI;

public class DualSoundPlayerSliderUI extends MetalSliderUI {
	private String resourcePath = "/res/pics/widgets/dualsoundplayer/";
	private Image textureImage;

	/**
	 * The texture image must exist on the classpath. Otherwise getResource returns null and this
	 * constructor throws NullPointerException.
	 */
	public DualSoundPlayerSliderUI() {
		textureImage = loadIcon("f_texture1.gif").getImage();
	}

	private ImageIcon loadIcon(String name) {
		// Joins the folder and name into a classpath lookup; each call builds a new icon, so
		// paintThumb reloads its image on every paint.
		return new ImageIcon(getClass().getResource(resourcePath + name));
	}

	@Override
	protected void paintMajorTickForVertSlider(java.awt.Graphics g, java.awt.Rectangle tickBounds, int y) {
		g.setColor(slider.isEnabled() ? slider.getForeground() : MetalLookAndFeel.getControlShadow());
		// Major ticks start 20 px left of the tick origin and run the full tickLength.
		g.drawLine(-20, y, tickLength, y);
	}

	@Override
	protected void paintMinorTickForVertSlider(java.awt.Graphics g, java.awt.Rectangle tickBounds, int y) {
		g.setColor(slider.isEnabled() ? slider.getForeground() : MetalLookAndFeel.getControlShadow());
		// Minor ticks start 10 px left and run half of tickLength.
		g.drawLine(-10, y, tickLength / 2, y);
	}

	/**
	 * Paints the volume thumb icon.
	 * 
	 * @param g
	 *            the graphics object used for painting
	 */
	@Override
	public void paintThumb(Graphics g) {
		ImageIcon thumbIcon = loadIcon("f_volume.gif");
		Rectangle knobBounds = thumbRect;

		// thumbRect is resized to the icon on every paint, so the thumb area follows the image
		// size.
		knobBounds.setSize(thumbIcon.getIconWidth(), thumbIcon.getIconHeight());

		// The icon is drawn 4 px above the thumb rectangle's top.
		g.translate(knobBounds.x, knobBounds.y - 4);

		int cx = 0;
		int cy = 0;
		thumbIcon.paintIcon(slider, g, cx, cy);
	}

	@Override
	public void paintTrack(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;

		// The texture is drawn at its own size from the top-left corner, without scaling to the
		// track.
		g.drawImage(textureImage, 0, 0, null);
	}
}
