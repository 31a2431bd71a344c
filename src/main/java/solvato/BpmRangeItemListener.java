/*
 * Item listener for one range check item: when that item becomes selected, its range is stored in
 * SystemPreferences. Deselection is ignored, so the stored range stays.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BpmRangeItemListener implements ItemListener {
	final BpmRange range;
	final BpmPopupMenu owner;
	BpmRangeItemListener(BpmPopupMenu owner, BpmRange r) {
		this.owner = owner;
		range = r;
	}
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			SystemPreferences.getInstance().setBPMRange(range);
		}
	}
}
