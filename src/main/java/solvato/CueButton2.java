/*
 * Mini-mode cue toggle. A click stops the deck supplied by the mini-mode window and engages cue,
 * which resets the progress control, lights the cue LED when present, holds the button selected
 * without rollover and moves it to layer 1. PlayButton4 calls initialize to release it again.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

public class CueButton2 extends ShortcutButton implements ActionListener {
	private PlayLedButton deck;
	private CueLedButton handle;
	private MiniModeWindow miniMode;
	
	public CueButton2( MiniModeWindow miniMode ) {
		this.miniMode = miniMode;
	    prefKey = "cue";
	    
		setSelected( true );
		
		addActionListener( this );
		ResourceBundleManager.getDefault().registerListener( this, "soundplayer,b_cue" );
		loadSkin( "minimode,togglebutton", "cue" );
	}
	
	public void onStateChanged( ItemEvent evt ) {
		int newState = evt.getStateChange();
		// Only selection stops playback; deselection does nothing here.
		if( newState == ItemEvent.SELECTED ) { // go to cue position
			getDeck().stopPlayback();
		}
	}
	
	private SoundPlayer getDeck() {
		return miniMode.getPlayerState();
	}

	public void actionPerformed( ActionEvent evt ) {
		getDeck().stopPlayback();
		engageCue();
	}
	
	public void initialize() {
		if( handle != null ) {
			handle.setOff();
		}
		setRolloverEnabled( true );
		setSelected( false );
		// In mode 0, a synthetic mouse-exited event clears any rollover look left from the last
		// hover.
		if( mode == 0 ) {
			this.processMouseEvent( new MouseEvent( this, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, 1, 1, 0, false ) );
		}
		setLayer( 2 );
	}
	
	public void engageCue() {
		miniMode.getProgressControl().resetPlayback();
		if( handle != null ) {
			handle.setOn();
		}
		setRolloverEnabled( false );
		setSelected( true );
		miniMode.getProgressControl().resetPlayback();
		setLayer( 1 );
	}
	
}
