/*
 * Sends a browse-knob event to the preview player's fast-forward button when its window is
 * visible, else to the owner controller's change-focus action.
 */
package solvato;

class SecondBrowseKnobWithChannelTrigger extends AbstractMidiAction {

	final DenonSc2000Controller owner;

	SecondBrowseKnobWithChannelTrigger(DenonSc2000Controller panel) {
		this.owner = panel;
	}

	@Override
	public void execute(MidiEvent v, int deck) {
		PreviewPlayerPanel ppp = PreviewPlayerPanel.getInstance();
		if ((ppp != null) && (ppp.isWindowVisible() == true)) {
			ppp.getFastForwardButton().doClick(v.getData2() >= 64);
		} else if (v.getData2() >= owner.onThreshold) {
			// Rewrites data2 to midiFullRange so the change-focus action always sees a full value
			// here; values below onThreshold never reach this point.
			v.setMessage(v.getMessage().getChannel(), v.getCommand(), v.getData1(),
					owner.midiFullRange);
			AbstractMidiAction action = (AbstractMidiAction) owner.getActionMap().get(
					ActionType.ACTION_CHANGE_FOCUS);
			if (action != null) {
				action.execute(v, deck);
			}
		}
	}

}
