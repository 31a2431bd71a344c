/*
 * Holds the common state of a per-deck mixer strip: the deck's player and model, and one field per
 * control, which subclasses fill. saveAll and loadAll pass every control through saveState and
 * readState, resetAll returns the EQ and effect controls to their defaults, and clearAll refreshes
 * the sliders. All four call straight through the fields, so the subclass must have built every
 * control first.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JPanel;

public abstract class MixerPanelBase extends JPanel
{

    /**
     * Read in resetAll for the volume-normalization setting and by subclasses for debug mode.
     */
    protected SystemPreferences preferences = SystemPreferences.getInstance();

    protected MixerPanel2 context;

    /**
     * The deck this strip controls; the kill buttons and effect toggles are built with it.
     */
    protected SoundPlayer deck;

    /**
     * The deck's AudioPlayer, which every slider is built with.
     */
    protected AudioPlayer model;

    protected VolumeFader volumeFader;

    protected EqSlider eqLow;

    protected EqSlider eqMid;

    protected EqSlider eqHigh;

    protected AbstractMixerSlider gainKnob;

    protected AbstractMixerSlider monitorKnob;

    protected AbstractMixerSlider panSlider;

    protected AbstractMixerSlider cutoffSlider;

    protected AbstractMixerSlider resonanceKnob;

    protected AbstractMixerSlider flangerSlider;

    protected AbstractMixerSlider masterKnob;

    protected EqKillButton highKillButton;

    protected EqKillButton midKillButton;

    protected EqKillButton lowKillButton;

    protected FlangerButton flangerButton;

    protected CutoffOnOffButton cutoffButton;

    protected ResonanceToggle resonanceButton;

    public SoundPlayer getDeck()
    {
        return deck;
    }

    public VolumeFader getVolumeFader()
    {
        return volumeFader;
    }

    public AbstractMixerSlider getPanSlider()
    {
        return panSlider;
    }

    public AbstractMixerSlider getCutoffSlider()
    {
        return cutoffSlider;
    }

    public AbstractMixerSlider getResonanceKnob()
    {
        return resonanceKnob;
    }

    public AbstractMixerSlider getFlangerSlider()
    {
        return flangerSlider;
    }

    public AbstractMixerSlider getGainKnob()
    {
        return gainKnob;
    }

    public EqSlider getEqHigh()
    {
        return eqHigh;
    }

    public EqSlider getEqLow()
    {
        return eqLow;
    }

    public EqSlider getEqMid()
    {
        return eqMid;
    }

    public EqKillButton getHighKillButton()
    {
        return highKillButton;
    }

    /**
     * Replacing a kill button here changes which instance saveAll, loadAll and resetAll act on.
     */
    public void setHighKillButton(EqKillButton highKillButton)
    {
        this.highKillButton = highKillButton;
    }

    public EqKillButton getMidKillButton()
    {
        return midKillButton;
    }

    public void setMidKillButton(EqKillButton midKillButton)
    {
        this.midKillButton = midKillButton;
    }

    public EqKillButton getLowKillButton()
    {
        return lowKillButton;
    }

    public void setLowKillButton(EqKillButton lowKillButton)
    {
        this.lowKillButton = lowKillButton;
    }

    public AbstractMixerSlider getMonitorKnob()
    {
        return monitorKnob;
    }

    /**
     * Every control field must be non-null. The first null one throws a NullPointerException, and
     * the controls after it are not saved.
     */
    public void saveAll()
    {
        volumeFader.saveState();
        eqHigh.saveState();
        eqMid.saveState();
        eqLow.saveState();
        highKillButton.saveState();
        midKillButton.saveState();
        lowKillButton.saveState();
        gainKnob.saveState();
        panSlider.saveState();
        monitorKnob.saveState();
        cutoffSlider.saveState();
        flangerSlider.saveState();
        resonanceKnob.saveState();
        cutoffButton.saveState();
        flangerButton.saveState();
        resonanceButton.saveState();
    }

    /**
     * Reads each control's state back in the same set as saveAll, but with monitorKnob read before
     * panSlider.
     */
    public void loadAll()
    {
        volumeFader.readState();
        eqHigh.readState();
        eqMid.readState();
        eqLow.readState();
        highKillButton.readState();
        midKillButton.readState();
        lowKillButton.readState();
        gainKnob.readState();
        monitorKnob.readState();
        panSlider.readState();
        cutoffSlider.readState();
        flangerSlider.readState();
        resonanceKnob.readState();
        cutoffButton.readState();
        flangerButton.readState();
        resonanceButton.readState();
    }

    /**
     * volumeFader, panSlider and monitorKnob keep their values. Kill buttons and toggles are reset
     * through initialize rather than resetCursor.
     */
    public void resetAll()
    {
        eqHigh.resetCursor();
        eqMid.resetCursor();
        eqLow.resetCursor();
        highKillButton.initialize();
        midKillButton.initialize();
        lowKillButton.initialize();
        // With volume normalization on, gainKnob keeps its current value.
        if(!preferences.isVolumeNormalization())
            gainKnob.resetCursor();
        cutoffSlider.resetCursor();
        resonanceKnob.resetCursor();
        flangerSlider.resetCursor();
        flangerButton.initialize();
        cutoffButton.initialize();
        resonanceButton.initialize();
    }

    public FlangerButton getFlangerButton()
    {
        return flangerButton;
    }

    public CutoffOnOffButton getCutoffButton()
    {
        return cutoffButton;
    }

    public ResonanceToggle getResonanceButton()
    {
        return resonanceButton;
    }

    /**
     * Refreshes only the cursor-based sliders; buttons and volumeFader are untouched.
     */
    public void clearAll()
    {
        eqHigh.refresh();
        eqMid.refresh();
        eqLow.refresh();
        gainKnob.refresh();
        cutoffSlider.refresh();
        resonanceKnob.refresh();
        flangerSlider.refresh();
    }
}
