package solvato;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * Builds a deck's mixer strip as three panels: volume at the top, EQ in the middle and effects at
 * the bottom.
 */
public class MixerPanel extends MixerPanelBase
{

    protected VolumePanelLevels mainControl;

    protected JPanel topPanel;

    protected JPanel bottomPanel;

    protected JPanel middlePanel;

    protected SkinManager skinManager = SkinManager.getInstance();

    Logger logger = Logger.getLogger(getClass().getName());

    public MixerPanel(MixerPanel2 context, SoundPlayer deck)
    {
        this.context = context;
        this.deck = deck;
        if (this instanceof MixerPanel)
        {
            initialize();
        }
    }

    protected void initialize()
    {
        // skinPainter must be set before buildPanels, because every slider is constructed with it.
        skinPainter = deck.getModel();
        setOpaque(false);
        if(preferences.isSkinningDebugMode())
        {
            setOpaque(true);
            setBackground(Color.yellow);
        }
        buildPanels();
    }

    public JPanel getTopPanel()
    {
        return topPanel;
    }

    public VolumePanelLevels getMainControl()
    {
        return mainControl;
    }

    public JPanel getBottomPanel()
    {
        return bottomPanel;
    }

    public void buildPanels()
    {
        // Null layout means children keep whatever bounds are set on them, and nothing is
        // positioned automatically.
        setLayout(null);
        buildMiddlePanel();
        buildTopPanel();
        new ButtonInitializer(topPanel).initialize();
        buildBottomPanel();
    }

    @Override
    public void updateUI()
    {
        super.updateUI();

        // JPanel's constructor calls updateUI before this class's field initializers run, so
        // skinManager can still be null here.
        if(skinManager == null)
            return;

    }

    private void buildTopPanel()
    {
        //top panel
        topPanel = new VolumeBackgroundPanel(this);
        topPanel.setOpaque(false);
        topPanel.setLayout(null);
        mainControl = new VolumePanelLevels(skinPainter);

        topPanel.add(mainControl);
        playButton = new VolumeFader(skinPainter);

        topPanel.add(playButton);

    }

    private void buildBottomPanel()
    {
        bottomPanel = new FxBackgroundPanel(this);
        bottomPanel.setOpaque(false);
        bottomPanel.setLayout(null);

        // These fields follow MixerPanelBase's names: rightSync holds the flanger slider, rightCue
        // the cutoff slider and leftSync the resonance knob.
        rightSync = new FlangerSlider(skinPainter);
        bottomPanel.add(rightSync);

        fxSwitch = new FlangerButton(deck, this);
        bottomPanel.add(fxSwitch);

        rightCue = new CutoffSlider(skinPainter);
        bottomPanel.add(rightCue);

        loopControl = new CutoffOnOffButton(deck, this);
        bottomPanel.add(loopControl);

        leftSync = new ResonanceKnob(skinPainter);
        bottomPanel.add(leftSync);

        pitchControl = new ResonanceToggle(deck, this);
        bottomPanel.add(pitchControl);
    }


    private void buildMiddlePanel()
    {
        middlePanel = new EqBackgroundPanel(this);
        middlePanel.setOpaque(false);
        middlePanel.setLayout(null);

        // The band index (2, 1, 0) pairs each EqSlider with the EqKillButton of the same index.
        eqHigh = new EqSlider(skinPainter, 2);
        middlePanel.add(eqHigh);

        filterHigh = new EqKillButton(2, deck);
        middlePanel.add(filterHigh);

        eqMid = new EqSlider(skinPainter, 1);
        middlePanel.add(eqMid);

        filterMid = new EqKillButton(1, deck);
        middlePanel.add(filterMid);

        eqLow = new EqSlider(skinPainter, 0);
        middlePanel.add(eqLow);

        filterLow = new EqKillButton(0, deck);
        middlePanel.add(filterLow);

        gainKnob = new GainSlider(skinPainter);
        middlePanel.add(gainKnob);

        trimKnob = new MonitorSlider(skinPainter);
        middlePanel.add(trimKnob);

        leftCue = new PanSlider(skinPainter);
        middlePanel.add(leftCue);
    }


    public JPanel getMiddlePanel()
    {
        return middlePanel;
    }

    /*
     * The controller mappings reach the strip's widgets under many names. The ones below hand on
     * to the widgets built here, by the action each mapping binds them to.
     */

    public VolumeFader getVolumeFader()
    {
        return playButton;
    }

    public VolumePanelLevels getLevels()
    {
        return mainControl;
    }

    /** The monitor (pre-fader listening) level of the channel. */
    public AbstractMixerSlider getVolumeSlider()
    {
        return trimKnob;
    }

    public AbstractMixerSlider getLedDisplay()
    {
        return trimKnob;
    }

    public AbstractMixerSlider getGainSlider()
    {
        return gainKnob;
    }

    public AbstractMixerSlider getMixerSlider()
    {
        return gainKnob;
    }

    public AbstractMixerSlider getJogSlider()
    {
        return gainKnob;
    }

