/*
 * Panel for choosing which playlist has focus. The constructor uses MigLayout to stack the panels
 * from createEqPanel and createMidiModePanel vertically. createPanel separately builds a titled,
 * themed panel holding two playlist buttons in one ButtonGroup, with playlist 1 selected.
 * selectPlaylist acts on those buttons, so createPanel must run first. selectFirstPlaylist and
 * selectSecondPlaylist act on fxButton and eqButton instead.
 */
package solvato;

import info.clearthought.layout.TableLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

public class PlaylistFocusPanel extends MidiPanel {
    private ConfigReader bundle = ConfigReader.getInstance();
    private ActionButton playlist1Button;
    private KnobWidget playlist2Button;

    public PlaylistFocusPanel() {
        buildLayout();
    }

    private void buildLayout() {
        setOpaque(false);
        // No insets, vertical flow, a 2-pixel gap, and a single column that fills and grows.
        setLayout(new MigLayout("ins 0, flowy, gap 2", "[fill,grow]", "[]"));
        add(createEqPanel(), "");
        add(createMidiModePanel(), "");
    }

    public JPanel createPanel() {
        ThemedPanel2 themedPanel2 = new ThemedPanel2(this);
        themedPanel2.setOpaque(true);
        // In TableLayout, -1 means FILL and -2 means PREFERRED, so this gives two columns sharing
        // the width equally and one row of preferred height.
        themedPanel2.setLayout(new TableLayout(new double[][]{new double[]{-1.0d, -1.0d}, new double[]{-2.0d}}));
        // The border title is read from the config bundle under this key and uppercased.
        String upperCase = this.bundle.lookup("middleconsole/midipanel/device[@id='hercules']/jlabel[@id='playlist_focus']/label").toUpperCase();
        ThemeManager themeManager = ThemeManager.getInstance();
        themedPanel2.setBorder(new AntialiasedTitledBorder(BorderFactory.createEtchedBorder(), upperCase, 2, 2, themeManager.fontTinyBold, ThemeManager.colorHeadlineFg));
        // The group makes the two buttons mutually exclusive, so selecting one deselects the
        // other.
        ButtonGroup buttonGroup = new ButtonGroup();
        this.playlist1Button = new ActionButton("Playlist 1".toUpperCase());
        this.playlist1Button.setSelected(true);
        this.playlist2Button = new KnobWidget("Playlist 2".toUpperCase());
        buttonGroup.add(this.playlist1Button);
        buttonGroup.add(this.playlist2Button);
        themedPanel2.add(this.playlist1Button, "0,0");
        themedPanel2.add(this.playlist2Button, "1,0");
        return themedPanel2;
    }

    /**
     * Only 1 and 2 select a button; any other value leaves the current selection unchanged.
     */
    public void selectPlaylist(int i) {
        if (i == 1) {
            this.playlist1Button.setSelected(true);
        } else if (i == 2) {
            this.playlist2Button.setSelected(true);
        }
    }

    public void selectFirstPlaylist() {
        this.fxButton.setSelected(true);
    }

    public void selectSecondPlaylist() {
        this.eqButton.setSelected(true);
    }

    /**
     * Standalone preview that shows the panel in a 500 by 500 frame and exits the program when the
     * frame closes.
     */
    public static void main(String[] strArr) {
        JFrame jFrame = new JFrame();
        jFrame.setBackground(Color.red);
        jFrame.add(new PlaylistFocusPanel());
        jFrame.setVisible(true);
        jFrame.setSize(500, 500);
        jFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    }
}
