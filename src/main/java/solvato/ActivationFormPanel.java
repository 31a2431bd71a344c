/*
 * Builds the activation form card: an HTML intro text, first-name, last-name and e-mail fields, a
 * newsletter checkbox, and back, request-key and close buttons. The fields and the request-key
 * button are stored on the owning dialog, so the listeners created here reach them through owner.
 * The request-key button starts disabled. The e-mail key listener and the checkbox listener enable
 * it again whenever the dialog's form check passes.
 */
package solvato;

import info.clearthought.layout.TableLayout;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class ActivationFormPanel extends LoadingTask {
	final RegistrationDialog owner;

	ActivationFormPanel(RegistrationDialog owner) {
		this.owner = owner;
	}

	@Override
	protected void buildForm() {
		// In TableLayout, -2 means preferred size and -1 fills the leftover space. There are two
		// columns (label, field) and seven rows: text, four form rows, a 1-pixel row and the
		// button row.
		double[][] size = { { -2D, -1D }, { -1D, -2D, -2D, -2D, -2D, 1.0D, -2D } };
		String s = owner.resources.translate("registration/card[@id='card2']/text");
		TableLayout tableLayout = new TableLayout(size);
		tableLayout.setHGap(10);
		setLayout(tableLayout);
		JEditorPane jEditorPane = new JEditorPane();
		jEditorPane.addHyperlinkListener(new ActivationFormHyperlinkListener(this));
		jEditorPane.setContentType("text/html");
		jEditorPane.setText(s);
		jEditorPane.setEditable(false);
		// The constraint "0,0,1,0" stretches the text from column 0 to column 1 in row 0.
		add(new JScrollPane(jEditorPane), "0,0,1,0");

		TextLabel label = new TextLabel(owner.resources.translate("registration/card[@id='card2']/label[@id='firstname']") + " ");
		add(label, "0,1");
		owner.firstNameField = new TextField2();
		add(owner.firstNameField, "1,1");
		owner.firstNameField.requestFocus();

		TextLabel label2 = new TextLabel(owner.resources.translate("registration/card[@id='card2']/label[@id='lastname']") + " ");
		add(label2, "0,2");
		owner.lastNameField = new TextField2();
		add(owner.lastNameField, "1,2");

		TextLabel label3 = new TextLabel(owner.resources.translate("registration/card[@id='card2']/label[@id='email']") + " ");
		add(label3, "0,3");
		owner.emailField = new TextField2();
		owner.emailField.addKeyListener(new ActivationKeyListener(this));
		add(owner.emailField, "1,3");

		owner.agreeCheckBox = new SkinnedComponent();
		owner.resources.applyTranslation(owner.agreeCheckBox, "registration/card[@id='card2']/jcheckbox[@id='nl']");
		owner.agreeCheckBox.setHtmlText(owner.agreeCheckBox.getText());
		owner.agreeCheckBox.setSelected(true);
		owner.agreeCheckBox.addActionListener(new ActivationCheckListener(this));
		add(owner.agreeCheckBox, "0,4,1,4");

		ShortcutComponent backButton = new ShortcutComponent(owner.resources.translate("registration/card[@id='card2']/button[@id='back']/text"));
		backButton.addActionListener(new ActivationBackListener(this));
		owner.closeButton = new ShortcutComponent(owner.resources.translate("registration/card[@id='card2']/button[@id='request_key']/text"));
		owner.closeButton.addActionListener(new ActivationRequestKeyListener(this));
		// The dialog's closeButton field holds the request-key button, not the close button made
		// below. It stays disabled until the form check first passes.
		owner.closeButton.setEnabled(false);
		// Pressing Enter in this root pane triggers the request-key button.
		getRootPane().setDefaultButton(owner.closeButton);
		ShortcutComponent closeButton = new ShortcutComponent(owner.resources.translate("registration/card[@id='card2']/button[@id='close']/text"));
		closeButton.addActionListener(new ActivationExitListener(this));
		JPanel buttonPanel = new CardPanel();
		buttonPanel.add(backButton);
		buttonPanel.add(owner.closeButton);
		buttonPanel.add(closeButton);
		// The button row goes into the owner's freeCardPage at row 6 and spans both columns; it is
		// not added to this panel.
		owner.freeCardPage.add(buttonPanel, "0,6,1,6");
	}
}
