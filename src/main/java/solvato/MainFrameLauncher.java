package solvato;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * Opens a frame holding a panel bound to the given model. The look and feel is applied before the
 * panel's view is added.
 */
final class MainFrameLauncher implements Runnable
{
final PanelModel model;

	MainFrameLauncher(PanelModel model) {
		this.model = model;
	}
	
	@Override
	public void run()
	{
		// Create our panel.
		//
		ControlPanel3 panel = PanelFactory.create();
		panel.setModel(model);
		
		JFrame frame = new JFrame();
		LookAndFeelSetup.apply(frame);
		
		// Add our panel to this frame.
		frame.add(panel.getView(), BorderLayout.CENTER);
		
		// Set the size and default close operation.
		frame.setSize(225, 250);
		// This runs after setSize, so the frame is centered using its final size.
		frame.setLocationRelativeTo(null);
		// Closing disposes only this frame. It does not exit the JVM directly.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		frame.setVisible(true);
	}
}
