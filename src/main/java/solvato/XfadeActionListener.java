/*
 * Clicks the fading controller's Xfade button when the value reaches owner.midiCenter; lower
 * values do nothing.
 */
package solvato;

class XfadeActionListener extends AbstractMidiAction {

	final DeckController owner;

	XfadeActionListener(DeckController owner) {
		this.owner = owner;
	}

	@Override
	public void handle(MidiMessage2 msg, int player) {
		if (msg.getData2() >= owner.midiCenter) {
			MixerPanel2.getInstance().getCenterPanel().getFadingController().getXfadeButton().doClick();
		}
	}

}
