/*
 * Sets the look and feel for the whole program, then refreshes the given frame's component tree so
 * it picks up the new UI delegates. A failure is only logged and the previous look stays.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Gives a demo frame the system look and feel.
 */
public class LookAndFeelSetup {

	private static final Logger logger = Logger.getLogger(LookAndFeelSetup.class.getName());

	public static void apply(JFrame frame) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
		if (frame != null) {
			SwingUtilities.updateComponentTreeUI(frame);
		}
	}
}
