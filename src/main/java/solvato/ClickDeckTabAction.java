/*
 * Looks up the sound player for this deck through actions.deck and clicks its pitch reset button,
 * doing nothing when either is null.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClickDeckTabAction extends AbstractAction {
    final DeckActions actions;
    
    ClickDeckTabAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        SoundPlayer player=DualSoundPlayer.getInstance().getPlayer(actions.deck);
        if (null!=player) {
            PitchResetButton psb=player.getPitchResetButton();
            // doClick() with no argument uses Swing's default press time, unlike the doClick(0)
            // calls in the other actions.
            if (null!=psb) psb.doClick();
        }
    }
}
