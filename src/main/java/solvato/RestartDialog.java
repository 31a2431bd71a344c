/*
 * The constructor builds the restart view: an icon, a headline, a message, and restart and later
 * buttons, with restart as the default button. showFailure logs the file the restart was tried
 * from and rebuilds the dialog's content as a failure view with a single OK button. Restart
 * disposes the dialog and calls MainWindow.getInstance().quitAfterConfirm(). Later and OK only
 * dispose the dialog. Labels and buttons take their text from configuration paths read through
 * ConfigReader.
 */
package solvato;

import java.awt.Font;
import java.awt.Image;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;

/**
 * Dialog, der anzeigt, dass UM neu gestartet werden muss.
 */
public class RestartDialog extends BaseDialog 
{
	/**
	 * Label mit der Row-Headline
	 */
	private TextLabel headlineLabel;
	
	/**
	 * Label für die Message
	 */
	private JXLabel messageLabel;
	
	/**
	 * Icon auf der linken Seite
	 */
	private TextLabel iconLabel;
	
	/**
	 * Neustart-Button
	 */
	private ActionButton restartButton;
	
	/**
	 * Logger-Instanz
	 */
	private Logger logger;
	
	/**
	 * OK-Button des Misserfolg-Falls
	 */
	private ActionButton okButton;
	
	/**
	 * Erzeugt das UI des Dialogs für die normale Aufgabe (Neustart nötig)
	 */
	private void buildRestartView() {
		// Headline-Label
		headlineLabel = new TextLabel("");
		// Text and other properties come from the configuration entry at this path. The bold font
		// is derived afterwards, so it keeps the configured size.
		ConfigReader.getInstance().configureLabel(headlineLabel,"setup/dialogs/dialog[@id='restart_um']/jlabel[@id='headline']");
        headlineLabel.setFont(headlineLabel.getFont().deriveFont(Font.BOLD));
        
        // Message-Label
        messageLabel = new JXLabel();
        ConfigReader.getInstance().configureLabel(messageLabel,"setup/dialogs/dialog[@id='restart_um']/jlabel[@id='message']");
        // deriveFont(11F) sets an 11-point size and keeps the configured style.
        messageLabel.setFont(messageLabel.getFont().deriveFont(11F));
        // Line wrap lets the message break within the width limits set on its cell.
        messageLabel.setLineWrap(true);
        
        // Icon
        Image im = FileSystemUtils.getAppIconImage(64);
        // Without an app icon, iconLabel stays null and an empty label takes the icon column
        // below.
        if(im != null) {
        	// Any size other than 64 by 64 is scaled, for example a 128 by 128 image, or one whose
        	// width is not yet known and is reported as -1.
        	if(im.getWidth(null) != 64 || im.getHeight(null) != 64) {
        		im = im.getScaledInstance(64,64,java.awt.Image.SCALE_SMOOTH);
        	}
        	iconLabel = new TextLabel(new ImageIcon(im));
        }
        
        // Restart-Button
        restartButton = new ActionButton();
        ConfigReader.getInstance().configureButton(restartButton,"setup/dialogs/dialog[@id='restart_um']/jbutton[@id='restart']");      
        restartButton.addActionListener(new RestartButtonListener(this));
        
        // Später-Button
        ActionButton cancelBtn = new ActionButton();
        ConfigReader.getInstance().configureButton(cancelBtn,"setup/dialogs/dialog[@id='restart_um']/jbutton[@id='later']");
        cancelBtn.addActionListener(new LaterButtonListener(this));
        
        // Dialog-Layout
        setLayout(new MigLayout("w :350:", "[80!][]", "[]"));
        
		// Add-Items
		add(iconLabel != null ? iconLabel : new TextLabel(""), "spany 3");
		// The icon spans three rows in the fixed 80-pixel column, so the headline, message and
		// button row all stack in the second column.
		add(headlineLabel, "");
		// newline, skip 1 starts a new row and passes over the icon column; w 10:400: gives the
		// wrapped message a minimum of 10 and a preferred width of 400 pixels.
		add(messageLabel, "newline, skip 1, gaptop 5, w 10:400:");
		
		// Buttons (General-Layout) zum Panel hinzufügen
		JPanel jp = new JPanel();
		jp.setLayout(new MigLayout("ins 0","",""));
		// Both buttons share cell 0 0 and carry the ok and cancel tags, so MigLayout places them
		// in the platform's button order.
		jp.add(restartButton,"tag ok, cell 0 0");
		jp.add(cancelBtn,"tag cancel, cell 0 0");
		
        add(jp, "newline, skip 1, gaptop 10, gapbottom 15");
		
		// pack comes first, because centring with setLocationRelativeTo(null) uses the packed
		// size.
		pack();
		setLocationRelativeTo(null);
		
		// Standard-Button ist Neustart
		getRootPane().setDefaultButton(restartButton);
	}
	
