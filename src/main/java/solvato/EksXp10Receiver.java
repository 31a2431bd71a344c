/*
 * Drives the EKS XP-10. bindAllActions attaches one handler per action key, and those handlers
 * call back into this class to seek, pitch-bend, browse the file archive or step through
 * playlists. Jog wheel handling keeps jogDirection, scrollSteps and scrollAccumulator across
 * calls, so each movement depends on the messages before it. currentPlayer is the deck most jog
 * and button handlers act on; it defaults to player 1 and is switched by PlayerFocusAction. The
 * jogwheel pitch offset comes from the XP-10 preferences and is reread when that preference
 * changes.
 */
package solvato;

import com.solvato.midi.eksxp10.MidiPreferences_EKS_XP10;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;
import javax.swing.ActionMap;
import javax.swing.Timer;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Solvato action executor for the EKS XP-10 series.
 */
public class EksXp10Receiver extends MidiControllerBase implements PreferenceChangeListener
{


    /**
     * Seek workers that JogResetListener cancels with interruption; a null worker is skipped.
     */
    SwingWorker forwardWorker;
    SwingWorker backwardWorker;
    /**
     * Cleared by JogResetListener when the release timer fires.
     */
    public boolean jogActive2;
    
    /**
     * One-shot timer that runs JogResetListener after it is started.
     */
    private Timer releaseTimer;

    /**
     * Package-visible so PlayerFocusAction can swap it directly. getCurrentPlayer fills in player
     * 1 while it is still null.
     */
    SoundPlayer currentPlayer;
    private MidiPreferences_EKS_XP10 xp10Preferences;
    private int channel;

    /**
     * Constructor
     * @param receiver
     */
    public EksXp10Receiver(Receiver receiver, int channel)
    {
        super(receiver, channel);
        this.channel = channel;
        // center value of the rotary controllers
        midiCenter = 63;
        // The jog acceleration counter must reach this many messages before one step is taken (see
        // jogSeek).
        jogSensitivity = 50;
        // Must be assigned before bindPadListeners runs, since that method reads the pitch offset
        // from it.
        xp10Preferences = MidiPreferences_EKS_XP10.getInstance();
        
        // The delay argument 0 only governs repeats, which are turned off, so the 150 ms initial
        // delay set below is the wait before the single firing. Coalescing merges any firings that
        // queue up.
        releaseTimer = new Timer(0, new JogResetListener(this));
        releaseTimer.setCoalesce(true);
        releaseTimer.setInitialDelay(150);
        releaseTimer.setRepeats(false);
        bindPadListeners();
    }


    @Override
    protected void bindJogwheelAction()
    {
        JogwheelAction jogWheelAction = new JogwheelAction(this);
        bindAction(ActionType.ACTION_SP_JOGWHEEL, jogWheelAction);
    }


    /**
     * Map the Pitch Fader on the EKS XP-10 series to the player tempo fader. 
     */
    @Override
    protected void bindPitchFaderAction()
    {
        PitchFaderAction pitchFaderAction = new PitchFaderAction(this);
        bindAction(ActionType.ACTION_SP_PITCH_FADER, pitchFaderAction);
    }


    /**{@inheritDoc}*/
    @Override
    protected void bindAllActions()
    {
        // playback
        bindPlayActions();
        bindCueActions();
        bindCuePressActions();
        bindShowMenuAction();
        bindJogwheelAction();
        bindPlayerFocus();

        bindPitchTimeSwitchAction();
        bindPitchFaderAction();
        bindTalkover();
        bindMixerActions();
        bindSyncBpmAction();
        bindSearchForwardAction();
        bindSearchBackwardAction();
        
        bindSetLoopIn();
        bindLoopOutAction(false);
        bindLoopActivate();
        bindBreakAndSpinUp();
        bindToolSwitchPanelAction();
        bindLoopRangeActions();
    }


    private void bindPadListeners()
    {
        // Copies the jogwheel pitch offset into pitchTweak, the fixed amount handleJogPitch adds
        // or subtracts on top of its step.
        pitchTweak = xp10Preferences.getJogwheelPitchOffset();
    }
    
