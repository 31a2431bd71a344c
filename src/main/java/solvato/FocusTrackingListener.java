package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Keeps the tree-focus and player-focus LEDs opposite, following whether the file archive group
 * tree has focus.
 */
class FocusTrackingListener implements FocusListener
{
   final HerculesConsoleMapper owner;
   FocusTrackingListener(HerculesConsoleMapper owner)
   {
      this.owner = owner;
   }

   public void focusGained(FocusEvent e)
    {
        // tree gained focus, activate tree-focus led, deactivate player focus -Led
        owner.sendLedState(owner.treeFocusLed, true);
        owner.sendLedState(owner.playerFocusLed, false);
    }
    
    public void focusLost(FocusEvent e)
    {
        // tree lost focus, activate player focus led, deactivate tree-focus -Led
        owner.sendLedState(owner.playerFocusLed, true);
        owner.sendLedState(owner.treeFocusLed, false);
    }
}
