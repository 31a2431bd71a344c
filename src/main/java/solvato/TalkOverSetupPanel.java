/*
 * Builds a talk-over settings page on a TableLayout grid. It has labelled sliders for output
 * volume, threshold and reduced volume, a text field for the release delay, and combos for output
 * and recording devices. Each slider gets a wheel listener and a change listener class; these
 * reach the slider through package-visible fields and rewrite its label as base text, colon and
 * value. buildLayout builds the controls once and clicks the headline button so that setupPanel is
 * shown. Values are read from SystemPreferences only at build time and are written back only when
 * isLoaded is called.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JSlider;
import javax.swing.SwingConstants;

public class TalkOverSetupPanel extends AbstractSettingsPage implements ActionListener
{
    public static String sectionKey = "tov";
    public static String inputsKey = "inputs";
    private SystemPreferences preferences;
    private Translator messages = Translator.getInstance();

    /**
     * Package-visible, like the other sliders, because the wheel and change listener classes read
     * and move them.
     */
    JSlider thresholdSlider;

    JSlider reducedSlider;

    private TextField2 releaseField;

    /**
     * Dropdown mit verfügbaren Recording-Devices
     */
    private SafeComboBox recordingCombo;

    private SafeComboBox extraCombo;

    private SafeComboBox outputCombo;

    JSlider outputSlider;

    @SuppressWarnings("unused") private AbstractTovDucker mixer;

    private TabButton headlineButton;
    /**
     * Null until buildControls runs; the guard there and TalkOverSetupHeadlineListener both depend
     * on it.
     */
    PageHeaderPanel setupPanel;

    @Override
    public void refresh()
    {
    }

    @Override
    public void unload()
    {
    }

    @Override
    protected RadioButtonPanel createHeader()
    {
        headlineButton = new TabButton(sectionKey, messages.getMessage("setup/tov/headline/label"));
        if (!FeatureFlags.isEnabled(4))
        {
        }
        // Clicking runs TalkOverSetupHeadlineListener, which shows setupPanel.
        headlineButton.addActionListener(new TalkOverSetupHeadlineListener(this));
        RadioButtonPanel panel = super.createHeader();
        panel.addItem(headlineButton);
        return (panel);
    }

    public TalkOverSetupPanel() {
        preferences = SystemPreferences.getInstance();
        mixer = ModelManager
            .getInstance()
            .getTovDucker();
    }

    /**
     * Does nothing, so controls keep the values read in buildControls.
     */
    @Override
    public void load()
    {
    }

    @Override
    protected void buildLayout()
    {
        super.buildLayout();
        buildControls();
        // Needs setupPanel built first, because doClick runs the headline listener at once.
        headlineButton.doClick();
    }

    /**
     * Legt Labels, Regler und Auswahlfelder an und ordnet sie im Tabellenlayout an.
     */
    protected void buildControls()
    {
        // Returns on later calls, so controls and listeners are created only once.
        if (setupPanel != null)
        {
            return;
        }

        ThemedLabel headlineLabel = new ThemedLabel(messages.getString("setup,tov,headline,label"));

        // Feld für Ausgangspegel
        TextLabel ausgabeLabel = new TextLabel(messages.getString("setup,tov,params,outputVolume,label"));
        ausgabeLabel.setToolTipText(messages.getString("setup,tov,params,outputVolume,tt"));
        // Ausgangspegel
        outputSlider = new JSlider(SwingConstants.HORIZONTAL, 0, 10000, SystemPreferences.getInstance().getTOVParamOutputVolume());
        // The output slider spans 0..10000 and takes the stored output volume unscaled; a stored
        // value outside that range makes the JSlider constructor throw IllegalArgumentException.
        outputSlider.setBackground(new Color(209, 215, 218));
        outputSlider.setPaintTicks(true);
        outputSlider.setPaintTrack(true);
        outputSlider.setPaintLabels(true);
        outputSlider.setMinorTickSpacing(5);
        outputSlider.setMajorTickSpacing(10);
        // The base label text is captured before the value is appended, and the change listener
        // rebuilds the label from it.
        String ausgabeText = ausgabeLabel.getText();
        ausgabeLabel.setText(ausgabeText + ": " + outputSlider.getValue());
        // OutputText listener voreinstellen unmittelbar nach der Konstruktion
        outputSlider.addMouseWheelListener(new TalkOverSetupOutputWheelListener(this));
        outputSlider.addChangeListener(new TalkOverSetupOutputChangeListener(this, ausgabeLabel, ausgabeText));

        // Feld für Threshold
        TextLabel thresholdLabel = new TextLabel(messages.getString("setup,tov,params,threshold,label"));
        // Threshold and reduced volume both span 0..128 here, again starting from stored values
        // that must fit that range.
        thresholdSlider = new JSlider(SwingConstants.HORIZONTAL, 0, 128, SystemPreferences.getInstance().getTOVParamThreshold());
        thresholdSlider.setBackground(new Color(209, 215, 218));
        thresholdSlider.setPaintTicks(true);
        thresholdSlider.setPaintTrack(true);
        thresholdSlider.setPaintLabels(true);
        thresholdSlider.setMinorTickSpacing(5);
        thresholdSlider.setMajorTickSpacing(10);
        String thresholdText = thresholdLabel.getText();
        thresholdLabel.setText(thresholdText + ": " + thresholdSlider.getValue());
        // Threshold-Text Listener
        thresholdSlider.addMouseWheelListener(new TalkOverSetupThresholdWheelListener(this));
        thresholdSlider.addChangeListener(new TalkOverSetupThresholdChangeListener(this, thresholdLabel, thresholdText));

        // Feld für Sprachführer NEBENLAUTSTÄRKE (Reduced-Vollume)
        TextLabel speechLabel = new TextLabel(messages.getString("setup,tov,params,reducedVolume,label"));
        reducedSlider = new JSlider(SwingConstants.HORIZONTAL, 0, 128, SystemPreferences.getInstance().getTOVParamReducedValue());
        reducedSlider.setBackground(new Color(209, 215, 218));
        reducedSlider.setPaintTicks(true);
        reducedSlider.setPaintTrack(true);
        reducedSlider.setPaintLabels(true);
        reducedSlider.setMinorTickSpacing(5);
        reducedSlider.setMajorTickSpacing(10);
        String speechText = speechLabel.getText();
        speechLabel.setText(speechText + ": " + reducedSlider.getValue());
        // Listener für Nebenlautstärke
        reducedSlider.addMouseWheelListener(new TalkOverSetupReducedWheelListener(this));
        reducedSlider.addChangeListener(new TalkOverSetupReducedChangeListener(this, speechLabel, speechText));

        // Label für Release-Time
        TextLabel releaseTimeLabel = new TextLabel(messages.getString("setup,tov,params,releaseDelay,label"));
        // Feld für Release-Time
        releaseField = new TextField2();

        // The release delay is plain text with no range check; it is parsed only in isLoaded.
        releaseField.setText(String.valueOf(preferences.getTOVParamReleaseDelay()));
        releaseField.setColumns(5);

        // Feld für OutputDevice
        TextLabel ausgabeGerätLabel = new TextLabel(messages.getString("setup,tov,outputDevice,label"));
        ausgabeGerätLabel.setToolTipText(messages.getString("setup,tov,outputDevice,tt"));
        ausgabeGerätLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        outputCombo = new SafeComboBox(FeatureFlags.getOutputDeviceNames());
        // The stored index must be -1 or lie within the device list, or setSelectedIndex throws
        // IllegalArgumentException.
        outputCombo.setSelectedIndex(preferences.getTOVOutputDevice());

        // Feld für Aufnahmegeräte
        TextLabel aufnahmeLabel = new TextLabel(messages.getString("setup,tov,recordingDevice,label"));
        aufnahmeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        recordingCombo = new SafeComboBox(FeatureFlags.getRecordingDeviceNames());
        recordingCombo.setSelectedIndex(preferences.getTOVRecordingDevice());

        // Spaltenbreiten und Zeilenhöhen des Tabellenlayouts, -1 füllt den Rest
        double[][] size =
            {
                { 100, 15, -1.0 },
                { 17, 15, 15, 50, 10, 15, 50, 10, 15, 50, 10, 20, 20, 20, 20, 20, -1.0 } };

        setupPanel = new PageHeaderPanel(this, this);
        // Columns are 100 px for labels, a 15 px gap, then the remaining width; rows 3, 6 and 9
        // are 50 px for the sliders, and rows 1, 4, 7, 10 and 12 hold nothing and act as gaps.
        setupPanel.setLayout(new TableLayout(size));

        // Bereich: linke Spalte, obere Zeile, rechte Spalte, untere Zeile
        // Zeile 0
        setupPanel.add(headlineLabel, "0,0,2,0");
        // Zeile 2
        setupPanel.add(ausgabeLabel, "0,2,2,2");
        // Zeile 3
        setupPanel.add(outputSlider, "0,3,2,3");
        // Zeile 5
        setupPanel.add(thresholdLabel, "0,5,2,5");
        // Zeile 6
        setupPanel.add(thresholdSlider, "0,6,2,6");
        // Zeile 8
        setupPanel.add(speechLabel, "0,8,2,8");
        // Zeile 9
        setupPanel.add(reducedSlider, "0,9,2,9");
        // Zeile 11
        setupPanel.add(releaseTimeLabel, "0,11");
        // Column 1 stays empty, so the 15 px gap separates each label in column 0 from its control
        // in column 2.
        setupPanel.add(releaseField, "2,11");
        // Zeile 13 und 14
        setupPanel.add(ausgabeGerätLabel, "0,13");
        setupPanel.add(outputCombo, "2,13");
        setupPanel.add(aufnahmeLabel, "0,14");
        setupPanel.add(recordingCombo, "2,14");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
    }

    @Override
    public boolean isLoaded()
    {
        // Zuvor noch alle Einstellungen in Preferences schreiben
        int outputDevice = this.outputCombo.getSelectedIndex();
        int aufnahmeDevice = this.recordingCombo.getSelectedIndex();

        // Devices are stored first, so if parseInt below throws NumberFormatException for empty or
        // non-numeric release text, the devices are already saved but the slider values are not.
        preferences.setTOVSoundDevices(outputDevice, aufnahmeDevice, "MIC");
        preferences.setTOVParams(
            outputSlider.getValue(),
            thresholdSlider.getValue(),
            reducedSlider.getValue(),
            Integer.parseInt(releaseField.getText()));
        // Always answers false after writing the values.
        return (false);
    }
}
