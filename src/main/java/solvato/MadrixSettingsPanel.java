package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Settings panel for the light controller link. refresh writes host, port and the enable flag to
 * SystemPreferences, and close reloads the fields from them.
 */
public class MadrixSettingsPanel extends LoggingPanel {

	/* Die Eingabefelder */
	private TextField2				hostField;
	private TextField2				portField;
	

	ConfigReader					translator		= ConfigReader.getInstance();

	ColoredCheckBox				enabledCheckBox;
	TextArea					statusArea;
	
	
	
	/*
	 * Einschalten und Ausschalten der Verbindung
	 */
	final void toggleConnection(boolean on) {
		// refresh runs before the check starts, so the edited host and port are stored before any
		// status request is built.
		if (on) {
			MadrixClient.getInstance().startListening();
			refresh();
			
			try {
				final SwingWorker c = new ConnectionCheckWorker(this);
				c.execute();
			} catch (Exception e1) {
				statusArea.setText(translator.getText("setup/lightcontroller/jlabel[@id='no_connection']/text"));
				
				enabledCheckBox.setSelected(false);
			}
		} else {
			MadrixClient.getInstance().stopListening();
		}
	}
	
	
	
	/*
	 * Konstruktor
	 * 
	 * Baut das Panel zusammen
	 */
	public MadrixSettingsPanel() {

		/*
		 * Beschriftungslabels instanzieren und
		 * - über den ConfigReader den Übersetzungshandler registrieren und Objekt zuordnen
		 * - Ereignishandler initialisieren und hinzufügen, falls benötigt 
		 * - ev. Standardwerte vorbelegen
		 * ... und das ganze natürlich auch bei den andren Eingabeelementen machen
		 */
		
		/* Host und Port */
		final TextLabel hostLabel = new TextLabel();
		translator.registerComponent(hostLabel, "setup/lightcontroller/jlabel[@id='host']");

		// Fields start from the stored preferences, and the port is shown as its decimal string.
		hostField = new TextField2(SystemPreferences.getInstance().getMadrixHost());
		hostField.setStyled(true);
		translator.registerComponent(hostField, "setup/lightcontroller/jtextfield[@id='host']");

		// The port label takes its text once here and is not registered with the translator,
		// unlike the host label.
		final TextLabel portLabel = new TextLabel(translator.getText("setup/lightcontroller/jlabel[@id='port']/text"));

		portField = new TextField2(String.valueOf(SystemPreferences.getInstance().getMadrixPort()));
		portField.setStyled(true);
		translator.registerComponent(portField, "setup/lightcontroller/jtextfield[@id='port']");

		enabledCheckBox = new ColoredCheckBox();
		translator.registerButton(enabledCheckBox, "setup/lightcontroller/jcheckbox[@id='enable']");
		enabledCheckBox.addItemListener(new EnableItemListener(this));
		
		
		/* Das Statusfeld */
		statusArea = new TextArea();
		statusArea.setWrapStyleWord(true);
		statusArea.setLineWrap(true);
		statusArea.setRows(5);
		statusArea.setEditable(false);
		
		
		/*
		 * Die  benötigte Swing-Magie, damit in dem Panel alles dort landet, wo man es auch gerne hätte.
		 */
		setLayout(new MigLayout("flowy, insets 0", "[fill,grow]", "[]"));
		setOpaque(false);
		setBorder(TitledBorders.createTitledBorder(translator.getText("setup/lightcontroller/jlabel[@id='headline_preferences']/text"), this));
		
		
		/* Alles erledigt, die Elemente in das Panel packen */
		add(hostLabel, "");
		add(hostField, "");
		add(portLabel, "");
		add(portField, "");
		add(enabledCheckBox, "");
		// wmin 0 lets wrapped status text shrink instead of widening the panel, and the height is
		// at least 50.
		add(statusArea, "wmin 0, h 50::");

	}

	
	/*
	 * Die Eingaben in die Einstellungen übernehmen.
	 */
	@Override
	public void refresh() {
		SystemPreferences.getInstance().setMadrixHost(hostField.getText());

		// A non-numeric port is only logged, and the stored port stays as it was. Host and enable
		// flag are still stored.
		try {
			SystemPreferences.getInstance().setMadrixPort(Integer.valueOf(portField.getText()));
		} catch (final NumberFormatException e) {
			logger.log(Level.WARNING, "", e);
		}
		
		SystemPreferences.getInstance().setMadrixEnabled(enabledCheckBox.isSelected());
		
	}

	
	/*
	 * Die Eingabefelder aus den Einstellungen neu laden
	 */
	@Override
	public void close() {
		// This throws away unsaved edits. Setting the box can fire the item listener and so start
		// or stop the connection.
		hostField.setText(SystemPreferences.getInstance().getMadrixHost());
		portField.setText(String.valueOf(SystemPreferences.getInstance().getMadrixPort()));
		enabledCheckBox.setSelected(SystemPreferences.getInstance().isMadrixEnabled());
	}

}
