package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Stores the state of the beat effect check box in the video mix preferences.
 */
class BeatEffectListener implements ActionListener {

    /** The beat box. */
    final JCheckBox beatBox;

    /** The owner. */
    final VideoMixDialog owner;

    /**
     * Instantiates a new beat effect listener.
     *
     * @param dlg
     *            the dlg
     * @param box
     *            the box
     */
    BeatEffectListener(VideoMixDialog dlg, JCheckBox box) {
        this.owner = dlg;
        this.beatBox = box;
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
        // Reads the box when the event fires, so the stored preference always matches the check
        // box after each click.
        this.owner.preferences.setBeatEffectEnabled(this.beatBox.isSelected());
    }
}
