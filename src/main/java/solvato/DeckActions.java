/*
 * Builds the Swing ActionMap for one deck of a two-deck mixer, mapping action ids to action
 * objects. The constructor picks the deck's mixer side panel, then runs a series of bind methods;
 * each creates actions that receive this object and stores them under ActionId4 keys through
 * addAction. Per-deck binders choose the P1 or P2 key from the deck number, while global binders
 * run only for deck 1, so the deck 2 instance holds just deck keys. Callers put the finished map
 * on a component with installOn, and actions can reach the player panel lazily through getPanel.
 */
package solvato;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;

public class DeckActions {

    /**
     * Deck 1 selects the left mixer panel and the P1 keys; any other value selects the right
     * panel, and the switch-based binders then bind only for 1 or 2.
     */
    int deck; // which deck is the controller listening to
    /**
     * Filled on the first getPanel call and reused afterwards.
     */
    private SoundPlayer panel; // the sound player panel
    /**
     * Created once in the constructor; getActionMap and installOn both hand out this same
     * instance.
     */
    private ActionMap actionMap; // the action map, performing the actions of this deck controller
    /**
     * Assigned in the constructor before any binder runs, because bindEqGain and bindVolume read
     * its controls straight away.
     */
    MixerPanelBase controller; // a player controller
    // some flags to store the decks state
    boolean trackLoaded = false;
    boolean cueEnabled = false;
    boolean syncEnabled = false;
    /**
     * Like the flags around them, these are package-private, so the actions, which each keep this
     * object as owner, can read and set them; with no initializer they start false.
     */
    boolean quantized;
    boolean scratching;
    boolean keyLock;
    boolean vinylMode = false;
    boolean cutoffActive = false;
    boolean resonanceActive = false;

    boolean initialized=false;

    /**
     * MixerPanel2.getInstance() is read here, and the binders call methods on the chosen side
     * panel right away, so that panel must not come back null.
     */
    public DeckActions(int deck) {
        this.deck = deck;
        actionMap = new ActionMap();

        // get player controller
        if (deck == 1) {
            controller = MixerPanel2.getInstance().getLeftPanel();
        } else {
            controller = MixerPanel2.getInstance().getRightPanel();
        }
        // Binder order matters only for an id bound twice, since a later put replaces the earlier
        // one; the per-deck binders run first, then the deck-1-only block.
        bindPlay();
        bindCueButton();
        bindCuePress();
        bindTrackForward();
        bindTrackBackward();
        bindLoadTrack();
        bindSearchForward();
        bindSearchBackward();
        bindPitchBendUp();
        bindPitchBendDown();
        bindPitchValue();
        bindPitchReset();
        bindFrameSearch();
        bindMute();
        bindTov();
        bindFileArchiveSearch();
        bindVolume();
        bindEqGain();
        bindEqKill();
        bindSyncBpm();
        // If this flag check fails, the six FX on/off ids are absent from the map and find no
        // action.
        if (FeatureFlags.isEnabled(1))
            bindFx();
        bindMonitor();

        // global actions are bound only once, on the first deck
        if (isFirstDeck()) {
            bindQuit();
            bindMenus();
            bindViews();
            bindCrossfader();
            // Tray minimize is bound only when tray support is not reported as unsupported.
            if (!TraySupport.isUnsupported())
                bindMinimizeToTray();
            bindPlaylistFocus();
            // The sample slot block reads the master panel's slot buttons and runs only when its
            // feature flag check passes.
            if (FeatureFlags.isEnabled(19))
                bindSampleSlots();
            bindQuickSearch();
            bindAutomix();
            bindFullscreen();
        }
    }

    private void bindFullscreen() {
        // Reached only from the constructor's first-deck block.
        addAction(ActionId4.ACTION_FULLSCREEN.key, new FullscreenAction(this));
    }

    private void bindQuickSearch() {
        // The quick-search focus id is served by ApplyAction.
        ApplyAction action=new ApplyAction(this);
        addAction(ActionId4.ACTION_FA_FOCUS_QUICKSEARCH.key,action );
    }

