/*
 * On a double or later click, applies the list's selected skin through the panel in four cases:
 * the edition is professional, business or premium; the skin is corrupt; or the edition is limited
 * and the skin is locked.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SkinListMouseAdapter extends MouseAdapter {

  final SkinSettingsPanel owner;

  SkinListMouseAdapter(SkinSettingsPanel skinsettingspanel) {
    owner = skinsettingspanel;
  }

  @Override
  public void mouseClicked(MouseEvent evt) {
    if (evt.getClickCount() >= 2) {
      TrackFile selectedValue = owner.skinList.getSelectedValue();
      if (FeatureFlags.isProfessionalEdition()
          || FeatureFlags.isBusinessEdition()
          || FeatureFlags.isPremiumEdition()
          || selectedValue.isCorrupt()
          || (FeatureFlags.isLimitedEdition() && selectedValue.isLocked())) {
        owner.applySkin();
      }
    }
  }

}
