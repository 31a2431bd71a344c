package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Bound to Enter. Passes true, which reaches loadTrackByIndex as the play-after-load flag.
 */
@SuppressWarnings("serial")
class LoadTrackAction extends AbstractAction {

    final WishListTable table;

    LoadTrackAction(WishListTable aThis, String aName) {
        super(aName);
        table = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        table.setSortable2(true);
    }
}
