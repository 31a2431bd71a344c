/*
 * Generic painting callback; T is the component type, and width and height give the area to fill.
 */
package solvato;

import java.awt.Graphics2D;

/**
 * Paints the background of a part of a component (a scroll bar's track or thumb, a tab bar).
 */
public interface ButtonPainter<T> {

	void paintBackground(Graphics2D g2d, T component, int width, int height);
}
