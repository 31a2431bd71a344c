/*
 * Paints a fixed-height status bar strip. Two vertical gradients meet at half the height. Three
 * lighter lines sit just under the top edge and two shadow lines just above the bottom edge. A
 * dark one-pixel line marks each outer edge. Order matters, because each later line overwrites the
 * fills drawn before it.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * Background for the status bar.
 */
public class StatusBarBackground extends JComponent {
   /** Preferred height of the status bar. */
   private static int preferredHeight = 25;

   private static Color topColorStart = new Color(0x393939);
   private static Color topColorEnd = new Color(0x2E2E2E);

   private static Color bottomColorStart = new Color(0x232323);
   private static Color bottomColorEnd = new Color(0x282828);

   private static Color outerEdgeColor = new Color(0x171717);

   private static Color highlightLineOne = new Color(0x292929);
   private static Color highlightLineTwo = new Color(0x353535);
   private static Color highlightLineThree = new Color(0x383838);

   private static Color shadowLineOne = new Color(0x2C2C2C);
   private static Color shadowLineTwo = new Color(0x363636);

   @Override
   public Dimension getPreferredSize() {
      // Only the height carries a real value, 25 pixels; the width is given as -1.
      return new Dimension(-1, preferredHeight);
   }


   @Override
   protected void paintComponent(final Graphics g) {
      // Painting goes into a copy of the Graphics, so the setPaint and setColor changes stay on
      // the copy; dispose() releases it at the end.
      Graphics2D g2 = (Graphics2D) g.create();
      // At the preferred height of 25, split is 12. The top gradient covers rows 0 to 11 and the
      // bottom fill starts at row 12.
      int split = getHeight() / 2;

      //top gradient
      g2.setPaint(new GradientPaint(0, 0, topColorStart, 0, split, topColorEnd));
      g2.fillRect(0, 0, getWidth(), split);

      //bottom gradient
      g2.setPaint(new GradientPaint(0, split + 1, bottomColorStart, 0, getHeight(), bottomColorEnd));
      // The bottom gradient starts at split + 1, so row split takes bottomColorStart. The fill
      // height of getHeight() reaches past the bottom and is cut off by clipping.
      g2.fillRect(0, split, getWidth(), getHeight());

      //1st highlight line below the top outer edge
      g2.setColor(highlightLineOne );
      g2.drawLine(0, 1, getWidth(), 1);

      //2nd highlight line
      g2.setColor(highlightLineTwo);
      g2.drawLine(0, 2, getWidth(), 2);

      //3rd highlight line
      g2.setColor(highlightLineThree);
      g2.drawLine(0, 3, getWidth(), 3);

      //1st shadow line
      g2.setColor(shadowLineOne);
      // At height 25 the shadow lines land on rows 22 and 23, just above the bottom edge at row
      // 24.
      g2.drawLine(0, getHeight() - 3, getWidth(), getHeight() - 3);

      //2nd shadow line
      g2.setColor(shadowLineTwo);
      g2.drawLine(0, getHeight() - 2, getWidth(), getHeight() - 2);

      //outer edges
      g2.setColor(outerEdgeColor);
      // The outer edges are drawn last, so row 0 and the last row show the edge color over both
      // gradients and the highlight lines.
      g2.drawLine(0, 0, getWidth(), 0);
      g2.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);

      g2.dispose();
   }
}
