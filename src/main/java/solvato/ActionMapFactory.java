/*
 * Binds a two-deck MIDI console to the player. The constructor clears the lights and registers
 * handler objects in the inherited action map. It then hooks listeners onto the players' loop
 * buttons and the Auto-DJ toggle, creates the LED messages, starts a 100 ms refresh timer and
 * pushes the first LED states. Each handler keeps this object as owner and calls back into it,
 * sharing shiftHeld and the cue, LED and browse helpers. LED state flows one way, from player
 * buttons, console preferences and stored cue points into setLed or send. The LED fields filled in
 * bindDeckListeners stay null until it runs, so the constructor order matters.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;

import javax.sound.midi.Receiver;
import javax.swing.AbstractButton;
import javax.swing.Timer;

/**
 * Constructor arguments go straight to the base class; the overridden bind hooks add
 * console-specific handlers on top of the base bindings.
 */
public class ActionMapFactory extends MidiControllerBase {

    // Pad LEDs
    private MidiMessage2 deck1Pad1Led = new MidiMessage2(1, 4, 0x90, 0x1b);
    private MidiMessage2 deck1Pad2Led = new MidiMessage2(1, 4, 0x90, 0x1c);
    private MidiMessage2 deck1Pad3Led = new MidiMessage2(1, 4, 0x90, 0x1d);
    private MidiMessage2 deck1Pad4Led = new MidiMessage2(1, 4, 0x90, 0x1e);

    /**
     * Deck 2 pads reuse notes 0x1b to 0x1e; only the first two constructor arguments differ from
     * deck 1 (2 and 5 instead of 1 and 4).
     */
    private MidiMessage2 deck2Pad1Led = new MidiMessage2(2, 5, 0x90, 0x1b);
    private MidiMessage2 deck2Pad2Led = new MidiMessage2(2, 5, 0x90, 0x1c);
    private MidiMessage2 deck2Pad3Led = new MidiMessage2(2, 5, 0x90, 0x1d);
    private MidiMessage2 deck2Pad4Led = new MidiMessage2(2, 5, 0x90, 0x1e);

    // Function A/B mode indicators
    private MidiMessage2 deck1FunctionLedA = new MidiMessage2(1, 2, 0x90, 0x15);
    private MidiMessage2 deck2FunctionLedA = new MidiMessage2(2, 3, 0x90, 0x15);
    /**
     * The B indicators use note 0x16 and the A indicators 0x15; refreshFunctionLeds lights at most
     * one of each deck's pair.
     */
    private MidiMessage2 deck1FunctionLedB = new MidiMessage2(1, 2, 0x90, 0x16);
    private MidiMessage2 deck2FunctionLedB = new MidiMessage2(2, 3, 0x90, 0x16);
    /**
     * Drives ParamUpdater every 100 ms; it is created lazily in bindDeckListeners.
     */
    private Timer refreshTimer;
    /**
     * Written by ShiftToggleAction and FxButton1Action, and read by the six cue-point actions
     * through isShiftHeld: while true, a cue pad clears its slot instead of loading or saving it.
     */
    boolean shiftHeld = false;

    // LEDs, assigned in bindDeckListeners
    MidiMessage2 deck1Loop, deck2Loop, deck1SongLed, deck2SongLed, deck1PlaylistLed, deck2PlaylistLed,
            mixerSongLed, mixerPlaylistLed, deck1BrowseLed, deck2BrowseLed, deck1ScrollLed, deck2ScrollLed,
            deck1LoadLed, deck2LoadLed, samplerNextLed, samplerPrevLed;
    /**
     * Deck 1 toggle LEDs, notes 0x7 to 0xe; what they show depends on the deck's function mode, as
     * set out in refreshFunctionLeds.
     */
    MidiMessage2 deck1Toggle1, deck1Toggle2, deck1Toggle3, deck1Toggle4, deck1Toggle5, deck1Toggle6,
            deck1Toggle7, deck1Toggle8;
    MidiMessage2 deck2Toggle1, deck2Toggle2, deck2Toggle3, deck2Toggle4, deck2Toggle5, deck2Toggle6,
            deck2Toggle7, deck2Toggle8;
    // the Auto-DJ toggle the sampler LED mirrors
    AbstractButton syncCheckBox;
    // per deck: loop out (A) and loop beat (B), whose states the toggle LEDs show in function mode 1
    AbstractButton deck1ModeButtonA, deck1ModeButtonB, deck2ModeButtonA, deck2ModeButtonB;
    double holdThresholdMs;

