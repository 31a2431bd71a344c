/*
 * Sends the console's input text to FeatureFlags.runDebugCommand and replaces the output area with
 * the string it returns. It then puts focus back on the input area so the next command can be
 * typed at once.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DebugButtonListener implements ActionListener
{

    final DebugConsole console;

    DebugButtonListener(DebugConsole console)
    {
        this.console = console;
    }

    public void actionPerformed(ActionEvent e)
    {
        console.outputArea.setText(FeatureFlags.runDebugCommand(console.inputArea.getText()));
        console.inputArea.requestFocus();
    }
}
