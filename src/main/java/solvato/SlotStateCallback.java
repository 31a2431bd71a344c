/*
 * A ValueListener bound to one slot: apply forwards each state to the receiver's sendNoteOn
 * together with the slot and 0.
 */
package solvato;

/**
 * Sends a sample slot's layer state to the controller: the slot's note with the state as device
 * part of the velocity.
 */
class SlotStateCallback implements ValueListener {
	final XponentSamplePlayerReceiver receiver;
	final int slot;

	SlotStateCallback(final XponentSamplePlayerReceiver receiver, final int slot) {
		this.receiver = receiver;
		this.slot = slot;
	}

	public void apply(final int state) {
		receiver.sendNoteOn(slot, state, 0);
	}
}
