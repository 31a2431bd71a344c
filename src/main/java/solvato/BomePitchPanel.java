/*
 * Shows two exclusive radio buttons that decide whether the pitch buttons act as pitch value or
 * pitch bend, stored as an integer mode in the shared MidiPreferences_BomeMidiTranslater.
 * buildPanel lays out the controls; loadSettings and resetSettings copy the stored mode into the
 * buttons, and saveSettings writes the buttons back and then notifies the preferences object.
 */
package solvato;

import com.solvato.midi.bome.MidiPreferences_BomeMidiTranslater;

import info.clearthought.layout.TableLayout;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class BomePitchPanel extends SettingsPanel {

    public BomePitchPanel() {
	buildPanel();
    }

    /**
     * Stand-alone entry point that only opens PitchRangeDialog at point (100,100).
     */
    public static void main(String[] args) {
	PitchRangeDialog.getInstance().showAtPoint(true, new Point(100,100));
    }

    protected void buildPanel() {
	// One column and two rows, all -2.0, which TableLayout treats as preferred size; only row 1 is
	// filled, through the "0,1" constraint below.
	double[][] size = { { -2.0 }, { -2.0, -2.0 } };

	TableLayout layout = new TableLayout(size);
	this.setLayout(layout);
	setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

	TextLabel caption = new TextLabel("pitch_buttons_behaviour");
	// Each component is configured from its own path under the denon device entry.
	ConfigReader.getInstance().configure(caption, "setup/midi/device[@id='denon']/jlabel[@id='pitch_buttons_behaviour']");
	caption.setFont(caption.getFont().deriveFont(Font.BOLD));
	JPanel captionPanel = new JPanel();
	captionPanel.setOpaque(false);
	add(captionPanel, "0,1");
	captionPanel.add(caption);

	pitchValueButton = new RadioButton(" Pitch Value");
	ConfigReader.getInstance().configure(pitchValueButton, "setup/midi/device[@id='denon']/jradiobutton[@id='pitch_value']");
	captionPanel.add(pitchValueButton);

	pitchBendButton = new RadioButton(" Pitch Bend");
	ConfigReader.getInstance().configure(pitchBendButton, "setup/midi/device[@id='denon']/jradiobutton[@id='pitch_bend']");
	captionPanel.add(pitchBendButton);

	// The group makes the two buttons mutually exclusive.
	ButtonGroup buttonGroup = new ButtonGroup();
	buttonGroup.add(pitchBendButton);
	buttonGroup.add(pitchValueButton);



    }

    @Override
    public void loadSettings() {
	updateFromModel();
    }

    @Override
    public void resetSettings() {
	updateFromModel();
    }

    @Override
    public void saveSettings() {
	// The model is updated before preferencesChanged so anything reacting to the change reads the
	// new mode.
	updateModel();
	MidiPreferences_BomeMidiTranslater.getInstance().preferencesChanged();
    }

    @Override
    public void updateFromModel() {
	// 0 = pitch bend, 1 = pitch value
	switch(midiPreferences.getPitchButtonMode()) {
	case 0:
	    pitchBendButton.setSelected(true);
	    break;
	case 1:
	    pitchValueButton.setSelected(true);
	    break;
	// Unknown stored modes fall back to pitch value.
	default:
	    pitchValueButton.setSelected(true);
	    break;

	}
    }

    @Override
    public void updateModel() {
	// Writes 0 for bend and 1 for value; if neither button is selected, 0 is stored.
	if (pitchBendButton.isSelected()) {
	    midiPreferences.setPitchButtonMode(0);
	} else if (pitchValueButton.isSelected()) {
	    midiPreferences.setPitchButtonMode(1);
	} else {
	    midiPreferences.setPitchButtonMode(0);
	}
    }

    private RadioButton pitchValueButton;
    private RadioButton pitchBendButton;

    private RadioButton buttonGroupPanel;

    private ColoredCheckBox titleLabel;

    /**
     * Field initializers run before the constructor body, so midiPreferences is set before any
     * settings method can be called.
     */
    private ConfigReader configReader = ConfigReader.getInstance();
    private MidiPreferences_BomeMidiTranslater midiPreferences = MidiPreferences_BomeMidiTranslater.getInstance();

    public static MidiPreferences_BomeMidiTranslater bomePreferences;

}
