/*
 * Routes knob turns by the channel's knob mode: 0 scrolls the file archive, 1 scrolls the
 * playlist, and 2 controls the effects.
 */
package solvato;

class KnobModeAction extends AbstractMidiAction {
    final DenonMixerController controller;

    KnobModeAction(DenonMixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void perform(MidiMessage2 e, int midiChannel) {
        AbstractMidiAction nextAction = null;
        // A knob mode other than 0, 1 or 2 leaves nextAction null, so the message is dropped. In
        // the other cases the same message and channel are passed on unchanged.
        switch (controller.midiPreferences3.getKnobMode(midiChannel)) {
        case 0:
            nextAction = (AbstractMidiAction) controller.getActionMap().get(MidiAction.ACTION_FA_SCROLL);
            break;

        case 1:
            nextAction = (AbstractMidiAction) controller.getActionMap().get(ActionType.ACTION_PL_SCROLL);
            break;

        case 2:
            nextAction = (AbstractMidiAction) controller.getActionMap().get(ActionType.ACTION_MIXER_CONTROL_EFFECTS);
            break;
        }

        if (nextAction != null) {
            nextAction.perform(e, midiChannel);
        }
    }
}
