/*
 * All behaviour comes from TrackToggleAction; this class only binds the handler.
 */
package solvato;

/**
 * Loop button 1: sets the loop start (the same as the loop in action).
 */
class LoopInRangeAction extends TrackToggleAction {

    LoopInRangeAction(NumarkDj2goMidiHandler handler) {
        super(handler);
    }
}
