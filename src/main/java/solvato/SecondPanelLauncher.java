package solvato;

import java.awt.BorderLayout;

import javax.swing.JFrame;

final class SecondPanelLauncher implements Runnable
{

	/**
	 * Shows the second panel in a 225×250 frame, with the look and feel applied before the panel
	 * is created.
	 */
	@Override
	public void run()
	{
		// Our main frame.
		//
		JFrame frame = new JFrame();
		
		// Set the look and feel.
		LookAndFeelSetup.apply(frame);
		
		// Create our panel.
		//
		ControlPanel3 p = PanelFactory.create();

		// Add our panel to this frame.
		frame.add(p.getView(), BorderLayout.CENTER);
		
		// Set the size and default close operation.
		frame.setSize(225, 250);
		// Centering comes after setSize, so the 225×250 frame ends up centered.
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		frame.setVisible(true);
	}

}
