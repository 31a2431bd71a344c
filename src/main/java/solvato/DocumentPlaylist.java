/*
 * getView() returns the playlist's component, so callers can work with it without knowing the
 * playlist's class.
 */
package solvato;

import java.awt.Component;

/**
 * A deck's playlist as the controllers see it: the component that shows it (and holds the focus
 * when the user works in it).
 */
public interface DocumentPlaylist {

	Component getView();
}
