/*
 * Static factory that returns a new ControlPanel3 on every call.
 */
package solvato;

/**
 * Makes the control panels of the panel demos.
 */
public class PanelFactory {

	public static ControlPanel3 create() {
		return new ControlPanel3();
	}
}
