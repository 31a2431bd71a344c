/*
 * Panel whose background is an image from the current skin, repeated horizontally.
 */
package solvato;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

class WidgetFooterPanel extends JXPanel {
  final SkinManager themeConfig;
  final WidgetPanel owner;

  WidgetFooterPanel(WidgetPanel owner, SkinManager themeConfig) {
    this.owner = owner;
    this.themeConfig = themeConfig;
    // Called again here because the call made during superclass construction returned early while
    // themeConfig was still null.
    updateUI();
  }

  @Override
  public void updateUI() {
    // the superclass constructor calls updateUI before themeConfig is assigned
    if (themeConfig == null) {
      return;
    }
    // When no element exists at this path, the default background stays.
    Element element = themeConfig.findElement("general/widgetchooser/footer/images");
    if (element != null) {
      String bgUrlStr = element.getAttributeValue("background");
      if (element != null) {
        ImagePainter ip = new ImagePainter(ImageLoader.loadImage(themeConfig
            .buildJarUrl(bgUrlStr)));
        ip.setHorizontalRepeat(true);
        setBackgroundPainter(ip);
      }
    }
  }
}
