/*
 * Builds a survey form over a background picture: three seven-step rating rows, a comment field, a
 * newsletter box, and send and cancel buttons. Submitting collects the answers plus JVM and user
 * data into a UMBetatestQuestionaireLogBean and POSTs its parameter string over HTTP. On failure
 * it offers a retry prompt, then ends the program through the owning SplashFrame's exit.
 * Cancelling ends the program without sending. The frame's always-on-top flag is lowered only
 * while the error prompt is open.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import webapp.UMBetatestQuestionaireLogBean;

/**
 * 
 * Panel mit der Benutzerbefragung, die an den Server geschickt wird.
 * 
 */
public class QuestionnairePanel extends JPanel {

	private Image backgroundImage;
	private SplashFrame frame;
	/**
	 * Passed through ServerAddress.local before the URL is built.
	 */
	private String questionnaireUrl = "http://localhost:8080/solvato/ultramixerapp/questionaire";
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private TextArea commentArea;
	/**
	 * One group per rating row, filled in buildLayout in row order; rating() reads them when
	 * sending.
	 */
	private ButtonGroup[] ratingGroups = new ButtonGroup[3];
	private CheckBox newsletterBtn;

	/**
	 * Konstruktor.
	 */
	public QuestionnairePanel(SplashFrame frame) {
		this.frame = frame;
		buildLayout();
	}

	private void buildLayout() {
		setSize(500, 420);
		setPreferredSize(new Dimension(500, 420));
		setOpaque(false);

		// Hintergrundbild auslesen
		backgroundImage = new ImageIcon(
				getClass()
						.getResource("/res/pics/main/splash_stop.png"))
				.getImage();

		double border = 20;
		double sideCol = 144;
		double middleCol = 21;
		double middleRow = -1;
		double bottomRow = -1;
		// Eleven columns total 475 pixels: two 20-pixel borders, two 144-pixel label columns, and
		// seven 21-pixel button columns between them. In the rows, -1 shares the free height and
		// -2 takes the preferred height; row 11 is the 144-pixel comment box and row 13 holds the
		// newsletter box and buttons.
		double[][] ds = { { border, sideCol, middleCol, middleCol, middleCol,
				middleCol, middleCol, middleCol, middleCol, sideCol, border }, {
				middleRow, 19, bottomRow, bottomRow, bottomRow, 19, bottomRow,
				bottomRow, 19, -1, 5, sideCol, border / 2, -2, 19 } };

		// Layout zuweisen
		setLayout(new TableLayout(ds));

		// LABEL
		InfoLabel lbl = new InfoLabel("BENUTZERBEFRAGUNG");
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		// Spans columns 1 to 9 of row 0, the whole width inside the borders.
		this.add(lbl, "1,0,9,0");

		// LABEL
		lbl = new InfoLabel("SolvaTo2 find ich:");
		this.add(lbl, "1,2");

		lbl = new InfoLabel("verwirrend");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(lbl, "1,3");

		ButtonGroup group = ratingGroups[0] = new ButtonGroup();
		RadioButton rb = new RadioButton();
		this.add(rb, "2,3");
		group.add(rb);

		rb = new RadioButton();
		this.add(rb, "3,3");
		group.add(rb);

		rb = new RadioButton();
		this.add(rb, "4,3");
		group.add(rb);

		rb = new RadioButton();
		this.add(rb, "5,3");
		group.add(rb);
		// The fourth of the seven buttons in columns 2 to 8 starts selected, so a row the user
		// leaves alone is sent as rating 4; rows 4 and 7 repeat this pattern.
		rb.setSelected(true);

		rb = new RadioButton();
		this.add(rb, "6,3");
		group.add(rb);

		rb = new RadioButton();
		this.add(rb, "7,3");
		group.add(rb);

		rb = new RadioButton();
		this.add(rb, "8,3");
		group.add(rb);

		lbl = new InfoLabel("\ufffdbersichtlich");
		this.add(lbl, "9,3");

		lbl = new InfoLabel("lahm");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(lbl, "1,4");

		group = ratingGroups[1] = new ButtonGroup();
		rb = new RadioButton();
		this.add(rb, "2,4");
		group.add(rb);

		rb = new RadioButton();
		this.add(rb, "3,4");
		group.add(rb);

		rb = new RadioButton();
		this.add(rb, "4,4");
		group.add(rb);

		rb = new RadioButton();
		this.add(rb, "5,4");
		group.add(rb);
		rb.setSelected(true);

		rb = new RadioButton();
		this.add(rb, "6,4");
		group.add(rb);

		rb = new RadioButton();
		this.add(rb, "7,4");
		group.add(rb);

		rb = new RadioButton();
		this.add(rb, "8,4");
		group.add(rb);

		lbl = new InfoLabel("fesselnd");
		this.add(lbl, "9,4");

		lbl = new InfoLabel("Von SolvaTo2 bin ich:");
		this.add(lbl, "1,6");

		lbl = new InfoLabel("entt\ufffduscht");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(lbl, "1,7");

		group = ratingGroups[2] = new ButtonGroup();
		rb = new RadioButton();
		this.add(rb, "2,7");
		group.add(rb);

		rb = new RadioButton();
		this.add(rb, "3,7");
		group.add(rb);

		rb = new RadioButton();
		this.add(rb, "4,7");
		group.add(rb);

		rb = new RadioButton();
		this.add(rb, "5,7");
		group.add(rb);
		rb.setSelected(true);

		rb = new RadioButton();
		this.add(rb, "6,7");
		group.add(rb);

		rb = new RadioButton();
		this.add(rb, "7,7");
		group.add(rb);

		rb = new RadioButton();
		this.add(rb, "8,7");
		group.add(rb);

		lbl = new InfoLabel("begeistert");
		this.add(lbl, "9,7");

		lbl = new InfoLabel("Kommentar:");
		add(lbl, "1,9,9,9");

		commentArea = new TextArea(10, 5);
		commentArea.requestFocus();
		commentArea.setEditable(true);
		commentArea.setAutoscrolls(true);
		commentArea.setEnabled(true);
		commentArea.setRequestFocusEnabled(true);
		JScrollPane jsp = new JScrollPane(commentArea);
		// The scrolled comment field spans columns 1 to 9 and fills the 144-pixel row 11.
		add(jsp, "1,11,9,11");

		newsletterBtn = new CheckBox("in Newsletter eintragen");
		newsletterBtn.setOpaque(false);
		// Starts checked, so the request carries "true" unless the user clears the box.
		newsletterBtn.setSelected(true);
		add(newsletterBtn, "1,13");

		JPanel buttonPanel = new JPanel();
		buttonPanel.setOpaque(false);
		add(buttonPanel, "4,13,9,13");
		// BUTTONS ----------------------------------------

		// SENDEN-BUTTON
		Button btn = new Button("Abschicken");
		btn.setOpaque(false);
		btn.addActionListener(new SubmitListener(this));
		buttonPanel.add(btn);

		// ABBRECHEN-BUTTON
		btn = new Button("Abbrechen");
		btn.addActionListener(new CancelListener2(this));
		buttonPanel.add(btn);

	}

