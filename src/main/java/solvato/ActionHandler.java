/*
 * Lets a subclass override any one of many handling methods and still be reached through a call to
 * any other. Every default handling method forwards to dispatch, which calls all of them in a
 * fixed order, each once with the raw event and once with MidiMessage2.of(event). A per-instance
 * flag makes the default methods return at once, so only the overrides do work. The flag is the
 * only state and is set only for the length of one dispatch.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action that a MIDI controller binds under a mapping target: it gets the incoming event and
 * the index (deck, slot or value) that the mapping entry carries. Subclasses override one of the
 * handling methods below, whatever it is called; a call to any of them reaches the overridden one.
 */
public abstract class ActionHandler extends AbstractAction {

	/** Set while an event is being handed from one handling method to the others. */
	private transient boolean dispatching = false;

	public ActionHandler() {
		super();
	}

	/**
	 * A plain action event carries no MIDI event, so there is nothing to handle.
	 */
	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * Hands the event to every handling method once; only the one a subclass overrides does
	 * anything, the others come back here and return at once.
	 */
	protected void dispatch(MidiEvent event, int index) {
		// A handling method reached while the flag is set was called by dispatch itself; returning
		// here keeps the methods from calling one another without end.
		if (dispatching) {
			return;
		}
		dispatching = true;
		try {
			// The message form is built once per dispatch and handed to every MidiMessage2
			// variant; an override of a MidiEvent variant gets the raw event. Example: a subclass
			// that overrides handle(MidiMessage2, int) and is called through onEvent(event, 3)
			// runs once, with the converted message and index 3.
			MidiMessage2 message = MidiMessage2.of(event);
			// Every overridden method runs once per dispatch, in this order; a subclass that
			// overrides two of them sees both run.
			handle(event, index);
			handle(message, index);
			perform(event, index);
			perform(message, index);
			execute(event, index);
			execute(message, index);
			handleMidiEvent(event, index);
			handleMidiEvent(message, index);
			handleMessage(event, index);
			handleMessage(message, index);
			onFunctionButton(event, index);
			onFunctionButton(message, index);
			trigger(event, index);
			trigger(message, index);
			handleAction(event, index);
			handleAction(message, index);
			onAction(event, index);
			onAction(message, index);
			onItemActivated(event, index);
			onItemActivated(message, index);
			onMidiMessage(event, index);
			onMidiMessage(message, index);
			handleEvent(event, index);
			handleEvent(message, index);
			onMidiEvent(event, index);
			onMidiEvent(message, index);
			onEvent(event, index);
			onEvent(message, index);
		} finally {
			// Cleared in finally, so an exception thrown by an override does not leave the flag
			// set and silence every later event.
			dispatching = false;
		}
	}

	/**
	 * Each default method only forwards. The MidiMessage2 variants pass their message to the same
	 * dispatch, which runs MidiMessage2.of on it again.
	 */
	public void handle(MidiEvent event, int index) {
		dispatch(event, index);
	}

	public void handle(MidiMessage2 message, int index) {
		dispatch(message, index);
	}

	public void perform(MidiEvent event, int index) {
		dispatch(event, index);
	}

	public void perform(MidiMessage2 message, int index) {
		dispatch(message, index);
	}

	public void execute(MidiEvent event, int index) {
		dispatch(event, index);
	}

	public void execute(MidiMessage2 message, int index) {
		dispatch(message, index);
	}

	public void handleMidiEvent(MidiEvent event, int index) {
		dispatch(event, index);
	}

	public void handleMidiEvent(MidiMessage2 message, int index) {
		dispatch(message, index);
	}

	public void handleMessage(MidiEvent event, int index) {
		dispatch(event, index);
	}

	public void handleMessage(MidiMessage2 message, int index) {
		dispatch(message, index);
	}

	public void onFunctionButton(MidiEvent event, int index) {
		dispatch(event, index);
	}

	public void onFunctionButton(MidiMessage2 message, int index) {
		dispatch(message, index);
	}

	public void trigger(MidiEvent event, int index) {
		dispatch(event, index);
	}

	public void trigger(MidiMessage2 message, int index) {
		dispatch(message, index);
	}

	public void handleAction(MidiEvent event, int index) {
		dispatch(event, index);
	}

	public void handleAction(MidiMessage2 message, int index) {
		dispatch(message, index);
	}

	public void onAction(MidiEvent event, int index) {
		dispatch(event, index);
	}

	public void onAction(MidiMessage2 message, int index) {
		dispatch(message, index);
	}

	public void onItemActivated(MidiEvent event, int index) {
		dispatch(event, index);
	}

	public void onItemActivated(MidiMessage2 message, int index) {
		dispatch(message, index);
	}

	public void onMidiMessage(MidiEvent event, int index) {
		dispatch(event, index);
	}

	public void onMidiMessage(MidiMessage2 message, int index) {
		dispatch(message, index);
	}

	public void handleEvent(MidiEvent event, int index) {
		dispatch(event, index);
	}

	public void handleEvent(MidiMessage2 message, int index) {
		dispatch(message, index);
	}

	public void onMidiEvent(MidiEvent event, int index) {
		dispatch(event, index);
	}

	public void onMidiEvent(MidiMessage2 message, int index) {
		dispatch(message, index);
	}

	public void onEvent(MidiEvent event, int index) {
		dispatch(event, index);
	}

	public void onEvent(MidiMessage2 message, int index) {
		dispatch(message, index);
	}
}