    /**
     * True only for deck 1, the instance whose map holds the global bindings.
     */
    public boolean isFirstDeck() {
        return deck == 1;
    }

    /**
     * Uses if/else rather than a switch, so any deck other than 1 gets the P2 monitor key; the
     * null starting value is replaced on both branches.
     */
    private void bindMonitor() {
        ToggleSelectedCheckAction action = new ToggleSelectedCheckAction(this);
        ActionId4 actionId= null;
        if(deck==1){
            actionId=ActionId4.ACTION_P1_MONITOR_ONOFF;
        }else{
            actionId=ActionId4.ACTION_P2_MONITOR_ONOFF;
        }
        addAction(actionId.key, action);
    }

    /**
     * Same if/else pattern as bindMonitor: deck 1 takes the P1 sync key, every other deck the P2
     * key, both served by UnmuteTrackAction.
     */
    private void bindSyncBpm() {
        UnmuteTrackAction action = new UnmuteTrackAction(this);
        ActionId4 actionId= null;
        if(deck==1){
            actionId=ActionId4.ACTION_P1_SYNC_BPM;
        }else{
            actionId=ActionId4.ACTION_P2_SYNC_BPM;
        }
        addAction(actionId.key, action);
    }


    /**
     * Global binding, reached only on deck 1.
     */
    private void bindPlaylistFocus() {
        SwapTableFocusAction action=new SwapTableFocusAction(this);
        addAction(ActionId4.ACTION_GUI_SET_FOCUS_TO_PLAYLIST.key, action);
    }


    /**
     * Construction does not touch MainWindow; the player is looked up on the first call and
     * cached, so a player swapped in MainWindow later is not picked up here.
     */
    public SoundPlayer getPanel() {
        if (panel == null) {
            if (deck == 1)
                panel =  MainWindow.getInstance().getPlayerDeck().getPlayer1();
            else
                panel =  MainWindow.getInstance().getPlayerDeck().getPlayer2();
        }

        // If MainWindow returned no player, panel stays null and the next call looks it up again.
        return panel;
    }

    /**
     * Both crossfader step actions wrap the same slider and differ only in their boolean flag:
     * true is bound to the RIGHT id, false to LEFT. The move-to ids use separate click actions
     * that take this object.
     */
    private void bindCrossfader() {
        CrossfaderSlider crossFader = MixerPanel2.getInstance().getCenterPanel().getCrossfader();
        ToggleAction fs = new ToggleAction(crossFader, true);
        ToggleAction ff = new ToggleAction(crossFader, false);
        PrimaryButtonAction2 right = new PrimaryButtonAction2(this);
        ClickSecondaryButtonAction left = new ClickSecondaryButtonAction(this);
        addAction(ActionId4.ACTION_CROSSFADER_LEFT.key, ff);
        addAction(ActionId4.ACTION_CROSSFADER_RIGHT.key, fs);
        addAction(ActionId4.ACTION_CROSSFADER_MOVE_TO_LEFT.key, left);
        addAction(ActionId4.ACTION_CROSSFADER_MOVE_TO_RIGHT.key, right);
    }

