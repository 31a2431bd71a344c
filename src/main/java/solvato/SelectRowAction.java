/*
 * Turns a row-change MIDI value into preview seeking or row selection. While the preview player
 * window is visible, values below midiCenter fast-forward and all other values rewind. Otherwise
 * the event's data2 is rewritten in place to midiFullRange, and the event is passed to the
 * next-row or previous-row action from the owner's action map.
 */
package solvato;

class SelectRowAction extends ActionHandler {
	final NumarkMixerController owner;

	SelectRowAction(final NumarkMixerController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void perform(final MidiEvent event, final int channel) {
		final PreviewPlayerPanel instance = PreviewPlayerPanel.getInstance();
		if (instance != null && instance.isWindowVisible())
			if (event.getData2() < owner.midiCenter) {
				// Index 0 is fast-forward and index 1 is rewind. The button is clicked only when
				// its timer is idle, while seekStarted is refreshed on every event.
				if (!owner.seekTimers[0].isRunning()) {
					owner.seekTimers[0].restart();
					PreviewPlayerPanel.getInstance().getFastForwardButton().doClick(true);
				}
				owner.seekStarted[0] = System.currentTimeMillis();
			} else {
				if (!owner.seekTimers[1].isRunning()) {
					owner.seekTimers[1].restart();
					PreviewPlayerPanel.getInstance().getRewindButton().doClick(true);
				}
				owner.seekStarted[1] = System.currentTimeMillis();
			}
		else {
			if (event.getData2() < owner.midiCenter) {
				event.setData2(owner.midiFullRange);
				((ActionHandler) owner.actionMap.get(ActionType.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT)).perform(event, channel);
			} else {
				event.setData2(owner.midiFullRange);
				((ActionHandler) owner.actionMap.get(ActionType.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT)).perform(event,
						channel);
			}
		}
	}
}
