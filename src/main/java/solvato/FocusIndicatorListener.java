/*
 * Mirrors the group tree's keyboard focus on two console LEDs. Gaining focus lights treeFocusedLed
 * and darkens treeUnfocusedLed, and losing focus does the reverse. HerculesConsoleBinding
 * registers it on the tree while binding deck listeners.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusIndicatorListener implements FocusListener
{
    final HerculesConsoleBinding controller;


    FocusIndicatorListener(HerculesConsoleBinding controller)
    {
        this.controller = controller;
    }


    public void focusGained(FocusEvent focusEvent)
    {
        controller.setLed(controller.treeFocusedLed, true);
        controller.setLed(controller.treeUnfocusedLed, false);
    }

    public void focusLost(FocusEvent focusEvent)
    {
        controller.setLed(controller.treeUnfocusedLed, true);
        controller.setLed(controller.treeFocusedLed, false);
    }
}
