/*
 * Modal demo dialog that offers a start page, a 30-minute page and a 60-minute page, and records
 * the user's choice in an integer result read after the dialog closes. Each show…Page method
 * rebuilds the headline, the message and the footer buttons and hands them to setContent. Public
 * methods such as startFreeDemo, startFullDemo, continueToMain and activate set result, and most
 * of them also dispose the dialog. getRegistrationWorker and getActivationWorker create
 * LoadingTask panels and return their started SwingWorker; the form panel stores its fields on
 * this dialog. Registration data goes to the server through sendRegistration or
 * submitRegistration, each returning an HTTP-style status code.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.swing.JEditorPane;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.http.Response;
import org.jdesktop.http.Session;
import org.jdesktop.http.StatusCode;
import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXPanel;

public class DemoDialog2 extends HeaderDialog {
	
    /**
     * Result codes returned by getResult. RESULT_NONE remains unless one of the choice methods has
     * run.
     */
    public static final int RESULT_NONE = 0;
    public static final int RESULT_PRO_DEMO = 1;
    public static final int RESULT_ACTIVATE = 2;
    public static final int RESULT_CONTINUE_DEMO = 3;
    public static final int RESULT_CLOSE = 4;
    public static final int RESULT_FREE_DEMO = 5;
	
	/**
	 * Singleton slot filled by getInstance. main3 builds a separate dialog and never stores it
	 * here.
	 */
	public static DemoDialog2 instance = null;
    private static Logger logger = Logger.getLogger(DemoDialog2.class.getName());
    /**
     * Encrypted server address. It is decrypted through LicenceStore each time a registration is
     * sent.
     */
    private static String serverUrlKey = "JiomAQokZ85XPF6ocbESOtHVEG3LAx4owXZ5qo22Uk3v4xroX+s8swRYOLsJWVit";
    private static boolean sslInitialized = false;
    private static Session httpSession;

	/**
	 * Translator used for every title, label and page text in this dialog.
	 */
	Translator strings;
    private LoadingTask registrationWorker;
    private LoadingTask activationWorker;	
    private CardLayout cardLayout;
    /**
     * Form widgets created by RegistrationFormPanel and read by isFormValid and
     * submitRegistration. They are null until that panel builds its form.
     */
    ShortcutComponent requestKeyButton;
    TextField2 lastNameField;
    TextField2 firstNameField;
    ColoredCheckBox newsletterCheckBox; 
    TextField2 emailField;
    private int result = RESULT_NONE;
    /**
     * Locale language reduced to "de" or "en". It selects the localized free-demo button image.
     */
    private String language;
    private JXPanel contentPanel;
    /**
     * Kept so continueToMain can pass the same parent frame to the activation dialog.
     */
    private Frame parentFrame;
    
    
    /**
     * Lazily creates the one shared dialog. Later calls ignore their frame argument and return the
     * first instance with its original parent. The method is synchronized so two threads cannot
     * create two dialogs.
     */
    public static synchronized DemoDialog2 getInstance(Frame f) {
		if(instance == null){
			instance = new DemoDialog2(f);
		}
		return instance;
	}

    private DemoDialog2(Frame f){
    	super(f);
    	this.parentFrame = f;
    	logger.info("parentFrame = " + f);
        strings = Translator.getInstance();
        logger.info("sf = " + strings);
        language = SystemPreferences.getInstance().getLocale().getLanguage();
        // Any other language falls back to English; for example, "fr" becomes "en".
        if (!language.equals("de")) {
            language = "en";
        }
        setTitle(strings.translate("general/dialogs/jdialog[@id='demo']/title"));

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(580, 400);
		setResizable(true);
		// Because the dialog is modal, setVisible(true) in showDialog blocks until the dialog is
		// disposed.
		setModal(true);
		// The listener routes the window-close request through closeDialog, which leaves result
		// unchanged.
		addWindowListener(new DemoDialogCloseListener(this));
        setLocationRelativeTo(f);
    }
    
    
    /**
     * Buttons are non-opaque so the page background shows through them.
     */
    private ActionButton createButton(String text) {
        ActionButton b = new ActionButton(text);
        b.setOpaque(false);
        return b;
    }
    
    public void showStartPage(){

        // header panel with headline
        JEditorPane htmlHeadline = new JEditorPane();
        htmlHeadline.setEditable(false);
        htmlHeadline.setOpaque(false);
        htmlHeadline.setContentType("text/html");
        String headlineBody = strings.translate("demodialog[@id='first']/message[@id='headline']");
        logger.info("htmlHeadline = " + headlineBody);
        // The translated headline is a format string. Its placeholder is filled with "Demo" before
        // the theme styling is applied.
        String hl = String.format(headlineBody, "Demo");
        htmlHeadline.setText(ThemeManager.getInstance().buildHtmlStyle(hl));
        
        //main panel with message
        JEditorPane htmlPane = new JEditorPane();
        htmlPane.setEditable(false);
        htmlPane.setOpaque(false);
        htmlPane.setContentType("text/html");
        htmlPane.addHyperlinkListener(new RegistrationLinkListener(this));
        String html = strings.translate("demodialog[@id='first']/message[@id='txt']");
        logger.info("html = " + html);
        htmlPane.setText(ThemeManager.getInstance().buildHtmlStyle(html));

        JXPanel mainPanel = new JXPanel(new MigLayout("insets 0", "", ""));
        mainPanel.setOpaque(false);
        mainPanel.setBorder(TitledBorders.createBorder(" ", mainPanel));
        mainPanel.add(htmlPane, "grow");
        // All three pages use the same 450 by 225 preferred size, so the message box keeps its
        // size between pages.
        mainPanel.setPreferredSize(new Dimension(450, 225));
        
        ActionButton b_startProDemo = createStartProButton();
        ActionButton b_startBasicDemo = createStartBasicButton();
        ActionButton b_alreadyOwn= createActivateButton();
        
        logger.info("b_startDemo = " + b_startProDemo);

        contentPanel =  new JXPanel();
        contentPanel.setOpaque(false);
        // flowy stacks the headline above the message in one column that grows to fill the width.
        contentPanel.setLayout(new MigLayout(" insets 0, flowy, gap 0", "[grow,fill]", "[][]"));
        contentPanel.add(htmlHeadline, "");
        contentPanel.add(mainPanel, "growx");
        
        // button panel
        JXPanel buttonPanel = this.createFooterPanel();
        buttonPanel.add(b_startProDemo,"");
        buttonPanel.add(b_startBasicDemo, "");
        buttonPanel.add(b_alreadyOwn," ");
        
        htmlPane.setBackground(contentPanel.getBackground());
        
        logger.info("vor showMainPanel");
        setContent(contentPanel, buttonPanel, b_startProDemo);
    }
    

    public void showThirtyMinutePage(){
        // header panel with headline
        JEditorPane htmlHeadline = new JEditorPane();
        htmlHeadline.setEditable(false);
        htmlHeadline.setOpaque(false);
        htmlHeadline.setContentType("text/html");
        String headlineBody = strings.translate("demodialog[@id='30minutes']/message[@id='headline']");
        // Here the product name is inserted after styling. The styled HTML as a whole is therefore
        // the format string, and any % it contains is read as a format directive.
        htmlHeadline.setText(String.format(ThemeManager.getInstance().buildHtmlStyle(headlineBody), FeatureFlags.getProductName()));
        
        //main panel with message
        JEditorPane htmlPane = new JEditorPane();
        htmlPane.setEditable(false);
        htmlPane.setOpaque(false);
        htmlPane.setContentType("text/html");
        htmlPane.addHyperlinkListener(new SupportLinkListener(this));
        String html = strings.translate("demodialog[@id='30minutes']/message[@id='txt']");
        htmlPane.setText(ThemeManager.getInstance().buildHtmlStyle(html));

        JXPanel mainPanel = new JXPanel(new MigLayout("insets 0", "", ""));
        mainPanel.setOpaque(false);
        mainPanel.setBorder(TitledBorders.createBorder(" ", mainPanel));
        mainPanel.add(htmlPane, "grow");
        mainPanel.setPreferredSize(new Dimension(450, 225));
        
        // This page offers continue-demo and activate. Continue-demo takes the place the start
        // page gives to the pro-demo button.
        ActionButton b_startProDemo = createContinueDemoButton();
        ActionButton b_alreadyOwn= createActivateButton();

        contentPanel =  new JXPanel();
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new MigLayout(" insets 0, flowy, gap 0", "[grow,fill]", "[][]"));
        contentPanel.add(htmlHeadline, "");
        contentPanel.add(mainPanel, "growx");
        
        // button panel
        JXPanel buttonPanel = this.createFooterPanel();
        buttonPanel.add(b_startProDemo,"");
        buttonPanel.add(b_alreadyOwn," ");
        
        htmlPane.setBackground(contentPanel.getBackground());
        
        setContent(contentPanel, buttonPanel, b_startProDemo);
    }    
    
    
    public void showSixtyMinutePage(){
        // header panel with headline
        JEditorPane htmlHeadline = new JEditorPane();
        htmlHeadline.setEditable(false);
        htmlHeadline.setOpaque(false);
        htmlHeadline.setContentType("text/html");
        String headlineBody = strings.translate("demodialog[@id='60minutes']/message[@id='headline']");
        htmlHeadline.setText(String.format(ThemeManager.getInstance().buildHtmlStyle(headlineBody), FeatureFlags.getProductName()));
        
        //main panel with message
        JEditorPane htmlPane = new JEditorPane();
        htmlPane.setEditable(false);
        htmlPane.setOpaque(false);
        htmlPane.setContentType("text/html");
        htmlPane.addHyperlinkListener(new WebsiteLinkListener(this));
        String html = strings.translate("demodialog[@id='60minutes']/message[@id='txt']");
        htmlPane.setText(ThemeManager.getInstance().buildHtmlStyle(html));

        JXPanel mainPanel = new JXPanel(new MigLayout("insets 0", "", ""));
        mainPanel.setOpaque(false);
        mainPanel.setBorder(TitledBorders.createBorder(" ", mainPanel));
        mainPanel.add(htmlPane, "grow");
        mainPanel.setPreferredSize(new Dimension(450, 225));
        
        // Only close and activate are offered on this page; there is no continue-demo button.
        ActionButton b_startProDemo = createCloseButton();
        ActionButton b_alreadyOwn= createActivateButton();

        contentPanel =  new JXPanel();
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new MigLayout(" insets 0, flowy, gap 0", "[grow,fill]", "[][]"));
        contentPanel.add(htmlHeadline, "");
        contentPanel.add(mainPanel, "growx");
        
        // button panel
        JXPanel buttonPanel = this.createFooterPanel();
        buttonPanel.add(b_startProDemo,"");
        buttonPanel.add(b_alreadyOwn," ");
        
        htmlPane.setBackground(contentPanel.getBackground());
        
        setContent(contentPanel, buttonPanel, b_startProDemo);
    }      
    
    
    private ActionButton createCloseButton() {
    	ActionButton b_exit = createButton("Close Mixwell");
		strings.applyTranslation(b_exit, "demodialog[@id='60minutes']/jbutton[@id='closeUltraMixer']");
		b_exit.addActionListener(new PauseActionListener(this));
		return b_exit;
	}
    
    /**
     * Quits through the main window, passing true and an empty task array. The dialog's result is
     * not touched.
     */
    final void exitApplication(){
        MainWindow mainWin = MainWindow.getInstance();
        mainWin.quit(true, new Runnable[0]);
    }
	
	private ActionButton createStartProButton() {
    	ActionButton b_r = createButton("Start Pro Demo");
		strings.applyTranslation(b_r, "registration/card[@id='card1']/button[@id='start_demo']");
		b_r.addActionListener(new FirstActionListener(this));
		return b_r;
	}
	private ActionButton createStartBasicButton() {
    	ActionButton b_r = createButton("Start Basic Demo");
		strings.applyTranslation(b_r, "registration/card[@id='card1']/button[@id='start_basic_demo']");
		b_r.addActionListener(new SecondActionListener(this));
		return b_r;
	}
	
	public void startFreeDemo(){
		// The edition code is 1 when the VE preference is set, otherwise 0.
		int editionCode = SystemPreferences.getInstance().isVE() ? 1 : 0; 
		// Passing false here, against true in startFullDemo, is the only difference in how the
		// edition files are installed.
		StartupController.installEditionFiles(editionCode, false);
        StartupController.getInstance();
        if (StartupController.hasInstallationChanged()) {
            SystemPreferences.getInstance().setSkin(SystemPreferences.getInstance().getDefaultSkinAsFile());
        }		
		// Records RESULT_PRO_DEMO, then dispose ends the modal wait in showDialog so the caller
		// can read the result.
		result = RESULT_PRO_DEMO;
		dispose();
	}
	
	public void startFullDemo(){
		
		int editionCode = SystemPreferences.getInstance().isVE() ? 1 : 0; 
		StartupController.installEditionFiles(editionCode, true);
        StartupController.getInstance();
        if (StartupController.hasInstallationChanged()) {
            SystemPreferences.getInstance().setSkin(SystemPreferences.getInstance().getDefaultSkinAsFile());
        }
		
		
		// Same steps as startFreeDemo, but it installs with true and records RESULT_FREE_DEMO.
		result = RESULT_FREE_DEMO;
		dispose();
	}
	
	private ActionButton createActivateButton() {
    	ActionButton b_act = createButton("Activate");
		strings.applyTranslation(b_act, "registration/card[@id='card1']/button[@id='activate']");
		b_act.addActionListener(new ThirdActionListener(this));
		return b_act;
	}
	
	private ActionButton createContinueDemoButton() {
    	ActionButton b_r = createButton("Continue Demo");
		strings.applyTranslation(b_r, "demodialog[@id='30minutes']/jbutton[@id='continueDemo']");
		b_r.addActionListener(new FourthActionListener(this));
		return b_r;
	}
	
    /**
     * Closes without setting result, so getResult keeps its earlier value, which is RESULT_NONE if
     * no choice was made.
     */
    final void cancel() {
        closeDialog();
    }
    
    final void continueToMain() {
        // The result is set and this dialog disposed before the singleton activation dialog is
        // opened on the same parent frame.
        result = RESULT_CLOSE;
        closeDialog();
        ActivationDialog2 activation = ActivationDialog2.getInstance(parentFrame);
        activation.setVisible(true);
    }    
    
	public final void closeDialog() {
		this.dispose();
	}
    
	public int getResult(){
		return result;
	}
	

    /**
     * Each call creates a new form panel, replaces the stored worker and returns whatever start()
     * yields.
     */
    public SwingWorker getRegistrationWorker() {
        registrationWorker = new RegistrationFormPanel(this);
        return registrationWorker.start();
    }
    
    public SwingWorker getActivationWorker(String email) {
        activationWorker = new RegistrationResultPanel(this, email);
        return activationWorker.start();
    }    
    
    final TextLabel createLabel(String text) {
        TextLabel label = new TextLabel(text);
        label.setForeground(ThemeManager.colorPaleTaskBg);
        return label;
    }
    
    final boolean isFormValid() {
        String email = emailField.getText().trim();
        Pattern p = Pattern.compile(".+@.+\\.[a-z]+");
        Matcher m = p.matcher(email);
        return email.length() > 0 && m.matches() && newsletterCheckBox.isSelected();
    }    
    
    
    final void onRequestKey(String email) {
    }
    
    private static void initSsl() {
        if (sslInitialized) {
            return;
        }
        
        try {
            // A context for protocol "SSL" initialised with null key and trust managers, which
            // JSSE replaces with its default managers.
            SSLContext sc = SSLContext.getInstance("SSL");
            if (sc == null) {
                logger.warning("Failed to get SSLContext");
            }
            else {
                // installed as the default for all HTTPS connections of the process
                sc.init(null, null, null);
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            }
         
        } catch (Exception ex) {
            // Setup failures are only logged. Later HTTPS calls then use whichever default socket
            // factory was already in place.
            logger.log(Level.WARNING, "", ex);
        }        
    }
    
    /**
     * Blocking POST of the registration form data. It returns the server's HTTP status, or 400
     * when no status could be read, for example when opening the connection throws.
     */
    public static int sendRegistration(String email, String firstName, String lastName, boolean subscribe) {
        initSsl();
        int responseCode = 400;
        SystemInfo3 registration = new SystemInfo3();
        StringBuffer params = new StringBuffer();
        
        SystemInfo2 sysInfo = new SystemInfo2();
        registration.setOsType(sysInfo.getUserName());
        registration.setLanguage(sysInfo.getLanguage2());
        registration.setOsName(sysInfo.getOsName()); 
        
        registration.detectOs();
        
        registration.setFirstName(firstName);
        registration.setLastName(lastName);
        registration.setEmail(email);
        registration.setAppVersion(SystemPreferences.getInstance().getAppVersion());
        registration.setNewLogin(subscribe);
        
        // Serialises the collected fields into the buffer that becomes the POST body.
        registration.appendParameters(params, false);
        
        HttpsURLConnection urlConnection = null;
        try {
            // The URL comes from decrypting serverUrlKey and passing it through
            // ServerAddress.local. A non-HTTPS URL fails this cast, lands in the outer catch and
            // leaves 400.
            urlConnection = (HttpsURLConnection)new URL(ServerAddress.local(LicenceStore.getInstance().decrypt(serverUrlKey))).openConnection();
            logger.info("urlConnection successfully opened");
            if (urlConnection != null) {
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                OutputStreamWriter wr = null;
                try {
                    // Obtaining the output stream opens the connection. The body must be fully
                    // written before the response code is read.
                    wr = new OutputStreamWriter(urlConnection.getOutputStream());
                    wr.write(params.toString());
                    wr.flush();
                    // connect
                    urlConnection.connect();
                    
                    // A 4xx or 5xx status is returned as is, because getResponseCode reports it
                    // without throwing.
                    responseCode = urlConnection.getResponseCode();
                    
                    urlConnection.getResponseMessage();
                    urlConnection.disconnect();
                }
                catch (IOException e) {
                    // the last known response code is returned
                }
                finally {
                    if (wr != null) {
                        // close can throw IOException here. The outer catch logs it, and any
                        // status already read is still returned.
                        wr.close();
                    }
                }      
            }
            else {
                logger.info("Failed to open urlConnection ");
            }
        }
        catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
        return responseCode;
    }
    
    private SkinnableButton createFreeDemoButton() {
        SkinnableButton button = new SkinnableButton();
        button.setOpaque(false);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        button.addActionListener(new RunActionListener2(this));
        ImageButtonUI ui = new ImageButtonUI();
        // The image name follows the language, for example b_demo_free_de.png. The normal and
        // pressed states use the same image.
        ui.setNormalImageUrl(getClass().getResource("/res/pics/main/b_demo_free_" + language + ".png"));
        ui.setPressedImageUrl(getClass().getResource("/res/pics/main/b_demo_free_"+ language + ".png"));
        button.setUI(ui);
        button.setLocation(261, 189);
        return button;
    }

    final void activate() {
        // Only records the choice; the dialog stays open until something else disposes it.
        result = RESULT_ACTIVATE;
    }
    
    private int submitRegistration(String email) {
        initSsl();
        // Starts at 409, so every outcome other than an OK response is reported as 409, including
        // exceptions and non-OK statuses. The form widgets must already exist.
        int responseCode = 409;
        String firstName = firstNameField.getText();
        String lastName = lastNameField.getText();
        boolean subscribe = newsletterCheckBox.isSelected();
        SystemInfo3 systemInfo = new SystemInfo3();

        SystemInfo2 sysInfo = new SystemInfo2();
        systemInfo.setOsType(sysInfo.getUserName());
        systemInfo.setLanguage(sysInfo.getLanguage2());
        systemInfo.setOsName(sysInfo.getOsName()); 
        
        systemInfo.detectOs();
        
        systemInfo.setFirstName(firstName);
        systemInfo.setLastName(lastName);
        systemInfo.setEmail(email);
        systemInfo.setAppVersion(SystemPreferences.getInstance().getAppVersion());
        systemInfo.setNewLogin(subscribe);
        
        Response response = null;
        try {
            String urlText = ServerAddress.local(LicenceStore.getInstance().decrypt(serverUrlKey));
            response = httpSession.post(urlText, systemInfo.getParameters());
        }
        catch (Exception e) {
            logger.log(Level.WARNING, "", e);
            String msg = e.getMessage();
            if (msg != null && msg.contains("HTTP response code: 409")) {
                responseCode = 409;
            }
        }
        if (response != null) {
            if (response.getStatusCode() == StatusCode.OK) {
                responseCode = 200;
            }
        }        
        return responseCode;

    }
    
    
    /**
     * Stand-alone launch of the start page. The look and feel is refreshed first so the components
     * built afterwards use it. The dialog is created directly and not stored in instance.
     */
    public static void main3(String[] args) {
        ThemeManager.getInstance().refreshLookAndFeel();
        DemoDialog2 d = new DemoDialog2(null);
        d.showStartPage();
        d.showDialog(true);

    }
    
    @Override
    public void showDialog(boolean show) {
        logger.info("show = " + show);
        // With show set to true, this call blocks until dispose because the dialog is modal;
        // callers read getResult afterwards.
        setVisible(show);
    }
    
}
