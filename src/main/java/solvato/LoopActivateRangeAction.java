/*
 * Only passes the handler to TrackTriggerAction; all behaviour is inherited.
 */
package solvato;

/**
 * Third loop pad of the controller: switches the deck's loop on or off, as the loop activate
 * action does.
 */
class LoopActivateRangeAction extends TrackTriggerAction {
	LoopActivateRangeAction(NumarkDj2goMidiHandler handler) {
		super(handler);
	}
}
