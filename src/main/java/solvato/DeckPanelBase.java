/*
 * Abstract Swing panel that declares what a deck exposes: its track and loaded state, the play and
 * cue buttons, the audio model, position and index, and the SwingWorkers that load or play songs.
 * It holds no state of its own; subclasses supply all of it.
 */
package solvato;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import org.jdesktop.swingworker.SwingWorker;

public abstract class DeckPanelBase extends JPanel {
	
	
	
	public abstract SwingWorker getPlayWorker();
	public abstract Track getTrack();	
	public abstract int getPosition();
	public abstract boolean isActive();
	public abstract AbstractButton getPlayButton();	
	public abstract int getIndex();	
	public abstract AudioPlayer getModel();
	public abstract AbstractButton getCueButton();
	public abstract void setTrack(Track param, boolean reload);	
	public abstract boolean isTrackLoaded(Track track);
	public abstract SwingWorker getLoadWorker();
	public abstract boolean applyFlag(boolean val);
	public abstract SwingWorker loadPickedSong();
	public abstract SwingWorker loadNextSong();
	public abstract boolean containsTrack(Track track);
	
}
