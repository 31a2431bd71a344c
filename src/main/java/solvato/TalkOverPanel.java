/*
 * Builds and drives a talk-over settings page: sliders for output volume, reduced volume,
 * threshold and release delay, plus recording and playback device combos, laid out with MigLayout
 * in contentPanel. Each slider has a small listener class that calls an update method here. That
 * method rewrites the slider panel's titled border from a format message and writes all four
 * slider values to SystemPreferences. buildLayout must run first: it builds the controls once and
 * clicks the headline button so the header shows contentPanel. unload rereads devices and values
 * from the preferences, and saveSettings writes everything back and has the ducker reload.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JSlider;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public class TalkOverPanel extends AbstractSettingsPage implements ActionListener
{
    public static String sectionKey = "tov";
    public static String inputsKey = "inputs";

    /**
     * Package-visible so that TalkOverAutoModeListener can store the checkbox state; it is set
     * once in the constructor from the SystemPreferences singleton.
     */
    SystemPreferences preferences;
    private Translator messages = Translator.getInstance();

    /**
     * Package-visible because TalkOverReducedWheelListener moves it directly.
     */
    JSlider reducedSlider;

    @SuppressWarnings("unused")
    private AbstractTovDucker mixer;

    /**
     * Stays null until buildControls runs. That null check is what makes buildControls build only
     * once, and TalkOverHeadlineListener hands this panel to setHeader.
     */
    PageHeaderPanel contentPanel;
    private TabButton headlineButton;

    private JXPanel reducedPanel;
    private SafeComboBox recordingDeviceCombo;
    ColoredCheckBox autoModeCheckBox;
    private JXPanel outputPanel;

    private JSlider outputSlider;

    /**
     * Each of the four messages is a String.format pattern, filled with one slider value to title
     * the matching panel's border; all four are read once, when the class loads.
     */
    private static final String outputVolumeMessage =
        ConfigReader
            .getInstance()
            .getMessage("setup/tov/params/message[@id='output_volume']");

    private static final String reducedVolumeMessage =
        ConfigReader
            .getInstance()
            .getMessage("setup/tov/params/message[@id='reduced_volume']");

    private static final String thresholdMessage =
        ConfigReader
            .getInstance()
            .getMessage("setup/tov/params/message[@id='threshold']");

    private static final String releaseTimeMessage =
        ConfigReader
            .getInstance()
            .getMessage("setup/tov/params/message[@id='release_time']");

    private SafeComboBox playbackDeviceCombo;

    private JSlider thresholdSlider;

    private JSlider releaseSlider;

    private JXPanel thresholdPanel;

    private JXPanel releasePanel;

    private JXPanel recordingPanel;

    private JXPanel playbackPanel;

    public TalkOverPanel()
    {
        // The constructor only fetches shared singletons; no control exists until buildLayout, so
        // the update methods must not be called before it.
        preferences = SystemPreferences.getInstance();
        mixer = ModelManager.getInstance().getTovDucker();
    }

    @Override
    public void refresh()
    {
    }

    /**
     * Legt den Headline-Knopf an, der beim Klick den Inhalt dieser Seite anzeigt.
     */
    @Override
    protected RadioButtonPanel createHeader()
    {
        headlineButton = new TabButton(sectionKey, messages.getMessage("setup/tov/headline/label"));
        if (!FeatureFlags.isEnabled(4))
        {
        }
        // Clicking runs TalkOverHeadlineListener, which shows contentPanel; buildLayout clicks the
        // button once in code.
        headlineButton.addActionListener(new TalkOverHeadlineListener(this));
        RadioButtonPanel panel = super.createHeader();
        panel.addItem(headlineButton);
        return (panel);
    }

    @Override
    protected void buildLayout()
    {
        super.buildLayout();
        buildControls();
        // Must come after buildControls, because doClick runs the listener at once and setHeader
        // would otherwise receive a null contentPanel; headlineButton must already have been
        // created by createHeader.
        headlineButton.doClick();
    }

    /**
     * Baut die Regler und Auswahlfelder einmalig auf.
     */
    private void buildControls()
    {
        // A second call returns here, so no listener is ever registered twice on the same slider.
        if (contentPanel != null)
        {
            return;
        }
        autoModeCheckBox = new ColoredCheckBox("Use automatic talk over");
        messages.applyText(autoModeCheckBox, "setup/tov/jcheckbox[@id='automatic_tov']");
        autoModeCheckBox.addItemListener(new TalkOverAutoModeListener(this));

        // The stored reduced value must lie in 0..100, because JSlider throws
        // IllegalArgumentException for an initial value outside its range.
        reducedSlider = new JSlider(SwingConstants.HORIZONTAL, 0, 100, SystemPreferences.getInstance().getTOVParamReducedValue());
        reducedSlider.setPaintTicks(true);
        reducedSlider.setPaintTrack(true);
        reducedSlider.setPaintLabels(true);
        reducedSlider.setMinorTickSpacing(5);
        reducedSlider.setMajorTickSpacing(10);
        reducedSlider.setOpaque(false);
        // Each wheel notch moves this slider by the 5-step minor spacing.
        reducedSlider.addMouseWheelListener(new TalkOverReducedWheelListener(this));
        reducedSlider.addChangeListener(new TalkOverReducedChangeListener(this));

        reducedPanel = new JXPanel(new MigLayout("insets 0", "[fill,grow]", "[]"));
        reducedPanel.setOpaque(false);
        // A blank title reserves the border caption; updateReducedLabel later replaces it with the
        // formatted text.
        reducedPanel.setBorder(TitledBorders.create(" ", reducedPanel));
        reducedPanel.add(reducedSlider);

        recordingPanel = new JXPanel(new MigLayout("insets 0", "[fill, grow]", "[]"));
        recordingPanel.setOpaque(false);
        recordingPanel.setBorder(TitledBorders.create(messages.getMessage("setup/tov/message[@id='recording_device']"), recordingPanel));

        recordingDeviceCombo = new SafeComboBox();
        recordingPanel.add(recordingDeviceCombo, "grow, wmin 0");

        playbackPanel = new JXPanel(new MigLayout("insets 0", "[fill,grow]", "[]"));
        playbackPanel.setOpaque(false);
        playbackPanel.setBorder(TitledBorders.create(messages.getMessage("setup/tov/message[@id='playback_device']"), playbackPanel));

        playbackDeviceCombo = new SafeComboBox();
        playbackPanel.add(playbackDeviceCombo, "grow, wmin 0");

        // The stored output value is divided by 100 with integer division, so 4550 opens the
        // slider at 45; applyOutputVolume multiplies by 100 again for the controller.
        outputSlider =
            new JSlider(SwingConstants.HORIZONTAL, 0, 100, SystemPreferences.getInstance().getTOVParamOutputVolume() / 100);
        outputSlider.setPaintTicks(true);
        outputSlider.setPaintTrack(true);
        outputSlider.setPaintLabels(true);
        outputSlider.setMinorTickSpacing(5);
        outputSlider.setMajorTickSpacing(10);
        outputSlider.setOpaque(false);
        outputSlider.addChangeListener(new TalkOverOutputChangeListener(this));

        outputPanel = new JXPanel(new MigLayout("insets 0", "[fill,grow]", "[]"));
        outputPanel.setOpaque(false);
        outputPanel.setBorder(TitledBorders.create(" ", outputPanel));
        outputPanel.add(outputSlider);

        thresholdSlider =
            new JSlider(SwingConstants.HORIZONTAL, 0, 100, SystemPreferences.getInstance().getTOVParamThreshold());
        thresholdSlider.setPaintTicks(true);
        thresholdSlider.setPaintTrack(true);
        thresholdSlider.setPaintLabels(true);
        thresholdSlider.setMinorTickSpacing(5);
        thresholdSlider.setMajorTickSpacing(10);
        thresholdSlider.setOpaque(false);
        thresholdSlider.addChangeListener(new TalkOverThresholdChangeListener(this));

        thresholdPanel = new JXPanel(new MigLayout("insets 0", "[fill,grow]", "[]"));
        thresholdPanel.setOpaque(false);
        thresholdPanel.setBorder(TitledBorders.create(" ", thresholdPanel));
        thresholdPanel.add(thresholdSlider);

        // Release delay uses a wider 0..1000 range with 50/100 ticks and no numeric labels; its
        // value appears only in the border title.
        releaseSlider =
            new JSlider(
                SwingConstants.HORIZONTAL,
                0,
                1000,
                SystemPreferences
                    .getInstance()
                    .getTOVParamReleaseDelay());
        releaseSlider.setPaintTicks(true);
        releaseSlider.setPaintTrack(true);
        releaseSlider.setPaintLabels(false);
        releaseSlider.setMinorTickSpacing(50);
        releaseSlider.setMajorTickSpacing(100);
        releaseSlider.setOpaque(false);
        releaseSlider.addChangeListener(new TalkOverReleaseChangeListener(this));

        releasePanel = new JXPanel(new MigLayout("insets 0", "[fill,grow]", "[]"));
        releasePanel.setOpaque(false);
        releasePanel.setBorder(TitledBorders.create(" ", releasePanel));
        releasePanel.add(releaseSlider);

        contentPanel = new PageHeaderPanel(this, this);
        // Two columns, each growing and filling at 50% of the width.
        contentPanel.setLayout(new MigLayout("insets 0, hidemode 2", "[grow, fill, 50%][grow, fill, 50%]", "[]"));

        /*
         * Automatik, Geräteauswahl und Ausgangspegel erst ab Version 4.0.0
         */
        if (LicenceStore.compareVersions(SystemPreferences
            .getInstance()
            .getAppVersion(), "4.0.0") >= 0)
        {
            // Reached only when compareVersions returns zero or more for the app version against
            // "4.0.0"; otherwise, of the controls below, only reducedPanel is added.
            contentPanel.add(autoModeCheckBox, "newline, spanx 2");
            contentPanel.add(recordingPanel, "grow, newline");
            contentPanel.add(playbackPanel, "grow");
            contentPanel.add(outputPanel, "grow, newline, ");
        }
        // Added in every case, spanning both columns.
        contentPanel.add(reducedPanel, "grow , spanx 2");
        if (LicenceStore.compareVersions(SystemPreferences
            .getInstance()
            .getAppVersion(), "4.0.0") >= 0)
        {
            contentPanel.add(thresholdPanel, "grow, newline");
            contentPanel.add(releasePanel, "grow");
        }
    }

    /**
     * Hides only the threshold and release sliders, not their bordered panels; revalidating and
     * then packing the preferences frame resizes the window to the new layout.
     */
    final void setAutoControlsVisible(boolean on)
    {
        this.thresholdSlider.setVisible(on);
        this.releaseSlider.setVisible(on);
        this.contentPanel.revalidate();
        PreferencesPanel2.getInstance().getFrame().pack();
    }

    final void updateReleaseLabel()
    {
        // Formats the pattern with the current delay, for example 300, retitles the border, then
        // saves all four slider values, so every slider change is persisted immediately.
        String key = String.format(releaseTimeMessage, releaseSlider.getValue());
        TitledBorders.setTitle(releasePanel, key);
        releasePanel.repaint();
        saveParams();
    }

    final void applyOutputVolume()
    {
        String key = String.format(outputVolumeMessage, outputSlider.getValue());
        TitledBorders.setTitle(outputPanel, key);
        outputPanel.repaint();

        // The controller gets the slider value times 100, so 45 becomes 4500, while saveParams
        // stores the unscaled slider value.
        int volume = outputSlider.getValue() * 100;
        saveParams();
        ModelManager
            .getInstance()
            .getTovDucker()
            .getController()
            .setVolume(volume);
        // After the volume is set, the controller is set to mode 0 and enabled on every output
        // change, including the call from unload.
        ModelManager
            .getInstance()
            .getTovDucker()
            .getController()
            .setMode(0);
        ModelManager
            .getInstance()
            .getTovDucker()
            .getController()
            .setEnabled(true);
    }

    /**
     * Aktualisiere die Beschreibung des Thresholds
     */
    final void updateThresholdLabel()
    {
        String key = String.format(thresholdMessage, thresholdSlider.getValue());
        TitledBorders.setTitle(thresholdPanel, key);
        thresholdPanel.repaint();
        saveParams();
    }

    private void saveParams()
    {
        // Writes all four slider values in the order output, threshold, reduced, release; it needs
        // every slider to exist, so it works only after buildControls.
        preferences.setTOVParams(
            outputSlider.getValue(),
            thresholdSlider.getValue(),
            reducedSlider.getValue(),
            releaseSlider.getValue());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
    }

    final void updateReducedLabel()
    {
        String key = String.format(reducedVolumeMessage, reducedSlider.getValue());
        TitledBorders.setTitle(reducedPanel, key);
        reducedPanel.repaint();
        saveParams();
    }

    @Override
    public boolean isLoaded()
    {
        // Each call writes all settings and makes the ducker reload them, and the answer is always
        // false.
        saveSettings();
        return (false);
    }

    @Override
    public void load()
    {
        // Loading takes the same path as unloading: both reread devices and values from the
        // preferences.
        unload();
    }

    @Override
    public void unload()
    {
        // Aufnahme-Device wird neu ausgelesen
        String[] tovRecordingDeviceNames = FeatureFlags.getRecordingDeviceNames();
        // A fresh model replaces the old one, so the device names are read anew on each load.
        recordingDeviceCombo.setModel(new ColorSchemeComboModel(tovRecordingDeviceNames));
        // Ausgabe-Device wird neu ausgelesen
        String[] tovOutputDeviceNames = FeatureFlags.getOutputDeviceNames();
        // Device indices are applied after the new models are in place; JComboBox.setSelectedIndex
        // throws IllegalArgumentException for a stored index outside -1..size-1. The four update
        // calls further down run explicitly because a slider fires change events only when
        // setValue actually changes its value, so an unchanged slider would keep a stale title.
        playbackDeviceCombo.setModel(new ColorSchemeComboModel(tovOutputDeviceNames));
        // Ausgangspegel wird nach Preferences gesetz
        this.outputSlider.setValue(preferences.getTOVParamOutputVolume());
        // Nebenlautstärke wird nach Preferences gesetzt
        this.reducedSlider.setValue(preferences.getTOVParamReducedValue());
        // Release
        this.releaseSlider.setValue(preferences.getTOVParamReleaseDelay());
        // Threshold
        this.thresholdSlider.setValue(preferences.getTOVParamThreshold());
        // Aufnahme Device nach Preferences setzen
        this.recordingDeviceCombo.setSelectedIndex(preferences.getTOVRecordingDevice());
        // Ausgabe Device nach Preferences setzen
        this.playbackDeviceCombo.setSelectedIndex(preferences.getTOVOutputDevice());

        // Message Threshold aktualisieren
        updateThresholdLabel();
        // Message Ausgangspegel aktualisieren
        applyOutputVolume();
        // Mesage Nebenlautstärke aktualisieren
        updateReducedLabel();
        // Message Release aktualisieren
        updateReleaseLabel();

        // The same "4.0.0" check as in buildControls decides whether the auto-mode checkbox is
        // shown at all.
        boolean showAutoControls = LicenceStore.compareVersions(SystemPreferences
            .getInstance()
            .getAppVersion(), "4.0.0") >= 0;
        this.autoModeCheckBox.setVisible(showAutoControls);
        if (showAutoControls)
        {
            // setSelected fires TalkOverAutoModeListener only when the state changes; the explicit
            // setAutoControlsVisible call that follows covers the unchanged case.
            this.autoModeCheckBox.setSelected(preferences.isTOVAutoMode());
            setAutoControlsVisible(preferences.isTOVAutoMode());
        }
        else
        {
            // Below "4.0.0" the threshold and release sliders are always hidden.
            setAutoControlsVisible(false);
        }
    }

    /**
     * Writes sliders, auto mode and device indices before applySettings, so the ducker reads the
     * new values.
     */
    public void saveSettings()
    {
        // Same four values as saveParams, followed by auto mode and the device indices;
        // getSelectedIndex yields -1 when a combo has no selection.
        preferences.setTOVParams(
            outputSlider.getValue(),
            thresholdSlider.getValue(),
            reducedSlider.getValue(),
            releaseSlider.getValue());
        preferences.setTOVAutoMode(autoModeCheckBox.isSelected());
        // The playback index goes first, the recording index second, then the fixed "mic" tag.
        preferences.setTOVSoundDevices(
            playbackDeviceCombo.getSelectedIndex(),
            recordingDeviceCombo.getSelectedIndex(),
            "mic");
        ModelManager
            .getInstance()
            .getTovDucker()
            .reloadSettings();
    }
}
