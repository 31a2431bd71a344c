/*
 * Animated spinner icon. A SwingX BusyPainter draws the spokes into the icon area, and a Swing
 * Timer firing every 67 ms, about 15 times a second, steps it through 8 frames. Each tick reports
 * a full-image update to the icon's image observer. attachImageObserver installs a
 * BusyIconRepaintObserver that turns those reports into repaints of the host component, and start
 * and stop control the timer. When built with a host component, the icon listens for its resizes
 * and, while busy, stays square at the component's usable height.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.Timer;

import org.jdesktop.swingx.painter.BusyPainter;

@SuppressWarnings("serial")
public class BusyIcon extends ImageIcon implements ActionListener, ComponentListener {

    private Timer animationTimer;
    private BusyPainter busyPainter;
    private int frame = 0;
    private Dimension busyDimension = new Dimension(16, 16);
    private boolean busy = false;
    Component component;

    public BusyIcon() {
        this(null);
    }

    public BusyIcon(Component component) {
        this.component = component;
        if (this.component != null) {
            // Busy is set and the listener registered only when there is a host component; without
            // one the icon keeps its 16 x 16 default size.
            setBusy(true);
            this.component.addComponentListener(this);
        }
        busyPainter = new BusyPainter(15);
        busyPainter.setAntialiasing(true);
        busyPainter.setPoints(12);
        busyPainter.setPaintCentered(true);
        // Each of the 12 points is drawn as a 5 x 1.2 rectangle.
        busyPainter.setPointShape(new Rectangle2D.Double(0, 0, 5, 1.2));
        setBaseColor(new Color(0x000000));
        setHighlightColor(new Color(0xAAAAAA));
        // The timer is created but not started; nothing animates until start() is called.
        animationTimer = new Timer(67, this);
    }

    public Dimension getBusyDimension() {
        return busyDimension;
    }

    public void setBusyDimension(Dimension busyDimension) {
        this.busyDimension = busyDimension;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void actionPerformed(ActionEvent e) {
        // The frame index runs 0..7 and wraps after 7.
        frame = (frame + 1) % 8;
        busyPainter.setFrame(frame);
        notifyImageObserver();
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        super.paintIcon(c, g, x, y);
        Graphics2D gfx = (java.awt.Graphics2D) g;
        // The translate makes the painter draw at the icon's position, in a square whose sides
        // equal the icon height. It is undone afterward so the caller's Graphics keeps its origin.
        // c must be a JComponent because of the cast.
        gfx.translate(x, y);
        busyPainter.paint(gfx, (JComponent) c, getIconHeight(), this.getIconHeight());
        gfx.translate(-x, -y);
    }

    private void notifyImageObserver() {
        java.awt.image.ImageObserver o = this.getImageObserver();
        if (o != null) {
            // The report passes a null image with ALLBITS and the full icon bounds;
            // BusyIconRepaintObserver repaints on ALLBITS whatever the image argument.
            o.imageUpdate(null,
                    ImageObserver.ALLBITS,
                    0,
                    0,
                    getIconWidth(),
                    getIconHeight());
        }
    }

    public int getIconWidth() {
        return busyDimension.width;
    }

    public int getIconHeight() {
        return busyDimension.height;
    }

    public void setBaseColor(Color color) {
        this.busyPainter.setBaseColor(color);
    }

    public void setBusyHeight(int height) {
        // setBusyWidth and setBusyHeight change the current Dimension in place, the same object
        // getBusyDimension returns.
        this.busyDimension.height = height;
    }

    public void setHighlightColor(Color color) {
        this.busyPainter.setHighlightColor(color);
    }

    public void setBusyWidth(int width) {
        this.busyDimension.width = width;
    }

    public void start() {
        this.animationTimer.start();
    }

    public void stop() {
        this.animationTimer.stop();
    }

    public void componentResized(ComponentEvent e) {
        if (this.isBusy() && this.component != null) {
            Dimension newDim = new Dimension();
            /*
             * determine actual usable space (if busy icon is added to button)
             */
            if (this.component instanceof javax.swing.JButton) {
                Insets insets = ((JButton) this.component).getInsets();
                // Example: a 100 x 30 button with insets of 5 on every side leaves 90 x 20, giving
                // a 20 x 20 icon. The height is used for both sides to keep the icon square.
                newDim.width = this.component.getWidth() - (insets.right + insets.left);
                newDim.height = this.component.getHeight() - (insets.bottom + insets.top);
            } else {
                newDim = this.component.getSize();
            }
            /*
             * set busy icon size based on available space
             */
            this.setBusyDimension(new Dimension(newDim.height, newDim.height));
        }
    }

    public void componentMoved(ComponentEvent e) {
        // nothing to do here
    }

    public void componentShown(ComponentEvent e) {
        // nothing to do here
    }

    public void componentHidden(ComponentEvent e) {
        // nothing to do here
    }

    public void attachImageObserver() {
        if (component != null) {
            // The observer is only attached when there is a host, because it repaints
            // owner.component.
            this.setImageObserver(new BusyIconRepaintObserver(this));
        }
    }
}