    /**
     * A value above 64 means direction 1 and anything else direction 2. A change of direction
     * restarts the step count, so the message that turns the wheel counts as the first of six.
     * Player index 1 moves the file archive tree selection and 2 the track table row; other
     * indices count steps but move nothing. jogDirection and scrollSteps are shared with
     * handleSearchDeck.
     */
    protected void handleSpinDeck(int playerIndex, MidiEvent event)
    {
        if (event.getMessage().getData2() > 64)
        {
            if (jogDirection == 2)
            {
                scrollSteps = 0;
            }
            jogDirection = 1;
        }
        else
        {
            if (jogDirection == 1)
            {
                scrollSteps = 0;
            }
            jogDirection = 2;
        }

        // only every sixth message moves the selection
        if (scrollSteps < 5)
        {
            scrollSteps++;
            return;
        }
        scrollSteps = 0;

        if (playerIndex == 1)
        {
            FileArchiveTree archiveTree = FilearchivePanel.getInstance().getGroupTree();

            if (jogDirection == 1)
            {
                archiveTree.selectNext();
            }
            else
            {
                archiveTree.selectPrevious();
            }
        }
        else if (playerIndex == 2)
        {
            TrackTable archiveTable = FilearchivePanel.getInstance().getFilearchiveModel();

            if (jogDirection == 1)
            {
                archiveTable.selectNextRow();
            }
            else
            {
                archiveTable.selectPreviousRow();
            }
        }
    }

    
    /**
     * Every call adds one to scrollAccumulator whatever the speed. Only the call that reaches
     * jogSensitivity (50) moves the player one step: forward when that call's value is above 64,
     * backward otherwise. For example, 49 messages do nothing, the 50th seeks once, and the count
     * restarts at 0.
     */
    protected void jogSeek(int speed)
    {
        scrollAccumulator++;

        if (scrollAccumulator >= jogSensitivity)
        {
            scrollAccumulator = 0;

            if (speed > 64)
            {
                getCurrentPlayer().getSeekForwardButton().seekForward();
            }
            else
            {
                getCurrentPlayer().getSeekBackwardButton().press();
            }
            
            return;
        }

    }
    
    /**
     * Sets the current player's rate from its pitch plus 100, offset by pitchTweak and a step
     * scaled from the message value. Both the player and its pitch timer come from
     * getCurrentPlayer, whose index starts at 1, and playerIndex is not read.
     */
    protected synchronized void handleJogPitch(int playerIndex, MidiEvent event)
    {
        int index = getCurrentPlayer().getIndex();
        Timer t = pitchTimers[index - 1];

        // The pitch timer is stopped here and started again below, so each jog message restarts
        // its delay from zero.
        if (t.isRunning())
        {
            t.stop();
        }

        int data2 = event.getData2();
        int step = 0;
        double oldValue = getCurrentPlayer().getPitch() + 100.0;
        double oldValue2 = oldValue;
        if (data2 > 64)
        {
            // Values 65 to 127 give steps 0 to 80. For example, 96 gives (31 * 80) / 62 = 40, so
            // at pitch 0 the rate becomes 140 plus pitchTweak.
            step = ((data2 - 65) * 80) / 62;
            oldValue = oldValue + pitchTweak + step;
        }
        else
        {
            // Values 63 down to 0 give steps 0 to 80. For example, 32 gives (31 * 80) / 63 = 39
            // and a rate of 61 minus pitchTweak at pitch 0. The value 64 also lands here, with a
            // step of -1 because integer division truncates -80 / 63.
            step = ((63 - data2) * 80) / 63;
            oldValue = oldValue - pitchTweak - step;
        }

        t.start();
        getCurrentPlayer().getModel().setRate(oldValue);
    }


    /**
     * Play buttons trigger the Start-Button of a player.
     */
    protected void bindPlayActions()
    {
        TrackButtonAction playAction = new TrackButtonAction(this);
        this.bindAction(ActionType.ACTION_SP_PLAY, playAction);
    }


    /**
     * Primary cue buttons will trigger the Cue-Button of a player.
     */
    protected void bindCueActions()
    {
        SecondaryButtonAction cueAction = new SecondaryButtonAction(this);
        this.bindAction(ActionType.ACTION_SP_CUE, cueAction);
    }


    /**
     * Binds the Pitch | Time switch action.
     */
    @Override
    protected void bindPitchTimeSwitchAction()
    {
        bindAction(ActionType.ACTION_SP_SWITCH_PITCH_TIME, new PrimaryButtonAction(this));
    }


