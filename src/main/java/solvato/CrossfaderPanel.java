/*
 * Builds the crossfader strip on a skinned background panel and drives automatic crossfades. The
 * strip holds the slider, three fade buttons, and a mute and a monitor toggle for each deck. Fades
 * run either through two transition objects (FadeTransition for the four in/out fade methods,
 * FadeTransition2 for fadeWithWorker) or through a FadingWorker background task, and every start
 * path first finishes any running transition. The fields leftDeckActive, fadeInProgress and
 * syncFlag are shared with CrossfaderUpdate, which applies slider positions on the Swing event
 * thread. restoreSettings loads state from SystemPreferences and saveSettings writes it back.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

public class CrossfaderPanel extends JPanel
{
    private static final String fadingPanelName = "card.fadingPanel";

    private MixerPanel2 context;

    /**
     * Package-visible so CrossfaderUpdate and FadingWorker can move the slider directly.
     */
    CrossfaderSlider crossfader;

    private SystemPreferences preferences = SystemPreferences.getInstance();

    private CrossfadeLeftButton leftFader;

    private CrossfadeResetButton rightFader;

    private CrossfadeRightButton fxFader;

    SkinManager skinManager = SkinManager.getInstance();

    Logger logger = Logger.getLogger(getClass().getName());

    /**
     * Holds the most recent worker from startFadingWorker; each call replaces it with a new one.
     */
    private SwingWorker fadingWorker;

    /**
     * The FadingPanel singleton, fetched in initialize; the methods that delegate to it rely on it
     * being set.
     */
    private FadingPanel fadingController;

    private FadeTransition leftTransition;

    private FadeTransition2 rightTransition;

    /**
     * Raised by fadeWithDeck and cleared, together with syncFlag, by CrossfaderUpdate after a
     * qualifying user drag.
     */
    Boolean fadeInProgress = false;

    Boolean syncFlag = true;

    /**
     * Chosen by fadeWithDeck from the slider or the deck index and overwritten by the stop-at-end
     * fades in startTransition. CrossfaderUpdate uses it to pick which player to check.
     */
    boolean leftDeckActive = true;

    private JPanel mixerPanel;

    private MonitorToggleButton leftState;

    private MonitorToggleButton rightState;

    private MuteToggleButton leftSettings;

    private MuteToggleButton rightSettings;

    /**
     * The transition returned by the latest fadeWithDeck call.
     */
    private TransitionBase lastTransition;

    public CrossfaderPanel(MixerPanel2 context)
    {
        setDoubleBuffered(true);
        // context must be stored before initialize runs, because buildControls asks it for the
        // left and right deck panels.
        this.context = context;
        setOpaque(false);
        if(preferences.isSkinningDebugMode())
        {
        }
        createTransitions();
        initialize();
    }

    private void createTransitions()
    {
        leftTransition = new FadeTransition(this);
        rightTransition = new FadeTransition2(this);
    }

    public void initialize()
    {
        setLayout(null);
        buildControls();
        fadingController = FadingPanel.getInstance();
    }

    private void buildControls()
    {
        // All controls go on this skinned panel, which getPanel exposes. It has a null layout, so
        // each child needs explicit bounds.
        mixerPanel = new CrossfaderBackgroundPanel(this);
        mixerPanel.setOpaque(false);
        mixerPanel.setLayout(null);
        crossfader = new CrossfaderSlider(context, false);
        mixerPanel.add(crossfader);
        //
        leftFader = new CrossfadeLeftButton(this, false);
        mixerPanel.add(leftFader);
        rightFader = new CrossfadeResetButton(this, false);
        mixerPanel.add(rightFader);
        fxFader = new CrossfadeRightButton(this, false);
        mixerPanel.add(fxFader);
        //
        leftSettings = new MuteToggleButton(context.getLeftPanel().getDeck());
        mixerPanel.add(leftSettings);
        rightSettings = new MuteToggleButton(context.getRightPanel().getDeck());
        mixerPanel.add(rightSettings);
        //
        leftState = new MonitorToggleButton(context.getLeftPanel().getDeck());
        mixerPanel.add(leftState);
        rightState = new MonitorToggleButton(context.getRightPanel().getDeck());
        mixerPanel.add(rightState);
    }

    public Boolean getSyncFlag()
    {
        return syncFlag;
    }

    public void setSyncFlag(boolean flag)
    {
        syncFlag = flag;
    }

    public MonitorToggleButton getLeftState()
    {
        return leftState;
    }

    public MonitorToggleButton getRightState()
    {
        return rightState;
    }

    public MuteToggleButton getLeftSettings()
    {
        return leftSettings;
    }

    public MuteToggleButton getRightSettings()
    {
        return rightSettings;
    }

    public CrossfadeLeftButton getLeftFader()
    {
        return leftFader;
    }

    public CrossfadeResetButton getRightFader()
    {
        return rightFader;
    }

    public CrossfadeRightButton getFxFader()
    {
        return fxFader;
    }

    public CrossfaderSlider getCrossfader()
    {
        return crossfader;
    }

    public JPanel getPanel()
    {
        return mixerPanel;
    }

    public FadeTransition getLeftTransition()
    {
        return leftTransition;
    }

    public FadeTransition2 getRightTransition()
    {
        return rightTransition;
    }

    public FadingPanel getFadingController()
    {
        return fadingController;
    }

    public void stopFading()
    {
        fadingController.toggleAutomix();
    }

	/**
	 * Finishes any running transition, then starts a new FadingWorker on a background thread. The
	 * worker is returned so callers can listen for its "done" property change; a previous worker
	 * is not cancelled here.
	 */
	public SwingWorker startFadingWorker()
	{
// Stop remaining transition before starting new one
		stopTransitions();
		fadingWorker = new FadingWorker(this);
		fadingWorker.execute();
		return fadingWorker;
	}

    /**
     * Drives FadeTransition2 rather than the left transition: it raises syncFlag, attaches the
     * controls, passes enabled through setEnabled2 and starts it.
     */
    public TransitionBase fadeWithWorker(boolean enabled, ControlSurface... controls)
    {
// Stop remaining transition before starting new one
        stopTransitions();
        raiseSyncFlag();
        rightTransition.attachAll(controls);
        rightTransition.setEnabled2(enabled);
        rightTransition.start();
        return rightTransition;
    }

    public void raiseSyncFlag()
    {
        synchronized (syncFlag)
        {
            syncFlag = true;
        }
    }

    public TransitionBase fadeIn(boolean enabled, ControlSurface... controls)
    {
        return startTransition(enabled, true, false, controls);
    }

    public TransitionBase fadeOut(boolean enabled, ControlSurface... controls)
    {
        return startTransition(enabled, false, false, controls);
    }

    /**
     * Chooses the fading direction from the crossfader position or, if a deck
     * panel is given, from that deck's index.
     */
    public TransitionBase fadeWithDeck(boolean enabled, DeckPanelBase deckPanel, ControlSurface button)
    {
// detecting left deck active
        leftDeckActive = crossfader.getScaledValue() > crossfader.getRange() / 2.0;
        synchronized (fadeInProgress)
        {
            fadeInProgress = true;
        }
        raiseSyncFlag();
        // A non-null deck panel overrides the slider: index 2 picks the right deck and any other
        // index picks the left. Without one, the slider decides: with a range of 200, a scaled
        // value of 150 is above 100, so the left deck counts as active.
        if (deckPanel != null)
        {
            if (deckPanel.getIndex() == 2)
            {
                leftDeckActive = false;
            }
            else
            {
                leftDeckActive = true;
            }
        }

        // The left case runs fadeInAndStop (direction false) with a FirstDeckFadeAction callback.
        // The right case runs fadeOutAndStop (direction true) with SecondDeckFadeAction. In both
        // cases startTransition then sets leftDeckActive to the same value chosen here.
        if (leftDeckActive)
        {
// detected left deck active
            FirstDeckFadeAction firstAction = new FirstDeckFadeAction(this);
            lastTransition = fadeInAndStop(enabled, button, firstAction);
        }
        else
        {
            SecondDeckFadeAction secondAction = new SecondDeckFadeAction(this);
            lastTransition = fadeOutAndStop(enabled, button, secondAction);
        }
        return lastTransition;
    }

    public TransitionBase fadeInAndStop(boolean enabled, ControlSurface... controls)
    {
        return startTransition(enabled, false, true, controls);
    }

    /**
     * Shared path of the four fade methods, which pass (direction, stopAtEnd) as follows: fadeIn
     * (true, false), fadeOut (false, false), fadeInAndStop (false, true), fadeOutAndStop (true,
     * true). Only the stop-at-end forms change leftDeckActive, setting it to the opposite of
     * direction.
     */
    private TransitionBase startTransition(boolean enabled, boolean direction, boolean stopAtEnd, ControlSurface... controls)
    {
        stopTransitions();
        if (stopAtEnd)
        {
            leftDeckActive = !direction;
        }
        leftTransition.setActive(enabled);
        leftTransition.setDirection(direction);
        // stopAtEnd goes through setEnabled, while the caller's enabled flag goes through
        // setActive.
        leftTransition.setEnabled(stopAtEnd);
        leftTransition.attachAll(controls);
        leftTransition.start();
        return leftTransition;
    }

    /**
     * Finishes only the transitions that are running; idle ones and null ones are left alone.
     */
    public void stopTransitions()
    {
        if (leftTransition != null)
        {
            if (leftTransition.isRunning())
                leftTransition.finish();
        }
        if (rightTransition != null && rightTransition.isRunning())
        {
            rightTransition.finish();
        }
    }

    public TransitionBase fadeOutAndStop(boolean enabled, ControlSurface... controls)
    {
        return startTransition(enabled, true, true, controls);
    }

    /**
     * Reads the raw slider value, not the scaled one: 99 gives deck 1, and 100 or more gives deck
     * 2.
     */
    public int getFadingDeck()
    {
        if (getCrossfader().getValue() < 100)
            return 1;
        else
            return 2;
    }

    public void storeFadingState()
    {
        fadingController.refreshDeck();
    }

    public boolean isSyncFlagSet()
    {
        return syncFlag;
    }

    public boolean isTransitionRunning()
    {
        return (leftTransition != null && leftTransition.isRunning()) ||
            (rightTransition != null && rightTransition.isRunning());
    }

    /**
     * Makes the same clickManualButton call as clickCutButton.
     */
    public void restoreFadingState()
    {
        fadingController.clickManualButton();
    }

    public void restoreSettings()
    {
        // The position is applied before the fading mode. After that, each deck's monitor and mute
        // toggles reread their saved state.
        crossfader.setValue(preferences.getMixerCrossfader());
        setFadingMode(preferences.getMixerFadingMode());
        leftState.readState();
        leftSettings.readState();
        rightState.readState();
        rightSettings.readState();
    }

    public void setFadingMode(int mode)
    {
        fadingController.selectFadingMode(mode);
    }

    public void onActivate()
    {
    }

    public void saveSettings()
    {
        // When the reset-on-quit preference is on, the slider is reset first, so the reset
        // position is the one stored.
        if (preferences.isResetCrossfaderOnQuit())
        {
            crossfader.resetPosition();
        }
        preferences.setMixerCrossfader(crossfader.getValue());
        leftSettings.saveState();
        rightSettings.saveState();
        leftState.saveState();
        rightState.saveState();
    }

    public void setFadingEnabled(boolean enabled)
    {
        fadingController.setAutomix(enabled);
    }

    public void setCrossfaderPosition(double newValue, boolean afterMouseDrag)
    {
        // May be called off the event thread: the CrossfaderUpdate is queued with invokeLater and
        // applies the position later on the Swing event thread.
        SwingUtilities.invokeLater(new CrossfaderUpdate(this, newValue, afterMouseDrag));
    }

    public void setCrossfadeLevel(double value)
    {
        // Scales by ten and rounds to an int duration; for example, 1.26 becomes 12.6 and then 13.
        fadingController.setFadingDuration((int) Math.round(value * 10));
    }

    public void stopAll2()
    {
        stopTransitions();
    }

    /**
     * Fades the crossfader over to the given player (player 1 to the left end, player 2 to the
     * right end) and stops the other deck at the end; the callback is told of the fade's start and
     * end.
     */
    public TransitionBase moveCrossfader(boolean enabled, SoundPlayer player, ButtonCallback callback)
    {
        // Player index 1 fades with fadeInAndStop. A null player or any other index falls through
        // to fadeOutAndStop.
        if (player != null && player.getIndex() == 1)
        {
            return fadeInAndStop(enabled, callback);
        }
        return fadeOutAndStop(enabled, callback);
    }

    public void resetCrossfader()
    {
        crossfader.resetPosition();
    }

    public boolean hasFadeDirection()
    {
        // Looks only at the left transition, so a running FadeTransition2 still gives false.
        return leftTransition != null && leftTransition.isRunning();
    }

    public void clearAll()
    {
        ChannelLevelBalancer.applyLevels();
    }

    /** The auto mix switch, whose on/off state the consoles light. */
    public AutoMixToggleButton getValueModel()
    {
        return fadingController.getAutoMixToggleButton();
    }

    /**
     * Returns the same auto mix button as getValueModel.
     */
    public AutoMixToggleButton getLeftDeckButton()
    {
        return fadingController.getAutoMixToggleButton();
    }

    /**
     * Plays the next song as the play-next button does (the next-track key and the controllers'
     * mixer-next control): the auto DJ starts its next file, otherwise the next track is faded in.
     */
    public void clickCutButton()
    {
        fadingController.clickManualButton();
    }

}
