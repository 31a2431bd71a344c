/*
 * Built on the event thread from main. The frame creates a ResizablePanel and a HelloLabel, hands
 * the frame to both, sizes itself to the panel's fixedSize and centers on screen. Closing disposes
 * only this frame.
 */
package solvato;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Test frame for the fixed-size panel: a ResizablePanel holding a label that counts timer ticks.
 */
public class DemoOwner extends JFrame {
	final ResizablePanel panel;
	final HelloLabel label;

	public DemoOwner() {
		super("Demo");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		panel = new ResizablePanel(this);
		panel.setLayout(new BorderLayout());
		label = new HelloLabel(this);
		panel.add(label, BorderLayout.CENTER);
		getContentPane().add(panel, BorderLayout.CENTER);
		setSize(panel.fixedSize);
		setLocationRelativeTo(null);
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new DemoOwner().setVisible(true);
			}
		});
	}
}
