/*
 * Builds one deck's mixer strip from three skinned sub-panels. The EQ panel holds three EQ sliders
 * with kill buttons, gain, monitor and pan; the volume panel holds the level meter and fader; the
 * effects panel holds flanger, cutoff and resonance controls with their buttons. The controls fill
 * fields inherited from MixerPanelBase, which saves, loads and resets them. Sliders are built with
 * the deck's AudioPlayer model, and buttons are built with the deck itself.
 */
package solvato;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class MixerPanel extends MixerPanelBase
{

    protected VolumePanelLevels levelMeter;

    protected JPanel topPanel;

    protected JPanel bottomPanel;

    protected JPanel middlePanel;

    /**
     * Read by updateUI and by the background panels. It is still null while JPanel's constructor
     * calls updateUI, because field initializers run only after the superclass constructor.
     */
    protected SkinManager skinManager = SkinManager.getInstance();

    /**
     * The background panels log skin failures through this logger.
     */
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
        // model must be set before buildPanels, because every slider is constructed with it.
        model = deck.getModel();
        setOpaque(false);
        // In skinning debug mode the strip paints an opaque yellow background.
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

    public VolumePanelLevels getLevelMeter()
    {
        return levelMeter;
    }

    public JPanel getBottomPanel()
    {
        return bottomPanel;
    }

    public void buildPanels()
    {
        // The strip and its sub-panels use null layouts, so each child needs explicit bounds.
        setLayout(null);
        buildMiddlePanel();
        buildTopPanel();
        // Runs after the top panel and its controls exist and before the bottom panel is built.
        new ButtonInitializer(topPanel).initialize();
        buildBottomPanel();
    }

    @Override
    public void updateUI()
    {
        super.updateUI();

        if(skinManager == null)
            return;

    }

    private void buildTopPanel()
    {
        //top panel
        topPanel = new VolumeBackgroundPanel(this);
        topPanel.setOpaque(false);
        topPanel.setLayout(null);
        levelMeter = new VolumePanelLevels(model);

        topPanel.add(levelMeter);
        volumeFader = new VolumeFader(model);

        topPanel.add(volumeFader);

    }

    private void buildBottomPanel()
    {
        bottomPanel = new FxBackgroundPanel(this);
        bottomPanel.setOpaque(false);
        bottomPanel.setLayout(null);

        flangerSlider = new FlangerSlider(model);
        bottomPanel.add(flangerSlider);

        flangerButton = new FlangerButton(deck, this);
        bottomPanel.add(flangerButton);

        cutoffSlider = new CutoffSlider(model);
        bottomPanel.add(cutoffSlider);

        cutoffButton = new CutoffOnOffButton(deck, this);
        bottomPanel.add(cutoffButton);

        resonanceKnob = new ResonanceKnob(model);
        bottomPanel.add(resonanceKnob);

        resonanceButton = new ResonanceToggle(deck, this);
        bottomPanel.add(resonanceButton);
    }


    private void buildMiddlePanel()
    {
        middlePanel = new EqBackgroundPanel(this);
        middlePanel.setOpaque(false);
        middlePanel.setLayout(null);

        // The EQ sliders and kill buttons get band numbers 2, 1 and 0 for the high, mid and low
        // fields.
        eqHigh = new EqSlider(model, 2);
        middlePanel.add(eqHigh);

        highKillButton = new EqKillButton(2, deck);
        middlePanel.add(highKillButton);

        eqMid = new EqSlider(model, 1);
        middlePanel.add(eqMid);

        midKillButton = new EqKillButton(1, deck);
        middlePanel.add(midKillButton);

        eqLow = new EqSlider(model, 0);
        middlePanel.add(eqLow);

        lowKillButton = new EqKillButton(0, deck);
        middlePanel.add(lowKillButton);

        gainKnob = new GainSlider(model);
        middlePanel.add(gainKnob);

        monitorKnob = new MonitorSlider(model);
        middlePanel.add(monitorKnob);

        panSlider = new PanSlider(model);
        middlePanel.add(panSlider);
    }


    public JPanel getMiddlePanel()
    {
        return middlePanel;
    }
}
