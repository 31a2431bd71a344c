/*
 * Browses folder target 1 by data2 minus 64, the opposite sign of ScrollFaAction: 66 gives +2 and
 * 62 gives -2; 64 sends nothing.
 */
package solvato;

class ScrollFaTreeAction2 extends AbstractMidiAction {
    final ActionMapFactory owner;

    ScrollFaTreeAction2(ActionMapFactory owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int index) {
        int stepCount = message.getData2() - 64;
        if (stepCount != 0) {
            owner.browseFolders(1, stepCount);
        }
    }
}
