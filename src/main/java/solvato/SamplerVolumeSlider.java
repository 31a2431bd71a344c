/*
 * A skinned horizontal slider for the sample player's volume, as a percentage from 1 to 100. Every
 * value change goes through the slider's own change listener to the owning SamplePlayerPanel as
 * master volume. readState and saveState move the value to and from SystemPreferences, and
 * readState also reaches the host through that listener. The tooltip combines a localized prefix
 * with the value formatted as a percent. Colors, images and fonts come from the sliderSettings
 * skin path and are reapplied whenever updateUI runs.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings({"serial"})
public class SamplerVolumeSlider extends SkinnedIntSlider implements ChangeListener {

    private String tooltipPrefix;
    private solvato.SamplePlayerPanel host;
    /**
     * slider settings from skinned properties, holds colors, images and fonts
     */
    protected LcdSkinHelper sliderSettings = new LcdSkinHelper("widgets/widget[@id='sampleplayer']/slider[@id='volume']");

    public SamplerVolumeSlider(solvato.SamplePlayerPanel host) {
        super(null);
        this.host = host;
        solvato.ValuePainterPanel.getInstance().register(this);
        // Percentage range; the lowest setting is 1%.
        setMinimum(1);
        setMaximum(100);
        setOrientation(SwingConstants.HORIZONTAL);
        setOpaque(false);
        setMajorTickSpacing(10);
        setMinorTickSpacing(1);
        setOpaque(false);
        setPaintTrack(false);
        setFocusable(false);
        solvato.AppContext3 appContext = solvato.AppContext3.getInstance();
        // Resolved once here, so the prefix keeps the text that was current at construction.
        tooltipPrefix = appContext.getString("middleconsole/sampleplayer/slider[@id='sampler_volume']/tt") + ": ";
        applySliderSettings();
        // Registered last, so the range and skin setup above never reaches host.setMasterVolume.
        // Only later value changes do.
        addChangeListener(this);
    }

    protected LcdSkinHelper getSliderSettings() {
        return this.sliderSettings;
    }

    protected void applySliderSettings() {
        super.applySkin(getSliderSettings().skinProperties);
    }

    @Override
    public String getToolTipText() {

        return getValueString();
    }

    public String getValueString() {
        double dval = getValue();
        // Scaled to a fraction for formatPercent, e.g. 75 becomes 0.75.
        dval = dval / 100;
        String result = tooltipPrefix + solvato.SkinKeyProvider.formatPercent(dval);
        return result;
    }

    // Setting the value fires stateChanged, so the restored volume is also sent to the host.
    public void readState() {
        this.setValue(SystemPreferences.getInstance().getSamplePlayerVolume());
    }

    public void saveState() {
        // Stores the current percentage in the same preference that readState loads.
        SystemPreferences.getInstance().setSamplePlayerVolume(this.getValue());
    }

    /**
     * Passes the slider value to the host as master volume.
     */
    public void stateChanged(ChangeEvent e) {
        // With a null host, value changes stay local to the slider and are still saved by
        // saveState.
        if (host != null) {
            host.setMasterVolume(getValue());
        }
    }

    @Override
    public void resetValue() {
        // Resets to the top of the range, 100%.
        setValue(100);
    }

    @Override
    public void updateUI() {
        // Does not call super.updateUI; only the skin settings are reapplied.
        if (skinManager != null) {
            applySliderSettings();
        }
    }
}
