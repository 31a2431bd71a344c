package solvato;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The import wizard: for each page (ImportPage) a selection step (choose what to import) and an
 * import step, with the buttons Back, Next, Import and Cancel. Import starts the page's import;
 * when the page reports it done, Cancel becomes Close.
 */
public class Wizard extends JPanel {

	private static final String SELECTION = "selection";
	private static final String IMPORT = "import";

	private final ArrayList pages = new ArrayList();
	private final CardLayout steps = new CardLayout();
	private final JPanel stepPanel = new JPanel(steps);
	private final JButton backButton = new JButton("< Back");
	private final JButton nextButton = new JButton("Next >");
	private final JButton importButton = new JButton("Import");
	private final JButton cancelButton = new JButton("Cancel");
	private ImportPage page;
	private boolean onImportStep;

	public Wizard() {
		super(new BorderLayout());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(backButton);
		buttons.add(nextButton);
		buttons.add(importButton);
		buttons.add(cancelButton);
		add(stepPanel, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		backButton.addActionListener(new WizardBackListener(this));
		nextButton.addActionListener(new WizardNextListener(this));
		importButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				startImport();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close();
			}
		});
		updateButtons();
	}

	/**
	 * Adds a page; the first page added is shown.
	 */
	public void addPage(ImportPage newPage) {
		pages.add(newPage);
		if (page == null) {
			page = newPage;
			ExpandablePane selectionPane = new ExpandablePane(null);
			ExpandablePane importPane = new ExpandablePane(null);
			JPanel selection = newPage.createSelectionPanel(selectionPane);
			JPanel importing = newPage.createImportPanel(importPane);
			stepPanel.add(titled(selectionPane, selection), SELECTION);
			stepPanel.add(titled(importPane, importing), IMPORT);
			steps.show(stepPanel, SELECTION);
			onImportStep = false;
		}
		updateButtons();
	}

	private static JPanel titled(ExpandablePane pane, JPanel content) {
		pane.setExpandedState(true);
		pane.add(content);
		JPanel p = new JPanel(new BorderLayout());
		p.add(pane, BorderLayout.NORTH);
		return p;
	}

	/**
	 * From the selection step to the import step.
	 */
	public void next() {
		if (page == null || onImportStep) {
			return;
		}
		steps.show(stepPanel, IMPORT);
		onImportStep = true;
		updateButtons();
	}

	/**
	 * From the import step back to the selection step.
	 */
	public void back() {
		if (page == null || !onImportStep) {
			return;
		}
		steps.show(stepPanel, SELECTION);
		onImportStep = false;
		updateButtons();
	}

	private void startImport() {
		if (page == null) {
			return;
		}
		if (!onImportStep) {
			next();
		}
		backButton.setEnabled(false);
		cancelButton.setEnabled(false);
		importButton.setEnabled(false);
		// 0: no limit on the number of files imported
		page.startImport(0);
	}

	/**
	 * The page's import ended: the wizard can be closed.
	 */
	public void importFinished() {
		cancelButton.setText("Close");
		cancelButton.setEnabled(true);
		backButton.setEnabled(true);
		importButton.setEnabled(true);
	}

	public void onImportDone() {
		importFinished();
	}

	private void updateButtons() {
		backButton.setEnabled(page != null && onImportStep);
		nextButton.setEnabled(page != null && !onImportStep);
		importButton.setEnabled(page != null);
	}

	public JButton getImportButton() {
		return importButton;
	}

	public JButton getCancelButton() {
		return cancelButton;
	}

	/**
	 * Closes the window the wizard is in.
	 */
	public void close() {
		Window w = SwingUtilities.getWindowAncestor(this);
		if (w != null) {
			w.dispose();
		}
	}
}
