/*
 * Builds the sub-panels of a MIDI control area: a mode combo, an EQ/FX button pair and a jog-wheel
 * mode selector, each inside a titled, non-opaque panel. Captions come from ConfigReader keys and
 * initial selections from MidiPreferences. The attached listeners pass later changes to
 * MidiControllerBase and back to the preferences. The widgets are kept in fields that the listener
 * classes read through this panel, so each create method must run before its listeners fire and
 * before the show methods are used.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import info.clearthought.layout.TableLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Ermöglicht die Bedienung verschiedener MIDI-Geräte.
 */
public class MidiPanel extends JPanel
{
    protected KnobWidget playerButton;
    protected KnobWidget secondaryButton;
    protected KnobWidget tertiaryButton;

    protected KnobWidget eqButton;
    protected KnobWidget fxButton;

    /**
     * These fields are package-visible so that listeners such as PitchJogListener can read them.
     * They stay null until createJogPanel and createMidiModePanel have run.
     */
    RadioButton scratchButton, searchButton, pitchButton;
    SafeComboBox modeCombo;

    /**
     * These entries are kept so that the show methods can select them directly.
     */
    private NamedEntry playerModeItem;
    private NamedEntry faModeItem;
    private NamedEntry playlistModeItem;

    // erzeuge Panel für MIDI-Modi
    protected JPanel createMidiModePanel()
    {
        ConfigReader cr = ConfigReader.getInstance();
        MidiPreferences.getInstance();
        JPanel midiModePanel = new MidiModePanel(this);

        // The numeric values 0, 1 and 2 equal each entry's position in midiModeItems, so a stored
        // console mode doubles as a list index.
        playerModeItem = new NamedEntry(this,
                cr.getString("middleconsole/midipanel/device[@id='general']/jbutton[@id='player_mode']/label"), 0);
        faModeItem = new NamedEntry(this,
                cr.getString("middleconsole/midipanel/device[@id='general']/jbutton[@id='fa_mode']/label"), 1);
        playlistModeItem = new NamedEntry(this,
                cr.getString("middleconsole/midipanel/device[@id='general']/jbutton[@id='playlist_mode']/label"), 2);
        Vector<NamedEntry> midiModeItems = new Vector<NamedEntry>();
        midiModeItems.add(playerModeItem);
        midiModeItems.add(faModeItem);
        midiModeItems.add(playlistModeItem);

        // Combo zum Umschalten der Modi
        modeCombo = new MidiModeCombo(this, midiModeItems);
        // The listener is registered before the stored selection is applied below, so any item
        // event that setSelectedItem raises reaches MidiModeListener.
        modeCombo.addItemListener(new MidiModeListener(this));
        // A stored mode outside 0 to 2 makes Vector.get throw ArrayIndexOutOfBoundsException.
        modeCombo.setSelectedItem(midiModeItems.get(MidiPreferences.getInstance().getConsoleMidiMode()));

        midiModePanel.setBorder(TitledBorders.createBorder(cr.getString("middleconsole/midipanel/device[@id='general']/jlabel[@id='midi_mode']/label"), midiModePanel, Color.white, 9f));

        midiModePanel.setOpaque(false);
        // In TableLayout, -1.0 means fill and -2.0 means preferred size. This gives one full-width
        // column and one row at the combo's preferred height, and the combo goes into cell "0,0".
        double[][] size = {
                {-1.0},
                {-2.0},
        };
        TableLayout topLayout = new TableLayout(size);
        topLayout.setHGap(0);
        topLayout.setVGap(0);

        midiModePanel.setLayout(topLayout);
        midiModePanel.add(modeCombo, "0,0");

        return midiModePanel;
    }



