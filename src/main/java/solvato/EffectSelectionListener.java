/*
 * Item listener that points the compressor panel at the player chosen in its combo box;
 * deselection events change nothing.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EffectSelectionListener implements ItemListener {

	final CompressorPanel panel;
	
	EffectSelectionListener(CompressorPanel panel){
		super();
		this.panel = panel;
	}
	public void itemStateChanged(ItemEvent e) {
		AudioPlayer player = (AudioPlayer)e.getItem();
		if(e.getStateChange() == ItemEvent.SELECTED){
			// The player receives settings only on the next setParam or applyEnable call.
			panel.effect = player;
		}
	}
}