    /**
     * Order matters here. Actions are bound first, then the button references read by
     * refreshFunctionLeds are stored. After that, bindDeckListeners creates the LED messages that
     * initConsoleButtonLights and handleFocusedBrowseUp send.
     */
    public ActionMapFactory(Receiver midiOutReceiver, int controllerId) {
        super(midiOutReceiver, controllerId);

        // Runs before bindDeckListeners, so only the pad and function LEDs set at declaration hold
        // messages yet; the loop-range and vinyl-mode resets build their own messages.
        sendAllLightsOff();
        setScratchMode(true);
        holdThresholdMs = 1600d;
        scrollStepsPerMove = 0;

        bindAllActions();

        // The toggle's item listener mirrors its state onto samplerPrevLed, which
        // bindDeckListeners creates later in this constructor.
        syncCheckBox = MixerPanel2.getInstance().getCenterPanel().getFadingController().getAutoDjToggle();
        syncCheckBox.addItemListener(new SyncCheckListener(this));

        // A loop beat button change on either player refreshes that deck's function and toggle LEDs.
        DualSoundPlayer.getInstance().getPlayer1().getLoopBeatButton().addListener(new FunctionModeListener(this));
        DualSoundPlayer.getInstance().getPlayer2().getLoopBeatButton().addListener(new FunctionModeListener2(this));

        // Each player's loop-out button gets a listener; the same buttons are kept below as mode
        // button A.
        DualSoundPlayer.getInstance().getPlayer1().getLoopOut().addListener(new ModeSwitchListener2(this));
        DualSoundPlayer.getInstance().getPlayer2().getLoopOut().addListener(new ModeTwoListener(this));
        // These four references must be set before handleFocusedBrowseUp calls
        // refreshFunctionLeds, whose mode 1 branch reads them.
        deck1ModeButtonA = DualSoundPlayer.getInstance().getPlayer1().getLoopOut();
        deck1ModeButtonB = DualSoundPlayer.getInstance().getPlayer1().getLoopBeatButton();
        deck2ModeButtonA = DualSoundPlayer.getInstance().getPlayer2().getLoopOut();
        deck2ModeButtonB = DualSoundPlayer.getInstance().getPlayer2().getLoopBeatButton();

        bindDeckListeners();
        initConsoleButtonLights();
        // Sends the initial vinyl, song/playlist, function and toggle LED states now that every
        // message exists.
        handleFocusedBrowseUp();
    }

    /**
     * Resends the state-derived lights for both decks; the constructor calls it last.
     */
    private void handleFocusedBrowseUp() {
        refreshVinylLights();
        readPitchSliderModes();

        refreshFunctionLeds(1);// FunctionButton
        refreshFunctionLeds(2);
    }

    /**
     * Sends the six song and playlist messages with whatever data they already hold, not through
     * setLed; the null checks skip any message bindDeckListeners has not yet built.
     */
    private void readPitchSliderModes() {

        if (deck1SongLed != null) {
            send(deck1SongLed);
        }
        if (deck2SongLed != null) {
            send(deck2SongLed);
        }
        if (deck1PlaylistLed != null) {
            send(deck1PlaylistLed);
        }
        if (deck2PlaylistLed != null) {
            send(deck2PlaylistLed);
        }
        if (mixerSongLed != null) {
            send(mixerSongLed);
        }
        if (mixerPlaylistLed != null) {
            send(mixerPlaylistLed);
        }
    }



    /**
     * Lights pad n when cue slot n-1 holds a position above zero: cue points 1200, 0, -1, 500
     * light pads 1 and 4 and darken 2 and 3. Only slots 0 to 3 have pad LEDs, so slots 4 and 5 are
     * never shown; a null item changes nothing.
     */
    private void setLedsFromTrack(int channelIndex, PlaylistItem item) {
        if (item == null) return;
        for (int slot = 0; slot < 4; slot++) {
            setDeckLed(slot, channelIndex, item.getCuePoint(slot) > 0);
        }
    }

