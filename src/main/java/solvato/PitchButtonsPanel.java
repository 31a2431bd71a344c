/*
 * Settings page where the user chooses how the DP2 pitch buttons behave: pitch value or pitch
 * bend. buildLayout places a bound label and the two grouped radio buttons in one row.
 * loadSettings and resetSettings both display the stored mode. saveSettings writes the selection
 * back and then notifies the preferences object.
 */
package solvato;

import com.solvato.midi.americanAudio.dp2.MidiPreferences_AmericanAudio_DP2;

import info.clearthought.layout.TableLayout;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class PitchButtonsPanel extends SettingsPanel
{
    private ConfigReader settings = ConfigReader.getInstance();
    private MidiPreferences_AmericanAudio_DP2 midiPrefs = MidiPreferences_AmericanAudio_DP2.getInstance();
    public static MidiPreferences_AmericanAudio_DP2 sharedMidiPrefs;

    private RadioButton pitchValueRadio;
    private RadioButton pitchBendRadio;
    private RadioButton spareRadio;
    private  ColoredCheckBox spareToggle;

    public PitchButtonsPanel()
    {
        super();
        buildLayout();

    }
    public static void main(String[] args) {
        PitchRangeDialog.getInstance().showAtPoint(true, new Point(100, 100));
    }

    protected void buildLayout() {
        // One preferred-width column and two preferred-height rows. Only row 1 receives a
        // component, so row 0 stays empty.
        double b[][] = {{-2.0}, {-2.0, -2.0}};
        setLayout(new TableLayout(b));

        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        TextLabel label = new TextLabel("pitch_buttons_behaviour");
        ConfigReader.getInstance().bind(label, "setup/midi/device[@id='american_audio_dp2']/jlabel[@id='pitch_buttons_behaviour']");

        label.setFont(label.getFont().deriveFont(Font.BOLD));
        JPanel startResumePanel = new JPanel();
        startResumePanel.setOpaque(false);
        add(startResumePanel, "0,1");
        startResumePanel.add(label);


        pitchValueRadio = new RadioButton(" Pitch Value");
        pitchValueRadio.setOpaque(false);
        ConfigReader.getInstance().bind(pitchValueRadio, "setup/midi/device[@id='american_audio_dp2']/jradiobutton[@id='pitch_value']");
        startResumePanel.add(pitchValueRadio);

        pitchBendRadio = new RadioButton(" Pitch Bend");
        pitchBendRadio.setOpaque(false);
        ConfigReader.getInstance().bind(pitchBendRadio, "setup/midi/device[@id='american_audio_dp2']/jradiobutton[@id='pitch_bend']");
        startResumePanel.add(pitchBendRadio);

        // Grouping makes the two buttons exclusive. Neither button is selected until
        // showPitchButtonMode runs.
        ButtonGroup group = new ButtonGroup();
        group.add(pitchBendRadio);
        group.add(pitchValueRadio);
    }

    @Override
    public void loadSettings() {
        showPitchButtonMode();

    }

    @Override
    public void resetSettings() {
        showPitchButtonMode();

    }

    @Override
    public void saveSettings() {
        // The mode is stored before preferencesChanged is called, so it is already set by the time
        // of the notification. getInstance is static, so calling it through midiPrefs just names
        // the class's singleton.
        storePitchButtonMode();
        midiPrefs.getInstance().preferencesChanged();
    }




    @Override
    public void showPitchButtonMode() {

        // Mode 0 selects Pitch Bend. Mode 1, or any other value such as 7, selects Pitch Value.
        switch (midiPrefs.getPitchButtonMode()) {
            case 0:
                pitchBendRadio.setSelected(true);
                break;
            case 1:
                pitchValueRadio.setSelected(true);
                break;
            default:
                pitchValueRadio.setSelected(true);
                break;
        }
    }

    @Override
    public void storePitchButtonMode() {
        // Pitch Bend gives 0, Pitch Value gives 1, and no selection gives 0. A stored 7 is
        // therefore shown as Pitch Value and saved back as 1.
        if (pitchBendRadio.isSelected()) {
            midiPrefs.setPitchButtonMode(0);
        } else if (pitchValueRadio.isSelected()) {
            midiPrefs.setPitchButtonMode(1);
        } else {
            midiPrefs.setPitchButtonMode(0);
        }
    }


}
