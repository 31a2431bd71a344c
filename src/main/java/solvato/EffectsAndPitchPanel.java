/*
 * Builds the settings panel for the effects button mode and the pitch slider mode, each offered as
 * a pair of radio buttons under a header. The constructor only sets the outer layout.
 * createEffectsPanel and createPitchSliderPanel each build a sub panel and assign the radio
 * fields, which stay null until those calls. The select listener classes in this package read
 * these fields and write the user's choice to the shared DP2 preferences object held in midiPrefs.
 */
package solvato;

import com.solvato.midi.americanAudio.dp2.MidiPreferences_AmericanAudio_DP2;

import info.clearthought.layout.TableLayout;
import java.awt.Color;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class EffectsAndPitchPanel extends MidiPanel
{
    private ConfigReader settings = ConfigReader.getInstance();

    /**
     * Each call of createEffectsPanel replaces these two buttons with new ones, so code that reads
     * the fields sees only the buttons of the latest panel.
     */
    RadioButton effectsRadio;
    RadioButton alternativeRadio;
    /**
     * Singleton that the select listeners reach through this package-visible field to store the
     * chosen modes.
     */
    MidiPreferences_AmericanAudio_DP2 midiPrefs = MidiPreferences_AmericanAudio_DP2.getInstance();

    RadioButton volumeRadio;
    RadioButton pitchRadio;

    public EffectsAndPitchPanel()
    {
        initLayout();
        initListeners();

    }

    private void initLayout(){
        setOpaque(false);
        setLayout(new MigLayout("ins 0, flowy, fill", "[grow]", "[]"));

    }

    public JPanel createEffectsPanel(){
        JPanel effectsMainPanel = new JPanel ();
        effectsMainPanel.setOpaque(false);
        // In TableLayout sizes the first array gives the columns and the second the rows. -1 is
        // FILL and -2 is PREFERRED, so this gives two equal-width columns over two rows of
        // preferred height.
        double[][] effectsPanelSize = {
                {-1, -1},
                {-2, -2}};

        effectsMainPanel.setLayout(new TableLayout(effectsPanelSize));
        String h = "Effects Button Mode".toUpperCase();
        TextLabel effectsHeader = new TextLabel(h);
        effectsHeader.setFont(ThemeManager.getInstance().fontSmallBold);
        effectsHeader.setForeground(ThemeManager.colorCream);
        // The constraint "0,0,1,0,c,c" spans the header from column 0 to column 1 of row 0 and
        // centres it both ways.
        effectsMainPanel.add(effectsHeader, "0,0,1,0,c,c");

        ButtonGroup effectsGroup = new ButtonGroup();

        effectsRadio = new RadioButton("Effects".toUpperCase());
        effectsRadio.setFont(ThemeManager.getInstance().fontTinyBold);
        effectsRadio.setForeground(Color.white);
        // Effects starts selected whatever the stored preference is. Once both buttons are added,
        // the ButtonGroup keeps at most one of them selected.
        effectsRadio.setSelected(true);
        alternativeRadio = new RadioButton("Alternative".toUpperCase());
        alternativeRadio.setFont(ThemeManager.getInstance().fontTinyBold);
        alternativeRadio.setForeground(Color.white);
        effectsGroup.add(effectsRadio);
        effectsGroup.add(alternativeRadio);
        effectsMainPanel.add(effectsRadio, "0,1,c,c");
        effectsMainPanel.add(alternativeRadio,  "1,1,c,c");
        return effectsMainPanel;
    }

    /**
     * Uses the same two-column, two-row layout as the effects panel, with Pitch preselected and
     * Volume as the other choice. Each call replaces pitchRadio and volumeRadio.
     */
    public JPanel createPitchSliderPanel(){
        JPanel pitchSliderMainPanel = new JPanel ();
        pitchSliderMainPanel.setOpaque(false);
        double[][] pitchSliderPanelSize = {
                {-1, -1},
                {-2, -2}};

        pitchSliderMainPanel.setLayout(new TableLayout(pitchSliderPanelSize));
        TextLabel pitchSliderMainHeader = new TextLabel("Pitch Slider Mode".toUpperCase());
        pitchSliderMainHeader.setFont(ThemeManager.getInstance().fontSmallBold);
        pitchSliderMainHeader.setForeground(ThemeManager.colorCream);
        pitchSliderMainPanel.add(pitchSliderMainHeader, "0,0,1,0,c,c");

        ButtonGroup pitchSliderGroup = new ButtonGroup();

        pitchRadio = new RadioButton("Pitch".toUpperCase());
        pitchRadio.setFont(ThemeManager.getInstance().fontTinyBold);
        pitchRadio.setForeground(Color.white);
        pitchRadio.setSelected(true);
        volumeRadio = new RadioButton("Volume".toUpperCase());
        volumeRadio.setFont(ThemeManager.getInstance().fontTinyBold);
        volumeRadio.setForeground(Color.white);
        pitchSliderGroup.add(pitchRadio);
        pitchSliderGroup.add(volumeRadio);

        pitchSliderMainPanel.add(pitchRadio, "0,1,c,c");
        pitchSliderMainPanel.add(volumeRadio,  "1,1,c,c");

        return pitchSliderMainPanel;
    }

    public void initListeners(){
    }


    /**
     * Opens the panel on its own in a 500 by 500 frame that exits the JVM on close. The
     * constructor adds no children, so neither sub panel appears.
     */
    public static void main(String[] args)
    {
        JFrame frame = new JFrame();
        frame.setBackground(Color.red);
        frame.add(new EffectsAndPitchPanel());
        frame.setVisible(true);
        frame.setSize(500,500);
        frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
    }

}