    /**
     * Slot 0 to 3 picks the pad and channelIndex 1 or 2 picks the deck; any other slot or deck
     * sends nothing.
     */
    private void setDeckLed(int slot, int channelIndex, boolean lit) {
        switch (slot) {
            case 0:
                if (channelIndex == 1) { setLed(deck1Pad1Led, lit); } else if (channelIndex == 2) { setLed(deck2Pad1Led, lit); }
                break;
            case 1:
                if (channelIndex == 1) { setLed(deck1Pad2Led, lit); } else if (channelIndex == 2) { setLed(deck2Pad2Led, lit); }
                break;
            case 2:
                if (channelIndex == 1) { setLed(deck1Pad3Led, lit); } else if (channelIndex == 2) { setLed(deck2Pad3Led, lit); }
                break;
            case 3:
                if (channelIndex == 1) { setLed(deck1Pad4Led, lit); } else if (channelIndex == 2) { setLed(deck2Pad4Led, lit); }
                break;
        }
    }

    // Setzt Toggle-LEDs und Function-A/B-LEDs je nach Function-Button-Modus des Decks.
    final void refreshFunctionLeds(int channelIndex) {

        // Mode 0 lights only indicator A, mode 1 only B, and any other mode leaves both dark.
        int functionMode = MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(channelIndex);
        if(channelIndex == 1) {
            setLed(deck1FunctionLedA, functionMode == 0);
            setLed(deck1FunctionLedB, functionMode == 1);
        }else if(channelIndex == 2) {
            setLed(deck2FunctionLedA, functionMode == 0);
            setLed(deck2FunctionLedB, functionMode == 1);
        }

        // The preference is read a second time here; the toggle LEDs branch on the same three
        // cases.
        switch (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(channelIndex)) {

            case 0:// Modus 0: LEDs spiegeln die Pad-Buttons
                // Deck 1 mirrors the inherited padButtons and shortcutButton2 to 8, and deck 2
                // mirrors shortcutButton9 to 16, one button per LED.
                if(channelIndex == 1){
                    setLed(deck1Toggle1, padButtons.isSelected());
                    setLed(deck1Toggle2, shortcutButton2.isSelected());
                    setLed(deck1Toggle3, shortcutButton3.isSelected());
                    setLed(deck1Toggle4, shortcutButton4.isSelected());
                    setLed(deck1Toggle5, shortcutButton5.isSelected());
                    setLed(deck1Toggle6, shortcutButton6.isSelected());
                    setLed(deck1Toggle7, shortcutButton7.isSelected());
                    setLed(deck1Toggle8, shortcutButton8.isSelected());

                }else if (channelIndex == 2){

                    setLed(deck2Toggle1, shortcutButton9.isSelected());
                    setLed(deck2Toggle2, shortcutButton10.isSelected());
                    setLed(deck2Toggle3, shortcutButton11.isSelected());
                    setLed(deck2Toggle4, shortcutButton12.isSelected());
                    setLed(deck2Toggle5, shortcutButton13.isSelected());
                    setLed(deck2Toggle6, shortcutButton14.isSelected());
                    setLed(deck2Toggle7, shortcutButton15.isSelected());
                    setLed(deck2Toggle8, shortcutButton16.isSelected());

                }
                break;

            case 1: // Modus 1: LEDs anhand der Loop-Range des Loop-Beat-Buttons setzen
                // In mode 1, toggles 1 and 2 both follow mode button A, and 3 and 4 stay off.
                // Toggles 6 to 8 light only while mode button B is selected and the loop beat button's loop
                // range matches 1, 2 or 4. At most one of them is lit.
                Channel channel = DualSoundPlayer.getInstance().getPlayer(channelIndex);

                // Example: deck 1 with button A off, button B selected and range LOOP_RANGE_2
                // lights toggles 5 and 7 only; with B off, toggles 5 to 8 are all dark whatever
                // the range.
                if(channelIndex == 1) {
                    setLed(deck1Toggle1, deck1ModeButtonA.isSelected());
                    setLed(deck1Toggle2, deck1ModeButtonA.isSelected());
                    setLed(deck1Toggle3, false);
                    setLed(deck1Toggle4, false);
                    setLed(deck1Toggle5, deck1ModeButtonB.isSelected());
                    setLed(deck1Toggle6, channel.getLoopBeatButton().getRange().equals(LoopRange.LOOP_RANGE_1) && deck1ModeButtonB.isSelected());
                    setLed(deck1Toggle7, channel.getLoopBeatButton().getRange().equals(LoopRange.LOOP_RANGE_2) && deck1ModeButtonB.isSelected());
                    setLed(deck1Toggle8, channel.getLoopBeatButton().getRange().equals(LoopRange.LOOP_RANGE_4) && deck1ModeButtonB.isSelected());

                } else if(channelIndex == 2) {
                    setLed(deck2Toggle1, deck2ModeButtonA.isSelected());
                    setLed(deck2Toggle2, deck2ModeButtonA.isSelected());
                    setLed(deck2Toggle3, false);
                    setLed(deck2Toggle4, false);
                    setLed(deck2Toggle5, deck2ModeButtonB.isSelected());
                    setLed(deck2Toggle6, channel.getLoopBeatButton().getRange().equals(LoopRange.LOOP_RANGE_1) && deck2ModeButtonB.isSelected());
                    setLed(deck2Toggle7, channel.getLoopBeatButton().getRange().equals(LoopRange.LOOP_RANGE_2) && deck2ModeButtonB.isSelected());
                    setLed(deck2Toggle8, channel.getLoopBeatButton().getRange().equals(LoopRange.LOOP_RANGE_4) && deck2ModeButtonB.isSelected());
                }

                break;

            default: // Anderer Modus: alle Toggle-LEDs aus.
                if(channelIndex == 1){
                    setLed(deck1Toggle1, false);
                    setLed(deck1Toggle2, false);
                    setLed(deck1Toggle3, false);
                    setLed(deck1Toggle4, false);
                    setLed(deck1Toggle5, false);
                    setLed(deck1Toggle6, false);
                    setLed(deck1Toggle7, false);
                    setLed(deck1Toggle8, false);

                } else if(channelIndex == 2){
                    setLed(deck2Toggle1, false);
                    setLed(deck2Toggle2, false);
                    setLed(deck2Toggle3, false);
                    setLed(deck2Toggle4, false);
                    setLed(deck2Toggle5, false);
                    setLed(deck2Toggle6, false);
                    setLed(deck2Toggle7, false);
                    setLed(deck2Toggle8, false);
                }
                break;
        }
    }

