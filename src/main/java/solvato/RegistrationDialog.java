/*
 * Shows a modal registration window with a platform-specific side image and a card area that
 * switches between an intro page, a registration form and a result message. Each page is a
 * LoadingTask whose start() returns a SwingWorker, and a Show*Listener flips the CardLayout to
 * that page's card when the worker reports task_done. Pages share this object's fields, such as
 * resources, cardLayout and the form fields, and call back into it to purchase, activate and
 * close. sendRegistration and postRegistration send the same user and system details to the
 * registration server and reduce the outcome to an HTTP status code.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.jdesktop.http.Response;
import org.jdesktop.http.Session;
import org.jdesktop.http.StatusCode;
import org.jdesktop.swingworker.SwingWorker;

public class RegistrationDialog extends LoadingTask {

	private JPanel imagePanel;
	JPanel cardPanel;
	
	private JPanel  contentPanel;
	private JButton defaultButton;
	Translator resources = Translator.getInstance();
	
	LoadingTask introPage;
	LoadingTask freeCardPage;
	LoadingTask messagePage;

	
	
	CardLayout cardLayout;
	
	private static Logger logger = Logger.getLogger(RegistrationDialog.class
			.getName());
	
	private JDialog dialog;

	ShortcutComponent closeButton;

	/**
	 * Encrypted server address; before each request it is passed through LicenceStore.decrypt and
	 * then ServerAddress.local.
	 */
	private static String serverUrl = "JiomAQokZ85XPF6ocbESOtHVEG3LAx4owXZ5qo22Uk3v4xroX+s8swRYOLsJWVit";

	TextField2 lastNameField;
	TextField2 firstNameField;

	/**
	 * Card names. ShowIntroListener, ShowFreeListener and ShowMessageListener repeat these
	 * literals, so renaming a card means changing both places.
	 */
	private static final String FIRST_CARD = "card1";

	private static final String SECOND_CARD = "card2";

	private static final String THIRD_CARD = "card3";

	SkinnedComponent agreeCheckBox;
	TextField2 emailField;
	private static boolean sslInitialized = false;
	private static Session session;

	public RegistrationDialog(Frame parentFrame) {

		dialog = new JDialog(parentFrame);
		dialog.setTitle(resources.getString("registration/title"));
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setBounds(50, 50, 600, 380);
		// setSize after setBounds keeps only the position from the bounds, and
		// setLocationRelativeTo then centres the 670 by 440 window on the main window.
		dialog.setSize(670, 440);
		dialog.setResizable(true);
		dialog.setModal(true);
		dialog.setLocationRelativeTo(MainWindow.getInstance());
		
		this.start();
		
		dialog.getContentPane().add(this);
		dialog.addWindowListener(new RegistrationWindowListener(this));
		// The dialog is modal, so setVisible(true) blocks and the constructor returns only after
		// the window closes.
		dialog.setVisible(true);
	}

	/**
	 * Closing the registration window shuts the whole application down through StartupController,
	 * passing true, instead of only disposing the dialog.
	 */
	final void close() {
		StartupController.getInstance().shutdown(true);
	}

	@Override
	protected void buildLayout() {
		// A fixed 163-pixel image column and a second column that fills the rest; the single row
		// fills the height.
		double[][] size = { { 163, -1 }, { -1 } };

		TableLayout layout = new TableLayout(size);
		setLayout(layout);

		imagePanel = createImagePanel();
		add(imagePanel, "0,0");
		
		cardPanel = createCardPanel();
		add(cardPanel, "1,0");
		
		showIntro();

	}

	private JPanel createImagePanel() {
		
		String imagePath = "/res/pics/main/activation_windows.png";
		
		// The Windows image is the default, and it is also kept for any system that is neither
		// Linux nor Mac.
		if (!com.l2fprod.util.OS.isWindows()) {
			if (com.l2fprod.util.OS.isLinux()) {
				imagePath = "/res/pics/main/activation_linux.png";
			}
			
			if (com.l2fprod.util.OS.isMacintosh()) {
				imagePath = "/res/pics/main/activation_mac.png";
			}
		}
		
		
		Image img = Toolkit.getDefaultToolkit().createImage(getClass().getResource(imagePath));
		
		JPanel panel = new ImagePanel3(this, img);
		
		double p = 30;

		// A fixed 80-pixel top row followed by eight 30-pixel rows, 320 pixels in all.
		double[][] size = { { -1 }, { 80, p, p, p, p, p, p, p, p } };
		
		panel.setLayout(new TableLayout(size));

		// loading the image
		MediaTracker tracker = new MediaTracker(panel);
		tracker.addImage(img, 0);
		try {
			// Blocks until the image is loaded so the first paint can draw it. An interrupt is
			// logged and the panel is returned anyway.
			tracker.waitForID(0);
		} catch (InterruptedException ee) {
			logger.log(Level.WARNING, "", ee);
		}

		panel.setPreferredSize(new Dimension(133, 457));
		
		return panel;
	}

	private JPanel createCardPanel() {
		
		cardPanel = new JPanel();
		cardLayout = new CardLayout();
		cardLayout.setHgap(10);
		cardLayout.setVgap(10);
		cardPanel.setLayout(cardLayout);
		
		// getRootPane() is null until the panel sits inside a window, hence the check.
		if (getRootPane() != null) {
			getRootPane().setDefaultButton(defaultButton);
		}

		return cardPanel;
	}

	public void showIntro() {
		
		// The intro page is built only once; later calls just switch back to its card.
		if (introPage == null) {
			SwingWorker worker = createIntroTask();

			worker.addPropertyChangeListener(new ShowIntroListener(this));

			cardPanel.add(FIRST_CARD, introPage);
			cardLayout.addLayoutComponent(introPage, FIRST_CARD);

		} 
		
		cardLayout.show(cardPanel, FIRST_CARD);
	}

	public void showFreeCard() {
		
		// The form page is also built only once, so anything typed into it survives switching
		// between cards.
		if (freeCardPage == null) {

			SwingWorker worker = createFreeTask();

			worker.addPropertyChangeListener(new ShowFreeListener(this));

			cardPanel.add(SECOND_CARD, freeCardPage);
			cardLayout.addLayoutComponent(freeCardPage, SECOND_CARD);
		} 
		
		cardLayout.show(cardPanel, SECOND_CARD);

	}

	public void showMessageCard(String message) {
		
		// Unlike the other pages, the message page is rebuilt on every call so it shows the new
		// message. The previous page is first removed from both the panel and the layout.
		if (messagePage != null) {
			cardPanel.remove(messagePage);
			cardLayout.removeLayoutComponent(messagePage);
		}
			
	
			SwingWorker worker = createMessageTask(message);

			worker.addPropertyChangeListener(new ShowMessageListener(this));
			cardPanel.add(THIRD_CARD, messagePage);
			cardLayout.addLayoutComponent(messagePage, THIRD_CARD);
		
		cardLayout.show(cardPanel, THIRD_CARD);

	}

	
	public SwingWorker createIntroTask() {
		// Assigns the page field before start(), so the new page can already reach itself through
		// this dialog, as IntroPanel does with introPage.
		introPage = new IntroPanel(this);
		return introPage.start();


	}

	public SwingWorker createFreeTask() {
		freeCardPage = new ActivationFormPanel(this);
		return freeCardPage.start();
	}

	public SwingWorker createMessageTask(String message)  {

		messagePage = new ActivationResultPanel(this, message);
		return messagePage.start();
	}
	
	/**
	 * Fills SystemInfo3 with local system details, the given user details and the application
	 * version, has appendParameters write them into buf, then POSTs buf and returns the server's
	 * status code. The result stays 400 (HTTP_BAD_REQUEST) when the transfer fails. A URL that
	 * does not open an HTTPS connection fails the cast and is logged by the outer catch.
	 */
	public static int sendRegistration(String email, String firstName,
			String lastName, boolean newLogin) {
		installTrustAllSsl();
		
		int responseCode = HttpsURLConnection.HTTP_BAD_REQUEST;
		SystemInfo3 systemInfo = new SystemInfo3();
		StringBuffer buf = new StringBuffer();
		SystemInfo2 sysInfo = new SystemInfo2();

		systemInfo.setUserName(sysInfo.getUserName());
		systemInfo.setLanguage(sysInfo.getLanguage2());
		systemInfo.setOsName(sysInfo.getOsName());
		systemInfo.detectOs();

		systemInfo.setFirstName(firstName);
		systemInfo.setLastName(lastName);
		systemInfo.setEmail(email);

		systemInfo
				.setAppVersion(SystemPreferences.getInstance().getAppVersion());


		systemInfo.setNewLogin(newLogin);
		systemInfo.appendParameters(buf, false);
		
		URL url;
		try {
			url = new URL(ServerAddress.local(LicenceStore.getInstance().decrypt(serverUrl)));
			HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
			logger.info("urlConnection successfully opened");

			if (urlConnection == null) {
				logger.info("Failed to open urlConnection ");
				return responseCode;
			}
			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod("POST");
			OutputStreamWriter wr = null;
			try {
				wr = new OutputStreamWriter(urlConnection.getOutputStream());
				wr.write(buf.toString());
				wr.flush();

				urlConnection.connect();

				// Get the response
				responseCode = urlConnection.getResponseCode();
				urlConnection.getResponseMessage();

				
				urlConnection.disconnect();
				
			} catch (IOException e1) {
				// a failed transfer keeps the default response code
			} finally {
				if (wr != null) {
					wr.close();
				}
			}
		} catch (Exception e2) {
			logger.log(Level.WARNING, "", e2);
		}
		
		
		return responseCode;
	}
	
	/**
	 * Only records in a static flag that it has run; later calls return at once.
	 */
	private static void installTrustAllSsl() {
		
		if (sslInitialized) {
			return;
		}
		// connections use the platform's default certificate and host name checks
		sslInitialized = true;
        
	}
	
	
	/**
	 * Posts the form's details through the shared Session and reduces the outcome to one of two
	 * values. It returns 200 when the response status is OK; otherwise it returns the starting
	 * value 409 (HTTP_CONFLICT). For example, a 500 response and a thrown exception both give 409.
	 */
	private int postRegistration(String email) {
		installTrustAllSsl();
		int responseCode = HttpsURLConnection.HTTP_CONFLICT;

		String firstName = firstNameField.getText();
		String lastName = lastNameField.getText();
		boolean newLogin = agreeCheckBox.isSelected();
		SystemInfo3 systemInfo = new SystemInfo3();
		
		SystemInfo2 sysInfo = new SystemInfo2();
		systemInfo.setUserName(sysInfo.getUserName());
		systemInfo.setLanguage(sysInfo.getLanguage2());

		systemInfo.setOsName(sysInfo.getOsName());
		systemInfo.detectOs();

		systemInfo.setFirstName(firstName);
		systemInfo.setLastName(lastName);
		systemInfo.setEmail(email);
		systemInfo.setAppVersion(SystemPreferences.getInstance()
				.getAppVersion());

		systemInfo.setNewLogin(newLogin);
		
		Response response = null;
		try {
			String url = ServerAddress.local(LicenceStore.getInstance().decrypt(serverUrl));
			response = session.post(url, systemInfo.getParameters());
			
			
		} catch (Exception e2) {
				logger.log(Level.WARNING, "", e2);
				
				if (e2.getMessage() != null && e2.getMessage().contains("HTTP response code: 409")) {
				responseCode = HttpsURLConnection.HTTP_CONFLICT;
				}
		}
		

		
		if (response != null) {

			System.out.println(response.getBody());
			
			if (response.getStatusCode() == StatusCode.OK) {
				responseCode = HttpsURLConnection.HTTP_OK;
			}
			
		}
	
		return responseCode;


	}

	final void openActivation() {
		ActivationDialog2 dialog = ActivationDialog2.getInstance(StartupController.getInstance().getMainFrame());
		dialog.setVisible(true);

	}

	final void showMessage(String message) {
		showMessageCard(message);
	}

	final void showFree() {
		showFreeCard();
	}

	final void openPurchase() {
				
		// Asks for confirmation using translated title and text, and opens the shop page in the
		// browser only when the answer is Yes.
		String title = resources.getString("registration/card[@id='card1']/button[@id='purchase']/text");
		String text = resources.getString("activation/messages/message[@id='open_website']");
		int result = MainWindowAccess.showConfirm(dialog, text, title, JOptionPane.YES_NO_OPTION);
		
		if (result == JOptionPane.YES_OPTION) {
			try {
				FileSystemUtils.openUrl(new URL("http://www.vendor-shop.example/index.php?c=cHVyY2hhc2U="));
			} catch (MalformedURLException e) {
				logger.log(Level.WARNING, "", e);
			}
		}

	}

	final boolean isFormValid() {

		
		String email = emailField.getText().trim();
		Pattern pattern = Pattern.compile(".+@.+\\.[a-z]+");
		Matcher matcher = pattern.matcher(email);

		if (email.length() > 0 && matcher.matches() && agreeCheckBox.isSelected()) {
			return true;
		}
		return false;

	}

	public static void main(String[] args) {

		// Opens the dialog over a blank parent frame; the modal constructor blocks until the
		// window closes.
		new RegistrationDialog(new JFrame());

	}

}
