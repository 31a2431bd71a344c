/*
 * Plays a horizontal sprite sheet: a Swing timer advances the frame through AnimationTickListener,
 * and each repaint draws the sheet shifted so the current frame falls within the panel. load sets
 * the frame count and the panel size from the image.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.Timer;

import org.jdesktop.swingx.JXPanel;

public class SpriteAnimationPanel extends JXPanel {
	private BufferedImage image;
	private Logger log = Logger.getLogger(this.getClass().getName());
	private int columns;
	private int frameWidth = -1;
	private Timer timer;
	int frame;
    private int stride = 56;
    int frameCount = 24;
    private int width = 56;
    private int height = 56;
    private int fps = 15;
	
	public SpriteAnimationPanel() {
		setOpaque(false);
		// At 15 fps the delay is 1000 / 15 = 66 ms.
		timer = new Timer(1000 / fps, new AnimationTickListener(this));
	}
	
	public void setFps(int fps) {
		this.fps = fps;
		// A non-positive fps gives delay 0 instead of dividing by zero.
		this.timer.setDelay(fps > 0 ? 1000 / fps : 0);
	}
	public void load(URL url, int columns) {
		this.columns = columns;
		this.frameCount = columns;
		try {
			image = ImageIO.read(url);
		} catch (IOException ex) {
			log.log(Level.WARNING, "", ex);
		}
		
		if (image == null) {
			return;
		}
		// Each column is one frame, e.g. a 1344-pixel sheet with 24 columns gives 56-pixel frames;
		// a failed read returned above and kept the previous size.
		frameWidth = image.getWidth() / columns;
		setSize(frameWidth, height);
		setPreferredSize(getSize());
		setMinimumSize(getSize());
		setMaximumSize(getSize());
	}
	
	public void start() {
		frame = 0;
		timer.start();
	}
	
	public void stop() {
		timer.stop();
	}
	
	public void reset() {
		frame = 0;
		timer.stop();
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D gi = (Graphics2D) g;
		super.paintComponent(g);
		if (image != null)
	    {
	        // shift the sprite sheet left so the current frame lands at the origin
	        int tx = frame * stride * -1;
	        // Frame 3 with stride 56 draws the sheet at x = -168.
	        gi.drawImage(image, tx, 0, null);
	    }
	}
}
