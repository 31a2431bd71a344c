package solvato;

import java.awt.Color;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Lets the user pick a clock style. Changes are previewed at once, OK saves the choice, and Cancel
 * restores the style that was saved when the panel opened.
 */
class ClockSettingsPanel extends AbstractDialogPanel {

    ChooserFilter clockTypeCombo;
    private ClockStyle selectedType;

    final ClockWidget clock;


    @Override
    protected void initialize() {

        clockTypeCombo.setSelectedItem(preferences.getGeneralClocktype());
        // Previews start after the stored style is selected: this runs from the super constructor,
        // before the clock is set.
        clockTypeCombo.addItemListener(new ClockTypeChangeListener(this));
        // Kept so that onCancel can undo the previews; the field has no initializer, which would
        // clear it again once the super constructor returns.
        selectedType = preferences.getGeneralClocktype();
         // On restricted platforms the button panel is hidden.
         if( Platform.isRestrictedPlatform() ) {
             buttonPanel.setVisible(false);
        }
    }

    public ClockSettingsPanel(ClockWidget clock) {
        super();
        this.clock = clock;
    }

    @Override
    protected void onCancel() {
        clock.clockPanel.setClockStyle(selectedType);
    }


    @Override
    public JPanel createContent() {
        JPanel content= new JPanel();
        content.setOpaque(false);

        if( Platform.isRestrictedPlatform() ) {
            content.setBorder(TitledBorders.create("Clock Style", content,Color.white));
        }else {
            content.setBorder(TitledBorders.create("Clock Style", content));
        }

        clockTypeCombo = new ClockTypeComboBox(this,ClockStyle.copyValues());

        content.setLayout(new MigLayout("insets 0 0 0 0,flowy","fill,grow",""));
        content.add(clockTypeCombo);

        return content;
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onOk() {
        // This local variable shadows the field; the field keeps the style for cancel.
        ClockStyle selectedType = (ClockStyle) clockTypeCombo.getSelectedItem();
        preferences.setGeneralClocktype(selectedType);
        clock.clockPanel.setClockStyle(selectedType);
    }
}