    protected void bindSetLoopIn()
    {
        // The loop-in key is served by ToggleToolPanelAction.
        bindAction(ActionType.ACTION_SP_SET_LOOP_IN, new ToggleToolPanelAction(this));
    }


    @Override
    protected void bindLoopOutAction(boolean quick)
    {
        // The same ResetDeckAction3 is bound whatever quick is.
        bindAction(ActionType.ACTION_SP_SET_LOOP_OUT, new ResetDeckAction3(this));
    }


    /**{@inheritDoc}*/
    @Override
    public ActionMap getActionMap()
    {
        // Returns the stored map without building one.
        return actionMap;
    }


    /**
     * Counts messages like handleSpinDeck and shares its jogDirection and scrollSteps, but every
     * sixth message moves the selected row of the given player's playlist view. A partial count
     * left by one method carries over into the other.
     */
    protected void handleSearchDeck(int playerIndex, MidiEvent event)
    {
        if (event.getMessage().getData2() > 64)
        {
            if (jogDirection == 2)
            {
                scrollSteps = 0;
            }
            jogDirection = 1;
        }
        else
        {
            if (jogDirection == 1)
            {
                scrollSteps = 0;
            }
            jogDirection = 2;
        }

        if (scrollSteps < 5)
        {
            scrollSteps++;
            return;
        }
        scrollSteps = 0;

        if (jogDirection == 1)
        {
            SoundPlayer player = getPlayer(playerIndex);
            player.getPlaylist().getView().selectNextRow();
        }
        else
        {
            SoundPlayer player = getPlayer(playerIndex);
            player.getPlaylist().getView().selectPreviousRow();
        }

    }


    protected void bindPlayerFocus()
    {
        PlayerFocusAction playerFocusAction = new PlayerFocusAction(this);
        bindAction(ActionType.ACTION_GUI_CHANGE_PLAYER_FOCUS, playerFocusAction);
    }


    public SoundPlayer getCurrentPlayer()
    {
        // On first use this falls back to player 1 of the main window's deck, and keeps it until
        // PlayerFocusAction changes the field.
        if (currentPlayer == null)
        {
            currentPlayer = MainWindow.getInstance().getPlayerDeck().getPlayer1();
        }
        return currentPlayer;
    }


    @Override
    public void preferenceChange(PreferenceChangeEvent event)
    {
        // Only the jogwheel pitch offset key is acted on, and the new value is read from the
        // preferences object, not from the event.
        if (event.getKey().equals("jogwheel.pitchoffset"))
        {
            pitchTweak = xp10Preferences.getJogwheelPitchOffset();
        }        
    }


    private void bindBreakAndSpinUp()
    {
        BreakSpinAction breakSpinAction = new BreakSpinAction(this);
        bindAction(ActionType.ACTION_SP_BREAK_AND_SPIN_UP, breakSpinAction);        
    }


    private void bindLoopActivate() 
    {
        LoopActivateAction loopActivateAction = new LoopActivateAction(this);
        bindAction(ActionType.ACTION_SP_SET_LOOP_ACTIVATE, loopActivateAction);        
    }

    @Override
    protected void bindSearchForwardAction()
    {
        SearchForwardAction searchForwardAction = new SearchForwardAction(this);
        // Stored straight into actionMap instead of through bindAction, as is the backward search
        // below.
        actionMap.put(ActionType.ACTION_SP_SEARCH_FORWARD, searchForwardAction);        
    }

    @Override
    protected void bindSearchBackwardAction()
    {
        SearchBackwardAction searchBackwardAction = new SearchBackwardAction(this);
        actionMap.put(ActionType.ACTION_SP_SEARCH_BACKWARD, searchBackwardAction);                
    }


    private void bindTalkover()
    {
        // Talkover is bound only when the action map has no parent; with a parent this returns
        // without adding anything.
        if (getActionMap().getParent() != null)
        {
            return;
        }
        
        CrossfaderToggleAction ctaa = new CrossfaderToggleAction(this);
        bindAction(ActionType.ACTION_MIXER_TALKOVER_MANUAL, ctaa);
    }


    
}//end of EksXp10Receiver
