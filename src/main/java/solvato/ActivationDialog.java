/*
 * Builds the modal, single-instance activation window: a platform picture on the left, and on the
 * right a card-switched message area above a matching card-switched button row. Both areas hold
 * 'enter' and 'invalid' cards, and the message area later also gets a 'valid' card. showEnter,
 * showInvalid and showValid always switch both areas together, so messages and buttons stay
 * paired. The listener classes receive this dialog and read or write its package fields directly:
 * BrowseLicenceListener sets licenceFile, and ActivateListener sets the validity flags and
 * activated, then calls showValid or showInvalid. Every close button and the window's close box
 * end the application through StartupController.
 */
package solvato;

import com.l2fprod.util.OS;

import info.clearthought.layout.TableLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class ActivationDialog extends JDialog{
	/**
	 * Used by the listeners as the parent for the file chooser and message boxes; created lazily
	 * by getInstance.
	 */
	static ActivationDialog instance;

	/**
	 * Set by BrowseLicenceListener; it is null until a file is chosen, and again after a cancelled
	 * choice.
	 */
	File licenceFile = null;

	Translator translator;

	private JPanel buttonPanel;
	JPanel messagePanel;

	ShortcutComponent activateButton;

	private CardLayout messageLayout;
	private CardLayout buttonLayout;

	Logger logger = Logger.getLogger( getClass().getName());

	TextField2 purchaseIdField;
	TextField2 licenceField;

	/**
	 * True only after a licence passed every check and was copied; ActivateListener resets it at
	 * the start of each attempt.
	 */
	boolean activated = false;
	/**
	 * These start as true so that the invalid panel built during construction carries no red error
	 * lines; ActivateListener overwrites them.
	 */
	boolean osValid = true;
	boolean puidValid = true;
	boolean versionValid = true;

	/**
	 * Later calls return the existing instance and ignore parent, so the first caller's frame
	 * stays the owner.
	 */
	public static ActivationDialog getInstance( JFrame parent){
		if( instance == null){
			instance = new ActivationDialog( parent);
		}
				
		return instance;
	}

	private ActivationDialog( JFrame parent){
		super( parent);

		translator = Translator.getDefaultInstance();

		// Because the dialog is modal, showing it blocks the caller until the dialog is hidden or
		// the application exits.
		setModal( true);
		setTitle( translator.translate( "activation/jdialog/jlabel[@id='dialog_title']/text"));
		setSize( 600, 340);
		setResizable( false);

		buildUi();

		setLocationRelativeTo( MainWindow.getInstance());

		addWindowListener( new WindowCloseListener4(this));
	}

	private void buildUi(){
		double border = 3;
		// Two columns: 163 px for the picture and the rest (-1, TableLayout's fill). Two rows: the
		// message area filling the height, and the button row sized by -border, i.e. -3,
		// TableLayout's minimum-size constant.
		double size[][] ={
			{ 163, -1},
			{ -1, -border}};

		getContentPane().setLayout( new TableLayout( size));

		JPanel imagePanel = createImagePanel();
		// "0,0,0,1" spans column 0 from row 0 to row 1, so the picture runs the full height beside
		// both the messages and the buttons.
		getContentPane().add( imagePanel, "0,0,0,1");

		messagePanel = createMessagePanel();
		getContentPane().add( messagePanel, "1,0");

		buttonPanel = createButtonPanel();
		getContentPane().add( buttonPanel, "1,1");

		// Selects the enter cards in both areas so the dialog opens on the input form.
		showEnter();
	}

	private JPanel createImagePanel(){
		// The Windows picture is the default; a platform that is neither Linux nor Macintosh also
		// keeps it.
		String platformImg = "/res/pics/main/activation_windows.png";
		if( OS.isWindows() == false){
			if( OS.isLinux()){
				platformImg = "/res/pics/main/activation_linux.png";
			} else if( OS.isMacintosh()){
				platformImg = "/res/pics/main/activation_mac.png";
			}
		}

		Image platformImage =
			Toolkit.getDefaultToolkit().createImage(
				getClass().getResource( platformImg));

		JPanel imagePanel =
			new ImagePanel2( this, platformImage);

		// Rows: an 80 px header followed by seven 30 px rows.
		double size3[][] =
			{{ -1},
			 { 80, 30, 30, 30, 30, 30, 30, 30}};
		imagePanel.setLayout( new TableLayout( size3));

		// Waiting for the image before returning lets ImagePanel2, which draws with no image
		// observer, show the complete picture on its first paint. An interrupt is only logged, and
		// the panel is returned anyway.
		MediaTracker mt = new MediaTracker( imagePanel);
		mt.addImage( platformImage, 0);
		try{
			mt.waitForID( 0);

		} catch( InterruptedException e2){
			logger.log( Level.WARNING, "", e2);
		}

		return imagePanel;
	}

	private JPanel createMessagePanel(){
		JPanel messagePanel = new JPanel();
		messagePanel.setBackground( Color.white);

		messageLayout = new CardLayout();
		messagePanel.setLayout( messageLayout);
		// These card names must match the names passed to messageLayout.show in the show methods.
		messagePanel.add( "enter", createEnterPanel());
		messagePanel.add( "invalid", createInvalidPanel());

		// the valid panel is added once the licence has been accepted

		messageLayout.first( messagePanel);

		return messagePanel;
	}

	private JPanel createButtonPanel(){
		JPanel buttonPanel = new CardPanel();
		buttonPanel.setSize( 370, 40);
		buttonLayout = new CardLayout();
		buttonPanel.setLayout( buttonLayout);
		// The button card names mirror the message card names, so each show method can flip both
		// layouts with one name.
		buttonPanel.add( "enter", createActivateButtons());
		buttonPanel.add( "valid", createValidButtons());
		buttonPanel.add( "invalid", createInvalidButtons());

		buttonLayout.first( buttonPanel);

		return buttonPanel;
	}

	private JPanel createActivateButtons(){
		JPanel activateButtonsPanel = new JPanel();

		activateButton =
			translator.getButton( "activation/jdialog/jbutton[@id='activate']");
		activateButton.addActionListener(
			new ActivateListener(this));
		// Stays disabled until a purchase ID and a licence file are both present;
		// BrowseLicenceListener and the purchase field's key listener turn it on.
		activateButton.setEnabled( false);
		activateButtonsPanel.add( activateButton);

		ShortcutComponent purchaseButton =
			translator.getButton( "activation/jdialog/jbutton[@id='purchase']");
		purchaseButton.setEnabled( true);
		purchaseButton.addActionListener( new PurchaseListener(this));
		activateButtonsPanel.add( purchaseButton);

		ShortcutComponent closeUmButton =
			translator.getButton( "activation/jdialog/jbutton[@id='close_um']");
		// Closing at this stage quits the whole application, not just the dialog.
		closeUmButton.addActionListener( new EnterCloseListener( this));
		activateButtonsPanel.add( closeUmButton);

		return activateButtonsPanel;
	}

	private JPanel createValidButtons(){
		JPanel buttonPanelValid = new JPanel();
		ShortcutComponent closeSolvatoValid =
			translator.getButton( "activation/jdialog/jbutton[@id='close_um']");
		closeSolvatoValid.addActionListener( new ValidCloseListener(this));
		buttonPanelValid.add( closeSolvatoValid);

		return buttonPanelValid;
	}

	private JPanel createInvalidButtons(){
		JPanel buttonPanelInvalid = new JPanel();

		ShortcutComponent backButton =
			translator.getButton( "activation/jdialog/jbutton[@id='back']");
		// Back returns both areas to the enter cards and leaves the entered values unchanged.
		backButton.addActionListener( new BackListener(this));
		buttonPanelInvalid.add( backButton);

		ShortcutComponent closeSolvatoInvalid =
			translator.getButton( "activation/jdialog/jbutton[@id='close_um']");
		closeSolvatoInvalid.addActionListener( new InvalidCloseListener(this));
		buttonPanelInvalid.add( closeSolvatoInvalid);

		return buttonPanelInvalid;
	}

	private JPanel createEnterPanel(){
		JPanel panel = new JPanel();
		panel.setBackground( Color.white);

		// Columns: margin, label, 200 px field, gap, browse button at preferred size (-2), then
		// the rest. Rows: margin, 180 px message, purchase-ID row, gap, licence row, then the
		// rest.
		double size1[][] =
			{{ 20, 100, 200, 5, -2, -1},
			 { 20, 180, 18, 5, 18, -1}};		
		panel.setLayout( new TableLayout( size1));

		String activationMsg = translator.translate(
			"activation/messages/message[@id='activation_message']");
		// The translated message is wrapped in a div so that the HTML text pane renders it in
		// sans-serif at 11pt.
		String activationHtml =
			"<div style=\"font-family:sans-serif;font-size:11pt;\">" + activationMsg + "</div>";
		JTextPane activationPane = new JTextPane();
		activationPane.setEditable( false);
		activationPane.setContentType( "text/html");
		activationPane.setText( activationHtml);
		// "1,1,5,1" spans columns 1 to 5 of row 1, so the message runs above both the fields and
		// the browse button.
		panel.add( activationPane, "1,1,5,1");

		// purchase id
		panel.add( new JLabel( translator.getLabel( "activation/jdialog/jlabel[@id='purchase_id']")),
			"1,2");

		purchaseIdField = new TextField2();
		panel.add( purchaseIdField, "2,2");

		// licence key and buttons
		panel.add( new JLabel( translator.getLabel( "activation/jdialog/jlabel[@id='licence']")),
			"1,4");

		licenceField = new TextField2();
		// Read-only, because its text comes only from the file chosen with the browse button.
		licenceField.setEditable( false);
		panel.add( licenceField, "2,4");

		purchaseIdField.addKeyListener( new InputEnableKeyListener( this));

		ShortcutComponent browseButton =
			translator.getButton( "activation/jdialog/jbutton[@id='browse']");
		browseButton.addActionListener( new BrowseLicenceListener( this));

		panel.add( browseButton, "4,4");

		return panel;
	}

	private JPanel createInvalidPanel(){
		JPanel panel = new JPanel();
		panel.setBackground( Color.white);

		double size2[][] =
			{{ 20, -1, 20},
			 { 20, -1, 20}};
		panel.setLayout( new TableLayout( size2));

		String invalidMsg = translator.translate(
			"activation/messages/message[@id='nonvalid_message']");
		String invalidHtml =
			"<div style=\"font-family:sans-serif;font-size:11pt;\">" + invalidMsg +
			"</div>" +
			"<br>";
		// Adds one red bold line per failed check, in the order purchase ID, platform, version.
		// For example, a licence for another platform with a correct purchase ID yields the
		// general text plus only the wrong-OS line.
		if( puidValid == false){
			invalidHtml +=
				"<div style=\"font-family:sans-serif;font-size:11pt;color:red;\"><b>" +
				translator.translate( "activation/messages/message[@id='wrong_puid']") +
				"</b></div>";
		}
		if( osValid == false){
			invalidHtml +=
				"<div style=\"font-family:sans-serif;font-size:11pt;color:red;\"><b>" +
				translator.translate( "activation/messages/message[@id='wrong_os']") +
				"</b></div>";
		}
		if( versionValid == false){
			invalidHtml +=
				"<div style=\"font-family:sans-serif;font-size:11pt;color:red;\"><b>" +
				translator.translate( "activation/messages/message[@id='wrong_version_number']") +
				"</b></div>";
		}
		JTextPane invalidPane = new JTextPane();
		invalidPane.setEditable( false);
		invalidPane.setContentType( "text/html");
		invalidPane.setText( invalidHtml);
		panel.add( invalidPane, "1,1");
		
		return panel;
	}

	final JPanel createValidPanel(){
		JPanel panel = new JPanel();
		panel.setBackground( Color.white);

		double size2[][] ={
			{ 20, -1, 20},
			{ 20, -1, 20}
		};
		panel.setLayout( new TableLayout( size2));

		String validMsg;
		// The edition decides the message: professional, else basic, else the free text when the
		// licence is neither trial nor demo, otherwise the professional demo text.
		if( FeatureFlags.isProfessional()){
			validMsg = translator.translate(
				"activation/messages/message[@id='valid_message_professional']");

		} else if( FeatureFlags.isBasic()){
			validMsg = translator.translate(
				"activation/messages/message[@id='valid_message_basic']");

		} else{
			if( FeatureFlags.isTrial() == false &&
				FeatureFlags.isDemo() == false){
				validMsg = translator.translate(
					"activation/messages/message[@id='valid_message_free']"); 
				
			} else {
				validMsg = translator.translate(
					"activation/messages/message[@id='valid_message_professional_demo']");
			}
		}
		String validHtml =
			"<div style=\"font-family:sans-serif;font-size:11pt;\">" + validMsg + "</div>";
		// The restart note is always appended after the edition message.
		String restartHtml =
			"<br>" +
			"<div style=\"font-family:sans-serif;font-size:11pt;\"><b>" +
			translator.translate( "activation/messages/message[@id='restart']") +
			"</b></div>";
		JTextPane validPane = new JTextPane();
		validPane.setEditable( false);
		validPane.setContentType( "text/html");
		validPane.setText( validHtml + restartHtml);
		panel.add( validPane, "1,1");

		return panel;
	}

	final void showInvalid(){
		// The panel is rebuilt on each call because its text is fixed when it is created, while
		// the validity flags change with each attempt. CardLayout maps the reused name to the
		// newest panel.
		messagePanel.add( "invalid", createInvalidPanel());
		// validate lays out the newly added panel before it is shown.
		messagePanel.validate();

		messageLayout.show( messagePanel, "invalid");
		buttonLayout.show( buttonPanel, "invalid");
	}

	/**
	 * Needs the "valid" card that ActivateListener adds first; CardLayout.show ignores an unknown
	 * name, so an earlier call would switch only the buttons.
	 */
	final void showValid(){
		messageLayout.show( messagePanel, "valid");
		buttonLayout.show( buttonPanel, "valid");
	}

	final void showEnter(){
		messageLayout.show( messagePanel, "enter");
		buttonLayout.show( buttonPanel, "enter");
	}

	public boolean isActivated(){
		return activated;
	}

}
