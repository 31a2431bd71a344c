/*
 * Settings panel whose two check boxes, bound to configuration entries, mirror two
 * MidiPreferences_BCD2000 flags: pitch-bend buttons for the pitch value, and the EQ order read by
 * the EqOrderToggle listeners. The constructor builds the layout. onShow and onRefresh copy the
 * stored flags into the boxes, and onApply writes the boxes back, so edits reach the preferences
 * only on apply.
 */
package solvato;

import com.solvato.midi.behringer.bcd2000.MidiPreferences_BCD2000;

import info.clearthought.layout.TableLayout;
import java.awt.Point;

import javax.swing.BorderFactory;

public class MidiSetupPanel extends SettingsPanel2 {
    private ConfigReader configReader = ConfigReader.getInstance();
    private MidiPreferences_BCD2000 midiPreferences = MidiPreferences_BCD2000.getInstance();

    public static MidiSetupPanel instance;
    private ColoredCheckBox pitchBendCheck;
    private ColoredCheckBox eqOrderCheck;

    public MidiSetupPanel(){
        buildUi();
    }

    /**
     * Opens the pitch range dialog at screen point (100, 100) as a standalone launcher, without
     * building this panel.
     */
    public static void main(String[] args){
        PitchRangeDialog.getInstance().showAtPoint(true, new Point(100,100));

    }

    protected void buildUi(){
        // One column and two rows, each at TableLayout's preferred size (-2.0), with one row per
        // check box.
        double[][] sizes = new double[][] { {-2.0}, {-2.0, -2.0} }; 
	    this.setLayout(new TableLayout(sizes));
        setBorder(BorderFactory.createEmptyBorder(5,5, 5,5));


        pitchBendCheck = new ColoredCheckBox();
        configReader.bindComponent(pitchBendCheck, "setup/midi/device[@id='behringer']/jlabel[@id='use_pitch_bend_buttons_for_pitch_value']");
        this.add(pitchBendCheck, "0,0");

        eqOrderCheck = new ColoredCheckBox();
        configReader.bindComponent(eqOrderCheck, "setup/midi/device[@id='behringer']/jlabel[@id='use_solvato_eq_order']");
        this.add(eqOrderCheck, "0,1");
    }



    @Override
    public void onShow(){
        loadFromPrefs();
    }

    @Override
    public void onRefresh(){
        loadFromPrefs();
    }

    @Override
    public void onApply(){
        saveToPrefs();
    }

    @Override
    public void loadFromPrefs(){
        // The null checks let loading and saving run before buildUi has created the boxes.
        if (pitchBendCheck != null)
            pitchBendCheck.setSelected(midiPreferences.isUsePitchBendButtonsForPitchValue());

        if (eqOrderCheck != null)
            eqOrderCheck.setSelected(midiPreferences.isUseSolvaToEQOrder());
    }

    @Override
    public void saveToPrefs(){
        // The pitch-bend box is stored through setChangePitchBendValue but loaded from
        // isUsePitchBendButtonsForPitchValue.
        if (pitchBendCheck != null)
            midiPreferences.setChangePitchBendValue(pitchBendCheck.isSelected());

        if (eqOrderCheck != null)
            midiPreferences.setUseSolvaToEqOrder(eqOrderCheck.isSelected());
    }


}