    @Override
    protected void bindAllActions() {
        // Base bindings are registered first and the console-specific ones after. Here
        // handleFocusedBrowseDown binds the Auto-DJ on and off actions, and
        // bindManualTalkoverAction binds the sampler and loop mode actions.
        super.bindAllActions();
        bindSamplePlayerActions();
        bindVinylCdModeAction();
        registerPlaylistScroll();
        bindPadListeners();
        registerScrollFaAction();
        registerScrollFaTreeAction();
        registerExpandTreeAction();
        registerLoadTrackAction();
        registerMasterVolume();
        bindJogModeAction();
        bindShiftAction();
        registerFxButton();
        registerSamplerModes();
        handleFocusedBrowseDown();
        bindManualTalkoverAction();
    }


    // Erzeugt die LED-Nachrichten und startet den 100-ms-Timer.
    @Override
    protected void bindDeckListeners() {

        // Status 0x90 is MIDI note-on. Deck 1 LEDs mostly use first argument 2 and their deck 2
        // twins 3, with the same note. The song LEDs and the two mixer LEDs use 0xc and 0xd
        // instead.
        deck1Loop = new MidiMessage2(2, 0x90, 6);
        deck2Loop = new MidiMessage2(3, 0x90, 6);
        deck1SongLed = new MidiMessage2(0xc, 0x90, 1);
        deck1PlaylistLed = new MidiMessage2(2, 0x90, 3);
        mixerSongLed = new MidiMessage2(0xc, 0x90, 2);
        deck2SongLed = new MidiMessage2(0xd, 0x90, 1);
        deck2PlaylistLed = new MidiMessage2(3, 0x90, 3);
        mixerPlaylistLed = new MidiMessage2(0xd, 0x90, 2);
        deck1BrowseLed = new MidiMessage2(2, 0x90, 0x1a);
        deck2BrowseLed = new MidiMessage2(3, 0x90, 0x1a);
        deck1ScrollLed = new MidiMessage2(2, 0x90, 0x19);
        deck2ScrollLed = new MidiMessage2(3, 0x90, 0x19);
        deck1LoadLed = new MidiMessage2(2, 0x90, 0x5);
        deck2LoadLed = new MidiMessage2(3, 0x90, 0x5);

        // Toggle 1-8 pro Deck.
        deck1Toggle1 = new MidiMessage2(2, 0x90, 0x7);
        deck1Toggle2 = new MidiMessage2(2, 0x90, 0x8);
        deck1Toggle3 = new MidiMessage2(2, 0x90, 0x9);
        deck1Toggle4 = new MidiMessage2(2, 0x90, 0xa);
        deck1Toggle5 = new MidiMessage2(2, 0x90, 0xb);
        deck1Toggle6 = new MidiMessage2(2, 0x90, 0xc);
        deck1Toggle7 = new MidiMessage2(2, 0x90, 0xd);
        deck1Toggle8 = new MidiMessage2(2, 0x90, 0xe);

        deck2Toggle1 = new MidiMessage2(3, 0x90, 0x7);
        deck2Toggle2 = new MidiMessage2(3, 0x90, 0x8);
        deck2Toggle3 = new MidiMessage2(3, 0x90, 0x9);
        deck2Toggle4 = new MidiMessage2(3, 0x90, 0xa);
        deck2Toggle5 = new MidiMessage2(3, 0x90, 0xb);
        deck2Toggle6 = new MidiMessage2(3, 0x90, 0xc);
        deck2Toggle7 = new MidiMessage2(3, 0x90, 0xd);
        deck2Toggle8 = new MidiMessage2(3, 0x90, 0xe);

        // Both sampler LEDs use first argument 0xe; samplerPrevLed is the one SyncCheckListener
        // drives from the Auto-DJ toggle.
        samplerNextLed = new MidiMessage2(0xe, 0x90, 0x6c);
        samplerPrevLed = new MidiMessage2(0xe, 0x90, 0x6b);

        AudioPlayer audioPlayer1 = DualSoundPlayer.getInstance().getPlayer1().getModel();
        AudioPlayer audioPlayer2 = DualSoundPlayer.getInstance().getPlayer2().getModel();

        // The null check keeps one timer across repeated calls; a repeat restarts it with its
        // original ParamUpdater and player models.
        if (refreshTimer == null) {
            refreshTimer = new Timer(100, new ParamUpdater(this, audioPlayer1, audioPlayer2));
        }
        refreshTimer.start();

        // The base hook runs only after every LED message above exists.
        super.bindDeckListeners();
    }

