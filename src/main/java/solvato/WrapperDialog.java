/*
 * BaseDialog used by AbstractDialogPanel when translucency is unavailable; its close hook cancels
 * the owning panel and its open hook calls the panel's onShow.
 */
package solvato;

import java.awt.Frame;

class WrapperDialog extends BaseDialog {
    final AbstractDialogPanel owner;

    WrapperDialog( AbstractDialogPanel owner, Frame mainFrame ) {
        super( mainFrame );
        this.owner = owner;
    }


    @Override
    public void onClose() {
        owner.cancel();
    }

    @Override
    public void onOpen() {owner.onShow();}
}
