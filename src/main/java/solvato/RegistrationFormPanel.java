/*
 * Builds the registration form inside the demo dialog: HTML intro text, name and e-mail fields, a
 * newsletter checkbox, and back, request-key and close buttons. The fields and the request-key
 * button are stored on the dialog, where isFormValid and submitRegistration read them. The
 * request-key button starts disabled. The e-mail key listener or the checkbox listener enables it
 * once isFormValid passes.
 */
package solvato;

import java.awt.Color;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

class RegistrationFormPanel extends LoadingTask {
	final DemoDialog2 dialog;

	RegistrationFormPanel(DemoDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	protected void buildForm() {
		String s = dialog.strings.translate("registration/card[@id='card2']/text");
		JEditorPane htmlPane = new JEditorPane();
		htmlPane.addHyperlinkListener(new RegistrationFormHyperlinkListener(this));
		htmlPane.setContentType("text/html");
		htmlPane.setText(ThemeManager.getInstance().buildHtmlStyle(s));
		htmlPane.setEditable(false);
        htmlPane.setOpaque(false);

		TextLabel label = dialog.createLabel(dialog.strings.translate("registration/card[@id='card2']/label[@id='firstname']") + " ");
		dialog.firstNameField = new TextField2();
		dialog.firstNameField.requestFocus();

		TextLabel label2 = dialog.createLabel(dialog.strings.translate("registration/card[@id='card2']/label[@id='lastname']") + " ");
		dialog.lastNameField = new TextField2();

		TextLabel label3 = dialog.createLabel(dialog.strings.translate("registration/card[@id='card2']/label[@id='email']") + " ");
		dialog.emailField = new TextField2();
		dialog.emailField.addKeyListener(new RegistrationKeyListener(this));

		dialog.newsletterCheckBox = new ColoredCheckBox();
		dialog.newsletterCheckBox.setForeground(ThemeManager.colorPaleTaskBg);
		dialog.strings.applyTranslation(dialog.newsletterCheckBox, "registration/card[@id='card2']/jcheckbox[@id='nl']");
		dialog.newsletterCheckBox.setHtmlText(dialog.newsletterCheckBox.getText());
		// Starts checked. Since isFormValid requires it, the button can enable as soon as a valid
		// address is typed.
		dialog.newsletterCheckBox.setSelected(true);
		dialog.newsletterCheckBox.addActionListener(new RegistrationCheckListener(this));

		ShortcutComponent backButton = new ShortcutComponent(dialog.strings.translate("registration/card[@id='card2']/button[@id='back']/text"));
		backButton.addActionListener(new RegistrationBackListener(this));
        
		dialog.requestKeyButton = new ShortcutComponent(dialog.strings.translate("registration/card[@id='card2']/button[@id='request_key']/text"));
		dialog.requestKeyButton.addActionListener(new RegistrationRequestKeyListener(this));
		dialog.requestKeyButton.setEnabled(false);

		// The panel may not sit in a root pane yet while the form is built. In that case
		// getRootPane() is null and no default button is set.
		if (getRootPane() != null) {
			getRootPane().setDefaultButton(dialog.requestKeyButton);
		}
		
		ShortcutComponent closeButton = new ShortcutComponent(dialog.strings.translate("registration/card[@id='card2']/button[@id='close']/text"));
		closeButton.addActionListener(new ForwardActionListener(this));
		
		
		JPanel buttonPanel = new JPanel(new MigLayout("insets 0 0 0 0", "", ""));
		buttonPanel.setOpaque(false);
        buttonPanel.add(backButton);
		buttonPanel.add(dialog.requestKeyButton);
		buttonPanel.add(closeButton);
		
		// Five rows take their natural height, then a push gap keeps the button row at the bottom
		// of the filled panel.
		setLayout(new MigLayout("fill", "", "[][][][][]push[]"));
		setBackground(new Color(0x333333));
        
        
        // span 2 0 lets the text cover both the label column and the field column.
        add(htmlPane, "grow, span 2 0, gapbottom 10");

        // Each label starts a new row in column 0, and its field grows in column 1.
        add(label, "newline");
        add(dialog.firstNameField, "grow");
        
        add(label2, "newline");
        add(dialog.lastNameField, "grow");
        
        add(label3, "newline");
        add(dialog.emailField, "grow");
        
        add(dialog.newsletterCheckBox, "newline, span 2 0");
        add(buttonPanel, "newline, span 2 0,grow, center");
	}
}
