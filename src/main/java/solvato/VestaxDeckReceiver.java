package solvato;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

/**
 * MIDI controller handling for the Vestax VCI-100 decks
 */
public class VestaxDeckReceiver extends MidiControllerBase {

	/** values this controller sets up for itself */
	protected double scratchTimeout;

	/** values this controller sets up for itself */
	protected MidiMessage2 deck1Note32, deck1Note36, deck1Note37, deck1Note50, deck1Note51, deck1Note53, deck1Note70, deck2Note32, deck2Note36, deck2Note37, deck2Note50, deck2Note51, deck2Note53, deck2Note70, mixerNote40, mixerNote41;

	/**
	 * timer that shows the players' peak levels on the loop lights
	 */
	private Timer refreshTimer;
	
	/**
	 * Last value sent to each of the five loop lights per deck (0 or 127). Lets loadLoopRange send
	 * only the lights that changed.
	 */
	private int[] lastLeftLeds, lastRightLeds; 
	
	/**
	 * Construct a new receiver
	 * @param r the midi receiver of the device
	 * @param index the controller index
	 */
	public VestaxDeckReceiver(Receiver r, int index) {
		super(r, index);
		// setup default properties
		this.midiCenter = 64;
		this.scratchTimeout = 300;
		this.setPitchScale(1);
		this.setScratchMode(true);
		this.pitchTweak = 0.0f;
		this.jogAcceleration = false;

		// These must exist before bindDeckListeners starts the timer, whose ticks call
		// loadLoopRange. Starting at 0 means the lights are assumed off, so an all-off update
		// sends nothing.
		lastLeftLeds = new int[5];
		lastRightLeds = new int[5];
		for( int i = 0; i < 5; ++i )
		{
			lastLeftLeds[i] = 0;
			lastRightLeds[i] = 0;
		}
		
		bindAllActions();
		bindDeckListeners();
		initConsoleButtonLights();
		bindJogModeAction();
	}
	/**
	 * add command-handlers for the listener buttons
	 */
	@Override
	protected void bindDeckListeners() {
		// 144 is the MIDI note-on status.
		deck1Note50 = new MidiMessage2(0, 144, 50);
		deck2Note50 = new MidiMessage2(1, 144, 50);
		deck1Note53 = new MidiMessage2(0, 144, 53);
		deck2Note53 = new MidiMessage2(1, 144, 53);
		deck1Note51 = new MidiMessage2(0, 144, 51);
		deck2Note51 = new MidiMessage2(1, 144, 51);

		deck1Note70 = new MidiMessage2(0, 144, 70);
		deck2Note70 = new MidiMessage2(1, 144, 70);
		deck1Note36 = new MidiMessage2(0, 144, 36);
		deck2Note36 = new MidiMessage2(1, 144, 36);


		deck1Note32 = new MidiMessage2(0, 144, 32);
		deck2Note32 = new MidiMessage2(1, 144, 32);
		deck1Note37 = new MidiMessage2(0, 144, 37);
		deck2Note37 = new MidiMessage2(1, 144, 37);



		mixerNote41 = new MidiMessage2(2, 144, 41);
		mixerNote40 = new MidiMessage2(2, 144, 40);


		
        AudioPlayer audioPlayer1 = DualSoundPlayer.getInstance().getPlayer1().getModel();
        AudioPlayer audioPlayer2 = DualSoundPlayer.getInstance().getPlayer2().getModel();

        // Created only once, so running bindDeckListeners again restarts the existing timer rather
        // than adding a second one. It ticks every 100 ms.
        if(refreshTimer == null)
        {
            refreshTimer = new Timer( 100, new VuMeterListener( this, audioPlayer1, audioPlayer2 ));
        }
        refreshTimer.start();
	
		super.bindDeckListeners();
	}

    /**
	 * Load the lights for a loop range
	 * @param p the deck index
	 * @param range the number of lights to turn on
	 */
	final void loadLoopRange( int p, int range )
	{
		MidiMessage2 m = new MidiMessage2(); 
		for( int i = 0; i < 5; ++i) {
			// Light i is on when i+1 <= range. For example, range 3 turns lights 0–2 on and 3–4
			// off. A range of 0 or less turns all off; above 5, all are on.
			int v = i+1 <= range && range > 0 ? 127 : 0;
			// Only decks 0 and 1 are handled; any other p sends nothing. Lights are notes 41–45.
			if( p == 0 )
			{
				if( v != lastLeftLeds[i] )
				{
					m.setMessage(p, MidiMapStore.NOTE_ON_STATUS, 41 + i, v);
					sendMessage( m );
					lastLeftLeds[i] = v;
				}
			}
			else if( p == 1 )
			{
				if( v != lastRightLeds[i] )
				{
					m.setMessage(p, MidiMapStore.NOTE_ON_STATUS, 41 + i, v);
					sendMessage( m );
					lastRightLeds[i] = v;
				}
			}
		}
		
		
	}
	/**
	 * Refresh the vinyl-mode lights
	 */
	private void bindJogModeAction() {
		refreshVinylLights();
	}

	@Override
	protected void bindAllActions()
	{
		super.bindAllActions();
		
		bindJogwheelAction();
		bindPitchFaderAction();
		bindPitchResetAction();
	}
	/**
	 * Convert a midi value (0-127, centered at 64) to a signed value (-64..63)
	 * @param message the midi message that was sent from the midi device
	 * @return the signed value
	 */
	 int toSignedValue( MidiMessage2 message ) {
		// Examples: raw 64 gives 0, raw 0 gives -64, raw 127 gives 63.
		int v = 0;
		int rawValue =  message.getData2();
		if( rawValue != 64 )
		{
			v = rawValue-64;
		}
		return v;
	}	
	/**
	 * <p>Bind the jog wheel action. In vinyl mode the wheel scratches, or nudges
	 * in scratch mode while no vinyl action is pending and the track is in an
	 * active button mode. Otherwise it seeks or nudges.</p>
	 */
	@Override
	protected void bindJogwheelAction() {

		bindAction(ActionType.ACTION_SP_JOGWHEEL, new JogWheelHandler3( this ));
	}

	@Override
	protected void bindJogScratchingAction() {
		bindAction(ActionType.ACTION_SP_JOGWHEEL_SCRATCHING, new JogWheelScratchHandler( this ));
	}

	/**
	 * <p>Bind the pitch-fader action.</p>
	 * <p>The fader value is inverted; the value 63 resets the pitch.</p>
	 */
	@Override
	protected void bindPitchFaderAction() {
		bindAction( ActionType.ACTION_SP_PITCH_FADER, new PitchFaderHandler3( this ) );
	}

	@Override
	public void releaseAll() {
		super.releaseAll();
		// Stops the peak display on the loop lights. Nothing here starts it again.
		refreshTimer.stop();
	}
}
