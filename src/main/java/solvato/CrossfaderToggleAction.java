package solvato;

class CrossfaderToggleAction extends AbstractMidiAction {

    final EksXp10Receiver owner;

    CrossfaderToggleAction(EksXp10Receiver midiReceiver) {
        owner = midiReceiver;
    }

    public void applyToggleState(int value, int deck) {
        // Values above 64 select the toggle; 64 and below deselect it. deck is ignored.
        AppContext.getInstance().getCenterPanel().getCrossfaderPanel().getCrossfaderToggle().setSelected(value > 64 ? true : false);
    }
}
