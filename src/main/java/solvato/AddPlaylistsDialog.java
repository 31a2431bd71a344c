package solvato;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXBusyLabel;

/**
 * Dieser Dialog zeigt beim Hinzufuegen von Playlists eine Busy-Animation und
 * einen Cancel-Button.
 * <p>
 * 
 * Dazu erbt es von JDialog.
 */

public class AddPlaylistsDialog extends JDialog {
	/**
	 * Set by cancel and never reset, so a cancelled dialog stays cancelled.
	 */
	private boolean		cancelled	= false;

	/* GUI Elemente */
	private JXBusyLabel	busyLabel;
	private JPanel contentPanel;

	/*
	 * Der Standardkonstruktor
	 * <p>
	 * Dieser Dialog sollte abhaengig vom parent sein, daher muss einer uebergeben
	 * werden
	 */

	/**
	 * @wbp.parser.constructor
	 */
	public AddPlaylistsDialog(final Frame parent) {
		// JDialog(Frame) is modeless, so the caller keeps running and polls isCancelled.
		super(parent);

		init();

		// Runs after init, so the size from pack is used for centring.
		setLocationRelativeTo(parent);
	}

	/*
	 * Abbrechen: merkt sich den Abbruch und schliesst den Dialog
	 */
	final void cancel() {
		cancelled = true;
		dispose();
	}

	/*
	 * Die GUI bauen
	 */
	private void buildContent() {
		final ConfigReader translator = ConfigReader.getInstance();
		
		/* Titelzeile */
		setTitle(translator.getText("general/dialogs/jdialog[@id='add_playlists']/title"));

		/* Die einzelnen Elemente */
		busyLabel = new JXBusyLabel();
		// The message comes through getEntry(...).text, while the title uses getText.
		busyLabel.setText(translator.getEntry("general/dialogs/jdialog[@id='add_playlists']/message").text);
		busyLabel.setBusy(true);

		// Und alles zusammen packen
		contentPanel = new JPanel();
		contentPanel.setLayout(new MigLayout("flowy", "push[]push", "push[]push"));
		contentPanel.add(busyLabel, "");
		
		contentPanel.setBorder(TitledBorders.createTitledBorder(contentPanel));

		// Die GUI an den Dialog geben
		setLayout(new MigLayout("flowy, ins 20 20 0 20,h 10:150:, w :300: ", "[fill,grow]", "[fill,grow]"));

		// hmin 10 lets the content shrink when the dialog is small.
		add(contentPanel, "hmin 10");

		add(createButtonPanel(), "south");
		
		
		setSize(500, 188);
		// pack runs last, so the size comes from the layout constraints rather than 500 × 188.
		pack();
	}

	public JPanel createButtonPanel() {
		JPanel p1 = new JPanel();

		ShortcutComponent cancelButton = new ShortcutComponent();
		ConfigReader.getInstance().registerButton(cancelButton, "general/jbutton[@id='cancel']");

		cancelButton.addActionListener(new CancelButtonListener3(this));

		p1.add(cancelButton);

		return p1;
	}

	private void init() {
		buildContent();

		// Closing from the title bar counts as cancel as well.
		addWindowListener(new DialogWindowCloseListener(this));

	}

	/*
	 * Hat der User auf den Cancel-Button gedrueckt?
	 */
	public boolean isCancelled() {
		// True after the button or the window close, checked by the caller that adds playlists.
		return cancelled;
	}
}
