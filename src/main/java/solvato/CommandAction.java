/*
 * A Swing action that carries a display name and an index, with NO_INDEX (-1) when none is given;
 * its handler only logs the event it receives.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

public class CommandAction extends AbstractAction {

	private Logger logger = Logger.getLogger(getClass().getName());
	public String name;
	public static final int NO_INDEX = -1;

	public static final int FIRST_INDEX = 1;

	public int index = NO_INDEX;

	public CommandAction() {
	}

	public CommandAction(String name, int index) {
		super(name);
		this.index = index;
		this.name = name;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.logger.info(e.toString());
	}

}
