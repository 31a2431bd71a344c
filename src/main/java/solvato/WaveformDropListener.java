/*
 * Drop listener for a waveform panel. It picks the deck from the channel under the drop point,
 * stores it in the inherited deck field, and then hands the drop to the inherited playlist drop
 * handling.
 */
package solvato;

import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JComponent;

public class WaveformDropListener extends PlaylistDropTarget implements DropTargetListener {
	
	private WaveformPanel dropTarget;
	
	public WaveformDropListener(JComponent dropTarget) {
		super(null);
		// Any component that is not a WaveformPanel leaves dropTarget null, so every drop on it is
		// rejected.
		if (dropTarget instanceof WaveformPanel)
			this.dropTarget = (WaveformPanel)dropTarget;
		else
			logger.warning("No WaveformDropTarget!");
	}
	
	@Override
	public void drop(DropTargetDropEvent e) {
         
		if (dropTarget==null) {
			e.rejectDrop();
			return;
		}
		// The drop's vertical position selects the channel, and that channel's deck number selects
		// the player before super.drop runs.
		BeatGridRenderer beatGrid = dropTarget.getWaveformView().getWaveform().channelAt((int) e.getLocation().getY());

		deck = DualSoundPlayer.getInstance().getPlayer(beatGrid.getDeck().getDeckNumber());
		System.out.println("lcdSoundPlayerPanel = " + deck);
		super.drop(e);
	}


}