    public AbstractMixerSlider getSliderOne()
    {
        return gainKnob;
    }

    public AbstractMixerSlider getMixerSource()
    {
        return leftCue;
    }

    public AbstractMixerSlider getCrossfadeSlider()
    {
        return leftCue;
    }

    public AbstractMixerSlider getSearchPanel()
    {
        return leftCue;
    }

    public EqSlider getEqHighSlider()
    {
        return eqHigh;
    }

    public EqSlider getHighEqSlider()
    {
        return eqHigh;
    }

    public EqSlider getHighBandSlider()
    {
        return eqHigh;
    }

    public EqSlider getSliderTwo()
    {
        return eqHigh;
    }

    public EqSlider getEqMidSlider()
    {
        return eqMid;
    }

    public EqSlider getMidEqSlider()
    {
        return eqMid;
    }

    public EqSlider getMidBandSlider()
    {
        return eqMid;
    }

    public EqSlider getSliderThree()
    {
        return eqMid;
    }

    public EqSlider getEqLowSlider()
    {
        return eqLow;
    }

    public EqSlider getLowEqSlider()
    {
        return eqLow;
    }

    public EqSlider getLowBandSlider()
    {
        return eqLow;
    }

    public EqSlider getSliderFour()
    {
        return eqLow;
    }

    public AbstractMixerSlider getCutoffSlider()
    {
        return rightCue;
    }

    public AbstractMixerSlider getFilterSlider()
    {
        return rightCue;
    }

    public AbstractMixerSlider getKnobJ()
    {
        return rightCue;
    }

    public AbstractMixerSlider getPitchSlider()
    {
        return rightCue;
    }

    public AbstractMixerSlider getFlangerSlider()
    {
        return rightSync;
    }

    public AbstractMixerSlider getKnobL()
    {
        return rightSync;
    }

    public AbstractMixerSlider getResonanceSlider()
    {
        return leftSync;
    }

    public AbstractMixerSlider getKnobK()
    {
        return leftSync;
    }

    public AbstractMixerSlider getLevelSlider()
    {
        return leftSync;
    }

    /** The high kill, under the names the mappings use for it. */
    public EqKillButton getHighKill()
    {
        return filterHigh;
    }


    public EqKillButton getHighKillButton()
    {
        return filterHigh;
    }

    public EqKillButton getKillHighButton()
    {
        return filterHigh;
    }

    public EqKillButton getTopButton()
    {
        return filterHigh;
    }

    public EqKillButton getParameterOne()
    {
        return filterHigh;
    }

    public EqKillButton getRowOneToggle()
    {
        return filterHigh;
    }

    public EqKillButton getLoopToggle()
    {
        return filterHigh;
    }

    public EqKillButton getFlagButton()
    {
        return filterHigh;
    }

    public EqKillButton getBrowseButton()
    {
        return filterHigh;
    }

    public EqKillButton getMonitorToggle()
    {
        return filterHigh;
    }

    /** The mid kill, under the names the mappings use for it. */
    public EqKillButton getMidKill()
    {
        return filterMid;
    }


    public EqKillButton getMidKillButton()
    {
        return filterMid;
    }

    public EqKillButton getKillMidButton()
    {
        return filterMid;
    }

    public EqKillButton getMiddleButton()
    {
        return filterMid;
    }

    public EqKillButton getParameterTwo()
    {
        return filterMid;
    }

    public EqKillButton getRowTwoToggle()
    {
        return filterMid;
    }

    public EqKillButton getThirdControl()
    {
        return filterMid;
    }

    public EqKillButton getLevelMeter()
    {
        return filterMid;
    }

    public EqKillButton getRepeatButton()
    {
        return filterMid;
    }

    public EqKillButton getSlipToggle()
    {
        return filterMid;
    }

    /** The low kill, under the names the mappings use for it. */
    public EqKillButton getLowKill()
    {
        return filterLow;
    }


    public EqKillButton getLowKillButton()
    {
        return filterLow;
    }

    public EqKillButton getKillLowButton()
    {
        return filterLow;
    }

    public EqKillButton getBottomButton()
    {
        return filterLow;
    }

    public EqKillButton getParameterThree()
    {
        return filterLow;
    }

    public EqKillButton getRowThreeToggle()
    {
        return filterLow;
    }

    public EqKillButton getTempoSlider()
    {
        return filterLow;
    }

    public EqKillButton getShuffleButton()
    {
        return filterLow;
    }


    /*
     * In the alternative EQ mode of some controllers the three kill buttons switch the three
     * effects instead: high the flanger, mid the cutoff, low the resonance.
     */

    public FlangerButton getSecondHighKill()
    {
        return fxSwitch;
    }

    public FlangerButton getFxHigh()
    {
        return fxSwitch;
    }

    public FlangerButton getRowOneAltToggle()
    {
        return fxSwitch;
    }

    public FlangerButton getHybridBrowseButton()
    {
        return fxSwitch;
    }

    public FlangerButton getPrimaryToggle()
    {
        return fxSwitch;
    }

