/*
 * Command action that clicks the left crossfade button of the mixer's center panel, fetching the
 * mixer singleton each time it runs.
 */
package solvato;

import java.awt.event.ActionEvent;

class ClickSecondaryButtonAction extends CommandAction {
    final DeckActions actions;
    
    ClickSecondaryButtonAction(DeckActions actions) {
        this.actions=actions;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        MixerPanel2 mixer=MixerPanel2.getInstance();
        CrossfadeLeftButton button=mixer.getCenterPanel().getLeftFader();
        button.doClick(0);
    }
}