	/**
	 * Posts environment data and the answers as one parameter string to questionnaireUrl. Returns
	 * false when building the URL, opening the connection or the transfer throws. Otherwise it
	 * returns true whatever the status code; a non-200 status is reported from inside via
	 * showSendError.
	 */
	private boolean sendQuestionnaire() {

		Object ctr = null;
		Object responseFilter = null;

		URL url = null;

		try {
			// A malformed address returns false, which makes onSubmit show the retry prompt.
			url = new URL(ServerAddress.local(questionnaireUrl));
		} catch (MalformedURLException e) {
			logger.log(Level.WARNING, "", e);
			return false;
		}

		HttpURLConnection httpCon = null;
		try {
			httpCon = (HttpURLConnection) url.openConnection();
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
			return false;
		}

		UMBetatestQuestionaireLogBean questLog = new UMBetatestQuestionaireLogBean();
		questLog.setUmVersionFrom(SystemPreferences.getInstance()
				.getAppVersion());
		questLog.setLocale(SystemPreferences.getInstance().getLocale()
				.getLanguage());
		// Environment data comes from system properties (OS name, login name, VM version) and from
		// SystemPreferences (version, locale).
		questLog.setUserOS(System.getProperty("os.name"));

		questLog.setUserName(System.getProperty("user.name"));
		questLog.setJavaVersion(System.getProperty("java.vm.version"));
		questLog.setLocaleObj(SystemPreferences.getInstance().getLocale());

		Runtime rt = Runtime.getRuntime();

		// Memory figures from Runtime, in bytes, sent as decimal strings.
		questLog.setMaxmem(String.valueOf(rt.maxMemory()));
		questLog.setTotalmem(String.valueOf(rt.totalMemory()));
		questLog.setFreemem(String.valueOf(rt.freeMemory()));

		questLog.setStartUpTime(String.valueOf(StartupController.startupTime));
		long appIdleTime = StartupController.readyTime;
		long nowTime = System.currentTimeMillis();
		// The difference between the current millisecond clock and StartupController.readyTime;
		// for example, readyTime 1000 and now 61000 send "60000".
		questLog.setApplicationExecutionTime(String.valueOf(nowTime
				- appIdleTime));

		// The answers: each row's choice from 1 to 7, the comment and the newsletter box.
		questLog.setRating1(rating(ratingGroups[0]));
		questLog.setRating2(rating(ratingGroups[1]));
		questLog.setRating3(rating(ratingGroups[2]));
		questLog.setComment(commentArea.getText());
		questLog.setNewsletter(String.valueOf(newsletterBtn.isSelected()));

		String param = questLog.getParametersString();

		try {

			// The method, cache flags, doOutput (needed for getOutputStream) and headers must all
			// be set before connect(); setting them afterwards throws, and the catch below turns
			// that into false.
			httpCon.setRequestMethod("POST");
			httpCon.setDefaultUseCaches(false);
			httpCon.setUseCaches(false);

			httpCon.setDoOutput(true);
			httpCon.setDoInput(true);
			httpCon.setRequestProperty("Content-Length", String.valueOf(param
					.length()));
			httpCon.connect();

			OutputStream out = httpCon.getOutputStream();

			OutputStreamWriter wr = new OutputStreamWriter(out);
			wr.write(param);
			wr.flush();

			int responseCode = -1;
			// Reading the response code completes the request. A non-200 reply still returns true
			// after the prompt, so onSubmit does not prompt a second time.
			responseCode = httpCon.getResponseCode();

			if (responseCode != HttpURLConnection.HTTP_OK) {
				logger
						.warning("Error while sending questionaire. HTTP-RESPONSE-CODE = "
								+ responseCode);
				showSendError();
			}

			httpCon.disconnect();
			return true;
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
			return false;
		}

	}

