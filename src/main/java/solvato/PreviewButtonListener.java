package solvato;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the video mix dialog when the preferences button is pressed.
 */
class PreviewButtonListener implements ActionListener {

    final VideoMixWidget owner;

    PreviewButtonListener(VideoMixWidget owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // setPosition ignores the point. The cast only selects the Point overload for null.
        owner.setPosition((Point) null);
    }

}
