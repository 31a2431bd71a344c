/*
 * Shows how many tracks and groups the file archive holds in a modal dialog that is built once and
 * reused. Each time it is made visible, it reads both totals from FileArchiveManager, resizes to
 * fit them and centres on its owner. The OK button, which is also the default for the Enter key,
 * hides it again.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog with the statistics of the file archive: how many tracks and groups it holds. The
 * numbers are read anew each time it is shown.
 */
public class ArchiveInfoDialog extends JDialog implements ActionListener {

	private static ArchiveInfoDialog instance;

	private JLabel filesValue = new JLabel();
	private JLabel groupsValue = new JLabel();

	/**
	 * The owner counts only on the first call; later calls get the existing dialog, whatever owner
	 * they pass.
	 */
	public static synchronized ArchiveInfoDialog getInstance(Frame owner) {
		if (instance == null) {
			instance = new ArchiveInfoDialog(owner);
		}
		return instance;
	}

	private ArchiveInfoDialog(Frame owner) {
		super(owner, "File archive", true);
		// Hiding instead of disposing keeps the single instance usable the next time it is shown.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		JPanel values = new JPanel(new GridLayout(2, 2, 10, 5));
		values.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		values.add(new JLabel("Tracks:"));
		values.add(filesValue);
		values.add(new JLabel("Groups:"));
		values.add(groupsValue);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton close = new JButton("OK");
		close.addActionListener(this);
		buttons.add(close);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(values, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(close);
	}

	@Override
	public void setVisible(boolean visible) {
		// The totals are read before super.setVisible, because for a modal dialog that call blocks
		// until the dialog is hidden.
		if (visible) {
			FileArchiveManager archive = FileArchiveManager.getInstance();
			filesValue.setText(String.valueOf(archive.getFileTotal()));
			groupsValue.setText(String.valueOf(archive.getGroupTotal()));
			pack();
			setLocationRelativeTo(getOwner());
		}
		super.setVisible(visible);
	}

	public void actionPerformed(ActionEvent e) {
		setVisible(false);
	}
}
