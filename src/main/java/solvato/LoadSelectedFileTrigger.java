/*
 * Acts only when data2 is below midiCenter: switches the toolbar to master mode first, then clicks
 * the EQ panel's load button.
 */
package solvato;

class LoadSelectedFileTrigger extends AbstractMidiAction {

	final MidiPadController owner;

	LoadSelectedFileTrigger(MidiPadController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		if (event.getData2() < owner.midiCenter) {
			MainModeToolbar.getInstance().showMasterMode();
			MasterEffectsPanel.getInstance().getEqPanel().getLoadButton().doClick();
		}
	}

}
