package solvato;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * Launch an instance of the control panel in a frame.
 */
final class ThirdPanelLauncher implements Runnable 
{
	/**
	 * The look and feel is applied to the frame before the panel is created and added.
	 */
	@Override
	public void run() 
	{
		// Our main frame.
		JFrame frame = new JFrame();
		
		// Set the look and feel.
		LookAndFeelSetup.apply(frame);
		
		// Create our panel and add to frame.
		ControlPanel3 p = PanelFactory.create();
		frame.add(p.getView(), BorderLayout.CENTER);
		
		// Set the size and default close operation.
		frame.setSize(225, 250);
		// Centering comes after setSize so the final 225×250 size is used.
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		frame.setVisible(true);
	}
}
