/*
 * Starts the popup demo by queueing its launcher on the Swing event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

public class Main
{

public Main()
{
}

public static void main(String[] args)
{
	SwingUtilities.invokeLater(new PopupDemoLauncher());
}
}
