package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Locks or unlocks the video crossfader from the state of the check box and
 * enables the dependent check box only while the crossfader is unlocked.
 */
class CrossfaderLockListener implements ActionListener {

    /** The lock box. */
    final JCheckBox lockBox;

    /** The dependent box. */
    final JCheckBox dependentBox;

    /** The owner. */
    final VideoMixDialog owner;

    /**
     * Instantiates a new crossfader lock listener.
     *
     * @param dlg
     *            the dlg
     * @param lBox
     *            the l box
     * @param dBox
     *            the d box
     */
    CrossfaderLockListener(VideoMixDialog dlg, JCheckBox lBox, JCheckBox dBox) {
        this.owner = dlg;
        this.lockBox = lBox;
        this.dependentBox = dBox;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
     * )
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The preference is the inverse of the box: a selected box leaves the crossfader unlocked.
        this.owner.preferences.setCrossfaderLocked(!this.lockBox.isSelected());
        // re-applies the current auto mixing setting
        this.owner.preferences.setAutoMixing(this.owner.preferences.isAutoMixing());
        // Reads the stored lock back rather than the box, so the dependent box follows what the
        // preferences hold after both setters have run.
        this.dependentBox.setEnabled(!this.owner.preferences.isCrossfaderLocked());
    }
}
