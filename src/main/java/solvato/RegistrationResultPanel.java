/*
 * Result page of the demo dialog's registration flow. buildContent reads the first name, last name
 * and newsletter fields from the dialog and sends the registration with the stored email. It then
 * lays out a styled HTML message above back, activate and close buttons. The dialog owns the form
 * fields and strings, so they are read as they stand when buildContent runs.
 */
package solvato;

import java.awt.Color;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

class RegistrationResultPanel extends LoadingTask {
	final String email;
	final DemoDialog2 dialog;

	RegistrationResultPanel(DemoDialog2 dialog, String email) {
		this.dialog = dialog;
		this.email = email;
	}



	protected void buildContent() {
		new JLabel(this.dialog.strings.getString("registration/card[@id='card3']/text[@id='connecting']")).setHorizontalAlignment(0);

		String firstName = this.dialog.firstNameField.getText();
		String lastName = this.dialog.lastNameField.getText();
		boolean newsletter = this.dialog.newsletterCheckBox.isSelected();

		// This returned code alone decides which message and button state appear below.
		int responseCode = DemoDialog2.sendRegistration(this.email, firstName, lastName, newsletter);

		// replaceAll swaps every {email} placeholder in the success text for the stored email.
		String successText = this.dialog.strings.getString("registration/card[@id='card3']/text[@id='success']").replaceAll("\\{email\\}", this.email);
		String failureText = this.dialog.strings.getString("registration/card[@id='card3']/text[@id='failure']");

		ShortcutComponent backButton = new ShortcutComponent(this.dialog.strings
				.getString("registration/card[@id='card3']/button[@id='back']/text"));
		backButton.addActionListener(new NoOpActionListener(this));

		ShortcutComponent activateButton = new ShortcutComponent(this.dialog.strings
				.getString("registration/card[@id='card3']/button[@id='activate']/text"));
		activateButton.addActionListener(new ActivateActionListener(this));

		ShortcutComponent closeButton = new ShortcutComponent(this.dialog.strings
				.getString("registration/card[@id='card3']/button[@id='close']/text"));
		closeButton.addActionListener(new CloseActionListener2(this));

		JPanel jPanel = new JPanel();
		jPanel.setOpaque(false);
		jPanel.add(backButton);
		jPanel.add(activateButton);
		jPanel.add(closeButton);

		String text;

		// Exactly 200 counts as success and enables activate; any other code shows the failure
		// text with activate disabled.
		if (responseCode == 200) {
			text = successText;

			activateButton.setEnabled(true);
		} else {
			text = failureText;

			activateButton.setEnabled(false);
		}

		JEditorPane editorPane = new JEditorPane();

		editorPane.addHyperlinkListener(new ResultLinkListener(this));

		editorPane.setContentType("text/html");
		editorPane.setEditable(false);
		editorPane.setOpaque(false);
		// buildHtmlStyle wraps the chosen text before it is set as HTML content.
		editorPane.setText(ThemeManager.getInstance().buildHtmlStyle(text));

		setBackground(new Color(3355443));
		// "fill" lets the editor pane grow, while the button row goes on a new line, centered at
		// the bottom.
		setLayout(new MigLayout("fill", "", ""));

		add(editorPane, "grow");
		add(jPanel, "newline, grow, alignx center , aligny bottom");
	}
}
