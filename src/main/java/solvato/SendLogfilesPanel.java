/*
 * Swing support form that checks the user's email and support code, then packs them with the order
 * number, locale, problem text and all activation logfiles into an XML request, Base64-encodes it
 * and posts it over HTTP. The Send button's text carries the state: setBusy switches it between
 * sendText and cancelText, and SendButtonListener reads it to call sendLogfiles or cancelRequest.
 * sendLogfiles prepares request and requestBody, and SendThread then posts them off the event
 * thread. This panel is registered as the request's ready-state listener, so it updates the status
 * label and shows the server's reply or an error dialog.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.SocketException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.http.Method;
import org.jdesktop.http.async.AsyncHttpRequest.ReadyState;
import org.jdesktop.http.async.XmlHttpRequest;
import org.jdesktop.swingx.JXBusyLabel;
import org.jdesktop.swingx.JXPanel;
import org.w3c.dom.Node;
import org.xml.sax.SAXParseException;

public class SendLogfilesPanel extends JXPanel implements PropertyChangeListener {
	// ui
    private TextField2 emailField;
    private TextField2 supportCodeField;
    private TextField2 orderNumberField;
    private TextArea problemField;
    XmlHttpRequest request;
    private String logUrl = "http://www.deckstudio.example/contact/logfiles.php";
	private JProgressBar progressBar;
    ActionButton sendButton;
	private JXBusyLabel busyLabel;
    private Logger logger = Logger.getLogger(getClass().getName());
	/**
	 * Final Base64 body, built by sendLogfiles and read by SendThread, which is why it is
	 * package-visible.
	 */
	String requestBody;

	/**
	 * Each placeholder appears once, and sendLogfiles fills each one with replaceFirst.
	 */
	private static String requestTemplate = "<request>"
        + "<mail>{mail}</mail>"
        + "<ordernumber>{ordernumber}</ordernumber>"
        + "<supportcode>{supportcode}</supportcode>"
        + "<locale>{locale}</locale>"
        + "<problem>{problem}</problem>"
        + "<logfiles>{logfiles}</logfiles>"
        + "</request>";
	
	/**
	 * Static, and overwritten with translated text by every panel's constructor;
	 * SendButtonListener compares the button text against these same fields.
	 */
	static String cancelText = "Cancel";
	static String sendText = "Send Logfiles...";
	private ConfigReader translator;
	private String connectingText = "Connecting to server...";
	
	public SendLogfilesPanel() {
		translator = ConfigReader.getInstance();
		setOpaque(false);
		this.sendText = translator.getValue("setup/extras/jbutton[@id='send']/text");
		this.cancelText = translator.getValue("general/jbutton[@id='cancel']/text");
		this.connectingText = translator.getValue("setup/extras/message[@id='connecting']");

        TextLabel titleLabel = new TextLabel("Support");
        titleLabel.setFont(titleLabel.getFont().deriveFont(20f));
        
        
        TextLabel introLabel = new TextLabel();
        translator.bind(introLabel, "setup/extras/jlabel[@id='introduction']");
        introLabel.setFont(introLabel.getFont().deriveFont(12f));
        introLabel.setOpaque(false);
        introLabel.setLineWrap(true);
        
        
        TextLabel emailLabel = new TextLabel("E-Mail");
        translator.bind(emailLabel, "setup/extras/jlabel[@id='email']");
        emailField = new TextField2();
        emailField.setSelectOnFocus(true);
        translator.bind(emailField, "setup/extras/jtextfield[@id='email']");
        
        TextLabel orderNumberLabel = new TextLabel("Order Number");
        translator.bind(orderNumberLabel, "setup/extras/jlabel[@id='ordernumber']");
        orderNumberField = new TextField2();
        // Read-only field whose trimmed text still goes into the request.
        orderNumberField.setEditable(false);
        orderNumberField.setSelectOnFocus(true);
        translator.bind(orderNumberField, "setup/extras/jtextfield[@id='ordernumber']");
        
        TextLabel supportCodeLabel = new TextLabel("Support Code");
        translator.bind(supportCodeLabel, "setup/extras/jlabel[@id='supportcode']");
        supportCodeField = new TextField2();
        supportCodeField.setSelectOnFocus(true);
        translator.bind(supportCodeField, "setup/extras/jtextfield[@id='supportcode']");
        
        TextLabel problemLabel = new TextLabel("Problem");
        translator.bind(problemLabel, "setup/extras/jlabel[@id='problem']");
        problemField = new TextArea();
        problemField.setEditable(true);
        
        sendButton = new ActionButton(sendText);
        sendButton.addActionListener(new SendButtonListener(this));

        busyLabel = new JXBusyLabel();
        busyLabel.setVisible(false);
        busyLabel.setBusy(false);
        JPanel buttonPanel = new JPanel(new MigLayout("insets 0 0 0 0", "", ""));
        buttonPanel.setOpaque(false);
        buttonPanel.add(sendButton, "");
        buttonPanel.add(busyLabel, "");
        
        // flowy stacks the eight added components vertically, one per row; the seventh row, which
        // holds the problem scroll pane, is the one marked grow.
        setLayout(new MigLayout(" flowy, width 400:400:, hmin 30, fill", "[grow,fill]", "[][][][][][][grow][]"));
        add(introLabel, "gapbottom 20");
        add(emailLabel, "");
        add(emailField, "gapbottom 5");
        add(supportCodeLabel, "");
        add(supportCodeField, "");
        add(problemLabel, "");
        add(new ScrollPane(problemField), "gapbottom 5 , h pref:30%:, wmin 200, grow");
        add(buttonPanel, "");
	}
	

    final void cancelRequest() {
        if (request != null) {
            // Abort is attempted only when a request was created; the form is reset either way.
            request.abort();
        }
        setBusy(false);
    }

    private void setBusy(boolean busy) {
        // SendButtonListener reads the button text set here to decide between send and cancel.
        if (busy)
            sendButton.setText(cancelText);
        else
            sendButton.setText(sendText);
        
        busyLabel.setVisible(busy);
        busyLabel.setBusy(busy);

        // Inputs stay disabled while a request is in flight, until setBusy(false) enables them
        // again.
        supportCodeField.setEnabled(!busy);
        emailField.setEnabled(!busy);
        orderNumberField.setEnabled(!busy);
        problemField.setEnabled(!busy);
    }

    final void sendLogfiles () {
        String email = emailField.getText().trim();
        String ordernumber = orderNumberField.getText().trim();
        String supportcode = supportCodeField.getText().trim();
        String problem = problemField.getText().trim();
        String locale = SystemPreferences.getInstance().getLocale().getLanguage();
        
        // The checks run in order: email, order number, support code; the first failure shows its
        // message, focuses that field and sends nothing.
        if (! isValidEmail(email)) {
            Dialogs.showMessage(this, translator.getValue("setup/extras/jdialog[@id='valid_email']/message"));
            emailField.requestFocus();
            return;
        }

        if (! isValidOrderNumber(ordernumber)) {
            Dialogs.showMessage(this, translator.getValue("setup/extras/jdialog[@id='valid_ordernumber']/message"));
            orderNumberField.requestFocus();
            return;
        }

        if (! isValidSupportCode(supportcode)) {
            Dialogs.showMessage(this, translator.getValue("setup/extras/jdialog[@id='valid_supportcode']/message"));
            supportCodeField.requestFocus();
            return;
        }
        
        // Built fresh from the template on every send, so no values from a previous request
        // remain.
        requestBody = "" + requestTemplate;
        
        // quoteReplacement keeps replaceFirst from treating $ and backslash in user text as group
        // references or escapes, as in a problem text containing "cost $5".
        requestBody = requestBody.replaceFirst("\\{mail\\}", Matcher.quoteReplacement(escapeXml(email)));
        requestBody = requestBody.replaceFirst("\\{ordernumber\\}", Matcher.quoteReplacement(escapeXml(ordernumber)));
        requestBody = requestBody.replaceFirst("\\{supportcode\\}", Matcher.quoteReplacement(escapeXml(supportcode)));
        requestBody = requestBody.replaceFirst("\\{locale\\}", Matcher.quoteReplacement(escapeXml(locale)));
        requestBody = requestBody.replaceFirst("\\{problem\\}", Matcher.quoteReplacement(escapeXml(problem)));
        
        String text = "";
        // Each logfile is framed by dashed lines and its name; the whole concatenation is then
        // Base64-encoded before it fills {logfiles}.
        for (File logFile: ActivationLogger.listLogFiles()) {
        	text += "\n\n------------------------------------------";
        	text += "--- " + logFile.getName() + " ---\n";
        	text += "\n" + FileCopier.readText(logFile);
        	text += "------------------------------------------";
        }
        String logfiles = Base64.encode(text);
        requestBody = requestBody.replaceFirst("\\{logfiles\\}", logfiles);

        // The entire XML body is encoded again, so the server receives Base64 text rather than raw
        // XML.
        requestBody = Base64.encode(requestBody.getBytes());

        
        request = new XmlHttpRequest();
        // The listener is added before open, so that the OPEN transition is already reported to
        // propertyChange.
        request.addReadyStateChangeListener(this);

        request.open(Method.POST, ServerAddress.local(logUrl));
        request.setFollowsRedirects(true);

        // Sending runs on its own thread so the UI stays responsive; setBusy runs first, so the
        // button already shows the cancel text while the request is under way.
        Thread sendThread = new SendThread(this);
        setBusy(true);
                showStatus(connectingText);
        sendThread.start();
    }

    // Escapes characters that would break the request XML.
    private static String escapeXml(String text) {
        // Ampersands are replaced first; otherwise the & in the &lt; produced later would become
        // &amp;lt;. For example, a<b&c becomes a&lt;b&amp;c. Quotes are left unchanged because
        // values only go into element text.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    
    public ActionButton getSendButton() {
		return sendButton;
	}


	private void showStatus(String text) {
        // Also shows progress text during a request; setBusy(false) hides the label again.
        busyLabel.setVisible(true);
        busyLabel.setBusy(true);
        busyLabel.setText(text);
    }

    private boolean isValidEmail(String email) {
        // Accepts any text that contains an @, for example a@b, but also a lone @.
        if (email.matches(".*@.*"))
            return true;
        else
            return false;
    }

    private boolean isValidOrderNumber(String email) {
        return true;
    }

    private boolean isValidSupportCode(String email) {
        // Requires at least one character, and the input is trimmed first, so blank input fails.
        if (email.matches(".{1,}"))
            return true;
        else
            return false;
    }

    /**
     * Stand-alone harness that shows the panel in a frame with Send as the default button, so
     * pressing Enter triggers it.
     */
    public static void main(String[] args) {
        AppFrame frame = new AppFrame("Test");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(400, 400);
        SendLogfilesPanel sendPanel = new SendLogfilesPanel();
        frame.add(sendPanel);
        frame.getRootPane().setDefaultButton(sendPanel.getSendButton());
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }


	public void clear() {
    }


	public void propertyChange(PropertyChangeEvent evt) {
        // OPEN and SENT only update the status text; the final result is handled at LOADED.
        if (ReadyState.OPEN == evt.getNewValue()) {
            showStatus("Connected to server...");

        } else if (ReadyState.SENT == evt.getNewValue()) {
            showStatus("Sending data...");

        } else if (ReadyState.LOADED == evt.getNewValue()) {
            Exception ex = request.getException();
            // The form is reset before any dialog, so the user can send again after dismissing it.
            setBusy(false);

            // A socket failure shows the no-internet dialog. A parse error is reported only when
            // the response is the server's 404 page, and any other exception shows the generic
            // server error. Without an exception, an XML reply is shown as a message.
            if (ex != null) {
                if (ex instanceof SocketException) {
                    showNoInternetDialog();
                } else {
                    String msg = ex.getMessage();
                    if (ex instanceof SAXParseException) {
                        String responseText = request.getResponseText();
                        if (responseText.contains("<TITLE>404 Not Found</TITLE>"))
                            showServerError();
                    } else {
                        showServerError();
                    }
                }
            } else if (request.getResponseXML() != null) {
                showResponseMessage(request);
            }
        }
    }


    private void showNoInternetDialog() {
        try {
            Dialogs.showMessageDialog(this,
                    translator.getValue("setup/extras/message[@id='neeeds_internet']"),
                    "", JOptionPane.ERROR_MESSAGE);
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    private void showResponseMessage(XmlHttpRequest request) {
        try {
            String title = "";
            // Uses the text of the root message element if there is one, else the raw response
            // text; failures are logged rather than shown.
            Node messageElement = request.getResponseXML().getElement("/message");
            String text;
            if (messageElement == null)
                text = request.getResponseText();
            else
                text = messageElement.getTextContent();
            Dialogs.showMessageDialog(this, text, title, JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    private void showServerError() {
        try {
            Dialogs.showMessageDialog(this,
                    translator.getValue("setup/extras/message[@id='server_error']"),
                    "", JOptionPane.ERROR_MESSAGE);
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
    }
	
}
