/*
 * Sets selectionFlag from the selection check box's state, ignoring the applied value, unlike the
 * other flag toggles.
 */
package solvato;

class SelectionFlagToggle implements ValueListener {

	final MidiConsoleBinding mixer;

	SelectionFlagToggle(final MidiConsoleBinding mixer) {
		this.mixer = mixer;
	}

	public void apply(final int i) {
		final MidiConsoleBinding binding = this.mixer;
		binding.setFlag(binding.selectionFlag, binding.selectionCheckBox.isSelected());
	}
}
