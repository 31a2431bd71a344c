/*
 * Labelled button that keeps a reference to its demo panel and paints exactly like a plain
 * JButton.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JButton;

@SuppressWarnings("nls")
class GridButton extends JButton
{
	final LayerDemoPanel	owner;

	GridButton(LayerDemoPanel owner, String label) {
		super(label);
		this.owner = owner;
	}

	@Override
	protected void paintComponent(Graphics g) {		
		super.paintComponent(g);
	}

}
