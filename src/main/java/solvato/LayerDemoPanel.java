/*
 * Builds a demo frame holding a grid of 400 buttons plus two action buttons, all wrapped in a
 * JXLayer whose glass pane is a CaptureOverlayPanel. Fade shows a labelled capture over the grid
 * that carries a LoadSkinTask, and turns the panel blue. FadeOut asks the overlay to capture after
 * 2500. The constructor itself sizes and shows the frame, so main only queues a DemoLauncher on
 * the event thread.
 */
package solvato;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.JXPanel;

@SuppressWarnings("nls")
public class LayerDemoPanel extends JXPanel {

	private AppFrame			frame		= new AppFrame("Test");

	private JXLayer				layer;

	private CaptureOverlayPanel	glassPane;

	public LayerDemoPanel() {

		frame.setSize(800, 600);
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		setLayout(new MigLayout("gap 1", "[]", "[]"));

		JButton fadeButton = new JButton("Fade");
		fadeButton.addActionListener(new FadeButtonListener(this));
		add(fadeButton, "grow");

		JButton fadeOutButton = new JButton("FadeOut");
		fadeOutButton.addActionListener(new FadeOutButtonListener(this));
		add(fadeOutButton, "grow");

		for (int i = 0; i < 400; i++) {
			String constraints = "";
			// Wrap falls after i = 0, 17, 34 and so on, so the first row holds Fade, FadeOut and
			// Button 1, and each later row holds 17 buttons.
			if (i % 17 == 0) {
				constraints = "wrap";
			}
			add(new GridButton(this, "Button " + (i + 1)), constraints);

		}

		layer = new JXLayer(this);
		glassPane = new CaptureOverlayPanel(layer);
		layer.setGlassPane(glassPane);

		frame.add(layer);

		frame.setLocationRelativeTo(null);
		frame.setVisible(true);

	}

	final void showLoadingSkin() {
		LoadSkinTask loadSkinTask = new LoadSkinTask(this);
		glassPane.captureWithLabel("Loading Skin...", loadSkinTask);

		setBackground(Color.blue);
		setOpaque(true);

	}

	final void fadeOut() {
		glassPane.captureAfter(2500);

	}
	

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new DemoLauncher());
	}
}
