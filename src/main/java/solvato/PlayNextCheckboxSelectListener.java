/*
 * Links a PlayNextButton to the MidiSamplerController's toggle at index toggleIndexTwo, so after
 * each item change that toggle mirrors the button's selected state.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PlayNextCheckboxSelectListener implements ItemListener {
   PlayNextCheckboxSelectListener(MidiSamplerController deckPanel, PlayNextButton checkbox) {
      this.deckPanel = deckPanel;
      this.checkbox = checkbox;
   }

   public void itemStateChanged(ItemEvent event) {
      // Every item event, select or deselect, copies the button's current selection into
      // toggleIndexTwo.
      this.deckPanel.setToggle(this.deckPanel.toggleIndexTwo, this.checkbox.isSelected());
   }

   final PlayNextButton checkbox;
   final MidiSamplerController deckPanel;
}
