/*
 * Keeps the sampler controller's toggle at toggleIndexOne in step with the auto mix button, using
 * the button's own state rather than the event's.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AutoMixCheckboxSelectListener implements ItemListener {
   AutoMixCheckboxSelectListener(MidiSamplerController deckPanel, AutoMixToggleButton checkbox) {
      this.deckPanel = deckPanel;
      this.checkbox = checkbox;
   }

   public void itemStateChanged(ItemEvent event) {
      // Every item event, select or deselect, copies the button's current selection into
      // toggleIndexOne.
      this.deckPanel.setToggle(this.deckPanel.toggleIndexOne, this.checkbox.isSelected());
   }

   final AutoMixToggleButton checkbox;
   final MidiSamplerController deckPanel;
}
