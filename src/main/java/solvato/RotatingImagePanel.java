/*
 * Transparent panel that spins an image. A Swing Timer fires SpinnerTickListener, which advances
 * angle by angleStep, wraps it at maxAngle and repaints. paintComponent then rotates the drawing
 * around center by that angle. setImage loads and scales the image, sizes the panel to one frame
 * and sets center. stop only halts the timer, while start and reset put the angle back to 0, so
 * start always begins a fresh turn.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.Timer;

import org.jdesktop.swingx.JXPanel;

public class RotatingImagePanel extends JXPanel {
   private Image image = null;
   private Logger logger = Logger.getLogger(getClass().getName());

   private int frameCount;
   private int frameWidth = -1;
   private Timer timer;

   int angle;
   private int baseSize = 56;
   int maxAngle = 360;
   private int defaultSize = 56;
   private int height = 56;
   private int framesPerSecond = 15;
   int angleStep = 5;
   private Point center = null;


   public RotatingImagePanel() {
      super();
      setOpaque(false);

      // At the default 15 fps, integer division gives a delay of 1000 / 15 = 66 ms.
      this.timer = new Timer(1000 / this.framesPerSecond, new SpinnerTickListener(this));
   }


   public int getAngleStep() {
      return this.angleStep;
   }

   public void setAngleStep(final int angleStep) {
      this.angleStep = angleStep;
   }


   public void setFramesPerSecond(final int fps) {
      this.framesPerSecond = fps;
      // A zero or negative fps is used directly as the delay instead of being divided into 1000,
      // which avoids division by zero.
      this.timer.setDelay(fps > 0 ? 1000 / fps : fps);
   }


   public void setImage(final URL url, final int frames, final int base) {
      if (url != null) {
         this.frameCount = frames;
         this.image = ImageLoader.loadImage(url);
         // The image is scaled to a base by base square and then split into frames columns. For
         // example, base 56 with 2 frames gives a frameWidth of 28.
         this.image = image.getScaledInstance(base, base, Image.SCALE_SMOOTH);
         // We assume the image has square frames on a horizontal strip
         this.frameWidth = image.getWidth(null) / frames;
         // The height comes from the fixed height field (56), not from base.
         setSize(this.frameWidth, this.height);
         setPreferredSize(getSize());
         setMinimumSize(getSize());
         setMaximumSize(getSize());
      }
      // This also runs when url is null, recomputing center from the current size. The pivot sits
      // 3 pixels above the middle; a 56 by 56 panel pivots at (28, 25).
      this.center = new Point(getWidth() / 2, getHeight() / 2 - 3);
   }


   public void start() {
      this.angle = 0;
      this.timer.start();
   }


   public void stop() {
      this.timer.stop();
   }


   public void reset() {
      this.angle = 0;
      this.timer.stop();
   }


   public Point getCenter() {
      return this.center;
   }


   public void setCenter(final Point position) {
      this.center = position;
   }


   @Override
   protected void paintComponent(final Graphics g) {
      Graphics2D g2d = (Graphics2D) g;
      super.paintComponent(g);
      if (this.image != null) {
         g2d.rotate(Math.toRadians(this.angle), this.center.x, this.center.y);
         g2d.drawImage(this.image, 0, 0, null);
      }
   }
}
