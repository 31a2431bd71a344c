package solvato;

class ToggleFlagAction extends AbstractMidiAction {

    ToggleFlagAction(NumarkDj2goMidiHandler midiControllerNumark) {
        this.handler = midiControllerNumark;
    }
    final NumarkDj2goMidiHandler handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        // One flagState is shared by both decks. It flips on every call, even for a deck index
        // other than 1 or 2; those indices update nothing else.
        this.handler.flagState = !this.handler.flagState;
        if (deckIndex == 1) {
            // All three toggles of the chosen panel get the same value before the panel flag is
            // stored under that side's key.
            MixerPanel2.getInstance().getLeftPanel().getPrimaryToggle().setSelected(this.handler.flagState);
            MixerPanel2.getInstance().getLeftPanel().getSecondaryToggle().setSelected(this.handler.flagState);
            MixerPanel2.getInstance().getLeftPanel().getTertiaryToggle().setSelected(this.handler.flagState);
            this.handler.setPanelFlag(this.handler.leftPanelKey, this.handler.flagState);
        } else if (deckIndex == 2) {
            MixerPanel2.getInstance().getRightPanel().getPrimaryToggle().setSelected(this.handler.flagState);
            MixerPanel2.getInstance().getRightPanel().getSecondaryToggle().setSelected(this.handler.flagState);
            MixerPanel2.getInstance().getRightPanel().getTertiaryToggle().setSelected(this.handler.flagState);
            this.handler.setPanelFlag(this.handler.rightPanelKey, this.handler.flagState);
        }
    }
}
