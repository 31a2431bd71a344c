/*
 * On a press, flips the main toolbar's preferences checkbox between selected and unselected.
 * Releases are ignored, so each press toggles it once.
 */
package solvato;

class PreferencesButtonAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        if (midievent.getData2() >= mixer.midiMax)
        {
            ColoredCheckBox coloredcheckbox = MainModeToolbar.getInstance().getPreferencesButton();
            coloredcheckbox.setSelected(!coloredcheckbox.isSelected());
        }
    }

    final MidiConsoleBinding mixer;

    PreferencesButtonAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
