/*
 * A right-click on the master slider calls its commit; other buttons do nothing beyond the
 * MouseAdapter default.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class MasterClickListener extends MouseAdapter {
    final EqualizerPanel panel;

    MasterClickListener(EqualizerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        if (SwingUtilities.isRightMouseButton(e)) {
            panel.masterSlider.commit();
        }

    }
}
