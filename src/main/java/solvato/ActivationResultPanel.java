/*
 * Builds the result card after a key request. It shows a connecting label, sends the registration
 * synchronously, and then lays out an HTML message with back, activate and close buttons. The
 * message text and the activate button depend only on the HTTP status returned by
 * sendRegistration.
 */
package solvato;

import info.clearthought.layout.TableLayout;
import java.net.HttpURLConnection;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

class ActivationResultPanel extends LoadingTask {
	final RegistrationDialog owner;
	final String email;

	ActivationResultPanel(RegistrationDialog owner, String s) {
		this.owner = owner;
		email = s;
	}

	@Override
	protected void buildForm() {
		// The connecting label and, later, the button row are added to the owner's messagePage,
		// not to this panel.
		JLabel waitLabel = new JLabel(owner.resources.translate("registration/card[@id='card3']/text[@id='connecting']"));
		waitLabel.setHorizontalAlignment(SwingConstants.CENTER);
		owner.messagePage.add(waitLabel);
		// Progress is shown before the blocking network call below, which runs inside buildForm
		// itself.
		showProgress();
		String firstName = owner.firstNameField.getText();
		String lastName = owner.lastNameField.getText();
		boolean newsletter = owner.agreeCheckBox.isSelected();
		int responseCode = RegistrationDialog.sendRegistration(email, firstName, lastName, newsletter);
		// One filling column. The rows are the message (fills), a 15-pixel gap and the buttons at
		// preferred height.
		double[][] layoutSpec = { { -1D }, { -1D, 15D, -2D } };
		String successMessage = owner.resources.translate("registration/card[@id='card3']/text[@id='success']").replaceAll("\\{email\\}", email);
		String failureMessage = owner.resources.translate("registration/card[@id='card3']/text[@id='failure']");
		TableLayout tableLayout = new TableLayout(layoutSpec);
		tableLayout.setHGap(10);
		setLayout(tableLayout);
		ShortcutComponent backButton = new ShortcutComponent(owner.resources.translate("registration/card[@id='card3']/button[@id='back']/text"));
		backButton.addActionListener(new FirstControlListener(this));
		ShortcutComponent activateButton = new ShortcutComponent(owner.resources.translate("registration/card[@id='card3']/button[@id='activate']/text"));
		activateButton.addActionListener(new SecondControlListener(this));
		ShortcutComponent closeButton = new ShortcutComponent(owner.resources.translate("registration/card[@id='card3']/button[@id='close']/text"));
		closeButton.addActionListener(new ThirdControlListener(this));
		JPanel buttonPanel = new CardPanel();
		buttonPanel.add(backButton);
		buttonPanel.add(activateButton);
		buttonPanel.add(closeButton);
		owner.messagePage.add(buttonPanel, "0,2");
		String message;
		// Only status 200 counts as success. Any other code shows the failure text and leaves the
		// activate button disabled.
		if (responseCode == HttpURLConnection.HTTP_OK) {
			message = successMessage;
			activateButton.setEnabled(true);
		} else {
			message = failureMessage;
			activateButton.setEnabled(false);
		}
		JEditorPane messagePane = new JEditorPane();
		messagePane.addHyperlinkListener(new ActivationResultHyperlinkListener(this));
		messagePane.setContentType("text/html");
		messagePane.setEditable(false);
		messagePane.setText(message);
		add(new JScrollPane(messagePane), "0,0");
	}
}
