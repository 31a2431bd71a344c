/*
 * Timer callback bound to one slot: each tick reads the slot's play position from FeatureFlags and
 * compares it with the slot's length.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Deselects a slot once it has played to its end and is not looping.
 */
/*package*/ class SampleEndListener implements ActionListener {
		private SampleEntry slot;
		private Timer timer;
		final SamplePlayerPanel owner;

		public SampleEndListener(SamplePlayerPanel owner, SampleEntry slot, Timer tim) {
			this.owner = owner;
			this.slot = slot;
			timer = tim;
		}

		/**
		 * Polled by a timer: a looping slot is never deselected, and any other slot is deselected
		 * once its position reaches its length.
		 */
		public void actionPerformed(ActionEvent ev) {
			// Position and length are compared directly, so a position equal to the length already
			// counts as ended.
			float frames = FeatureFlags.getSlotPosition(slot.getSlotNr());
			if (frames >= slot.getLength() && !slot.isLoop()) {
				owner.deselectSlot(slot);
			}
		}
	}
