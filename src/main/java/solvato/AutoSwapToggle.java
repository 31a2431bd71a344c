/*
 * Sets the binding's autoSwap flag through setFlag: on only when the value is 1.
 */
package solvato;

class AutoSwapToggle implements ValueListener {

	final MidiConsoleBinding mixer;

	AutoSwapToggle(final MidiConsoleBinding mixer) {
		this.mixer = mixer;
	}

	public void apply(final int i) {
		final MidiConsoleBinding binding = this.mixer;
		binding.setFlag(binding.autoSwap, 1 == i);
	}
}
