/*
 * Hosts the questionnaire in a window sized to its background picture, centred on the screen and
 * kept always on top. QuestionnairePanel drives it: exit disposes the window and then terminates
 * the JVM, and the panel toggles always-on-top around its error prompt.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 
 * Fenster fuer die Benutzerbefragung.
 * 
 */
public class SplashFrame extends JFrame {

	private final static int width = 505;
	private final static int height = 425;

	private JPanel contentPanel;
	private Image splashImage;
	private boolean sent = false;
	private MainWindow mainWindow;
	private String message = "";
	private int titleOffset;
	private int heightOffset;

	/**
	 * Konstruktor.
	 */
	public SplashFrame() {
		super();

		// Infos zum Bildschirm holen
		Toolkit t = Toolkit.getDefaultToolkit();
		Dimension screenSize = t.getScreenSize();

		// ImageIcon finishes loading the picture before returning, so getWidth and getHeight below
		// give real sizes rather than -1.
		splashImage = new ImageIcon(getClass()
				.getResource("/res/pics/main/splash_stop.png")).getImage();

		// Bildgroesse
		int midW = splashImage.getWidth(this);
		int midH = splashImage.getHeight(this);

		// Frame zentrieren
		int imgX = (screenSize.width - midW) / 2;
		// For example, a 1280x1024 screen and a 500x420 picture give the position (390, 302).
		int imgY = (screenSize.height - midH) / 2;

		titleOffset = 25;
		this.heightOffset = midH - 136;

		add(new QuestionnairePanel(this));

		// richtige Groesse setzen
		setSize(midW, midH);
		setLocation(imgX, imgY);

		setBackground(Color.gray);
		setAlwaysOnTop(true);

	}

	/**
	 * Versteckt das Fenster.
	 */
	public void hideFrame() {
		this.setVisible(false);
	}

	/**
	 * Beende das Programm.
	 */
	public void exit(String source) {
		closeWindow();
		// Ends the whole JVM with status 0, so nothing after a call to exit runs.
		System.exit(0);
	}

	/**
	 * Schliesst das Fenster.
	 */
	public void closeWindow() {
		this.dispose();
	}

	private void onMessage(String message) {
	}

}
