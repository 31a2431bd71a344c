/*
 * A ShortcutComponent tied to a SampleSlotPanel whose updateUI installs ThemedButtonUI when
 * Platform.useThemedUI allows it, and the inherited UI otherwise.
 */
package solvato;

// -------------------- Buttons --------------------
/**
 * Make buttons paint themed if possible
 */
class SlotCancelButton extends ShortcutComponent {
    private final SampleSlotPanel owner;

    SlotCancelButton(SampleSlotPanel owner) {
        this.owner = owner;
    }

    @Override
    public void updateUI() {

        // The theme choice is checked on every updateUI, so a look and feel change re-evaluates
        // it.
        if ( Platform.useThemedUI() )
            setUI( new ThemedButtonUI() );
        else
            super.updateUI();

    }
}
