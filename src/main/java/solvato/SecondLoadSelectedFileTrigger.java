/*
 * Chooses the load behavior from the focused component: playlist and track tables delegate to the
 * load-selected-file action with the event unchanged, while a file archive tree toggles its
 * selected folder only on a press at or above onThreshold.
 */
package solvato;

import java.awt.Component;

class SecondLoadSelectedFileTrigger extends AbstractMidiAction {

	final DenonSc2000Controller owner;

	SecondLoadSelectedFileTrigger(DenonSc2000Controller owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		Component owningComponent = FocusOrderPolicy.getInstance()
				.getCurrentComponent();
		if (owningComponent instanceof PlayListTable
				|| owningComponent instanceof TrackTable) {
			((AbstractMidiAction) owner.actionMap.get(ActionType.ACTION_SP_LOAD_SELECTED_FILE))
					.execute(event, deck);
		} else {
			if (owningComponent instanceof FileArchiveTree) {
				if (event.getData2() >= owner.onThreshold) {
					owner.toggleSelectedFolder();
				}
			}
		}
	}

}
