/*
 * Its run() only constructs a LayerDemoPanel and keeps no reference to it.
 */
package solvato;

/**
 * Builds the layer demo panel; handed to SwingUtilities.invokeLater by LayerDemoPanel.main.
 */
final class DemoLauncher implements Runnable {
	public void run() {
		new LayerDemoPanel();
	}
}
