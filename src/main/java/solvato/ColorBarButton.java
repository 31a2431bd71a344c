package solvato;

import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * The color bar button is just a regular JButton but it paints the live text
 * color as a bar below its icon.
 */
class ColorBarButton extends JButton {

  final VideoMixDialog panel;

  ColorBarButton(VideoMixDialog panel, Icon icon) {
    super(icon);
    this.panel = panel;
  }

  /**
   * Needs an icon, since its size is read. The 4-pixel bar spans the icon's width and covers the
   * bottom 4 pixels of the centred icon. For a 40x30 button with a 24x16 icon, the bar sits at
   * x=8, y=19, width 24.
   */
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.setColor(panel.preferences.getLivetextColor());
    g.fillRect((getWidth() - getIcon().getIconWidth()) / 2,
               (getHeight() - getIcon().getIconHeight()) / 2 + getIcon().getIconHeight() - 4,
               getIcon().getIconWidth(), 4);
  }
}
