/*
 * A JScrollPane whose look-and-feel border is replaced by an empty border. Both constructors set
 * it, so any added constructor must do the same.
 */
package solvato;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/**
 * The program's scroll pane: no border of its own, scroll bars as needed.
 */
public class ScrollPane extends JScrollPane {

	public ScrollPane() {
		super();
		setBorder(BorderFactory.createEmptyBorder());
	}

	public ScrollPane(Component view) {
		super(view);
		setBorder(BorderFactory.createEmptyBorder());
	}

}
