/*
 * Public subclass of IconToggleUI that adds no fields or behavior of its own.
 */
package solvato;

public class DefaultTrackInfo extends IconToggleUI {
}
