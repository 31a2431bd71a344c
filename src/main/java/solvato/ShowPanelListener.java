/*
 * Action listener on the light controller header button. Each click calls
 * LightControllerPanel.showPanel, which builds the panels once and shows them.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowPanelListener implements ActionListener {
      final LightControllerPanel panel;
        ShowPanelListener(LightControllerPanel panel) {
            this.panel = panel;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            panel.showPanel();
        }
    }
