/*
 * Panel that shows which of two players has focus as a pair of segmented toggle buttons.
 * buildLayout stacks this player panel above an EQ panel. Both buttons share a ButtonGroup, so
 * selecting one clears the other, and selectPlayer moves the selection from a deck number.
 */
package solvato;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class PlayerSelectPanel extends PanelBase {

    private AppContext3 bundle;
    private KnobWidget player1Button;
    private KnobWidget player2Button;

    /**
     * Creates the PlayerSelectPanel.
     */
    public PlayerSelectPanel() {
        this.bundle = AppContext3.getInstance();
        buildLayout();
    }

    private void buildLayout() {
        setOpaque(false);
        // flowy with zero insets stacks the player panel and the EQ/FX panel vertically, each filling the width.
        setLayout(new MigLayout("ins 0,flowy", "[grow,fill]", "[]"));
        add(createPlayerPanel(), "");
        add(createEqPanel(), "");
    }

    public JPanel createPlayerPanel() {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        // The 0! gap fixes zero space between the two columns so the two segments touch.
        panel.setLayout(new MigLayout("ins 0", "[]0![]", "[]"));

        panel.setBorder(TitledBorders.createBorder(bundle.getString("middleconsole/midipanel/device[@id='eks']/jlabel[@id='focus']/label"),
            panel,
            ThemeManager.colorHeadlineFg,
            9f)
        );

        ButtonGroup circleBtnGroup = new ButtonGroup();
        player1Button = new KnobWidget("Player 1");
        // These client properties ask the look and feel to draw the buttons as the first and last
        // segments of one control.
        player1Button.putClientProperty("JButton.buttonType", "segmentedTextured");
        player1Button.putClientProperty("JButton.segmentPosition", "first");

        player2Button = new KnobWidget("Player 2");
        player2Button.putClientProperty("JButton.buttonType", "segmentedTextured");
        player2Button.putClientProperty("JButton.segmentPosition", "last");

        // Player 1 is selected before joining the group, so the group keeps it as its selection.
        player1Button.setSelected(true);
        circleBtnGroup.add(player1Button);
        circleBtnGroup.add(player2Button);
        panel.add(player1Button, "");
        panel.add(player2Button, "");
        return panel;
    }

    /**
     * Only 1 and 2 change the selection; any other number leaves it unchanged.
     */
    public void selectPlayer(int deckNum) {
        if (deckNum == 1) {
            player1Button.setSelected(true);
        } else if (deckNum == 2) {
            player2Button.setSelected(true);
        }
    }
}
