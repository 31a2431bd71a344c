package solvato;

import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JogwheelTouchListener implements ItemListener {
    final JogwheelPanel panel;
    final CheckBox checkBox;

    JogwheelTouchListener(JogwheelPanel owner, CheckBox checkBox) {
        this.panel = owner;
        this.checkBox = checkBox;
    }

    public void itemStateChanged(ItemEvent e) {
        // Each change saves the preference and applies the same selection to the shared scratch
        // mode.
        MidiPreferences_Synq_DMC2000.getInstance().setTouchableJogwheel(checkBox.isSelected());

        MidiControllerBase.setScratchMode(checkBox.isSelected());
    }
}
