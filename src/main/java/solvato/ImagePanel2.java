/*
 * Paints a white background over the whole panel, then draws the image unscaled at the top-left
 * corner; with a null image, only the background shows.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

class ImagePanel2 extends JPanel{
	final Image image;
	final ActivationDialog dialog;

	ImagePanel2( ActivationDialog dialog, Image image){
		this.dialog = dialog;
		this.image = image;
	}

	@Override
	public void paintComponent( Graphics g){
		g.setColor( ThemeManager.colorWhite);

		g.fillRect( 0, 0, getWidth(), getHeight());

		if( image != null){
			g.drawImage( image, 0, 0, null);
		}
	}
}
