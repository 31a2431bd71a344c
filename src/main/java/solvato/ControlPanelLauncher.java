package solvato;

import java.awt.BorderLayout;

import javax.swing.JFrame;

final class ControlPanelLauncher implements Runnable
{
	/**
	 * Opens the custom control panel in a 225×250 frame. The look and feel is applied before the
	 * panel is created.
	 */
	@Override
	public void run()
	{
		// Create the frame.
		JFrame frame = new JFrame();
		
		// Set the look and feel.
		LookAndFeelSetup.apply(frame);
		
		// Create our *custom* Control panel and add its view to the frame.
		//
		ControlPanel3 panel = PanelFactory.create();
		frame.add(panel.getView(), BorderLayout.CENTER);
		
		// Set the frame attributes.
		frame.setSize(225, 250);
		// Centering comes after setSize so it uses the final frame size.
		frame.setLocationRelativeTo(null);
		
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
	}
}
