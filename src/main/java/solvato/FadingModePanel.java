/*
 * Builds the non-floating mixer variant of the fading panel with a null layout. It holds the
 * fading display, a group of exclusive mode buttons, a duration slider, an auto-mix toggle, a
 * hidden sync toggle, and the play-next and TovButton controls. getInstance2 lazily stores this
 * variant in the inherited singleInstance field.
 */
package solvato;

import java.awt.Rectangle;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;

public class FadingModePanel extends FadingPanel {

    protected Logger logger4 = Logger.getLogger(this.getClass().getName());

    public FadingModePanel(boolean floating) {
        super(floating);
    }

    public static FadingPanel getInstance2() {
        // If singleInstance is already set, by any path, it is returned unchanged even if it is
        // not a FadingModePanel.
        if (singleInstance == null) {
            singleInstance = new FadingModePanel(false);
        }
        return singleInstance;
    }

    @Override
    protected PanelLayoutSettings getPanelSettings() {
        return switchablePanelSettings;
    }

    @Override
    public void initComponents() {
        setOpaque(false);
        // With no layout manager, children keep whatever bounds they are given; the sync toggle's
        // bounds are set explicitly below.
        setLayout(null);
        deck = FadingDisplay.getMixerInstance();
        add(deck);

        // Grouping makes the mode buttons mutually exclusive, so selecting one deselects the
        // others.
        ButtonGroup group = new ButtonGroup();

        fadingXButton = new FadingModeButton(false, 0, "mixer,b_fpx", "fpx", "fadingModeX");
        group.add(fadingXButton);
        add(fadingXButton);

        fadingTButton = new FadingModeButton(false, 1, "mixer,b_fpt", "fpx", "fadingModeT");
        group.add(fadingTButton);
        add(fadingTButton);

        fadingKButton = new FadingModeButton(false, 3, "mixer,b_fpk", "fpk", "fadingModeK");
        group.add(fadingKButton);
        add(fadingKButton);

        // The C button is always constructed, so its field is never null, but it joins the group
        // and the panel only when feature 10 is enabled.
        fadingCButton = new FadingModeButton(false, 2, "mixer,b_fpc", "fpc", "fadingModeC");
        if (FeatureFlags.hasFeature(10)) {
            group.add( fadingCButton);
            add( fadingCButton);
        }


        fadingSlider = new FadingDurationSlider(false);
        add(fadingSlider);

        autoMixCheckBox = new AutoMixToggleButton(false);
        add(autoMixCheckBox);

        SyncToggleButton syncToggle = new SyncToggleButton(false);
        syncToggle.setOpaque(true);
        // Added hidden at fixed bounds of 70,98 and 20x20; no field keeps a reference to it.
        syncToggle.setVisible(false);
        syncToggle.setBounds(new Rectangle(70, 98, 20, 20));
        add(syncToggle);

        manualButton = new PlayNextButton(null, false);
        add(manualButton);

        toggleOverButton = new TovButton(false);
        add(toggleOverButton);
    }
}
