/*
 * Only passes the handler and true to ThresholdListener; all behaviour is inherited.
 */
package solvato;

/**
 * Loop button 2: sets the loop end (the same as the loop out action).
 */
class LoopOutRangeAction extends ThresholdListener {

    LoopOutRangeAction(NumarkDj2goMidiHandler handler) {
        super(handler, true);
    }
}
