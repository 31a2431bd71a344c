/*
 * Shows four check boxes for Xponent MIDI options and copies them to and from
 * MidiPreferences_xponent. Entering or refreshing the panel loads the stored values into the
 * boxes. Leaving it stores the boxes back and then calls preferencesChanged. Three of these
 * options are the ones XponentMidiMapping reads when it builds its default table.
 */
package solvato;

import com.solvato.midi.maudio.xponent.MidiPreferences_xponent;

import info.clearthought.layout.TableLayout;
import javax.swing.BorderFactory;

public class XponentPreferencesPanel extends SettingsPanel
{
    private ConfigReader labels = ConfigReader.getInstance();
    public static XponentPreferencesPanel instance;
    private MidiPreferences_xponent preferences;
    private ColoredCheckBox disableCrossfaderBox;
    private ColoredCheckBox syncButtonsBox;
    private ColoredCheckBox directPlayBox;
    private ColoredCheckBox pitchModeBox;

    public XponentPreferencesPanel()
    {
        preferences = MidiPreferences_xponent.getInstance();
        buildUi();
    }

    protected void buildUi()
    {
        // One column of preferred width and four rows of preferred height, one per check box in
        // cells 0,0 to 0,3.
        double aSize[][] = {{-2D}, {-2D, -2D, -2D, -2D}};
        setLayout(new TableLayout(aSize));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Each box gets a fallback caption first and is then passed to applyLabel with a config
        // key; the crossfader key sits under the general device entry, the other three under the
        // xponent entry.
        disableCrossfaderBox = new ColoredCheckBox(" Disable Crossfader");
        ConfigReader.getInstance().applyLabel(disableCrossfaderBox, "setup/midi/device[@id='general']/jlabel[@id='disable_crossfader']");
        add(disableCrossfaderBox, "0,0");
        syncButtonsBox = new ColoredCheckBox(" Use Sync Buttons for Mixer/FileArchive");
        ConfigReader.getInstance().applyLabel(syncButtonsBox, "setup/midi/device[@id='xponent']/jlabel[@id='use_sync_buttons_for_mixer_filearchive']");
        add(syncButtonsBox, "0,1");
        directPlayBox = new ColoredCheckBox(" Use Direct Play Mode");
        ConfigReader.getInstance().applyLabel(directPlayBox, "setup/midi/device[@id='xponent']/jlabel[@id='use_direct_play_mode']");
        add(directPlayBox, "0,2");
        pitchModeBox = new ColoredCheckBox(" Use always Pitch Mode for Jogwheels");
        ConfigReader.getInstance().applyLabel(pitchModeBox, "setup/midi/device[@id='xponent']/jlabel[@id='use_pitchmode_for_jogwheels']");
        add(pitchModeBox, "0,3");
    }

    @Override
    public void onEnter()
    {
        loadFromPreferences();
    }

    @Override
    public void onRefresh()
    {
        loadFromPreferences();
    }

    @Override
    public void onExit() 
    {
        // Saving comes first so that preferencesChanged runs after the new values are set.
        saveToPreferences();
        MidiPreferences_xponent.getInstance().preferencesChanged();
    }
    
    
    @Override
    public void loadFromPreferences()
    {
        // Each box is paired with one preference here, and saveToPreferences uses the same
        // pairing; adding a box means extending both methods.
        disableCrossfaderBox.setSelected(preferences.isDisableCrossfafer());
        syncButtonsBox.setSelected(preferences.isUseSyncButtonsForMixerFileArchive());
        directPlayBox.setSelected(preferences.isUseDirectPlayMode());
        pitchModeBox.setSelected(preferences.isUseAlwaysPitchModeForJogwheels());
    }

    
    @Override
    public void saveToPreferences()
    {
        preferences.setDisableCrossfader(disableCrossfaderBox.isSelected());
        preferences.setUseSyncButtonsForMixerFileArchive(syncButtonsBox.isSelected());
        preferences.setUseDirectPlayMode(directPlayBox.isSelected());
        preferences.setUseAlwaysPitchModeForJogwheels(pitchModeBox.isSelected());
    }
    
}
