/*
 * Sets the binding's fxFlag through setFlag: on only when the value is 1.
 */
package solvato;

class FxFlagToggle implements ValueListener {

	final MidiConsoleBinding mixer;

	FxFlagToggle(final MidiConsoleBinding mixer) {
		this.mixer = mixer;
	}

	public void apply(final int i) {
		final MidiConsoleBinding binding = this.mixer;
		binding.setFlag(binding.fxFlag, 1 == i );
	}
}