    /**
     * Builds a fresh control-change message (status 176, 0xB0) for the given channel index, with
     * controller 17 and the range value; sendAllLightsOff sends value 0 for indices 2 and 3.
     */
    final void loadLoopRange(int channelIndex, int loopRangeValue) {

        MidiMessage2 midiMessage = new MidiMessage2();
        midiMessage.setMessage(channelIndex, 176, 17, loopRangeValue);

        send(midiMessage);
    }

    // Sendet einen Control-Change (Controller 43 oder 44) auf Kanal 14.
    final void sendVinylModeLed(boolean activateListener, int noteValue) {

        MidiMessage2 midiMessage = new MidiMessage2();

        // true selects controller 0x2b and false 0x2c; sendAllLightsOff resets both with value 0.
        if (activateListener) {
            midiMessage.setMessage(0xe, 176, 0x2b, noteValue);
        } else {
            midiMessage.setMessage(0xe, 176, 0x2c, noteValue);
        }

        send(midiMessage);
    }

    @Override
    protected void bindVinylCdModeAction() {
        bindAction(ActionName.ACTION_SP_SWITCH_VINYL_CD_MODE, new VinylModeAction(this));
    }

    /**
     * In waitlist mode every deck index resolves to the single playlist deck panel of the file
     * archive; otherwise each player's own playlist deck panel is returned.
     */
    final DeckPanelBase getMessageTarget(int channelIndex) {
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            return PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getDeckPanel();
        }
        return DualSoundPlayer.getInstance().getPlayer(channelIndex).getPlaylist().getDeckPanel();
    }



    /**
     * The playlist table of the given deck.
     */
    final PlayListTable getTable(int channelIndex) {
        return DualSoundPlayer.getInstance().getPlayer(channelIndex).getPlaylist().getPlaylistTable();
    }

    private void bindPadListeners() {
        bindAction(VestaxAction.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER, new FocusAction(this));
    }

    private void registerPlaylistScroll() {
        bindAction(VestaxAction.ACTION_MIDI_SCROLL_PLAYLIST, new FocusScrollAction(this));
    }

    /**
     * The file-archive load action delegates to the handler bound under
     * ACTION_SP_LOAD_SELECTED_FILE.
     */
    private void registerLoadTrackAction() {
        bindAction(VestaxAction.ACTION_MIDI_LOAD_SELECTED_TRACK_FA, new LoadSelectedFileAction(this));
    }

    private void registerExpandTreeAction() {
        bindAction(VestaxAction.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE, new ExpandFaTreeAction(this));
    }

    private void registerScrollFaAction() {
        bindAction(VestaxAction.ACTION_MIDI_SCROLL_FA, new ScrollFaAction(this));
    }

    private void registerScrollFaTreeAction() {
        bindAction(VestaxAction.ACTION_MIDI_SCROLL_FA_TREE, new ScrollFaTreeAction2(this));
    }

    /**
     * Public, and writes straight into actionMap instead of calling bindAction, as
     * bindJogModeAction does.
     */
    public void registerMasterVolume() {
        MasterVolumeAction2 masterVolumeAction = new MasterVolumeAction2(this);
        actionMap.put(ActionName.ACTION_MIXER_MASTER_VOLUME, masterVolumeAction);
    }

    final boolean isShiftHeld() {
        return shiftHeld;
    }

    // Setzt den Cue-Wert des Slots auf -1 und meldet bei Erfolg eine Aenderung (Typ 11).
    final void applyCueSave(int channelIndex, int cueSlot) {
        // Clears one cue slot; with no track loaded nothing changes. Otherwise the player's cue
        // position is set to -1 first, then -1 is stored in the archive slot. Event type 11 goes
        // out only if that store reports success. Type 11 is one of the two types
        // playerStateChanged reacts to by recomputing the pad LEDs, which darkens this pad because
        // -1 is not above 0.
        Channel channel = getChannel(channelIndex);
        Track track = channel.getTrack();
        if (track == null) {
            return;
        }

        channel.getModel().setCuePosition(-1L);
        if (FileArchiveManager.getInstance().updateLongValue(track, cueSlot, -1l)) {
            PlayerStateBroadcaster.getInstance().publishState(new PlayerStateEvent(channel, 11, track));
        }
    }

    // Wenn Cue-Slot belegt -> Cue laden + (falls nicht aktiv) Play klicken.
    // Wenn Slot leer -> Cue-Punkt setzen.
    final void handleCueRelease(int channelIndex, int cueSlot) {

        // A missing track or tag map ends the call without changes.
        Channel channel = getChannel(channelIndex);
        Track track = channel.getTrack();

        if (track == null) {
            return;
        }

        HashMap hashMap = FileArchiveManager.getInstance().getTags(track);

        if (hashMap == null) {
            return;
        }

        // The map is looked up with the boxed slot number; a missing entry or a value of 0 or less
        // counts as empty. Example: slot 2 holding 44100 loads that cue and presses play if the
        // channel is not active. Slot 2 holding -1, as applyCueSave leaves it, saves a new cue
        // point instead.
        if (hashMap.get(cueSlot) != null && (Long) hashMap.get(cueSlot) > 0L) {
            channel.loadSavedCue(cueSlot);
            if (!channel.isActive()) {
                // doClick(0) fires the button with a 0 ms visible press.
                channel.getPlayButton().doClick(0);
            }
        } else { // Cue ist noch nicht gesetzt
            getChannel(channelIndex).saveCuePoint(cueSlot);
        }
    }

    protected void bindJogModeAction() {
        // Cue-point actions 1 to 6 map to slots 0 to 5; each chooses between applyCueSave and
        // handleCueRelease from shiftHeld.
        CuePoint1Action cuePoint1Action = new CuePoint1Action(this);
        actionMap.put(VestaxAction.ACTION_SP_CUEPOINT_1, cuePoint1Action);

        CuePoint2Action cuePoint2Action = new CuePoint2Action(this);
        actionMap.put(VestaxAction.ACTION_SP_CUEPOINT_2, cuePoint2Action);

        CuePoint3Action cuePoint3Action = new CuePoint3Action(this);
        actionMap.put(VestaxAction.ACTION_SP_CUEPOINT_3, cuePoint3Action);

        CuePoint4Action cuePoint4Action = new CuePoint4Action(this);
        actionMap.put(VestaxAction.ACTION_SP_CUEPOINT_4, cuePoint4Action);

        CuePoint5Action cuePoint5Action = new CuePoint5Action(this);
        actionMap.put(VestaxAction.ACTION_SP_CUEPOINT_5, cuePoint5Action);

        CuePoint6Action cuePoint6Action = new CuePoint6Action(this);
        actionMap.put(VestaxAction.ACTION_SP_CUEPOINT_6, cuePoint6Action);
    }

    // Setzt shiftHeld, solange der Wert >= midiCenter ist.
    // Steuert ob Cue-Buttons applyCueSave oder handleCueRelease ausloesen.
    protected void bindShiftAction() {
        bindAction(ActionName.ACTION_SHIFT_ONOFF, new ShiftToggleAction(this));
    }

    private void registerFxButton() {
        // FX button 1 writes shiftHeld the same way the shift button does, so either one switches
        // the cue pads to clearing.
        bindAction(VestaxAction.ACTION_MIXER_FX_BUTTON_1, new FxButton1Action(this));
    }

    protected void registerSamplerModes() {
        // The knob acts on the focused component once its value reaches midiMax.
        bindAction(VestaxAction.ACTION_KNOB, new KnobAction(this));
    }

    @Override
    protected void bindChangeRowAction() {
        // The row-change control is reduced to one-step next-row or previous-row moves.
        bindAction(ActionName.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, new PlaylistRowAction(this));
    }

    // Registriert die AutoDJ-An/Aus-Aktionen.
    protected void handleFocusedBrowseDown() {
        bindAction(VestaxAction.ACTION_MIXER_AUTODJ_ON, new AutoDjOnAction(this));
        bindAction(VestaxAction.ACTION_MIXER_AUTODJ_OFF, new AutoDjOffAction(this));
    }


    private void bindManualTalkoverAction() {
        // The sampler-mode action sets function mode 0 and refreshes that deck's LEDs.
        bindAction(VestaxAction.ACTION_SET_MODE_SAMPLER, new SamplerModeAction(this));
        bindAction(VestaxAction.ACTION_SET_MODE_LOOP, new LoopModeAction2(this));
    }

    // Bindet alle 16 Sample-Player-Slots
    @Override
    public void bindSamplePlayerActions() {

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT1_ON, new SamplePlayerSlot1OnHandler(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT1_OFF, new SamplePlayerSlot1OffHandler(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT2_ON, new SamplePlayerSlot2OnHandler(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT2_OFF, new SamplePlayerSlot2OffHandler3(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT3_ON, new SamplePlayerSlot3OnHandler3(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT3_OFF, new SamplePlayerSlot3OffHandler2(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT4_ON, new SamplePlayerSlot4OnHandler2(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT4_OFF, new SamplePlayerSlot4OffHandler2(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT5_ON, new SamplePlayerSlot5OnHandler(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT5_OFF, new SamplePlayerSlot5OffHandler(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT6_ON, new SamplePlayerSlot6OnHandler(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT6_OFF, new SamplePlayerSlot6OffHandler(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT7_ON, new SamplePlayerSlot7OnHandler(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT7_OFF, new SamplePlayerSlot7OffHandler(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT8_ON, new SampleSlot8Handler(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT8_OFF, new SampleSlot8OffHandler(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT9_ON, new SampleSlot9Handler(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT9_OFF, new SampleSlot9OffHandler(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT10_ON, new SampleSlot10Handler(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT10_OFF, new SampleSlot10OffHandler(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT11_ON, new SampleSlot11Handler(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT11_OFF, new SampleSlot11OffHandler(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT12_ON, new SampleSlot12Handler(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT12_OFF, new SampleSlot12OffHandler(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT13_ON, new SampleSlot13Handler(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT13_OFF, new SampleSlot13OffHandler(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT14_ON, new SampleSlot14Handler(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT14_OFF, new SamplePlayerSlot14OffAction2(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT15_ON, new SamplePlayerSlot15OnAction2(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT15_OFF, new SamplePlayerSlot15OffAction2(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT16_ON, new SamplePlayerSlot16OnAction2(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT16_OFF, new SamplePlayerSlot16OffAction2(this));
        // The sampler volume slider is bound alongside the 32 slot on and off handlers.
        bindAction(ActionName.ACTION_SAMPLEPLAYER_VOLUME, new VolumeSliderAction(this));
    }

    // Liefert den Wert relativ zur Mitte 64.
    private int decodeCenteredValue(MidiMessage2 midiMessage) {
        // Examples: data2 66 gives 2, 60 gives -4 and 64 gives 0; the full range 0 to 127 maps to
        // -64 to 63.
        int value = 0;
        int data2 = midiMessage.getData2();
        if (data2 != 64) {
            value = data2 - 64;
        }
        return value;
    }

    @Override
    protected void handleSearchJog(int deck, MidiEvent midiMessage) {
        // The jog event is converted to MidiMessage2 and its centred offset is passed to
        // searchJog.
        searchJog(deck, decodeCenteredValue(MidiMessage2.of(midiMessage)));
    }

    @Override
    public void playerStateChanged(PlayerEvent playerEvent) {
        // A null player is ignored; types 0 and 11 both recompute the pad LEDs from the event's
        // item, and all other types do nothing.
        Channel channel = playerEvent.getPlayer();
        if (channel == null) {
            return;
        }
        int channelIndex = channel.getIndex();
        switch (playerEvent.getType()) {
            case 0:
                setLedsFromTrack(channelIndex, playerEvent.getItem());
                break;
            case 11:
                setLedsFromTrack(channelIndex, playerEvent.getItem());
                break;
            default:
                break;
        }
    }

    /**
     * Darkens every LED through setLed. The loop-range and vinyl-mode lights are controller
     * messages, so they are reset with value 0 through their own senders instead.
     */
    @Override
    public void sendAllLightsOff() {

        setLed(deck1BrowseLed, false);
        setLed(deck2BrowseLed, false);
        setLed(deck1ScrollLed, false);
        setLed(deck2ScrollLed, false);
        setLed(deck1Loop, false);
        setLed(deck2Loop, false);
        setLed(deck1SongLed, false);
        setLed(deck2SongLed, false);
        setLed(deck1PlaylistLed, false);
        setLed(deck2PlaylistLed, false);
        setLed(mixerSongLed, false);
        setLed(mixerPlaylistLed, false);
        setLed(deck1Pad1Led, false);
        setLed(deck1Pad2Led, false);
        setLed(deck1Pad3Led, false);
        setLed(deck1Pad4Led, false);
        setLed(deck2Pad1Led, false);
        setLed(deck2Pad2Led, false);
        setLed(deck2Pad3Led, false);
        setLed(deck2Pad4Led, false);
        setLed(deck1LoadLed, false);
        setLed(deck2LoadLed, false);
        setLed(deck1Toggle1, false);
        setLed(deck1Toggle2, false);
        setLed(deck1Toggle3, false);
        setLed(deck1Toggle4, false);
        setLed(deck1Toggle5, false);
        setLed(deck1Toggle6, false);
        setLed(deck1Toggle7, false);
        setLed(deck1Toggle8, false);

        setLed(deck2Toggle1, false);
        setLed(deck2Toggle2, false);
        setLed(deck2Toggle3, false);
        setLed(deck2Toggle4, false);
        setLed(deck2Toggle5, false);
        setLed(deck2Toggle6, false);
        setLed(deck2Toggle7, false);
        setLed(deck2Toggle8, false);
        setLed(deck1FunctionLedA, false);
        setLed(deck2FunctionLedA, false);
        setLed(deck1FunctionLedB, false);
        setLed(deck2FunctionLedB, false);
        loadLoopRange(2, 0);
        loadLoopRange(3, 0);
        sendVinylModeLed(true, 0);
        sendVinylModeLed(false, 0);
    }
}
