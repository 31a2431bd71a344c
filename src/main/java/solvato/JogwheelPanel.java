/*
 * Builds a transparent panel holding one check box for the touchable-jogwheel setting, labelled
 * from the config and preselected from the device's MIDI preferences.
 */
package solvato;

import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;

import net.miginfocom.swing.MigLayout;

/** Panel that contains the touchable jogwheel setting. */
public class JogwheelPanel extends PanelBase {

    /** Creates a new instance of this class. */
    public JogwheelPanel() {
        initLayout();
    }

    private void initLayout() {
        setOpaque(false);
        // Zero insets and vertical flow; the single column fills and grows with the panel's width.
        setLayout(new MigLayout("ins 0, flowy, gap 2", "[fill,grow]", "[]"));
        add(createJogwheelCheckBox(), "");
    }


    protected CheckBox createJogwheelCheckBox() {
        CheckBox checkBox = new FlatCheckBox(this);
        ConfigReader preferences = ConfigReader.getInstance();
        preferences.applyText(checkBox, "middleconsole/midipanel/device[@id='general']/jcheckbox[@id='jogwheel_touchable']");
        checkBox.setSelectedNotifying(MidiPreferences_Synq_DMC2000.getInstance().isTouchableJogwheel(), true);
        // The listener is attached only after the initial selection is set, so that setup never
        // reaches JogwheelTouchListener.
        checkBox.addItemListener(new JogwheelTouchListener(this, checkBox));
        return checkBox;
    }
}
