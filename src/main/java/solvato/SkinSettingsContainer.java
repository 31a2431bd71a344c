/*
 * Content panel of the skins page, with a preferred size fixed at 500 by 450 pixels whatever it
 * contains.
 */
package solvato;

import java.awt.Dimension;

import javax.swing.JPanel;

class SkinSettingsContainer extends JPanel {

  final SkinSettingsPanel owner;

  SkinSettingsContainer(SkinSettingsPanel skinsettingspanel) {
    super();
    owner = skinsettingspanel;
  }

  @Override
  public Dimension getPreferredSize() {
    return new Dimension(500, 450);
  }

}
