/*
 * PatternStore for MidiRecorderPanel whose change hook does nothing.
 */
package solvato;

class PatternStoreAdapter extends PatternStore {
    final MidiRecorderPanel owner;

    PatternStoreAdapter ( final MidiRecorderPanel owner ) {
        this.owner = owner;
    }

    @Override
    protected void onChanged() {
    }
}
