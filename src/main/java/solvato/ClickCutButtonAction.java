package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClickCutButtonAction extends AbstractAction {
    final DeckActions actions;
    
    ClickCutButtonAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        // Fetches the mixer singleton on each trigger; the center panel clicks its play-next button.
        MixerPanel2 mixer=MixerPanel2.getInstance();
        mixer.getCenterPanel().clickCutButton();
    }
}
