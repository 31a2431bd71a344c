package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClickFadeButtonAction extends AbstractAction {
    final DeckActions actions;
    
    ClickFadeButtonAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        // Fetches the mixer singleton on each trigger; the center panel switches auto mix.
        MixerPanel2 mixer=MixerPanel2.getInstance();
        mixer.getCenterPanel().stopFading();
    }
}
