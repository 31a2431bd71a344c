/*
 * Settings panel with one choice, whether the controller's pitch buttons do pitch bend or pitch
 * value. Texts come from ConfigReader; loadFromPrefs selects a button from the stored pitch button
 * mode, and apply writes the choice back, then calls preferencesChanged on the getInstance()
 * object that Radius1000Mappings registers its listener with.
 */
package solvato;

import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;

import info.clearthought.layout.TableLayout;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Radius1000SettingsPanel extends SettingsPanel2 {
    private ConfigReader config = ConfigReader.getInstance();
    private MidiPreferences_AmericanAudio_Radius1000 prefs = MidiPreferences_AmericanAudio_Radius1000.getInstance();

    public static MidiPreferences_AmericanAudio_Radius1000 sharedPrefs;

    private RadioButton pitchValueButton;
    private RadioButton pitchBendButton;
    private RadioButton spareButton;
    
    private CheckBox spareLabel;

    public Radius1000SettingsPanel() {
		buildUi();
	}
    
    /**
     * Opens the PitchRangeDialog at screen point (100, 100) when the class is run on its own.
     */
    public static void main(String args[]) {
		PitchRangeDialog dlg = PitchRangeDialog.getInstance();
		dlg.showAtPoint(true,new Point(100, 100));
	}
    
	protected void buildUi() {

		// One preferred-size column and two preferred-size rows; only row 1 is filled.
		double size[][] = { 
			{ -2.0 },
			{ -2.0, -2.0 } 
		
			};
		this.setLayout(new TableLayout(size));
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		
		
		InfoLabel apl = new InfoLabel("pitch_buttons_behaviour");
		ConfigReader.getInstance().configure(apl,"setup/midi/device[@id='denon']" +
			"/jlabel[@id='pitch_buttons_behaviour']");
		Font f = apl.getFont();
		apl.setFont(f.deriveFont(Font.BOLD));

		JPanel p = new JPanel();
		p.setOpaque(false);
	
		this.add(p,"0,1");
		
		p.add(apl);
		pitchValueButton = new RadioButton(" Pitch Value");
		ConfigReader.getInstance().configure(pitchValueButton,"setup/midi/device[@id='denon']" +
			"/jradiobutton[@id='pitch_value']");
		
		p.add(pitchValueButton);
		pitchBendButton = new RadioButton(" Pitch Bend");
		ConfigReader.getInstance().configure(pitchBendButton,"setup/midi/device[@id='denon']" +
			"/jradiobutton[@id='pitch_bend']");
		p.add(pitchBendButton);
		
		// The group keeps at most one of the two buttons selected.
		ButtonGroup group = new ButtonGroup();
		group.add(pitchBendButton);
		group.add(pitchValueButton);
	}

	@Override
	public void refresh() {
		loadFromPrefs();
	}

	@Override
	public void reset() {
		loadFromPrefs();
	}

	@Override
	public void apply() {
		saveToPrefs();
		MidiPreferences_AmericanAudio_Radius1000.getInstance().preferencesChanged();
	}

	@Override
	public void loadFromPrefs() {
		// Mode 0 selects Pitch Bend; 1 and any other stored value, such as 2, select Pitch Value.
		switch (prefs.getPitchButtonMode()) {
		case 0:
			pitchBendButton.setSelected(true);
			break;
		case 1:
			pitchValueButton.setSelected(true);
			break;
		default:
			pitchValueButton.setSelected(true);
			break;
		}
	}

	@Override
	public void saveToPrefs() {
		// Pitch Bend stores 0 and Pitch Value 1; with neither selected 0 is stored.
		if (pitchBendButton.isSelected()) {
			prefs.setPitchButtonMode(0);
		}
		else if (pitchValueButton.isSelected()) {
			prefs.setPitchButtonMode(1);
		}
		else {
			prefs.setPitchButtonMode(0);
		}
	}

}