	/**
	 * The position, 1 to 7, of the row's selected button.
	 */
	private static String rating(ButtonGroup group) {
		// Counts buttons in the order they were added, so the leftmost is 1; the empty string
		// below means no button in the group is selected.
		int position = 1;
		for (Enumeration<AbstractButton> e = group.getElements(); e.hasMoreElements(); position++) {
			if (e.nextElement().isSelected()) {
				return String.valueOf(position);
			}
		}
		return "";
	}

	private void showSendError() {
		String titel = Translator.getInstance().getString("errors,send_questionaire,title");
		String msg = Translator.getInstance().getString("errors,send_questionaire,message");
		// The frame is normally always on top; it is lowered while the confirm dialog is open and
		// raised again afterwards.
		frame.setAlwaysOnTop(false);
		if (MainWindowAccess.showConfirmDialog(MainWindow.getInstance(), msg, titel,
				  JOptionPane.YES_NO_OPTION,
				  0) == JOptionPane.YES_OPTION){
			sendQuestionnaire();
		}
		
		frame.setAlwaysOnTop(true);
	}

	final void onSubmit() {
		// Whatever the outcome, including after a retry, the program then ends, because
		// SplashFrame.exit calls System.exit(0).
		if (!sendQuestionnaire()) {
			showSendError();
		}
		frame.exit("&q=send");
	}

	final void onCancel() {
		frame.exit("&q=canceled");
	}

	/**
	 * Methode fuer das Zeichnen der Komponente.
	 * 
	 * @param g
	 */
	@Override
	protected void paintComponent(Graphics g) {
		// setOpaque(false) in buildLayout stops super from filling the background, so only the
		// picture shows, drawn at its natural size from the top-left.
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;

		// Hintergrundbild zeichnen
		if (backgroundImage != null) {
			g2.drawImage(backgroundImage, 0, 0, null);
		}

	}
}
