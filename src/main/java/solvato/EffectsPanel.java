/*
 * Builds the effects widget as a vertical MigLayout, with a growing content panel on top and a
 * second component below it. The content panel is a three-row grid of flanger, cutoff and
 * resonance controls for the two decks. Sliders and knobs bind to each deck's model. Toggles bind
 * to the deck and to the matching side panel of the MixerPanel2 singleton.
 */
package solvato;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.logging.Logger;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class EffectsPanel extends WidgetPanel {

    public static final String EFFECTS_ID = "effects";
    private static String title = "Effects";

    static {
        // Runs once when the class loads and replaces the default title with the configured label
        // of the effects widget, so every instance reports the same name.
        title = ConfigReader.getInstance().readElement("widgets/widget[@id='" + EFFECTS_ID + "']/label").text;
    }
    /**
     * Instance initialisers run before the constructor body, so logger and skin are already set
     * when buildLayout creates EffectsContentPanel, whose updateUI reads both through its owner.
     */
    Logger logger = Logger.getLogger(this.getClass().getName());
    SkinManager skin = SkinManager.getInstance();

    public EffectsPanel() {
        buildLayout();
    }

    public void buildLayout() {
        setOpaque(false);
        // flowy stacks the components in one column that fills and grows; row one grows, and row
        // two keeps its preferred height.
        setLayout(new MigLayout("flowy, insets 0 0 0 0, hidemode 2", "[fill,grow , center]", "[grow][]"));
        add(createContentPanel(), "grow ");
        add(createPanel(), "");
    }

    private JPanel createContentPanel() {
        JPanel contentPanel = new EffectsContentPanel(this);
        contentPanel.setOpaque(false);        
        contentPanel.setLayout(new MigLayout(" insets 0 , hidemode 2 ", "[fill,grow , center]", "[grow,fill]"));
        SoundPlayer leftPlayer = DualSoundPlayer.getInstance().getPlayer1();
        SoundPlayer rightPlayer = DualSoundPlayer.getInstance().getPlayer2();
        FlangerSlider flangerSlider1 = new FlangerSlider(leftPlayer.getModel());
        CutoffSlider cutoffSlider = new CutoffSlider(leftPlayer.getModel());
        ResonanceKnob resonanceKnob1 = new ResonanceKnob(leftPlayer.getModel());
        FlangerSlider flangerSlider2 = new FlangerSlider(rightPlayer.getModel());
        CutoffSlider cutoffSlider2 = new CutoffSlider(rightPlayer.getModel());
        ResonanceKnob resonanceKnob2 = new ResonanceKnob(rightPlayer.getModel());
        // Player 1 pairs with the mixer's left panel and player 2 with its right panel.
        FlangerButton flangerButton1 = new FlangerButton(leftPlayer, MixerPanel2.getInstance().getLeftPanel());

        CutoffOnOffButton cutoffOnOffButton1 = new CutoffOnOffButton(leftPlayer, MixerPanel2.getInstance().getLeftPanel());
        ResonanceToggle resonanceToggle1 = new ResonanceToggle(leftPlayer, MixerPanel2.getInstance().getLeftPanel());
        FlangerButton flangerButton2 = new FlangerButton(rightPlayer, MixerPanel2.getInstance().getRightPanel());
        CutoffOnOffButton cutoffOnOffButton2 = new CutoffOnOffButton(rightPlayer, MixerPanel2.getInstance().getRightPanel());
        ResonanceToggle resonanceToggle2 = new ResonanceToggle(rightPlayer, MixerPanel2.getInstance().getRightPanel());

        // Each newline starts a row laid out as left toggle, left control, right control, right
        // toggle, which gives rows for flanger, cutoff and resonance.
        contentPanel.add(flangerButton1, "newline");
        contentPanel.add(flangerSlider1);
        contentPanel.add(flangerSlider2);
        contentPanel.add(flangerButton2);
        contentPanel.add(cutoffOnOffButton1, "newline");
        contentPanel.add(cutoffSlider);
        contentPanel.add(cutoffSlider2);
        contentPanel.add(cutoffOnOffButton2);
        contentPanel.add(resonanceToggle1, "newline");
        contentPanel.add(resonanceKnob1);
        contentPanel.add(resonanceKnob2);
        contentPanel.add(resonanceToggle2);
        return contentPanel;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getKey() {
        return EFFECTS_ID;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void load() {
    }

    @Override
    public void save() {
    }

    @Override
    public void setBackgroundImage(BufferedImage img) {
    }

    @Override
    public void setPosition(Point point) {
    }
}
