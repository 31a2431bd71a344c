/*
 * Handler for the console's Forward button. Runs the fixed command "SetReverse(1,false)" through
 * FeatureFlags.runDebugCommand, shows the result in the output area and returns focus to the input
 * area.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReverseOffListener implements ActionListener
{

    final DebugConsole console;

    ReverseOffListener(DebugConsole console)
    {
        this.console = console;
    }

    public void actionPerformed(ActionEvent e)
    {
        console.outputArea.setText(FeatureFlags.runDebugCommand("SetReverse(1,false)"));
        console.inputArea.requestFocus();
    }
}
