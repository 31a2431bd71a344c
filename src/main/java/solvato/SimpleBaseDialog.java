/*
 * Base for modal dialogs owned by a frame; closing the window disposes it instead of only hiding
 * it.
 */
package solvato;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Modal dialog base of the worker dialogs; it is disposed when closed.
 */
public abstract class SimpleBaseDialog extends JDialog {

	public SimpleBaseDialog(Frame owner) {
		super(owner, true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
}
