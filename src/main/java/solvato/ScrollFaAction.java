/*
 * Browses folder target 2 by 64 minus data2, so 62 gives +2 and 66 gives -2; the centre value 64
 * sends nothing.
 */
package solvato;

class ScrollFaAction extends AbstractMidiAction {
    final ActionMapFactory owner;

    ScrollFaAction(ActionMapFactory owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int index) {
        int stepCount = 64 - message.getData2();
        if (stepCount != 0) {
            owner.browseFolders(2, stepCount);
        }
    }
}
