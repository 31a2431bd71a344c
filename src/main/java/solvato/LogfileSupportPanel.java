/*
 * Support form that collects an e-mail address, order and support codes and a problem description,
 * bundles them with the text of the log files into an XML request, and posts it to a support
 * server. send() validates the input, builds and encodes the body, creates the Request and
 * Session, and starts SendThread2, which executes the request and then calls showResponse or
 * showServerError. The Session reports state and progress back through propertyChange, which
 * updates the busy label and restores the form. The send button doubles as a cancel button through
 * its label, which SendButtonListener2 reads.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.StringReader;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.http.Method;
import org.jdesktop.http.Request;
import org.jdesktop.http.Response;
import org.jdesktop.http.Session;
import org.jdesktop.http.State;
import org.jdesktop.http.async.AsyncHttpRequest;
import org.jdesktop.swingx.JXBusyLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdom.input.SAXBuilder;

public class LogfileSupportPanel extends JXPanel implements
        PropertyChangeListener {
    /**
     * Property names fired around a send: BEFORE_SENDING on the calling thread just before the
     * send thread starts, AFTER_SENDING from that thread once it finishes.
     */
    public static final String BEFORE_SENDING = "before sending";

    public static final String AFTER_SENDING = "after sending";

    /**
     * Each {name} placeholder is replaced once by send(); user-entered values are XML-escaped
     * first, and logfiles receives encoded text.
     */
    private static String requestTemplate =
			"<request><mail>{mail}</mail><ordernumber>{ordernumber}</ordernumber><supportcode>{supportcode}</supportcode>" +
			"<locale>{locale}</locale><problem>{problem}</problem><logfiles>{logfiles}</logfiles></request>";

    /**
     * Static, so every panel shares the latest localized labels; SendButtonListener2 compares the
     * button text against these to choose between sending and cancelling.
     */
    static String cancelLabel = "Cancel";

    static String sendLabel = "Send Logfiles...";

    private TextField2 emailField;

    private TextField2 supportCodeField;

    private TextField2 orderNumberField;

    private JTextArea problemArea;

    /**
     * Package-visible together with response and session so SendThread2 can execute the request
     * and store the reply.
     */
    Request request;

    private String logfilesUrl = "http://www.support.example/contact/logfiles.php";
    
    private JProgressBar progressBar;

    SkinnedButton sendButton;

    private JXBusyLabel busyLabel;

    Logger log = Logger.getLogger(this.getClass().getName());

    private String requestBody;

    Response response;

    private AppContext3 resources;

    private String connectingText = "Connecting to server...";

    /**
     * Must be set through setFiles before send(), whose loop iterates the array directly.
     */
    private File[] files;

    private String appName = "?";

    Session session;

    /**
     * Set once the Session reports SENT; from then on progress events no longer update the status
     * text.
     */
    private boolean sent = false;

    public LogfileSupportPanel(String name) {
        this.appName = name;

        resources = AppContext3.getInstance();

        setOpaque(false);

        // Overwrites the shared static labels with localized text, replacing whatever an earlier
        // panel stored there.
        sendLabel = resources.getString("setup/extras/jbutton[@id='send']/text");
        cancelLabel = resources
                .getString("general/jbutton[@id='cancel']/text");
        connectingText = resources
                .getString("setup/extras/message[@id='connecting']");
        
        TextLabel supportLabel = new TextLabel("Support");
        supportLabel.setFont(supportLabel.getFont().deriveFont(20f));
        
        TextLabel introductionText = new TextLabel();
        resources.localize(introductionText,
                "setup/extras/jlabel[@id='introduction']");
        introductionText.setFont(introductionText.getFont().deriveFont(12f));
        introductionText.setOpaque(false);
        introductionText.setLineWrap(true);
        
        TextLabel mailLabel = new TextLabel("E-Mail");
        resources.localize(mailLabel, "setup/extras/jlabel[@id='email']");
        emailField = new TextField2();
        emailField.setSelectAllOnFocus(true);

        TextLabel orderNumberLabel = new TextLabel("Order Number");
        resources.localize(orderNumberLabel, "setup/extras/jlabel[@id='ordernumber']");
        orderNumberField = new TextField2();
        orderNumberField.setSelectAllOnFocus(true);
        // The order number is read-only in the form and is filled in through setOrderNumber.
        orderNumberField.setEditable(false);

        TextLabel supportCodeLabel = new TextLabel("Support Code");
        resources.localize(supportCodeLabel,
                "setup/extras/jlabel[@id='supportcode']");

        supportCodeField = new TextField2();
        supportCodeField.setSelectAllOnFocus(true);
        
        resources.localize(supportCodeField,
                "setup/extras/jtextfield[@id='supportcode']");

        TextLabel contactLabel = new TextLabel("Problem");
        resources.localize(contactLabel, "setup/extras/jlabel[@id='problem']");

        problemArea = new TextArea();
        problemArea.setEditable(true);

        sendButton = new SkinnedButton(sendLabel);
        sendButton.addActionListener(new SendButtonListener2(this));

        busyLabel = new JXBusyLabel();
        busyLabel.setVisible(false);
        busyLabel.setBusy(false);

        JPanel actionPanel = new JPanel(new MigLayout("insets 0 0 0 0", "",
                ""));
        actionPanel.setOpaque(false);
        actionPanel.add(sendButton, "");
        actionPanel.add(busyLabel, "");

        // flowy stacks components vertically in one filling column; the seventh row, holding the
        // problem area, takes the extra height.
        setLayout(new MigLayout(" flowy, width 400:400:, hmin 30, fill",
                "[grow,fill]", "[][][][][][][grow][]"));
        add(introductionText, "gapbottom 20");
        add(mailLabel, "");
        add(emailField, "gapbottom 5");
        add(supportCodeLabel, "");
        add(supportCodeField, "");
        add(contactLabel, "");
        add(new ScrollPane(problemArea), "gapbottom 5 , h pref:30%:, wmin 200, grow");
        add(actionPanel, "");

    }

    final void send() {
        String email = getEmail();
        String ordernumber = orderNumberField.getText().trim();
        String supportcode = supportCodeField.getText().trim();
        String problem = problemArea.getText().trim();
        String locale = Locale.getDefault().getLanguage();

        // Validation stops at the first failing field, shows a localized message and moves focus
        // there; nothing is sent.
        if (!isValidEmail(email)) {
            Dialogs.showMessage(this, resources
                    .getString("setup/extras/jdialog[@id='valid_email']/message"));
            emailField.requestFocus();
            return;
        }
        if (!isValidOrderNumber(ordernumber)) {
            Dialogs.showMessage(this, resources
                    .getString("setup/extras/jdialog[@id='valid_ordernumber']/message"));
            orderNumberField.requestFocus();
            return;
        }
        
        // Starts from the static template; quoteReplacement makes $ and backslashes in user text
        // literal rather than group references.
        requestBody = "" + requestTemplate;
        requestBody = requestBody.replaceFirst("\\{app\\}", Matcher.quoteReplacement(appName));
        // escapeXml runs before substitution, e.g. an address containing a<b & c is inserted as
        // a&lt;b &amp; c.
        requestBody = requestBody.replaceFirst("\\{mail\\}", Matcher.quoteReplacement(escapeXml(email)));
        requestBody = requestBody.replaceFirst("\\{ordernumber\\}", Matcher.quoteReplacement(escapeXml(ordernumber)));
        requestBody = requestBody.replaceFirst("\\{supportcode\\}", Matcher.quoteReplacement(escapeXml(supportcode)));
        requestBody = requestBody.replaceFirst("\\{locale\\}", locale);
        requestBody = requestBody.replaceFirst("\\{problem\\}", Matcher.quoteReplacement(escapeXml(problem)));
        
        String logfiles = "";
        String s = "";
        
        // Concatenates all files in array order: each gets a separator line, a header with its
        // file name, its text and a closing rule.
        for (File file : files) {
        	s = logfiles;
        	s += "\n\n------------------------------------------";
        	s += "--- " + file.getName() + " ---\n";
        	s += "\n" + FileCopier.readText(file);
        	s += "------------------------------------------";
        	logfiles = s;
        }
        
        // The log text goes through Base64.encode before insertion, and the finished document
        // through it again below, so the posted body is the encoded form of the whole request.
        s = Base64.encode(logfiles);
        requestBody = requestBody.replaceFirst("\\{logfiles\\}", s);
        
        requestBody = Base64.encode(requestBody.getBytes());

        log.info(String.format("sending %d bytes...", requestBody.length()));
        System.out.println("String.format(\"sending %d bytes...\", xml.length()) = " + String.format("sending %d bytes...", requestBody.length()));
       
        request = new Request();
        request.setUrl(logfilesUrl);
        request.setMethod(Method.POST);
        // Content-Length is the character count of the encoded body string.
        request.setHeader("Content-Length", requestBody.length() + "");
        
        session = new Session(false);
        // The panel listens before the thread starts, so no state or progress event from the
        // session is missed.
        session.addPropertyChangeListener(this);
        
        request.setBody(requestBody);

        SendThread2 sendThread = new SendThread2(this);
        // Listeners see BEFORE_SENDING before the form switches into its sending state.
        firePropertyChange(BEFORE_SENDING, false, true);

        // Switching the button to the cancel label here makes the next click call cancelSending
        // instead of send.
        setSending(true);
        setStatus(connectingText);
        sendThread.start();
    }

    public String getEmail() {
        return emailField.getText().trim();
    }

    public void setStatus(String status) {
        busyLabel.setText(status);
    }

    /**
     * Restores the idle form: send label back on the button, busy label hidden, inputs enabled.
     */
    final void cancelSending() {
        if (request != null) {
        }
        setSending(false);
    }

    /**
     * Flips the button label, which also decides what SendButtonListener2 does on the next click,
     * shows or hides the busy label, and disables the inputs while sending.
     */
    private void setSending(boolean sending) {
        if (sending) {
            sendButton.setText(cancelLabel);
        } else {
            sendButton.setText(sendLabel);
        }
        busyLabel.setVisible(sending);
        busyLabel.setBusy(sending);

        supportCodeField.setEnabled(!sending);
        emailField.setEnabled(!sending);
        orderNumberField.setEnabled(!sending);
        problemArea.setEnabled(!sending);
    }

    public SkinnedButton getSendButton() {
        return sendButton;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Session events arrive under the property names state and progress; DONE reports success and
     * restores the form before the state chain below is checked.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("state")) {
            State stateV = (State) evt.getNewValue();
            System.out.println("stateV = " + stateV);
            if (stateV.equals(State.DONE)) {
                setStatus("Logfiles successfully sent.");
                setSending(false);
            }

            // ABORTED clears the status, FAILED restores the form and shows the server error
            // dialog, SENT marks the upload finished while the busy label keeps running for the
            // server's processing.
            if (State.CONNECTING == evt.getNewValue()) {
                setStatus("Connecting...");
            } else if (State.SENDING == evt.getNewValue()) {
                setStatus("Sending data...");
            } else if (State.ABORTED == evt.getNewValue()) {
                System.out.println("aborted");
                setSending(false);
                setStatus("");
            } else if (State.FAILED == evt.getNewValue()) {
                System.out.println("failed");
                setSending(false);
                showServerError();
            } else if (State.READY == evt.getNewValue()) {
                System.out.println("ready");
            } else if (State.SENT == evt.getNewValue()) {
                sent = true;
                showProcessing("Processing...");
            } else if (State.RECEIVING == evt.getNewValue()) {
            }
        } else if (AsyncHttpRequest.ReadyState.LOADED == evt.getNewValue()) {
            System.out.println("Loaded");
        } else if (evt.getPropertyName().equals("progress")) {
            if (!sent) {
                // The fraction is scaled and truncated, so 0.374 becomes 37 and shows Sending 37 %
                // ...; a value of 0 leaves the status unchanged.
                int progress = (int) (session.getProgress() * 100f);
                if (progress > 0) {
                    setStatus(String.format("Sending %d %% ...", progress));
                }
            }
        }

    }

    public void setEmail(String mail) {
        emailField.setText(mail);
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumberField.setText(orderNumber);
    }

    private void showNoInternetError() {
        try {
            Dialogs
                    .showMessageDialog(
                            this,
                            resources
                                    .getString("setup/extras/message[@id='neeeds_internet']"),
                            "", JOptionPane.ERROR_MESSAGE);
        } catch (Exception e) {
            log.log(Level.WARNING, "", e);
        }
    }

    /**
     * Used from propertyChange on FAILED and from SendThread2 when no response arrives; an
     * exception while showing the dialog is only logged.
     */
    final void showServerError() {
        try {
            Dialogs
                    .showMessageDialog(this, resources
                            .getString("setup/extras/message[@id='server_error']"), "",
                            JOptionPane.ERROR_MESSAGE);
        } catch (Exception e) {
            log.log(Level.WARNING, "", e);
        }
    }

    /**
     * Shows and animates the busy indicator; the status text already on the label stays as it is.
     */
    private void showProcessing(String s) {
        busyLabel.setVisible(true);
        busyLabel.setBusy(true);
    }

    

    /**
     * Parses the reply body as XML and shows the root element's trimmed text; a parse error or
     * missing body is logged and no dialog appears.
     */
    final void showResponse() {
        try {
            SAXBuilder parser = new SAXBuilder();
            // External entities and external DTD loading are switched off, so parsing uses only
            // the reply text.
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            
            org.jdom.Document doc = parser.build(new StringReader(response.getBody()));

            org.jdom.Element rootElement = doc.getRootElement();
            String rootText = rootElement.getTextTrim();
            Dialogs.showMessageDialog(this, rootText, "",
                    JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception e) {
            log.log(Level.WARNING, "", e);
        }
    }

    /**
     * matches() tests the whole string and . does not match line terminators, so a line break
     * anywhere makes this false.
     */
    private boolean isNotEmpty(String s) {
        return s.matches(".{1,}");
    }

    /**
     * Only requires an @ on one line; both a@b and a lone @ pass.
     */
    private boolean isValidEmail(String s) {
        if (s.matches(".*@.*")) {
            return true;
        }

        return false;
    }

    private boolean isValidOrderNumber(String s) {
        return true;
    }

    private static String escapeXml(String s) {
        // & is replaced first so the ampersands inside the &lt; and &gt; produced afterwards are
        // not escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Builds a standalone window around a panel with one log file from the working directory; the
     * send button is the default button, so Enter triggers it.
     */
    public static void showTestFrame(String[] args) {

        FileArchiveFrame2 frame = new FileArchiveFrame2("Test");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(400, 400);

        LogfileSupportPanel panel = new LogfileSupportPanel("Test");
        panel.setFiles(new File[] { new File("log.txt") });
        
        frame.add(panel);
        frame.getRootPane().setDefaultButton(panel.getSendButton());

        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);

    }

    public void setFiles(File[] files) {
        this.files = files;
    }
}
