/*
 * Spinner shown over the skin list during loading, with its preferred size fixed at 20 by 20
 * pixels.
 */
package solvato;

import com.jidesoft.swing.InfiniteProgressPanel;

import java.awt.Dimension;

class SkinLoadingPanel extends InfiniteProgressPanel {

  final SkinSettingsPanel owner;

  SkinLoadingPanel(SkinSettingsPanel skinsettingspanel) {
    super();
    owner = skinsettingspanel;
  }

  @Override
  public Dimension getPreferredSize() {
    return new Dimension(20, 20);
  }

}
