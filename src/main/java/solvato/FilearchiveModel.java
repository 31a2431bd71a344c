/*
 * Callers get nothing from the model beyond refresh; no state is exposed.
 */
package solvato;

/**
 * The track list of the file archive as other parts see it: it can be loaded again.
 */
public interface FilearchiveModel {

	void refresh();
}
