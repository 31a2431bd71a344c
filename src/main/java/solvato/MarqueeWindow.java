/*
 * Scrolls a tiled strip of random yellow bars leftward across a window as wide as the screen and
 * 200 pixels tall. A Swing timer firing every 16 ms calls actionPerformed, which moves the shared
 * offset one pixel left and repaints the canvas at once. paintMarquee then tiles the stripe image
 * from that offset. The stripe image is built on the first paintMarquee call, so its height
 * matches the window at that moment.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.Timer;

public class MarqueeWindow extends JFrame implements ActionListener, Runnable {

    private int offset = 0;
    private Image stripeImage = null;
    private MarqueePanel canvas;
    private Timer timer;

    public MarqueeWindow() {
        super();

        canvas = new MarqueePanel(this);
        add(canvas);


        setBounds(0, 0, Toolkit.getDefaultToolkit().getScreenSize().width, 200);
        setLocationRelativeTo(null);
        canvas.setBackground(Color.RED);
        setBackground(Color.RED);

        getContentPane().setBackground(Color.RED);
        getRootPane().setBackground(Color.RED);

        canvas.setOpaque(true);
        getRootPane().setOpaque(true);

        canvas.setDoubleBuffered(true);
        getRootPane().setDoubleBuffered(true);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // 16 ms gives roughly 60 steps per second.
        timer = new Timer(16, this);
        timer.start();
    }

    @Override
    public void dispose() {
        // Stopping the timer ends the actionPerformed calls once the window is disposed.
        timer.stop();
        super.dispose();
    }

    @Override
    public void run() {
        while (true) {
            actionPerformed(null);
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        offset--;
        if (stripeImage != null) {
            int stripeWidth = stripeImage.getWidth(null);
            // With a 512-wide stripe, offset falls from -1 to -513, then wraps to -1, so the
            // tiling looks continuous.
            if (offset < -stripeWidth) {
                offset += stripeWidth;
            }
        }
        // Paints synchronously instead of queueing a repaint.
        canvas.paintImmediately(0, 0, getWidth(), getHeight());
    }

    private void createStripeImage() {
        stripeImage = getGraphicsConfiguration().createCompatibleImage(
                512, getHeight(), Transparency.OPAQUE);
        int imageWidth = stripeImage.getWidth(null);
        int imageHeight = stripeImage.getHeight(null);
        Graphics g = stripeImage.getGraphics();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, imageWidth, imageHeight);
        g.setColor(Color.YELLOW);
        for (int i = 0; i < imageWidth; i++) {
            // Each column gets a yellow bar from the top, with a random height below the image
            // height.
            g.fillRect(i, 0, 1, (int) (Math.random() * imageHeight));
        }
    }

    void paintMarquee(Graphics g) {
        if (stripeImage == null) {
            createStripeImage();
        }
        int width = getWidth();
        int stripeWidth = stripeImage.getWidth(null);
        Graphics2D g2D = (Graphics2D) g;
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        g2D.clearRect(0, 0, width, getHeight());

        g2D.setBackground((Color.green));
        g2D.fillRect(0, 0, width, 100);
        // With offset -100 and width 1920, tiles are drawn at -100, 412, 924 and 1436, covering
        // the full width.
        for (int i = offset; i < width; i += stripeWidth) {
            g2D.setColor(Color.red);
            g2D.drawImage(stripeImage, i, 0, null);
        }

        g2D.setColor(Color.WHITE);
        for (int i = 0; i < width; i += 200) {
        }
    }

    public static void main(String s[]) {
        MarqueeWindow demo = new MarqueeWindow();
        demo.setVisible(true);
    }
}
