/*
 * When run, builds the window of the tab demo: a tab pane in the centre and a button below it that
 * passes this object and the pane to NewTabAction. Closing the window disposes it and does not end
 * the JVM.
 */
package solvato;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * The tab demo's window: tabs of text areas and a button that adds a tab. Run on the Swing thread.
 */
public class MainFrame implements Runnable {

	private JFrame frame;

	public void run() {
		frame = new JFrame("Tabs");
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Tab Title", new JTextArea());
		JButton newTab = new JButton("New Tab");
		newTab.addActionListener(new NewTabAction(this, tabs));
		frame.getContentPane().add(tabs, BorderLayout.CENTER);
		frame.getContentPane().add(newTab, BorderLayout.SOUTH);
		frame.setSize(400, 300);
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
	}

}
