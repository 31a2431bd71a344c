/*
 * Settings panel with two mutually exclusive radio buttons that show and edit the pitch button
 * mode kept in the MIDI preferences singleton. The constructor builds the layout and texts once
 * from ConfigReader entries. onOpen and onReset copy the stored mode into the buttons, and onApply
 * copies the buttons back and then announces the change.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import info.clearthought.layout.TableLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class PitchButtonsPanel2 extends SettingsPanel {
  private ConfigReader setup = ConfigReader.getInstance();
  private MidiPreferences_VestaxConsole preferences = MidiPreferences_VestaxConsole.getInstance();

  private RadioButton valueButton;
  private RadioButton bendButton;

  public PitchButtonsPanel2() {
    buildLayout();
  }

  protected void buildLayout() {
    // In TableLayout, -2.0 is the preferred-size constant: this gives one preferred column and two
    // preferred rows, and only row 1 is filled below.
    double tableLayout[][] = { { -2.0 }, { -2.0, -2.0 } };
    this.setLayout( new TableLayout( tableLayout ) );
    this.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );

    TextLabel label = new TextLabel();
    String id = "setup/midi/device[@id='vestax']/jlabel[@id='pitch_buttons_behaviour']";
    setup.configure( label, id );
    label.setFont( label.getFont().deriveFont( Font.BOLD ) );

    JPanel p = new JPanel();
    p.setOpaque( false );
    this.add( p, "0,1" );
    p.add( label );

    valueButton = new RadioButton( " Pitch Value" );
    valueButton.setOpaque( false );
    p.add( valueButton );

    id = "setup/midi/device[@id='denon']/jradiobutton[@id='pitch_value']";
    setup.configure( valueButton, id );

    bendButton = new RadioButton( " Pitch Bend" );
    bendButton.setOpaque( false );
    p.add( bendButton );

    id = "setup/midi/device[@id='denon']/jradiobutton[@id='pitch_bend']";
    setup.configure( bendButton, id );

    // Grouping makes the buttons exclusive, so at most one is selected; before updateSelection
    // runs, neither may be.
    ButtonGroup group = new ButtonGroup();
    group.add( bendButton );
    group.add( valueButton );
  }

  // -- Public API ---------------------------------------------------------------------------------------------------

  @Override
  public void onOpen() {
    updateSelection();
  }

  @Override
  public void onReset() {
    updateSelection();
  }

  @Override
  public void onApply() {
    // Reading the selection first means listeners notified by preferencesChanged see the new mode.
    readSelection();

    preferences.preferencesChanged();
  }

  @Override
  public void updateSelection() {
    // Mode 0 selects bend and mode 1 selects value; any other stored mode is displayed as value.
    switch( preferences.getPitchButtonMode() ) {
      case 0:
        bendButton.setSelected( true );
        break;

      case 1:
        valueButton.setSelected( true );
        break;

      default:
        valueButton.setSelected( true );
        break;

    }

  }

  @Override
  public void readSelection() {
    // When neither button is selected, the fallback stores mode 0, the same as bend.
    if( bendButton.isSelected() ) {
      preferences.setPitchButtonMode( 0 );
    } else if( valueButton.isSelected() ) {
      preferences.setPitchButtonMode( 1 );
    } else {
      preferences.setPitchButtonMode( 0 );
    }
  }

}
