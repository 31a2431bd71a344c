/*
 * Handler for the console's Reverse button. Runs the fixed command "SetReverse(1,true)" through
 * FeatureFlags.runDebugCommand, shows the result in the output area and returns focus to the input
 * area.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReverseOnListener implements ActionListener
{

    final DebugConsole console;

    ReverseOnListener(DebugConsole console)
    {
        this.console = console;
    }

    public void actionPerformed(ActionEvent e)
    {
        console.outputArea.setText(FeatureFlags.runDebugCommand("SetReverse(1,true)"));
        console.inputArea.requestFocus();
    }
}