    private void bindSampleSlots() {
        // One array is shared by all 32 slot actions; each picks its button by slot number minus
        // one (SampleSlot2OnAction reads index 1), so the array must hold a button for every slot
        // used.
        ShortcutButton[] slots = PanelRegistry.getInstance().getMasterPanel().getSamplePlayerWidget().getSlotButtons();

        // Every ON action gets 401 and every OFF action 402 as its IndexedAction key index; the
        // pairs run in order for slots 1 to 16.
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT1_ON.key, new SampleSlot1PressAction(this, 401, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT1_OFF.key, new SampleSlot1ReleaseAction(this, 402, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT2_ON.key, new SampleSlot2OnAction(this, 401, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT2_OFF.key, new SampleSlot2OffAction(this, 402, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT3_ON.key, new SampleSlot3OnAction(this, 401, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT3_OFF.key, new SampleSlot3OffAction(this, 402, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT4_ON.key, new SampleSlot4OnAction(this, 401, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT4_OFF.key, new SampleSlot4OffAction(this, 402, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT5_ON.key, new SampleSlot5OnAction(this, 401, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT5_OFF.key, new SampleSlot5ReleaseAction(this, 402, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT6_ON.key, new SampleSlot6PressAction(this, 401, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT6_OFF.key, new SampleSlot6ReleaseAction(this, 402, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT7_ON.key, new SampleSlot7PressAction(this, 401, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT7_OFF.key, new SampleSlot7ReleaseAction(this, 402, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT8_ON.key, new SampleSlot8PressAction(this, 401, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT8_OFF.key, new SampleSlot8ReleaseAction(this, 402, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT9_ON.key, new SampleSlot9PressAction(this, 401, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT9_OFF.key, new SampleSlot9ReleaseAction(this, 402, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT10_ON.key, new SampleSlot10PressAction(this, 401, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT10_OFF.key, new SampleSlot10ReleaseAction(this, 402, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT11_ON.key, new SampleSlot11PressAction(this, 401, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT11_OFF.key, new SampleSlot11ReleaseAction(this, 402, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT12_ON.key, new SampleSlot12PressAction(this, 401, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT12_OFF.key, new SampleSlot12ReleaseAction(this, 402, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT13_ON.key, new SampleSlot13PressAction(this, 401, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT13_OFF.key, new SampleSlot13ReleaseAction(this, 402, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT14_ON.key, new SampleSlot14PressAction(this, 401, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT14_OFF.key, new SampleSlot14ReleaseAction(this, 402, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT15_ON.key, new SampleSlot15PressAction(this, 401, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT15_OFF.key, new SampleSlot15ReleaseAction(this, 402, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT16_ON.key, new SampleSlot16PressAction(this, 401, slots));
        addAction(ActionId4.ACTION_SAMPLEPLAYER_SLOT16_OFF.key, new SampleSlot16ReleaseAction(this, 402, slots));
    }


    /**
     * Pressed and released ids get separate actions, so a press and its release each fire their
     * own object. A deck number other than 1 or 2 matches no case and binds nothing.
     */
    private void bindCuePress() {
        StartRecordingAction cuePressed = new StartRecordingAction(this);
        StopRecordingAction cueReleased = new StopRecordingAction(this);
        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_CUE_PRESSED.key, cuePressed);
                addAction(ActionId4.ACTION_P1_CUE_RELEASED.key, cueReleased);
                break;

            case 2:
                addAction(ActionId4.ACTION_P2_CUE_PRESSED.key, cuePressed);
                addAction(ActionId4.ACTION_P2_CUE_RELEASED.key, cueReleased);
                break;
        }
    }

    /**
     * Reads the three EQ controls from controller, so the constructor's panel choice must come
     * first; each band gets one true and one false ToggleAction for its up and down ids.
     */
    private void bindEqGain() {
        ToggleAction gainUpLow = new ToggleAction(controller.getEqLow(), true);
        ToggleAction gainDownLow = new ToggleAction(controller.getEqLow(), false);
        ToggleAction gainUpMid = new ToggleAction(controller.getEqMid(), true);
        ToggleAction gainDownMid = new ToggleAction(controller.getEqMid(), false);
        ToggleAction gainUpHigh = new ToggleAction(controller.getEqHigh(), true);
        ToggleAction gainDownHigh = new ToggleAction(controller.getEqHigh(), false);
        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_EQ_LOW_UP.key, gainUpLow);
                addAction(ActionId4.ACTION_P1_EQ_LOW_DOWN.key, gainDownLow);
                addAction(ActionId4.ACTION_P1_EQ_MID_UP.key, gainUpMid);
                addAction(ActionId4.ACTION_P1_EQ_MID_DOWN.key, gainDownMid);
                addAction(ActionId4.ACTION_P1_EQ_HIGH_UP.key, gainUpHigh);
                addAction(ActionId4.ACTION_P1_EQ_HIGH_DOWN.key, gainDownHigh);
                break;

            case 2:
                addAction(ActionId4.ACTION_P2_EQ_LOW_UP.key, gainUpLow);
                addAction(ActionId4.ACTION_P2_EQ_LOW_DOWN.key, gainDownLow);
                addAction(ActionId4.ACTION_P2_EQ_MID_UP.key, gainUpMid);
                addAction(ActionId4.ACTION_P2_EQ_MID_DOWN.key, gainDownMid);
                addAction(ActionId4.ACTION_P2_EQ_HIGH_UP.key, gainUpHigh);
                addAction(ActionId4.ACTION_P2_EQ_HIGH_DOWN.key, gainDownHigh);
                break;
        }
    }

    /**
     * Six FX ids per deck, each on/off pair backed by its own action object; reached only when the
     * constructor's feature flag check passes.
     */
    private void bindFx() {

        EnableFlangerAction flangerOn = new EnableFlangerAction(this);
        DisableFlangerAction flangerOff = new DisableFlangerAction(this);
        EnableCutoffAction cutoffOn = new EnableCutoffAction(this);
        DisableCutoffAction cutoffOff = new DisableCutoffAction(this);
        SelectResonanceAction resonanceOn = new SelectResonanceAction(this);
        ClearResonanceAction resonanceOff = new ClearResonanceAction(this);

        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_FX_FLANGER_ON.key, flangerOn);
                addAction(ActionId4.ACTION_P1_FX_FLANGER_OFF.key, flangerOff);
                addAction(ActionId4.ACTION_P1_FX_CUTOFF_ON.key, cutoffOn);
                addAction(ActionId4.ACTION_P1_FX_CUTOFF_OFF.key, cutoffOff);
                addAction(ActionId4.ACTION_P1_FX_RESONANCE_ON.key, resonanceOn);
                addAction(ActionId4.ACTION_P1_FX_RESONANCE_OFF.key, resonanceOff);
                break;

            case 2:
                addAction(ActionId4.ACTION_P2_FX_FLANGER_ON.key, flangerOn);
                addAction(ActionId4.ACTION_P2_FX_FLANGER_OFF.key, flangerOff);
                addAction(ActionId4.ACTION_P2_FX_CUTOFF_ON.key, cutoffOn);
                addAction(ActionId4.ACTION_P2_FX_CUTOFF_OFF.key, cutoffOff);
                addAction(ActionId4.ACTION_P2_FX_RESONANCE_ON.key, resonanceOn);
                addAction(ActionId4.ACTION_P2_FX_RESONANCE_OFF.key, resonanceOff);
                break;
        }
    }

    /**
     * Each band has distinct on and off ids bound to separate Select and Clear actions; the action
     * objects are created even for a deck number that matches no case.
     */
    private void bindEqKill() {

        SelectHighKillAction highOn = new SelectHighKillAction(this);
        ClearHighKillAction highOff = new ClearHighKillAction(this);
        SelectMidKillAction midOn = new SelectMidKillAction(this);
        ClearMidKillAction midOff = new ClearMidKillAction(this);
        SelectLowKillAction lowOn = new SelectLowKillAction(this);
        ClearLowKillAction lowOff = new ClearLowKillAction(this);

        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_EQ_LOW_KILL_ON.key, lowOn);
                addAction(ActionId4.ACTION_P1_EQ_LOW_KILL_OFF.key, lowOff);
                addAction(ActionId4.ACTION_P1_EQ_MID_KILL_ON.key, midOn);
                addAction(ActionId4.ACTION_P1_EQ_MID_KILL_OFF.key, midOff);
                addAction(ActionId4.ACTION_P1_EQ_HIGH_KILL_ON.key, highOn);
                addAction(ActionId4.ACTION_P1_EQ_HIGH_KILL_OFF.key, highOff);
                break;

            case 2:
                addAction(ActionId4.ACTION_P2_EQ_LOW_KILL_ON.key, lowOn);
                addAction(ActionId4.ACTION_P2_EQ_LOW_KILL_OFF.key, lowOff);
                addAction(ActionId4.ACTION_P2_EQ_MID_KILL_ON.key, midOn);
                addAction(ActionId4.ACTION_P2_EQ_MID_KILL_OFF.key, midOff);
                addAction(ActionId4.ACTION_P2_EQ_HIGH_KILL_ON.key, highOn);
                addAction(ActionId4.ACTION_P2_EQ_HIGH_KILL_OFF.key, highOff);
                break;
        }
    }

    /**
     * Next-track and automix ids are global and bound only on deck 1.
     */
    private void bindAutomix() {
        ClickCutButtonAction action = new ClickCutButtonAction(this);
        addAction(ActionId4.ACTION_NEXT_TRACK.key, action);
        ClickFadeButtonAction autoMix = new ClickFadeButtonAction(this);
        addAction(ActionId4.ACTION_AUTOMIX.key, autoMix);
    }

    /**
     * Forward and backward frame search per deck; other deck numbers match no case.
     */
    private void bindFrameSearch() {
        FrameSearchForwardStepAction searchForward = new FrameSearchForwardStepAction(this);
        FrameSearchBackwardStepAction searchBackward = new FrameSearchBackwardStepAction(this);
        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_FRAMESEARCH_FORWARD.key, searchForward);
                addAction(ActionId4.ACTION_P1_FRAMESEARCH_BACKWARD.key, searchBackward);
                break;
            case 2:
                addAction(ActionId4.ACTION_P2_FRAMESEARCH_FORWARD.key, searchForward);
                addAction(ActionId4.ACTION_P2_FRAMESEARCH_BACKWARD.key, searchBackward);
                break;
        }
    }

    /**
     * The load-selected-track id for this deck is served by RunEmptyAction.
     */
    private void bindLoadTrack() {
        RunEmptyAction lt = new RunEmptyAction(this);
        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_LOAD_SELECTED_TRACK.key, lt);
                break;
            case 2:
                addAction(ActionId4.ACTION_P2_LOAD_SELECTED_TRACK.key, lt);
                break;
        }
    }

    /**
     * Menu and preferences ids, deck 1 only.
     */
    private void bindMenus() {
        addAction(ActionId4.ACTION_GUI_SHOW_UM_MENU.key, new SelectPreferencesButtonAction(this));
        addAction(ActionId4.ACTION_PREFERENCES.key, new ShowMainWindowAction(this));
    }

    /**
     * Reached only when tray support is available.
     */
    private void bindMinimizeToTray() {
        addAction(ActionId4.ACTION_MINIMIZE_TO_TRAY.key, new PlayAction2(this));
    }

    /**
     * Mute on and mute off are separate actions bound to paired ids per deck.
     */
    private void bindMute() {
        SelectModeAction muteOn = new SelectModeAction(this);
        DeselectModeAction muteOff = new DeselectModeAction(this);
        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_MUTE_ON.key, muteOn);
                addAction(ActionId4.ACTION_P1_MUTE_OFF.key, muteOff);
                break;
            case 2:
                addAction(ActionId4.ACTION_P2_MUTE_ON.key, muteOn);
                addAction(ActionId4.ACTION_P2_MUTE_OFF.key, muteOff);
                break;
        }
    }

    /**
     * The up id gets the first trigger-button action and the down id the second.
     */
    private void bindPitchValue() {
        TriggerFirstButtonAction plus = new TriggerFirstButtonAction(this);
        TriggerSecondButtonAction minus = new TriggerSecondButtonAction(this);
        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_PITCHVALUE_UP.key, plus);
                addAction(ActionId4.ACTION_P1_PITCHVALUE_DOWN.key, minus);
                break;
            case 2:
                addAction(ActionId4.ACTION_P2_PITCHVALUE_UP.key, plus);
                addAction(ActionId4.ACTION_P2_PITCHVALUE_DOWN.key, minus);
                break;
        }
    }

    /**
     * The pressed id gets StartRecordingAction2 and the released id StopRecordingAction2.
     */
    private void bindPitchBendDown() {
        StartRecordingAction2 pitchUp = new StartRecordingAction2(this);
        StopRecordingAction2 pitchDown = new StopRecordingAction2(this);
        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_PITCHBEND_DOWN_PRESSED.key, pitchUp);
                addAction(ActionId4.ACTION_P1_PITCHBEND_DOWN_RELEASED.key, pitchDown);
                break;
            case 2:
                addAction(ActionId4.ACTION_P2_PITCHBEND_DOWN_PRESSED.key, pitchUp);
                addAction(ActionId4.ACTION_P2_PITCHBEND_DOWN_RELEASED.key, pitchDown);
                break;
        }
    }

    /**
     * Same press/release pairing as bindPitchBendDown, here with StartPlaybackAction and
     * StopPlaybackAction.
     */
    private void bindPitchBendUp() {
        StartPlaybackAction pitchUp = new StartPlaybackAction(this);
        StopPlaybackAction pitchDown = new StopPlaybackAction(this);
        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_PITCHBEND_UP_PRESSED.key, pitchUp);
                addAction(ActionId4.ACTION_P1_PITCHBEND_UP_RELEASED.key, pitchDown);
                break;
            case 2:
                addAction(ActionId4.ACTION_P2_PITCHBEND_UP_PRESSED.key, pitchUp);
                addAction(ActionId4.ACTION_P2_PITCHBEND_UP_RELEASED.key, pitchDown);
                break;
        }
    }

    /**
     * One play action per deck under its P1 or P2 id.
     */
    private void bindPlay() {
        ClickPlayButtonAction play = new ClickPlayButtonAction(this);
        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_PLAY.key, play);
                break;
            case 2:
                addAction(ActionId4.ACTION_P2_PLAY.key, play);
                break;
        }
    }


    // creates the action without binding it to any id; not called
    private void bindReserved() {
        ToggleTableFocusAction reserved = new ToggleTableFocusAction(this);
    }

    /**
     * Quit is global and bound only on deck 1.
     */
    private void bindQuit() {
        StopAllAction exit = new StopAllAction(this);
        addAction(ActionId4.ACTION_GENERAL_QUIT.key, exit);
    }

    /**
     * There is no deck switch here: every instance binds this id in its own map to its own
     * ResetMixerAction.
     */
    private void bindFileArchiveSearch() {
        ResetMixerAction action = new ResetMixerAction(this);
        addAction(ActionId4.ACTION_SEARCH_FILEARCHIVE.key, action);
    }

    /**
     * Search backward per deck, served by DecreaseVolumeAction.
     */
    private void bindSearchBackward() {
        DecreaseVolumeAction action = new DecreaseVolumeAction(this);
        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_SEARCH_BACKWARD.key, action);
                break;
            case 2:
                addAction(ActionId4.ACTION_P2_SEARCH_BACKWARD.key, action);
                break;
        }
    }

    /**
     * Search forward per deck, served by IncreaseVolumeAction.
     */
    private void bindSearchForward() {
        IncreaseVolumeAction action = new IncreaseVolumeAction(this);

        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_SEARCH_FORWARD.key, action);
                break;
            case 2:
                addAction(ActionId4.ACTION_P2_SEARCH_FORWARD.key, action);
                break;
        }
    }

    /**
     * One cue click action per deck under its P1 or P2 id.
     */
    private void bindCueButton() {
        ClickCueButtonAction cue = new ClickCueButtonAction(this);
        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_CUE.key, cue);
                break;
            case 2:
                addAction(ActionId4.ACTION_P2_CUE.key, cue);
                break;
        }
    }

    /**
     * Three view ids plus the mode switch, all global and deck 1 only, each with its own action
     * object.
     */
    private void bindViews() {
        PlaybackStopAction mixer = new PlaybackStopAction(this);
        PlaybackPauseAction fileArchive = new PlaybackPauseAction(this);
        PlaybackPlayAction master = new PlaybackPlayAction(this);
        ToggleWaitlistAction switchMode = new ToggleWaitlistAction(this);

        addAction(ActionId4.ACTION_GUI_SHOW_MIXER.key, mixer);
        addAction(ActionId4.ACTION_GUI_SHOW_FILEARCHIVE.key, fileArchive);
        addAction(ActionId4.ACTION_GUI_SHOW_MASTER.key, master);

        addAction(ActionId4.ACTION_GUI_SWITCHMODE.key, switchMode);
    }

    /**
     * Both cases bind the same TOV pressed and released ids, so decks 1 and 2 each carry them in
     * their own maps; any other deck number binds neither.
     */
    private void bindTov() {
        EnableAutoModeAction on = new EnableAutoModeAction(this);
        DisableAutoModeAction off = new DisableAutoModeAction(this);
        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_TOV_PRESSED.key, on);
                addAction(ActionId4.ACTION_TOV_RELEASED.key, off);
                break;
            case 2:
                addAction(ActionId4.ACTION_TOV_PRESSED.key, on);
                addAction(ActionId4.ACTION_TOV_RELEASED.key, off);
                break;
        }
    }

    /**
     * The pitch reset id for this deck is served by ClickDeckTabAction.
     */
    private void bindPitchReset() {
        ClickDeckTabAction reset = new ClickDeckTabAction(this);
        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_PITCH_RESET.key, reset);
                break;
            case 2:
                addAction(ActionId4.ACTION_P2_PITCH_RESET.key, reset);
                break;
        }
    }

    /**
     * Track backward per deck; other deck numbers bind nothing.
     */
    private void bindTrackBackward() {
        ClickTrackBackwardButtonAction back = new ClickTrackBackwardButtonAction(this);
        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_TRACK_BACKWARD.key, back);
                break;
            case 2:
                addAction(ActionId4.ACTION_P2_TRACK_BACKWARD.key, back);
                break;
        }
    }

    /**
     * Track forward per deck; other deck numbers bind nothing.
     */
    private void bindTrackForward() {
        ClickTrackForwardButtonAction forward = new ClickTrackForwardButtonAction(this);
        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_TRACK_FORWARD.key, forward);
                break;
            case 2:
                addAction(ActionId4.ACTION_P2_TRACK_FORWARD.key, forward);
                break;
        }


    }

    /**
     * Like bindEqGain, needs controller set first; the true fader step is bound to UP and the
     * false one to DOWN.
     */
    private void bindVolume() {
        ToggleAction volUp = new ToggleAction(controller.getVolumeFader(), true);
        ToggleAction volDown = new ToggleAction(controller.getVolumeFader(), false);
        switch (deck) {
            case 1:
                addAction(ActionId4.ACTION_P1_VOLUME_UP.key, volUp);
                addAction(ActionId4.ACTION_P1_VOLUME_DOWN.key, volDown);
                break;
            case 2:
                addAction(ActionId4.ACTION_P2_VOLUME_UP.key, volUp);
                addAction(ActionId4.ACTION_P2_VOLUME_DOWN.key, volDown);
                break;
        }
    }

    /**
     * Returns the live map, so puts made through it show up on every component it is installed on.
     */
    public ActionMap getActionMap() {
        return actionMap;
    }

    /**
     * Replaces the component's ActionMap with this one; the component's InputMap still has to map
     * keystrokes to these ids for them to fire.
     */
    public void installOn(JComponent c) {
        c.setActionMap(actionMap);
    }

    /**
     * A put with an id already present replaces the earlier action, and a null action removes the
     * id.
     */
    private void addAction(String id, Action action) {
        actionMap.put(id, action);
    }


}
