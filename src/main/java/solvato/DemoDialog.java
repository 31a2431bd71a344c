/*
 * Shows a modal demo dialog where the user chooses between starting the program and buying, and
 * reports that choice through getResult. buildContent puts an OS-specific picture panel beside a
 * CardLayout panel, and showCard starts a CardLoadingTask. On that task's "task_done" event,
 * TaskDoneListener7 shows the card and fits the dialog height to the card background. The start
 * and buy buttons reach onStart and onBuy, which store the result and dispose the dialog.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Dialog der Demo-Version mit Start- und Kauf-Button.
 * 
 */

public class DemoDialog extends LoadingTask {
	private JPanel topPanel;

	JPanel cardPanel;

	private Translator messages;
	LoadingTask cardTask;
	CardLayout cardLayout;
	private static Logger logger = Logger.getLogger(DemoDialog.class.getName());

	JDialog dialog;

	/**
	 * Stays RESULT_NONE when the window is closed from its frame, because onClose disposes without
	 * setting it.
	 */
	private int result = RESULT_NONE;

	public final static int RESULT_NONE = 0;
	public final static int RESULT_START = 1;
	public final static int RESULT_BUY = 2;

	private static final String CARD_NAME = "card1";
	public static DemoDialog instance;
	private StartupController application;
	/**
	 * Either "de" or "en", since the constructor maps every other system language to "en"; it
	 * forms part of each image resource name.
	 */
	String language;

	public int getResult() {
		return result;
	}

	/**
	 * Only the first call creates the dialog; later calls return that same instance and ignore
	 * their argument.
	 */
	public static synchronized DemoDialog getInstance(
			StartupController application) {
		if (instance == null) {
			instance = new DemoDialog(application);
		}
		return instance;
	}

	private DemoDialog(StartupController application) {
		super();
		this.application = application;
		messages = Translator.getDefault();
		language = SystemPreferences.getInstance().getLocale().getLanguage();
		if (!language.equals("de")){
			language="en";
		}
		
		dialog = new JDialog(application.getMainFrame());
		dialog.setTitle(messages.getPathString("general/dialogs/jdialog[@id='demo']/title"));
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// setSize replaces the 310 height with 440, and setLocationRelativeTo then replaces the
		// 50,50 position by centring on the main window.
		dialog.setBounds(50, 50, 670, 310);
		dialog.setSize(670, 440);
		dialog.setResizable(true);
		dialog.setModal(true);
		dialog.setLocationRelativeTo(MainWindow.getInstance());
		startLoading();
		dialog.getContentPane().add(this);
		dialog.addWindowListener(new WindowCloseListener5(this));
	}

	final void onClose() {
		dialog.dispose();
	}
	
	@Override
	protected void buildContent() {
		// One row filling the height, split into a fixed 163-pixel column for the picture panel
		// and a filling column for the cards.
		final double[][] ds = { { 163, -1 }, { -1, } };
		setLayout(new TableLayout(ds));
		topPanel = createTopPanel();
		this.add(topPanel, "0,0");

		cardPanel = createCardPanel();
		this.add(cardPanel, "1,0");
		showCard();
	}

	/**
	 * Re-centres the dialog after a size change; TaskDoneListener7 calls this once the card has
	 * loaded.
	 */
	public void resize(int width, int height) {
		dialog.setSize(width, height);
		dialog.validate();
		dialog.setLocationRelativeTo(application.getMainFrame());
	}

	private JPanel createTopPanel() {
		String img = "/res/pics/main/activation_windows.png";
		// Windows and any unrecognised OS use the Windows picture; only Linux and macOS get their
		// own.
		if (!OS.isWindows()) {
			if (OS.isLinux()) {
				img = "/res/pics/main/activation_linux.png";
			} else if (OS.isMacintosh()) {
				img = "/res/pics/main/activation_mac.png";
			}
		}

		Image imageObj = Toolkit.getDefaultToolkit().createImage(
				getClass().getResource(img));

		JPanel panel = new DemoPanel(this, imageObj);
		double rowHeight = 30;
		double[][] ds = {
				{ -1, },
				{ 80, rowHeight, rowHeight, rowHeight, rowHeight, rowHeight,
						rowHeight, rowHeight, rowHeight, }, };

		panel.setLayout(new TableLayout(ds));

		// Blocks until the picture has loaded so DemoPanel can draw it at once; an interrupt is
		// only logged and the panel is still returned.
		MediaTracker tracker = new MediaTracker(panel);
		tracker.addImage(imageObj, 0);

		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			logger.log(Level.WARNING, "", e);
		}
		return panel;
	}

	private JPanel createCardPanel() {
		JPanel panel = new JPanel();
		cardLayout = new CardLayout();
		cardLayout.setHgap(10);
		cardLayout.setVgap(10);
		panel.setLayout(cardLayout);
		return panel;

	}

	public void showCard() {
		// On the first call, createLoadingWorker assigns cardTask before it returns, so the add
		// below sees the new card; later calls only show the existing card.
		if (this.cardTask == null) {
			this.createLoadingWorker().addPropertyChangeListener(
					new TaskDoneListener7(this));
			// TaskDoneListener7 shows the card by the literal "card1", so CARD_NAME must keep that
			// value.
			this.cardPanel.add(CARD_NAME, cardTask);
			this.cardLayout.addLayoutComponent(cardTask, CARD_NAME);
		}

		this.cardLayout.show(this.cardPanel, CARD_NAME);
	}

	public SwingWorker createLoadingWorker() {

		this.cardTask = new CardLoadingTask(this);
		return cardTask.startLoading();
	}

	/**
	 * The dialog is modal, so setVisible(true) blocks until onStart, onBuy or onClose disposes it;
	 * read getResult after that.
	 */
	public void setDialogVisible(boolean visible) {
		dialog.setVisible(visible);
	}

	final SkinnableButton createBuyButton() {
		SkinnableButton buyButton = new SkinnableButton();

		buyButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		buyButton.addActionListener(new BuyListener(this));

		ImageButtonUI buttonufBuy = new ImageButtonUI();
		buttonufBuy.setNormalImageUrl(getClass().getResource(
						"/res/pics/main/b_demo_bafree_" + language + ".png"));
		buttonufBuy.setPressedImageUrl(getClass().getResource(
						"/res/pics/main/b_demo_bafree_" + language + ".png"));

		buyButton.setUI(buttonufBuy);

		// Lies to the right of the start button at (31, 99); absolute placement works because the
		// card has a null layout.
		buyButton.setLocation(250, 99);
		return buyButton;
	}

	final void onBuy() {
		// The result is set before dispose, because dispose ends the blocking setVisible call and
		// the caller then reads getResult.
		result = RESULT_BUY;
		dialog.dispose();
	}

	final SkinnableButton createStartButton() {
		SkinnableButton startButton = new SkinnableButton();

		startButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		startButton.addActionListener(new StartListener(this));
		
		ImageButtonUI buttonufBuy = new ImageButtonUI();
		buttonufBuy.setNormalImageUrl(
				getClass().getResource(
						"/res/pics/main/b_demo_start_" + language + ".png"));
		buttonufBuy.setPressedImageUrl(
				getClass().getResource(
						"/res/pics/main/b_demo_start_" + language + ".png"));

		startButton.setUI(buttonufBuy);

		startButton.setLocation(31, 99);
		return startButton;
	}

	final void onStart() {
		result = RESULT_START;
		dialog.dispose();
	}

	public static void launch(String[] args) {

		getInstance(null).setDialogVisible(true);

	}

}
