/*
 * Stores the jogwheel-touch checkbox state in preferences and applies it to scratch mode, for
 * whichever of two owners built the listener. The DJ4Set constructor sets helper and
 * jogwheelTouch. The JogwheelPanel constructor sets panel and checkBox and leaves helper null, and
 * that null is how itemStateChanged tells the two owners apart.
 */
package solvato;

import com.solvato.midi.hercules.dj4set.MidiPreferences_Hercules_DJ4Set;
import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JogwheelTouchListener implements ItemListener {

    ColoredCheckBox jogwheelTouch;
    HerculesDj4SetPreferencesPanel helper;

    JogwheelTouchListener(HerculesDj4SetPreferencesPanel helper1, ColoredCheckBox jogwheelTouch) {
        this.helper = helper1;
        this.jogwheelTouch = jogwheelTouch;
    }

    /**
     * The listener serves the DJ4Set preferences panel or the DMC2000 jog wheel panel, whichever
     * built it.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (helper == null) {
            // Reads checkBox, which only the JogwheelPanel constructor sets, and writes the
            // DMC2000 preference.
            MidiPreferences_Synq_DMC2000.getInstance().setTouchableJogwheel(checkBox.isSelected());

            MidiControllerBase.setScratchMode(checkBox.isSelected());
            return;
        }
        // The DJ4Set path stores the preference first, then sets scratch mode through
        // MidiConsoleBinding rather than MidiControllerBase.
        MidiPreferences_Hercules_DJ4Set.getInstance().setTouchableJogwheel(jogwheelTouch.isSelected());
        MidiConsoleBinding.setScratchMode(jogwheelTouch.isSelected());
    }


    JogwheelPanel panel;
    CheckBox checkBox;

    JogwheelTouchListener(JogwheelPanel owner, CheckBox checkBox) {
        this.panel = owner;
        this.checkBox = checkBox;
    }
}
