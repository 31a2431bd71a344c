/*
 * On any click on the label, opens the video mix dialog on its general tab, positioned relative to
 * the label's parent container.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class LabelClickListener extends MouseAdapter {

    final JLabel label;

    final VideoOutputController controller;

    LabelClickListener(VideoOutputController controller, JLabel label) {
        this.controller = controller;
        this.label = label;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        VideoMixDialog.getInstance().showTab("general");
        VideoMixDialog.getInstance().showRelativeTo(true, label.getParent());
    }

}
