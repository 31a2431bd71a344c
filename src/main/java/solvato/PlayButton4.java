/*
 * Mini-mode play toggle that drives the deck obtained from the mini-mode window and keeps the cue
 * button in step. A click or selection runs initialize, which chooses start or stop from the deck
 * model. Start and stop each take one of two forms chosen by the inherited mode: in mode 1 the
 * play LED and the layer change, otherwise a BlinkListener timer flashes the rollover look. Start
 * and stop first release the cue button through its initialize. Right-button releases are handled
 * separately by PlayMouseListener.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

public class PlayButton4 extends ShortcutButton implements ActionListener {
	private boolean paused = false;
	private PlayLedButton playHandle;
	private CueLedButton cueHandle;
	private Thread playThread;
	private Thread waitThread;
	private boolean flagOne = false;
	private boolean flagTwo = false;
	private MiniModeWindow miniMode;
    SoundPlayer deck;
    private CueButton2 cueButton;
    private Timer blinkTimer;
    /**
     * Static, so every play button shares it: 0 after reset, 1 after stop, 2 while playing.
     */
    private static int state;
	
	public PlayButton4( MiniModeWindow miniMode ) {
		this.miniMode = miniMode;
	    prefKey = "play";
	    
		addActionListener( this );
		
		ResourceBundleManager.getDefault().registerListener( this, "soundplayer,b_play1" );
		
		addMouseListener( new PlayMouseListener( this ) );
		
		loadSkin( "minimode,togglebutton", "play" );
	}
	
	public void onStateChanged( ItemEvent evt ) {
		int newState = evt.getStateChange();
		if( newState == ItemEvent.SELECTED ) {
			initialize();
		}
	}
	
	public void actionPerformed( ActionEvent evt ) {
		initialize();
	}
	
	/**
	 * Re-reads the deck and its play LED on every call. Paused resumes play. Playing stops and
	 * clears the cue state. Anything else stops and clears the deck.
	 */
	public void initialize() {
		deck = miniMode.getPlayerState();
		// owner is inherited; each call replaces it with the current deck's model.
		owner = deck.getModel();
		playHandle = deck.getPlayLedButton();
		if( owner.isPaused() ) {
			owner.setPaused( false );
			startPlaying();
			return;
		}
		if( owner.isPlaying() ) {
			deck.setCueState( false );
			stopPlaying();
		}
		else {
			deck.stopPlaybackAndClear();
			stopPlaying();
		}
	}
	
	public void startPlaying() {
        getCueButton().initialize();
		if( mode == 1 ) {
			playFromCue();
		}
		else {
			playWithBlink();
		}
	}
	
	private void playFromCue() {
		state = 2;
		getCueButton().initialize();
		playHandle.setDisabledOn();
		setLayer( 3 );
	}
	
	private void playWithBlink() {
		if( blinkTimer == null ) {
			// Created once and reused; ticks are 400 ms apart with no initial delay, so the first
			// flash comes at once.
			blinkTimer = new Timer( 400, new BlinkListener( this ) );
			blinkTimer.setInitialDelay( 0 );
		}
		setRolloverEnabled( true );
		setSelected( false );
		if( !blinkTimer.isRunning() ) {
			blinkTimer.start();
		}
		state = 2;
	}

	public void stopPlaying() {
		if( mode == 1 ) {
			stopToCue();
		}
		else {
			stopWithoutCue();
		}
		setLayer( 1 );
	}
	
	private void stopWithoutCue() {
        getCueButton().initialize();
		if( blinkTimer != null ) {
			blinkTimer.stop();
		}
		setRolloverEnabled( false );
		setSelected( true );
		state = 1;
	}
	
	private void stopToCue() {
		state = 1;
        getCueButton().initialize();
		playHandle.setOn();
		setLayer( 1 );
	}

	public CueButton2 getCueButton() {
		if( cueButton == null ) {
			// Looked up on first use and cached, so the first call must come after the mini-mode
			// window can supply it.
			cueButton = miniMode.getVolumeControl();
		}
		return cueButton;
	}
	
	public void refresh() {
		
	}
	
	/**
	 * Touches only the button and the LED: mode 1 turns the play LED off, other modes stop
	 * blinking, and both end on layer 2.
	 */
	public void resetPlayback() {
		if( mode == 1 ) {
			pausePlayback();
		}
		else {
			stopBlink();
		}
		setLayer( 2 );
	}

	private void pausePlayback() {
		state = 0;
		playHandle = miniMode.getPlayerState().getPlayLedButton();
		playHandle.setOff();
		setLayer( 2 );
	}

	private void stopBlink() {
		if( blinkTimer != null ) {
			blinkTimer.stop();
		}
		setRolloverEnabled( true );
		setSelected( false );
		state = 0;
		// A synthetic mouse-exited event clears any rollover look the blink left on.
		this.processMouseEvent( new MouseEvent( this, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, 1, 1, 0, false ) );
	}
	
}
