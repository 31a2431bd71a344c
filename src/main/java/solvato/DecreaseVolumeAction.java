package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DecreaseVolumeAction extends AbstractAction {
    final DeckActions actions;
    
    DecreaseVolumeAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        // Each trigger lowers the slider by 5 through nudgeByPercent; ten triggers move it by 50.
        actions.getPanel().getWaveformView().nudgeByPercent(-5);
    }
}
