/*
 * Sends a browse-knob event to the preview player's rewind button when its window is visible, else
 * to the owner controller's change-focus action.
 */
package solvato;

class SecondBrowseKnobTrigger extends AbstractMidiAction {

	final DenonSc2000Controller owner;

	SecondBrowseKnobTrigger(DenonSc2000Controller panel) {
		this.owner = panel;
	}

	@Override
	public void execute(MidiEvent v, int deck) {
		PreviewPlayerPanel ppp = PreviewPlayerPanel.getInstance();
		if ((ppp != null) && (ppp.isWindowVisible() == true)) {
			ppp.getRewindButton().doClick(v.getData2() >= 64);
		} else if (v.getData2() >= owner.onThreshold) {
			// Rewrites data2 to 0 before the change-focus action sees the event; values below
			// onThreshold never reach this point.
			v.setMessage(v.getMessage().getChannel(), v.getCommand(), v.getData1(), 0);
			AbstractMidiAction action = (AbstractMidiAction) owner.getActionMap().get(
					ActionType.ACTION_CHANGE_FOCUS);
			if (action != null) {
				action.execute(v, deck);
			}
		}
	}
}
