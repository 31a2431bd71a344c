/*
 * Settings panel for the Total Control device, with one radio group that chooses how the pitch
 * buttons behave and three checkboxes: disable crossfader, disable jogwheels, and control AutoDJ.
 * initComponents hands each control to ConfigReader together with its configuration path. The
 * controls are filled from the MidiPreferences_TotalControl singleton when the panel opens or
 * refreshes, and written back to it only when the panel closes, so a refresh discards edits not
 * yet saved.
 */
package solvato;

import com.solvato.midi.totalcontrol.MidiPreferences_TotalControl;

import info.clearthought.layout.TableLayout;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class TotalControlSettingsPanel extends SettingsPanel {
    private ConfigReader settings = ConfigReader.getInstance();
    private MidiPreferences_TotalControl midiPrefs = MidiPreferences_TotalControl.getInstance();
    public static TotalControlSettingsPanel instance;
    private RadioButton pitchValueButton;
    private RadioButton pitchBendButton;
    private RadioButton searchButton;
    private RadioButton loopButton;
    private ColoredCheckBox disableCrossfaderBox;
    private ColoredCheckBox controlAutoDjBox;
    private ColoredCheckBox disableJogwheelsBox;

    public TotalControlSettingsPanel() {
        this.initComponents();
    }

    /**
     * Opens the PitchRangeDialog at screen point (100, 100) without building this panel.
     */
    public static void main(String[] args) {
        PitchRangeDialog.getInstance().showAtPoint(true, new Point(100, 100));
    }

    protected void initComponents() {
        // In TableLayout, -2.0 means preferred size, giving one column and five rows each as tall
        // as its content; row 0 stays empty and rows 1 to 4 hold the controls.
        double[][] sizes = new double[][]{{-2.0D}, {-2.0D, -2.0D, -2.0D, -2.0D, -2.0D}};
        this.setLayout(new TableLayout(sizes));
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        TextLabel behaviourLabel = new TextLabel("pitch_buttons_behaviour");
        ConfigReader.getInstance().bindComponent(behaviourLabel, "setup/midi/device[@id='totalcontrol']/jlabel[@id='pitch_buttons_behaviour']");
        behaviourLabel.setFont(behaviourLabel.getFont().deriveFont(Font.BOLD));
        JPanel buttonPanel = new JPanel();
        buttonPanel.setOpaque(false);
        // Placement uses "column,row" constraints; the label is added to buttonPanel first, so it
        // leads the row of radio buttons under the panel's default flow layout.
        this.add(buttonPanel, "0,1");
        buttonPanel.add(behaviourLabel);
        this.pitchValueButton = new RadioButton("Pitch Value");
        ConfigReader.getInstance().bindComponent(this.pitchValueButton, "setup/midi/device[@id='totalcontrol']/jradiobutton[@id='pitch_value']");
        this.pitchValueButton.setOpaque(false);
        buttonPanel.add(this.pitchValueButton);
        this.pitchBendButton = new RadioButton("Pitch Bend");
        ConfigReader.getInstance().bindComponent(this.pitchBendButton, "setup/midi/device[@id='totalcontrol']/jradiobutton[@id='pitch_bend']");
        this.pitchBendButton.setOpaque(false);
        buttonPanel.add(this.pitchBendButton);
        this.searchButton = new RadioButton("Search");
        ConfigReader.getInstance().bindComponent(this.searchButton, "setup/midi/device[@id='totalcontrol']/jradiobutton[@id='search']");
        this.searchButton.setOpaque(false);
        buttonPanel.add(this.searchButton);
        this.loopButton = new RadioButton("Loop");
        ConfigReader.getInstance().bindComponent(this.loopButton, "setup/midi/device[@id='totalcontrol']/jradiobutton[@id='loop']");
        this.loopButton.setOpaque(false);
        buttonPanel.add(this.loopButton);
        // The group lets at most one of the four buttons be selected; none is selected until
        // loadSettings runs.
        ButtonGroup group = new ButtonGroup();
        group.add(this.pitchBendButton);
        group.add(this.pitchValueButton);
        group.add(this.searchButton);
        group.add(this.loopButton);
        this.disableCrossfaderBox = new ColoredCheckBox(" Disable Crossfader");
        // The crossfader and jogwheel boxes use paths under the general device rather than the
        // totalcontrol one.
        ConfigReader.getInstance().bindCheckBox(this.disableCrossfaderBox, "setup/midi/device[@id='general']/jlabel[@id='disable_crossfader']");
        this.add(this.disableCrossfaderBox, "0,2");
        this.disableJogwheelsBox = new ColoredCheckBox(" Disable Jogwheels");
        ConfigReader.getInstance().bindCheckBox(this.disableJogwheelsBox, "setup/midi/device[@id='general']/jlabel[@id='disable_jogwheels']");
        this.add(this.disableJogwheelsBox, "0,3");
        this.controlAutoDjBox = new ColoredCheckBox("");
        ConfigReader.getInstance().bindCheckBox(this.controlAutoDjBox, "setup/midi/device[@id='totalcontrol']/jlabel[@id='use_control_adj']");
        this.add(this.controlAutoDjBox, "0,4");
    }

    @Override
    public void onOpen() {
        this.loadSettings();
    }

    @Override
    public void onRefresh() {
        this.loadSettings();
    }

    @Override
    public void onClose() {
        this.saveSettings();
    }

    @Override
    public void loadSettings() {
        // Mode numbers map 0 to pitch bend, 1 to pitch value, 2 to search and 3 to loop; any other
        // stored number selects pitch value.
        switch(this.midiPrefs.getPitchButtonMode()) {
            case 0:
                this.pitchBendButton.setSelected(true);
                break;
            case 1:
                this.pitchValueButton.setSelected(true);
                break;
            case 2:
                this.searchButton.setSelected(true);
                break;
            case 3:
                this.loopButton.setSelected(true);
                break;
            default:
                this.pitchValueButton.setSelected(true);
        }

        // The three checkboxes copy their flags one to one, both here and in saveSettings.
        this.controlAutoDjBox.setSelected(this.midiPrefs.isControlAutoDJ());
        this.disableCrossfaderBox.setSelected(this.midiPrefs.isDisableCrossfafer());
        this.disableJogwheelsBox.setSelected(this.midiPrefs.isDisableJogwheels());
    }

    @Override
    public void saveSettings() {
        // Writes the mode back using the same numbers, with 0 when no button is selected; an
        // unknown stored mode, shown as pitch value on load, is therefore saved as 1.
        if(this.pitchBendButton.isSelected()) {
            this.midiPrefs.setPitchButtonMode(0);
        } else if(this.pitchValueButton.isSelected()) {
            this.midiPrefs.setPitchButtonMode(1);
        } else if(this.searchButton.isSelected()) {
            this.midiPrefs.setPitchButtonMode(2);
        } else if(this.loopButton.isSelected()) {
            this.midiPrefs.setPitchButtonMode(3);
        } else {
            this.midiPrefs.setPitchButtonMode(0);
        }

        this.midiPrefs.setControlAutoDJ(this.controlAutoDjBox.isSelected());
        this.midiPrefs.setDisableCrossfader(this.disableCrossfaderBox.isSelected());
        this.midiPrefs.setDisableJogwheels(this.disableJogwheelsBox.isSelected());
    }
}
