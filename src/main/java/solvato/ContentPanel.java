/*
 * A panel holding a scrollable text area.
 */
package solvato;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The content of the close demo: a text area to type into.
 */
public class ContentPanel extends javax.swing.JPanel {

	public ContentPanel() {
		super(new BorderLayout());
		// The 10-row, 40-column area gets scroll bars once its text grows larger.
		add(new JScrollPane(new JTextArea(10, 40)), BorderLayout.CENTER);
	}
}
