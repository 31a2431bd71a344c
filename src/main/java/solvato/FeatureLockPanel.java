/*
 * Wraps a settings component in a panel that first disables it and every component nested in it,
 * then places a localized notice above it in a BorderLayout; callers only take the finished panel
 * from getPanel.
 */
package solvato;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows settings of a feature this copy does not include: the content stays visible but
 * disabled, under a notice that the feature is locked.
 */
public class FeatureLockPanel {

	private final JPanel panel;

	public FeatureLockPanel(JComponent content) {
		panel = new JPanel(new BorderLayout());
		JLabel notice = new JLabel("This feature is not included in this copy.");
		ConfigReader.getInstance().localize(notice, "setup/feature_lock/jlabel[@id='locked']");
		setEnabledDeep(content, false);
		panel.add(notice, BorderLayout.NORTH);
		panel.add(content, BorderLayout.CENTER);
	}

	/**
	 * Recurses through the children of each Container, since setEnabled on a container leaves its
	 * children enabled.
	 */
	private static void setEnabledDeep(java.awt.Component component, boolean enabled) {
		component.setEnabled(enabled);
		if (component instanceof java.awt.Container) {
			for (java.awt.Component child : ((java.awt.Container) component).getComponents()) {
				setEnabledDeep(child, enabled);
			}
		}
	}

	public JPanel getPanel() {
		return panel;
	}
}
