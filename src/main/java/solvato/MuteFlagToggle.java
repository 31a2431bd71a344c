/*
 * Value listener that sets the binding's muteFlag through setFlag, on only when the value is 1.
 */
package solvato;

class MuteFlagToggle implements ValueListener {

    final MidiConsoleBinding mixer;

    MuteFlagToggle(final MidiConsoleBinding mixer) {
        this.mixer = mixer;
    }

    public void apply(final int i) {
        final MidiConsoleBinding binding = this.mixer;
        binding.setFlag(binding.muteFlag, 1 == i );
    }
}
