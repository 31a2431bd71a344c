/*
 * Builds the ComponentDemo window when run. It wires a collapsible pane, filled with content, to a
 * coloured header built from it. Both go into one panel that fills a centred frame.
 */
package solvato;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXPanel;

/**
 * Builds and shows the frame of ComponentDemo: a collapsible pane with some content and the
 * button that toggles it.
 */
final class ComponentDemoFrame implements Runnable {
	public void run() {
		JXCollapsiblePane collapsiblePane = new JXCollapsiblePane();
		collapsiblePane.setBackground(ComponentDemo.lightColor);
		ComponentDemo.fillContainer(collapsiblePane.getContentPane());

		JXPanel header = ComponentDemo.createCollapsiblePanel(collapsiblePane);
		header.setBackground(ComponentDemo.headerColor);
		header.setOpaque(true);

		JXPanel panel = ComponentDemo.createPanel(header, collapsiblePane);

		JFrame frame = new JFrame("ComponentDemo");
		// DISPOSE_ON_CLOSE closes this window only and does not end the program.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.getContentPane().add(panel, BorderLayout.CENTER);
		frame.setSize(400, 300);
		// Centring after setSize uses the final 400×300 size. Showing the frame comes last, once
		// it is fully built.
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
