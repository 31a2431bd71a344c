/*
 * Action listener on the light controller combo box. It passes the current selection to
 * LightControllerPanel.showItem, which swaps in that controller's view.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   //shows the view of the newly selected light controller
    class LightSelectionListener implements ActionListener{
           final LightControllerPanel panel;
        LightSelectionListener(LightControllerPanel panel) {
            this.panel = panel;
        }
        
        @Override
        public void actionPerformed(ActionEvent evt) {
             panel.showItem((LightController) panel.lightComboBox.getSelectedItem());
        }
    }
