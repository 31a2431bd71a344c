/*
 * Command action that clicks the right crossfade button, the center panel's FX fader, fetching the
 * mixer singleton each time it runs.
 */
package solvato;

import java.awt.event.ActionEvent;

class PrimaryButtonAction2 extends CommandAction {
    final DeckActions actions;
    
    PrimaryButtonAction2(DeckActions actions) {
        this.actions=actions;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        MixerPanel2 dp=MixerPanel2.getInstance();        
        CrossfadeRightButton pb=dp.getCenterPanel().getFxFader();
       
        pb.doClick(0);
    }
}
