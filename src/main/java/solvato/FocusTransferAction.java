package solvato;

import java.awt.Component;

class FocusTransferAction extends AbstractMidiAction {

    FocusTransferAction(NumarkDj2goMidiHandler midiControllerNumark) {
        this.handler = midiControllerNumark;
        this.owner = null;
    }

    final NumarkDj2goMidiHandler handler;

	final NumarkMixerController owner;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        if (this.handler == null) {
            performForMixer(e, deckIndex);
            return;
        }
        Component current = FocusOrderPolicy.getInstance().getCurrentComponent();
        // Above midiCenter moves forward; midiCenter and below move backward.
        if (e.getData2() > this.handler.midiCenter) {
            current.transferFocus();
        } else {
            current.transferFocusBackward();
        }
        // The component is read again after the transfer, so updateFocusLeds receives the new focus
        // owner.
        current = FocusOrderPolicy.getInstance().getCurrentComponent();
        this.handler.updateFocusLeds(current);
    }

	/**
	 * The same move for the mixer controller, which is not told about the new focus.
	 */
	private void performForMixer(final MidiEvent e, final int channel) {
		final Component currentComponent = FocusOrderPolicy.getInstance().getCurrentComponent();
		// Values above midiCenter move focus forward, and midiCenter or below moves it backward.
		// The current component must not be null here.
		if (e.getData2() > owner.midiCenter)
			currentComponent.transferFocus();
		else
			currentComponent.transferFocusBackward();
	}

}
