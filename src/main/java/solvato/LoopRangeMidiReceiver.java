/*
 * Configures a console receiver for a controller with loop-range lights, builds its LED events and
 * wires player, focus and preference listeners to them. The constructor turns takeover off, uses
 * pitch scale 1.0, and sets midiCenter to 63 and defaultBpm to 125.0. bindDeckListeners assigns
 * the note events and registers the loop-range listeners on players 1 and 2. It also registers the
 * folder-tree focus listener and the vinyl preference listener, sends the current vinyl and focus
 * lights, runs the parent binding, then assigns six events again. The focus and jogwheel actions
 * are rebound to handlers given this receiver.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.sound.midi.Receiver;

public class LoopRangeMidiReceiver extends HerculesConsoleReceiver2 {

	/** values this controller sets up for itself */
	protected double defaultBpm;
	/**
	 * Every event built for these fields is note-on status 144 on channel argument 0, told apart
	 * by note number; bindDeckListeners sets the optionalLed fields to null.
	 */
	protected MidiEvent loopActivate1Led, loopActivate2Led, loopActivate4Led, loopActivate8Led, loopIn1Led, loopIn2Led, loopIn4Led, loopIn8Led, noteEvent10, noteEvent11, noteEvent14, noteEvent15, noteEvent16, noteEvent18, noteEvent19, noteEvent25, noteEvent26, noteEvent27, noteEvent28, noteEvent30, noteEvent31, noteEvent34, noteEvent35, noteEvent36, noteEvent38, noteEvent39, noteEvent43, noteEvent44, noteEvent45, noteEvent45b, noteEvent46, noteEvent5, noteEvent6, noteEvent7, noteEvent8, optionalLed1, optionalLed10, optionalLed11, optionalLed12, optionalLed13, optionalLed14, optionalLed15, optionalLed16, optionalLed17, optionalLed18, optionalLed19, optionalLed2, optionalLed20, optionalLed21, optionalLed22, optionalLed23, optionalLed24, optionalLed25, optionalLed26, optionalLed27, optionalLed28, optionalLed29, optionalLed3, optionalLed30, optionalLed31, optionalLed32, optionalLed4, optionalLed5, optionalLed6, optionalLed7, optionalLed8, optionalLed9;

    boolean deckFocusActive = true;
    boolean loopActive = false;
    /** the focus key is held, and no jog press came while it was (its release then opens or closes the folder) */
    boolean modePressed = false;
    boolean pendingModeChange = false;
    /** the lights of vinyl mode and of the folder tree's focus */
    MidiEvent vinylModeLed, focusLostLed, focusGainedLed;

    public LoopRangeMidiReceiver(Receiver receiver, int localChannel) {
        super(receiver, localChannel);
        setTakeover(false);
        setPitchScale(1.0);
        // Handlers that compare the second data byte against midiCenter see 64 and above as above
        // centre and 63 as not.
        midiCenter = 63;
        defaultBpm = 125.0;
    }

    @Override
    protected void bindDeckListeners() {

        // Status 144 is the MIDI note-on status for the first channel, so each light is addressed
        // by its note number alone.
        noteEvent15 = new MidiEvent(0, 144, 0x0f);
        noteEvent35 = new MidiEvent(0, 144, 0x23);

        noteEvent14 = new MidiEvent(0, 144, 0x0e);
        noteEvent34 = new MidiEvent(0, 144, 0x22);

        optionalLed1 = null;
        optionalLed2 = null;
        optionalLed3 = null;
        optionalLed4 = null;

        noteEvent11 = new MidiEvent(0, 144, 0x0b);
        noteEvent31 = new MidiEvent(0, 144, 0x1f);

        noteEvent10 = new MidiEvent(0, 144, 0x0a);
        noteEvent30 = new MidiEvent(0, 144, 0x1e);

        optionalLed5 = null;
        optionalLed6 = null;
        optionalLed7 = null;

        optionalLed8 = null;
        optionalLed9 = null;
        optionalLed10 = null;
        optionalLed11 = null;
        optionalLed12 = null;
        optionalLed13 = null;
        optionalLed14 = null;

        // loop range leds, player 1
        loopIn1Led = new MidiEvent(0, 144, 1);
        loopIn2Led = new MidiEvent(0, 144, 2);
        loopIn4Led = new MidiEvent(0, 144, 3);
        loopIn8Led = new MidiEvent(0, 144, 4);

        // loop range leds, player 2
        loopActivate1Led = new MidiEvent(0, 144, 21);
        loopActivate2Led = new MidiEvent(0, 144, 22);
        loopActivate4Led = new MidiEvent(0, 144, 23);
        loopActivate8Led = new MidiEvent(0, 144, 24);

        noteEvent18 = new MidiEvent(0, 144, 0x12);
        noteEvent38 = new MidiEvent(0, 144, 0x26);

        noteEvent19 = new MidiEvent(0, 144, 0x13);
        noteEvent39 = new MidiEvent(0, 144, 0x27);

        optionalLed15 = null;
        optionalLed16 = null;
        optionalLed17 = null;
        optionalLed18 = null;

        optionalLed19 = null;
        optionalLed20 = null;
        optionalLed21 = null;
        optionalLed22 = null;

        noteEvent16 = new MidiEvent(0, 144, 0x10);
        noteEvent36 = new MidiEvent(0, 144, 0x24);

        // noteEvent45b is cleared here, then later given note 0x2d, the same note as noteEvent45,
        // before it becomes focusGainedLed.
        noteEvent45b = null;
        optionalLed23 = null;

        noteEvent46 = new MidiEvent(0, 144, 0x2e);
        noteEvent45 = new MidiEvent(0, 144, 0x2d);

        optionalLed24 = null;

        noteEvent5 = new MidiEvent(0, 144, 5);
        noteEvent6 = new MidiEvent(0, 144, 6);
        noteEvent7 = new MidiEvent(0, 144, 7);
        noteEvent8 = new MidiEvent(0, 144, 8);

        noteEvent25 = new MidiEvent(0, 144, 0x19);
        noteEvent26 = new MidiEvent(0, 144, 0x1a);
        noteEvent27 = new MidiEvent(0, 144, 0x1b);
        noteEvent28 = new MidiEvent(0, 144, 0x1c);

        optionalLed25 = null;
        optionalLed26 = null;
        optionalLed27 = null;
        optionalLed28 = null;

        optionalLed29 = null;
        optionalLed30 = null;
        optionalLed31 = null;
        optionalLed32 = null;


        noteEvent43 = new MidiEvent(0, 144, 0x2b);
        noteEvent44 = new MidiEvent(0, 144, 0x2c);
        noteEvent45b = new MidiEvent(0, 144, 0x2d);
        // The three status lights are aliases of note events, so setLed on vinylModeLed sends
        // noteEvent43's note.
        vinylModeLed = noteEvent43;
        focusLostLed = noteEvent44;
        focusGainedLed = noteEvent45b;



        // register loop range block sync
        final LoopBeatButton loop1 = DualSoundPlayer.getInstance().getPlayer1().getLoopBeatButton();
        loop1.addListener(new LoopRangeOneListener(this, loop1));
        final LoopBeatButton loop2 = DualSoundPlayer.getInstance().getPlayer2().getLoopBeatButton();
        loop2.addListener(new LoopRangeActivateListener(this, loop2));

        // Folder-tree focus changes are routed to a listener given this receiver, which keeps the
        // focus lights current.
        FilearchivePanel.getInstance().getGroupTree().addFocusListener(new FocusSwitchListener(this));

        SystemPreferences systemPrefs = SystemPreferences.getInstance();
        systemPrefs.addPreferencesChangeListener(new VinylModePreferenceListener(this));

        // The first light refresh uses the aliases assigned just above, so it must come after
        // them.
        refreshLedState();
        // The parent binding runs after this class's own setup. The six events assigned below come
        // after it, so these fields end up holding these notes whatever the parent call leaves in
        // them.
        super.bindDeckListeners();        
        
        noteEvent15 = new MidiEvent(0, 144, 0x0f);
        noteEvent35 = new MidiEvent(0, 144, 0x23);
        
        noteEvent14 = new MidiEvent(0, 144, 0x0e);
        noteEvent34 = new MidiEvent(0, 144, 0x22);
        
        noteEvent19 = new MidiEvent(0, 144, 0x13);
        noteEvent39 = new MidiEvent(0, 144, 0x27);
        
    }

    @Override
    protected void bindFolderTreeFocusAction() {
        // The folder-tree focus key goes to ControlModeHandler, while the file-table key below
        // goes to ModeSwitchHandler.
        bindAction(ActionType.ACTION_GUI_SET_FOCUS_TO_FATREE,
                new ControlModeHandler(this));
    }

    @Override
    protected void bindFileTableFocusAction() {
        bindAction(ActionType.ACTION_GUI_SET_FOCUS_TO_FATABLE,
                new ModeSwitchHandler(this));
    }

    // converts a relative jogwheel value (0..127 around 64) to a signed delta
    private int toSigned(MidiEvent evt) {
        int factor = 0;
        int val = evt.getData2();
        // Values below 0x40 are positive steps as given; values from 0x40 up count down from 128.
        // Examples: 0x01 gives +1, 0x7F gives -1 and 0x40 gives -64.
        if (val < 0x40) {
            return val;
        }
        return -1 * (0x80 - val);
    }

    @Override
    protected void bindJogwheelAction() {
        // The jogwheel action is bound to ButtonActionHandler with this receiver.
        bindAction(ActionType.ACTION_SP_JOGWHEEL,
                new ButtonActionHandler(this));
    }

    /**
     * Static and package-private, this lets other classes in the package reach the private
     * toSigned for a given receiver.
     */
    static int computeIndex(LoopRangeMidiReceiver receiver, MidiEvent event) {
        return receiver.toSigned(event);
    }

    /** sends the vinyl light and the folder tree's focus lights as they stand */
    private void refreshLedState() {
        setLed(vinylModeLed, SystemPreferences.getInstance().isVinylMode());
        // The tree's focus selects exactly one of the two focus lights, so focusGainedLed and
        // focusLostLed are opposite after each refresh.
        boolean treeFocused = FilearchivePanel.getInstance().getGroupTree().hasFocus();
        setLed(focusGainedLed, treeFocused);
        setLed(focusLostLed, !treeFocused);
    }

}
