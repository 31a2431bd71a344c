/*
 * A single-method view of a deck that hands its AudioPlayer model to callers.
 */
package solvato;

/**
 * A deck as the pitch buttons and the queue see it: the deck panel (SoundPlayer) and its player
 * model.
 */
public interface Player {

	AudioPlayer getModel();
}