    protected JPanel createEqPanel()
    {
        MidiPreferences midiPref = MidiPreferences.getInstance(); // local
        ConfigReader cr = ConfigReader.getInstance();
        // The ButtonGroup keeps at most one of EQ and FX selected.
        final ButtonGroup modeSwitchGroup = new ButtonGroup();
        eqButton = new EqButton(this, cr.getString("middleconsole/midipanel/device[@id='general']/jbutton[@id='eq']/label"));
        eqButton.setToolTipText(cr.getString("middleconsole/midipanel/device[@id='general']/jbutton[@id='eq']/tt"));
        eqButton.addItemListener(new EqModeOnListener(this));
        eqButton.setSelected(midiPref.isEqMode());
        modeSwitchGroup.add(eqButton);
        fxButton = new SegmentLastButton(this, cr.getString("middleconsole/midipanel/device[@id='general']/jbutton[@id='fx']/label"));
        fxButton.setToolTipText(cr.getString("middleconsole/midipanel/device[@id='general']/jbutton[@id='specialeffects']/tt"));
        fxButton.setSelected(!midiPref.isEqMode());
        fxButton.addItemListener(new EqModeOffListener(this));
        modeSwitchGroup.add(fxButton);

        // initiale Anstoß
        if (MidiPreferences.getInstance().isEqMode())
        {
            eqButton.setSelected(true);
            MidiControllerBase.setEqMode2(0);
        }
        else
        {
            fxButton.setSelected(true);
            MidiControllerBase.setEqMode2(1);
        }

        JXPanel eqModePanel = createTitledPanel(cr.getString("middleconsole/midipanel/device[@id='general']/jlabel[@id='eq_fx']/label"));
        // The push on both sides centres the pair, and "0!" fixes a zero gap between the two
        // buttons.
        eqModePanel.setLayout(new MigLayout("insets 0", "push[]0![]push", "[]" ));
        eqModePanel.add(eqButton, "");
        eqModePanel.add(fxButton, "");


        return eqModePanel;
    }


    protected RadioButton createJogButton(String theCaption)
    {
        RadioButton tmp = new SmallSizeButton(this, theCaption);
        tmp.setOpaque(false);
        tmp.setForeground(Color.white);
        return tmp;
    }


    protected JXPanel createTitledPanel(String theCaption)
    {
        JXPanel panel = new JXPanel();
        panel.setOpaque(false);
        // Captions use 9 points, or 10 on platforms that Platform reports as large-font.
        float captionSize = 9f;
        if (Platform.isLargeFontPlatform())
            captionSize = 10f;
        panel.setBorder(TitledBorders.createBorder(theCaption, panel, Color.white, captionSize));
        return panel;
    }


    protected JPanel createJogPanel()
    {
        ConfigReader cr = ConfigReader.getInstance(); // local
        final ButtonGroup jogSwitchGroup = new ButtonGroup();
        scratchButton = createJogButton("Scratch");
        scratchButton.addItemListener(new JogModeListener(this));
        searchButton = createJogButton("Search");
        searchButton.addItemListener(new SearchJogListener(this));
        pitchButton = createJogButton("Pitch");
        pitchButton.addItemListener(new PitchJogListener(this));
        jogSwitchGroup.add(scratchButton);
        jogSwitchGroup.add(searchButton);
        jogSwitchGroup.add(pitchButton);

        // initiale Anstoß
        switch (MidiPreferences.getInstance().getJogMode(1))
        {
            case 0: pitchButton.setSelected(true); break;
            case 1: searchButton.setSelected(true); break;
            case 2: scratchButton.setSelected(true); break;
        }


        JXPanel jogPanel = createTitledPanel("Jogwheel-Modus");
        // Three rows, in the order scratch, pitch, search. This is a display order and does not
        // follow the mode numbers.
        jogPanel.setLayout(new MigLayout("insets 0, gap 2!, fill", "[]", "[][][]" ));
        jogPanel.add(scratchButton, "grow");
        jogPanel.add(pitchButton, " newline, growx");
        jogPanel.add(searchButton,  "newline,growx");

        return jogPanel;
    }

    public void showPlayerMode()
    {
        // Requires createMidiModePanel to have run first, because modeCombo is null until then.
        modeCombo.setSelectedItem(playerModeItem);
    }

    public void showPlaylistMode()
    {
        modeCombo.setSelectedItem(playlistModeItem);
    }


    public void showFaMode()
    {
        modeCombo.setSelectedItem(faModeItem);
    }
}
