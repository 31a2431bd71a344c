/*
 * Value listener that sets the binding's beatFlag through setFlag, on only when the value is 1.
 */
package solvato;

class BeatFlagToggle implements ValueListener {

    final MidiConsoleBinding mixer;

    BeatFlagToggle(final MidiConsoleBinding mixer) {
        this.mixer = mixer;
    }

    public void apply(final int i) {
        final MidiConsoleBinding binding = this.mixer;
        binding.setFlag(binding.beatFlag, 1 == i );
    }
}
