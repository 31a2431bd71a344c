package solvato;

import javax.sound.midi.Receiver;

/**
 * This class creates an ActionMap for binding control-elements to
 * the stanton controller
 *
 */
public class StantonActionMap extends MidiControllerBase implements PlayerStateListener
{
	// control change messages for the controllers 13 to 18
	public static final MidiEvent ccMessage15 = new MidiEvent(0,0xb0, 15);

	public static final MidiEvent ccMessage16 = new MidiEvent(0, 0xb0, 16);

	public static final MidiEvent ccMessage14 = new MidiEvent(0,0xb0, 14);

	public static final MidiEvent ccMessage17 = new MidiEvent(0, 0xb0, 17);

	public static final MidiEvent ccMessage13 = new MidiEvent(0,0xb0, 13);

	public static final MidiEvent ccMessage18 = new MidiEvent(0, 0xb0, 18);

	// the range of the pitch (speed) sliders in the controller's units
	int speedRangeMin, speedRangeMax;

	// the light of the play button: on, off and the reset state
	MidiEvent buttonOnMessage, buttonOffMessage, resetMessage;

	// the deck button whose mode the light follows
	PlayButton2 umButtonTarget;

	
	/**
	 * Field values must be set before the listeners are added, because bindDeckListeners reads the
	 * button messages.
	 */
	public StantonActionMap(Receiver receiver, int devicenumber) {
		// Set the Midi-Receiver for outgoing Midi-Messages and the Device-Number
		super(receiver, devicenumber);

		System.out.println("actionmap");

		// 64 is the middle of the 0 to 127 MIDI data range.
		centerValue = 64;
		centerValue = 64;
		speedRangeMin = 800;
		speedRangeMax = 1818;
		setScratchMode(true);
		
		// define button-messages
		buttonOnMessage = new MidiEvent(1, computeJogAcceleration(1), 0x90, 64, 127);
		// Note 64 with 127 turns the light on and with 0 turns it off; the reset message equals
		// the off message.
		buttonOffMessage = new MidiEvent(1, computeJogAcceleration(1), 0x90, 64, 0);
		resetMessage = new MidiEvent(1, computeJogAcceleration(1), 0x90, 64, 0);

		// Add Listeners (after initialisation of fields!)
		addSpeedSliderListeners();
		// Runs after the button messages are set; with both still null no button listener would be
		// added.
		bindDeckListeners();
		initConsoleButtonLights();
	}


	/**
	 * Maps a deck number to the value used in its midi events.
	 */
	int computeJogAcceleration(int id) {
		switch (id) {
			case 1:
				return 7;
			case 2:
				return 8;
			default:
				return 7;
		}
	}

	/**
	 * Adds one listener per player's pitch slider; each listener holds this object so it can send
	 * MIDI through it.
	 */
	private void addSpeedSliderListeners() {
		// Since the Listener-classes SpeedSliderListener1/2 are defined outside this class
		// we add the object itself to the constructor, so that these classes can use the
		// methods and fields from this class.

		// get spped-slider1
		PitchSlider speedslider = DualSoundPlayer.getInstance().getPlayer1().getPitchSlider();
		// add change-listener
		speedslider.addChangeListener(new SpeedSliderListener1(this, speedslider));

		// get spped-slider2
		speedslider = DualSoundPlayer.getInstance().getPlayer2().getPitchSlider();
		// add change-listener
		speedslider.addChangeListener(new SpeedSliderListener2(this, speedslider));
	}




    @Override
    protected void bindAllActions() {
        super.bindAllActions();
    }


	/**
	 * Only the left deck's play button is bound; the right deck is fetched only to be printed.
	 */
	@Override
	protected void bindDeckListeners() {

		System.out.println("initListeners");

		SoundPlayer sp1 = getLeftDeck();
		SoundPlayer sp2 = getRightDeck();

		umButtonTarget = sp1.getPlayButton();
		System.out.println("sp2 = " + sp2);
		if (buttonOnMessage != null || buttonOffMessage != null) {
			umButtonTarget.addUMButtonListener(new ButtonModeListener(this));
		}
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void playerStateChanged(PlayerEvent evt)
	{
		// player state changes are not sent to the console
	}

}
