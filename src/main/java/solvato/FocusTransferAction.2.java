package solvato;

import java.awt.Component;

class FocusTransferAction extends ActionHandler {
	final NumarkMixerController owner;

	FocusTransferAction(final NumarkMixerController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void perform(final MidiEvent e, final int channel) {
		final Component currentComponent = FocusOrderPolicy.getInstance().getCurrentComponent();
		// Values above midiCenter move focus forward, and midiCenter or below moves it backward.
		// The current component must not be null here.
		if (e.getData2() > owner.midiCenter)
			currentComponent.transferFocus();
		else
			currentComponent.transferFocusBackward();
	}
}