    public CutoffOnOffButton getSecondMidKill()
    {
        return loopControl;
    }

    public CutoffOnOffButton getFxMid()
    {
        return loopControl;
    }

    public CutoffOnOffButton getRowTwoAltToggle()
    {
        return loopControl;
    }

    public CutoffOnOffButton getHybridRepeatButton()
    {
        return loopControl;
    }

    public CutoffOnOffButton getSecondaryToggle()
    {
        return loopControl;
    }

    public CutoffOnOffButton getFourthControl()
    {
        return loopControl;
    }

    public ResonanceToggle getSecondLowKill()
    {
        return pitchControl;
    }

    public ResonanceToggle getFxLow()
    {
        return pitchControl;
    }

    public ResonanceToggle getRowThreeAltToggle()
    {
        return pitchControl;
    }

    public ResonanceToggle getHybridShuffleButton()
    {
        return pitchControl;
    }

    public ResonanceToggle getTertiaryToggle()
    {
        return pitchControl;
    }

    public ResonanceToggle getFx3Button()
    {
        return pitchControl;
    }

    /*
     * The effect a controller's single effect encoder works on, by the focus action that reads
     * it: the flanger slider and switch (focus on the flanger), the cutoff slider and switch
     * (focus on the cutoff), the resonance knob and switch (focus on the resonance).
     */

    public FlangerSlider getFocusedEffectSlider()
    {
        return (FlangerSlider) rightSync;
    }

    public FlangerSlider getEffectSlider()
    {
        return (FlangerSlider) rightSync;
    }

    public FlangerSlider getActiveEffectSlider()
    {
        return (FlangerSlider) rightSync;
    }

    public FlangerButton getParameterControl()
    {
        return fxSwitch;
    }

    public FlangerButton getEffectParameters()
    {
        return fxSwitch;
    }

    public CutoffOnOffButton getDeckSource()
    {
        return loopControl;
    }

    public ResonanceKnob getLoadedDeck()
    {
        return (ResonanceKnob) leftSync;
    }

    public ResonanceToggle getLoadedSource()
    {
        return pitchControl;
    }

    /*
     * The kill buttons of some mappings, each with the effect switch it has in the alternative
     * mode: high with the flanger, mid with the cutoff, low with the resonance.
     */

    public EqKillButton getEqHighKillButton()
    {
        return filterHigh;
    }

    public EqKillButton getEqMidKillButton()
    {
        return filterMid;
    }

    public EqKillButton getEqLowKillButton()
    {
        return filterLow;
    }

    public EqKillButton getFxOneMain()
    {
        return filterHigh;
    }

    public FlangerButton getFxOneSecondary()
    {
        return fxSwitch;
    }

    public EqKillButton getFxTwoMain()
    {
        return filterMid;
    }

    public CutoffOnOffButton getFxTwoSecondary()
    {
        return loopControl;
    }

    public EqKillButton getFxThreeMain()
    {
        return filterLow;
    }

    public ResonanceToggle getFxThreeSecondary()
    {
        return pitchControl;
    }

    /** The effect on/off switches: X the resonance, Y the cutoff, Z the flanger. */
    public ResonanceToggle getTapX()
    {
        return pitchControl;
    }

    public CutoffOnOffButton getTapY()
    {
        return loopControl;
    }

    public FlangerButton getTapZ()
    {
        return fxSwitch;
    }

    /*
     * The effect switches and the buttons of controllers with one button per effect (first to
     * third the kills, fourth to sixth the effects).
     */

    public FlangerButton getFx1Button()
    {
        return fxSwitch;
    }

    public CutoffOnOffButton getFx2Button()
    {
        return loopControl;
    }

    public EqKillButton getFirstControl()
    {
        return filterHigh;
    }

    public FlangerButton getSecondControl()
    {
        return fxSwitch;
    }

    public EqKillButton getFirstEffectButton()
    {
        return filterHigh;
    }

    public EqKillButton getSecondEffectButton()
    {
        return filterMid;
    }

    public EqKillButton getThirdEffectButton()
    {
        return filterLow;
    }

    public FlangerButton getFourthEffectButton()
    {
        return fxSwitch;
    }

    public CutoffOnOffButton getFifthEffectButton()
    {
        return loopControl;
    }

    public ResonanceToggle getSixthEffectButton()
    {
        return pitchControl;
    }

    /*
     * The five lit buttons of a strip for controllers that light them in a row (BCD2000 LEDs):
     * A the high kill, B the mid kill, E the low kill (A and E swap with the EQ order), C the
     * flanger and D the cutoff switch.
     */

    public EqKillButton getToggleA()
    {
        return filterHigh;
    }

    public EqKillButton getToggleB()
    {
        return filterMid;
    }

    public FlangerButton getToggleC()
    {
        return fxSwitch;
    }

    public CutoffOnOffButton getToggleD()
    {
        return loopControl;
    }

    public EqKillButton getToggleE()
    {
        return filterLow;
    }
}
