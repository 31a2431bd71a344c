package solvato;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

final class ScrollPaneLauncher implements Runnable
{
    final JScrollPane scrollPane;

    /**
     * The caller builds the scroll pane. This launcher only places it in a frame.
     */
    ScrollPaneLauncher(JScrollPane scrollPane) {
	this.scrollPane = scrollPane;
    }
	
    @Override
    public void run()
    {
	// Our main frame.
	JFrame frame = new JFrame();
	
	// Set the look and feel.
	LookAndFeelSetup.apply(frame);
		
	// Add the scrollpane to the frame.
	frame.add(scrollPane, BorderLayout.CENTER);
	
	// Set the size and default close operation.
	frame.setSize(300, 350);
	// Centering comes after setSize so it uses the final 300×350 size.
	frame.setLocationRelativeTo(null);
	// Closing disposes only this frame.
	frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	
	frame.setVisible(true);
    }

}
