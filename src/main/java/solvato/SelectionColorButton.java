/*
 * A ShortcutButton that recolors itself by selection state, using the on colors when selected and
 * the off colors otherwise. It refreshes at construction, after each UI update and on each
 * item-state change.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class SelectionColorButton extends ShortcutButton implements ItemListener{
	
	public SelectionColorButton()
	{
		super();
		initialize();
	}
	
	public SelectionColorButton(String label)
	{
		super(label);
		initialize();
	}
	
	/**
	 * Separate from ShortcutButton's private initialize, which the superclass constructor has
	 * already run.
	 */
	protected void initialize()
	{
		refreshColors();
		// The button listens to its own item events so the colors follow every selection toggle.
		addItemListener(this);
	}
	
	public void updateUI() {
        super.updateUI();
        // Colors are reapplied after the UI update so they again match the current selection
        // state.
        refreshColors();
	}

	public void itemStateChanged(ItemEvent arg0) {
		refreshColors();		
	}
	
	private void refreshColors()
	{
		if(this.isSelected())
		{
        	setBackground(getOnBackground());
        	setForeground(getOnForeground());
		}
		else
		{
        	setBackground(getOffBackground());
        	setForeground(getOffForeground());
		}
	}

}
