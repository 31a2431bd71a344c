package solvato;

import com.solvato.midi.hercules.dj4set.MidiPreferences_Hercules_DJ4Set;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JogwheelTouchListener implements ItemListener {

    final ColoredCheckBox jogwheelTouch;
    final HerculesDj4SetPreferencesPanel helper;

    JogwheelTouchListener(HerculesDj4SetPreferencesPanel helper1, ColoredCheckBox jogwheelTouch) {
        this.helper = helper1;
        this.jogwheelTouch = jogwheelTouch;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Runs on both select and deselect; the preference is stored first, then scratch mode
        // follows the same checkbox state.
        MidiPreferences_Hercules_DJ4Set.getInstance().setTouchableJogwheel(jogwheelTouch.isSelected());
        MidiConsoleBinding.setScratchMode(jogwheelTouch.isSelected());
    }
}
