/*
 * Panel that stacks two mutually exclusive playlist focus buttons above two mutually exclusive EQ
 * and special-effects buttons. The constructor adds the stack from buildPanel, which calls
 * createPlaylistPanel and then createEqPanel, so the button fields exist once construction ends.
 * selectPlaylist, selectSpecialEffects and selectEq change the selection later, and each
 * ButtonGroup deselects the other button of its pair. The EQ pair starts from the stored isEqMode
 * preference and reports changes through ModeZeroItemListener and ModeOneItemListener.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import info.clearthought.layout.TableLayout;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class PlaylistEqPanel extends PanelBase {
    private ConfigReader configReader = ConfigReader.getInstance();

    private KnobWidget playlist1Button;
    private KnobWidget playlist2Button;
    private KnobWidget specialEffectsButton;
    private KnobWidget eqButton2;

	public PlaylistEqPanel()
	{
		initLayout();
	}

	private void initLayout()
	{
        this.setOpaque(false);
        // A single column filling the width (-1.0) with one row at preferred height (-2.0).
        double[][] sizes = new double[][] { {-1.0}, {-2.0} }; 
	    this.setLayout(new TableLayout(sizes));
        this.add(buildPanel(), "0,0");
	}


    public JPanel createPlaylistPanel(){
	    // PlaylistEqPanelBackground reapplies this background color whenever updateUI resets the
	    // look-and-feel defaults.
	    JPanel playlistAndEq = new PlaylistEqPanelBackground(this);
        playlistAndEq.setBackground(ThemeManager.colorTableHeaderBg);
        playlistAndEq.setOpaque(true);

        double[][] sizes = new double[][] { {-1.0, -1.0}, {-2.0} }; 
	    playlistAndEq.setLayout(new TableLayout(sizes));

        // The border title is the configured label in upper case.
        String  s = configReader.getString("middleconsole/midipanel/device[@id='hercules']/jlabel[@id='playlist_focus']/label").toUpperCase();
	    playlistAndEq.setBorder(new AntialiasedTitledBorder(BorderFactory.createEtchedBorder(),s, 2, 2,ThemeManager.getInstance().fontTinyBold,ThemeManager.colorHeadlineFg) );

	    ButtonGroup playlistFocusGroup = new ButtonGroup();
	    playlist1Button = new KnobWidget("Playlist 1".toUpperCase());
	    // Playlist 1 is selected before joining the group, and ButtonGroup.add adopts the first
	    // selected button as the group's selection.
	    playlist1Button.setSelected(true);
	    playlist2Button = new KnobWidget("Playlist 2".toUpperCase());
	    playlistFocusGroup.add(playlist1Button);
	    playlistFocusGroup.add(playlist2Button);

	    playlistAndEq.add(playlist1Button, "0,0");
	    playlistAndEq.add(playlist2Button, "1,0");

        return playlistAndEq;
    }


    @Override
    protected JPanel createEqPanel(){
        MidiPreferences_HerculesConsole midiPreferences = MidiPreferences_HerculesConsole.getInstance(); 
        
        JPanel eqPanel = new ThemedPanel(this);
        String s = configReader.getString("middleconsole/midipanel/device[@id='hercules']/jlabel[@id='eq_fx']/label").toUpperCase();
	    eqPanel.setBorder(new AntialiasedTitledBorder(BorderFactory.createEtchedBorder(),s, 2, 2,ThemeManager.getInstance().fontTinyBold,ThemeManager.colorHeadlineFg) );
        eqPanel.setBackground(ThemeManager.colorTableHeaderBg);
        eqPanel.setOpaque(true);

        // Two equal filling columns, one per button, in a single row at preferred height.
        double[][] sizes = new double[][] { {-1.0, -1.0}, {-2.0} }; 
	    TableLayout tl = new TableLayout(sizes);
        // A zero horizontal gap puts the two buttons edge to edge.
        tl.setHGap(0);
	    eqPanel.setLayout(tl);

        ButtonGroup fxEqGroup = new ButtonGroup();
        eqButton2 = new KnobWidget(configReader.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='eq']/label"));
        eqButton2.setToolTipText(configReader.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='eq']/tt"));

        // The listener is attached before setSelected, so a true isEqMode can fire it during
        // construction.
        eqButton2.addItemListener(new ModeZeroItemListener(this)); 
        eqButton2.setSelected(midiPreferences.isEqMode());
        eqPanel.add(eqButton2, "0,0");
        fxEqGroup.add(eqButton2);


        specialEffectsButton = new KnobWidget(configReader.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='specialeffects']/label"));
        specialEffectsButton.setToolTipText(configReader.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='specialeffects']/tt"));
        // The opposite of the same preference is used here, so exactly one of the pair starts
        // selected. Its listener is added afterwards, so this initial state fires nothing.
        specialEffectsButton.setSelected(!midiPreferences.isEqMode());
        specialEffectsButton.addItemListener(new ModeOneItemListener(this)); 
        eqPanel.add(specialEffectsButton, "1,0");
        fxEqGroup.add(specialEffectsButton);

        return eqPanel;
    }


	/**
	 * Ids other than 1 and 2 are ignored, and the ButtonGroup deselects the other playlist.
	 */
	public void selectPlaylist(int id){
		if (id==1)
		    playlist1Button.setSelected(true);
		else if (id==2)
		    playlist2Button.setSelected(true);
	}

	/**
	 * This relies on createEqPanel having created the button; the ButtonGroup then deselects the
	 * EQ button.
	 */
	public void selectSpecialEffects(){
		specialEffectsButton.setSelected(true);
	}

	public void selectEq(){
		eqButton2.setSelected(true);
	}

    /**
     * The playlist focus buttons above the EQ/effects buttons.
     */
    private JPanel buildPanel() {
        // The playlist row sits above the EQ row, both at preferred height in a full-width column.
        JPanel panel = new JPanel(new TableLayout(new double[][] { {-1.0}, {-2.0, -2.0} }));
        panel.setOpaque(false);
        panel.add(createPlaylistPanel(), "0,0");
        panel.add(createEqPanel(), "0,1");
        return panel;
    }
}
