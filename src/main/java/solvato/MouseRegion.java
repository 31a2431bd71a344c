package solvato;

import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;

import javax.swing.JPanel;

/**
 * A rectangle that installs listeners on a shared panel, each one wrapped together with this
 * region.
 */
public class MouseRegion extends Rectangle {
   JPanel panel;

   public MouseRegion(final JPanel panel)
   {
    super();

    // panel must be non-null before any add method is called, because listeners go on the panel.
    this.panel = panel;
   }


   /**
    * Constructs a <code>Rectangle</code> with the specified X,
    * Y, width, and height.
    *
    * @param x
    *        The X coordinate of the upper-left corner of the
    *        newly constructed <code>Rectangle</code>.
    *
    * @param y
    *        The Y coordinate of the upper-left corner of the
    *        newly constructed <code>Rectangle</code>.
    *
    * @param width
    *        The width of the newly constructed
    *        <code>Rectangle</code>.
    *
    * @param height
    *        The height of the newly constructed
    *        <code>Rectangle</code>.
    */
   public MouseRegion(final JPanel panel, final int x, final int y, final int width, final int height) {
      // Same panel rule as the other constructor; the bounds come from the Rectangle constructor.
      super(x, y, width, height);

      this.panel = panel;
   }


   /**
    * Adds the specified mouse listener to the panel, wrapped for this region.
    *
    * @param ml the mouse listener.
    */
   public void addMouseListener(final MouseListener ml) {
      // Each call registers a new wrapper on the panel, so adding one listener twice registers it
      // twice.
      this.panel.addMouseListener(new ClippedMouseListener(this, ml));
   }


   /**
    * Adds the specified mouse motion listener to the panel, wrapped for this region.
    *
    * @param ml the mouse motion listener.
    */
   public void addMouseMotionListener(final MouseMotionListener ml) {
      this.panel.addMouseMotionListener(new BoundedMouseMotionListener(this, ml));
   }


   /**
    * Adds the specified mouse wheel listener to the panel, wrapped for this region.
    *
    * @param ml the mouse wheel listener.
    */
   public void addMouseWheelListener(final MouseWheelListener ml) {
      this.panel.addMouseWheelListener(new BoundedMouseWheelListener(this, ml));
   }
}
