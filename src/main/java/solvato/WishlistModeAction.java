/*
 * On a value at or above midiMax, flips the wishlist mode preference and then focuses the table
 * that matches the new state. That is the wish list table of the right file archive panel when the
 * mode is enabled, and the wait list table of the file archive panel when it is disabled. Lower
 * values do nothing.
 */
package solvato;

class WishlistModeAction extends AbstractMidiAction {
    final DenonHC4500Controller controller;

    WishlistModeAction(DenonHC4500Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(MidiMessage2 msg, int channel) {
        int value = msg.getData2();
        if (value >= controller.midiMax) {
            controller.denonPrefs.setEnableWishlistMode(!controller.denonPrefs.isEnableWishlistMode());
            // The preference is read back after the flip, so focus follows the stored value.
            if (controller.denonPrefs.isEnableWishlistMode()) {
                WishListTable waitListTable = PanelRegistry.getInstance().getFaRightPanel().getPlaylistPanel().getTable();
                FocusOrderPolicy.getInstance().setFocus(waitListTable);
            } else {
                WaitListTable waitListTable = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable();
                FocusOrderPolicy.getInstance().setFocus(waitListTable);
            }
        }
    }
}
