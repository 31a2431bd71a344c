/*
 * A borderless, always-on-top splash window sized to its image and placed relative to the main
 * window. Painting draws only that image. Click and pointer-movement handling is delegated to two
 * listeners that both test the package-visible linkArea.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JWindow;

public class SplashWindow extends JWindow {
	public static SplashWindow instance;
	private static final int SPLASH_WIDTH = 505;
	private static final int SPLASH_HEIGHT = 420;
	private String versionText = "Version: ?";
	private String registeredText = "Registered to: unregistered";
	private String statusText = "";
	private Image image;
	private String message = "";
	private int textX;
	private int textY;
	private Logger logger;
	/**
	 * Given in window coordinates, starting at (10,310) with a size of 485 by 80. The click and
	 * move listeners both read it.
	 */
	Rectangle linkArea = new Rectangle(10, 310, 485, 80);
	public SplashWindow() {
		setAlwaysOnTop(true);
		addMouseListener(new SplashClickListener(this));
		addMouseMotionListener(new SplashMoveListener(this));
		Toolkit oToolkit = Toolkit.getDefaultToolkit();
		Dimension di = oToolkit.getScreenSize();

		image = new ImageIcon(this.getClass().getResource(
				"/res/pics/promotion/polarkreis_splash.png")).getImage();
		int width = image.getWidth(null);
		int height = image.getHeight(null);
		// The window takes the image's own size. ImageIcon waits for the image to load, so the
		// width and height are known here.
		setSize(width, height);
		setLocationRelativeTo(MainWindow.getInstance());
		setBackground(Color.gray);
		textX = 25;
		// The text origin is 25 pixels from the left edge and 136 pixels above the bottom of the
		// image.
		textY = height - 136;
	}
	public static void launch(String[] args) {
		new SplashWindow().setVisible(true);
	}

	@Override
	public void paint(Graphics f) {
		// Draws only the background image, with antialiasing on. If the image is null, nothing is
		// drawn.
		Graphics2D g2 = (Graphics2D) f;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		if (image != null) {
			g2.drawImage(image, 0, 0, null);
		}
		g2.setColor(Color.red);
	}

}
