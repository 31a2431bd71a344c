/*
 * Settings panel whose single check box, bound to a configuration entry, mirrors the
 * disable-mixer-controls flag of MidiPreferences_VMS4. onShow and onRefresh load the flag into the
 * box. onApply stores the box's state and only then calls preferencesChanged, after the new value
 * is set.
 */
package solvato;

import com.solvato.midi.americanAudio.vms4.MidiPreferences_VMS4;

import info.clearthought.layout.TableLayout;
import javax.swing.BorderFactory;

public class VmsMixerPanel extends SettingsPanel2 {
    private ConfigReader configReader = ConfigReader.getInstance();
    private MidiPreferences_VMS4 midiPreferences = MidiPreferences_VMS4.getInstance();
    private ColoredCheckBox disableMixerCheck;

    public VmsMixerPanel(){
        buildUi();
    }


    protected void buildUi(){
        // One column and one row, both at TableLayout's preferred size (-2.0), holding the single
        // check box.
        double[][] sizes = new double[][] { {-2.0}, {-2.0} }; 
	    this.setLayout(new TableLayout(sizes));
        setBorder(BorderFactory.createEmptyBorder(5,5, 5,5));


        disableMixerCheck = new ColoredCheckBox();
        configReader.bindComponent(disableMixerCheck, "setup/midi/device[@id='vms4']/jlabel[@id='disable_mixer_controls']");
        this.add(disableMixerCheck, "0,0");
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
        //manually fire update on preferences object
        midiPreferences.preferencesChanged();
    }

    @Override
    public void loadFromPrefs(){
        // There is no null check here, so loading and saving need buildUi to have created the box.
        disableMixerCheck.setSelected(midiPreferences.isDisableMixerControls());
    }

    @Override
    public void saveToPrefs(){
        midiPreferences.setDisableMixerControls(disableMixerCheck.isSelected());
    }

}
