/*
 * Gives the MIDI actions a common base; all of their handling comes unchanged from ActionHandler.
 */
package solvato;

/**
 * Base of the actions the MIDI controllers bind: an ActionHandler under the name most of the
 * controller actions use.
 */
public abstract class AbstractMidiAction extends ActionHandler {

	public AbstractMidiAction() {
		super();
	}
}
