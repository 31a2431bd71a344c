/*
 * Builds the registration dialog's first card: a scrolling, read-only HTML pane of translated text
 * whose links go to HyperlinkHandler, plus a row holding a close button.
 */
package solvato;

import info.clearthought.layout.TableLayout;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

class IntroPanel extends LoadingTask {
	
	final RegistrationDialog owner;

	IntroPanel(RegistrationDialog owner) {
		this.owner = owner;
	}

	@Override
	protected void buildLayout() {
		// TableLayout values: -1 fills the remaining height with the text, 15 is a fixed gap row,
		// and -2 sizes the button row to its preferred height.
		double[][] size = { { -1 }, { -1, 15, -2 } };
		String text = owner.resources
				.getString("registration/card[@id='card1']/text");
		TableLayout tableLayout = new TableLayout(size);
		tableLayout.setHGap(10);
		tableLayout.setVGap(10);

		setLayout(tableLayout);

		JEditorPane helpPane = new JEditorPane();
		helpPane.addHyperlinkListener(new HyperlinkHandler(this));
		helpPane.setContentType("text/html");

		helpPane.setText(text);
		helpPane.setEditable(false);

		JScrollPane scrollPane = new JScrollPane(helpPane);

		add(scrollPane, "0,0");

		ShortcutComponent closeButton = new ShortcutComponent(
				owner.resources
						.getString("registration/card[@id='card1']/button[@id='close']/text"));

		closeButton.addActionListener(new ActivationCloseListener(this));
		CardPanel buttonPanel = new CardPanel();
		buttonPanel.add(closeButton);
		// The button row goes into owner.introPage, which createIntroTask sets to this new
		// IntroPanel before calling start().
		owner.introPage.add(buttonPanel, "0,2");
	}
}