	/**
	 * Erzeugt das UI des Dialogs für den Misserfolg-Fall (Kein Neustart Möglich)
	 * @param jarFile	Die Datei, von der der Neustart versucht wurde
	 */
	private void buildFailureView(File jarFile) {
		String path = "";
		if(jarFile != null) {
			path = jarFile.getAbsolutePath();
		}
		// A null jarFile is logged with an empty path.
		logger.info(String.format("Couldn't restart App from %s",path));
			
		// Headline-Label
		headlineLabel = new TextLabel("");
		ConfigReader.getInstance().configureLabel(headlineLabel,"setup/dialogs/dialog[@id='restart_um']/jlabel[@id='headline']");
        headlineLabel.setFont(headlineLabel.getFont().deriveFont(Font.BOLD));
        
        // Message-Label
        messageLabel = new JXLabel();
        messageLabel.setText("");
        ConfigReader.getInstance().configureLabel(messageLabel,"setup/dialogs/dialog[@id='restart_um']/jlabel[@id='failed_restarting']");
        messageLabel.setFont(messageLabel.getFont().deriveFont(11F));
        messageLabel.setLineWrap(true);
        
        // Icon
        Image im = FileSystemUtils.getAppIconImage(64);
        if(im != null) {
        	if(im.getWidth(null) != 64 || im.getHeight(null) != 64) {
        		im = im.getScaledInstance(64,64,java.awt.Image.SCALE_SMOOTH);
        	}
        	iconLabel = new TextLabel(new ImageIcon(im));
        }
        
        // OK-Button
        okButton = new ActionButton();
        ConfigReader.getInstance().configureButton(okButton,"general/jbutton[@id='ok']");      
        okButton.addActionListener(new FailureOkListener(this));
        
 	    // Dialog-Layout
        getContentPane().removeAll();
        // The removeAll just before this cleared the restart view, because the dialog's add calls
        // put it into the content pane. The failure view prefers a width of 380 instead of 350.
        setLayout(new MigLayout("w :380:", "[80!][]", "[]"));
        
		// Add-Items
		add(iconLabel != null ? iconLabel : new TextLabel(""), "spany 3");
		add(headlineLabel, "");
		add(messageLabel, "newline, skip 1, gaptop 5, w 10:400:");
		
		// OK-Button hinzufügen
		JPanel jp = new JPanel();
		jp.setLayout(new MigLayout("ins 0","",""));
		// Only the OK button is added; it closes the dialog through FailureOkListener.
		jp.add(okButton,"tag ok, cell 0 0");
		
        add(jp, "newline, skip 1, gaptop 10, gapbottom 15");
		
		pack();
		setLocationRelativeTo(null);
		
		// Standard-Button ist OK
		getRootPane().setDefaultButton(okButton);
	}
	
	/**
	 * Konstruktor
	 */
	public RestartDialog() 
	{
		// The logger is set before any view is built, because buildFailureView logs through it.
		logger = Logger.getLogger(this.getClass().getName());
		buildRestartView();
	}
        
    /**
     * Dialog schließen
     */
    @Override
    public void closeDialog() 
    {
        // Only disposes the dialog; PreferencesPanel2 keeps the instance, and showDialog can show
        // it again.
        dispose();
    }
    
    /**
     * Neustart durchführen
     */
    public void restartApp() {
    	// The dialog is disposed before the main window's quit call runs.
    	dispose();
    	MainWindow.getInstance().quitAfterConfirm();
    }
 
    /**
     * Dialog anzeigen
     */
    public void showDialog() {
    	setVisible(true);
    }
    
    /**
     * Dialog anzeigen, wenn Fehlschlag beim Neustart aufgetreten ist
     */
    public void showFailure(File jarFile) {
    	// Each call rebuilds the failure view from scratch before showing it.
    	buildFailureView(jarFile);
    	setVisible(true);
    }	
}
