/*
 * Window holding the pitch range panel; its OK and cancel hooks call the panel's applySettings and
 * closeDialog.
 */
package solvato;

import java.awt.Frame;

class PitchRangeWindow extends BaseDialog {
    final PitchRangeDialog owner;

    PitchRangeWindow(PitchRangeDialog owner, Frame frame, String title) {
        super(frame, title);
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        this.owner.closeDialog();
    }

    @Override
    public void onOk() {
        this.owner.applySettings();
    }
}
