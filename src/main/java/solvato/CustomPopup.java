/*
 * Shows popup contents in their own window at the given screen point. The constructor places and
 * fills the window, show makes it visible and sizes it to the contents, and hide empties and
 * disposes it.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JWindow;
import javax.swing.Popup;

/**
 * This class represents a heavyweight popup.
 */
public class CustomPopup extends Popup {
	private JWindow window;

	public CustomPopup( Component owner, Component contents, int x, int y ) {
		window = new JWindow();
		window.setLocation( x, y );
		window.getContentPane().add( contents, BorderLayout.CENTER );
		contents.invalidate();
	}

	@Override
	public void show() {
		window.setVisible( true );		
		window.pack();
	}

	@Override
	public void hide() {
		window.setVisible( false );
		window.removeAll();
		window.dispose();
	}
	
}
