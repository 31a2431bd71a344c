/*
 * Runs licence activation in a modal dialog that swaps whole pages in place by passing new panels
 * to the superclass's setContent. The constructor picks the first page in showInitialPage. An
 * existing valid licence gets an info page; otherwise the user enters an order number and picks a
 * key file on the activation page. activate() validates that file and sets the three validity
 * flags that buildFailureMessage reads. On success it copies the file to the edition's key
 * location, stores purchase ID and email, and shows the success page. Helper classes in the
 * package reach back through package-visible members such as licenceFile, orderNumberField,
 * activateButton and activated.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXEditorPane;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter.HorizontalAlignment;
import org.jdesktop.swingx.painter.AbstractLayoutPainter.VerticalAlignment;
import org.jdesktop.swingx.painter.ImagePainter;

public class ActivationDialog2 extends HeaderDialog {

    /**
     * Created lazily by the two factory methods and never cleared in this class, so every later
     * call returns the first dialog built and ignores any new file path.
     */
    private static ActivationDialog2 instance;
    private ConfigReader config;

    /**
     * True only when the dialog was created with a key file path. On the success page it picks the
     * start button's text and listener, and it decides whether the restart note is added to the
     * message.
     */
    private boolean canStartDirectly = false;
    /**
     * Package-visible so LicenceFileChooser can store the picked file here. Null means no file
     * yet, and that makes showInitialPage check the installed licence instead.
     */
    File licenceFile = null;
    TextField2 licenceFileField;
    TextField2 orderNumberField;
    ActionButton activateButton;
    /**
     * Set to true only after the key file has been copied successfully. ActivationWindowListener
     * reads it to choose between quitting the application and only closing the dialog.
     */
    boolean activated = false;
    /**
     * All three flags start true and are lowered only by activate. buildFailureMessage adds one
     * red line for each flag that is false.
     */
    private boolean osValid = true;
    private boolean purchaseIdValid = true;
    private boolean versionValid = true;
    private ActionButton changeLicenceButton;
    private JTextPane failureText;
    /**
     * Keeps the last entered order number and file path so that a later rebuild of the activation
     * page prefills its fields.
     */
    private String orderNumber = "";
    private String licenceFilePath = "";

    /**
     * Returns the shared dialog, building it on the first call with no key file. That construction
     * already lays out its first page.
     */
    public static synchronized ActivationDialog2 getInstance(Frame f) {
        if (instance == null) {
            instance = new ActivationDialog2(f, null);
        }
        return instance;
    }

    /**
     * Like getInstance, but a first call opens straight on the activation page for the given path
     * and marks the application as startable directly. If a dialog already exists, the path is
     * ignored.
     */
    public static synchronized ActivationDialog2 getInstanceForFile(Frame f, String s) {
        if (instance == null) {
            instance = new ActivationDialog2(f, s);
        }
        return instance;
    }

    /**
     * Creates new form ActivationDialog
     */
    private ActivationDialog2(Frame f, String s) {
        super(f);

        if (s != null) { // user selects *uky file
            licenceFile = new File(s);
            this.licenceFilePath = s;
            canStartDirectly = true;
        }

        // The config must be loaded before initialise, because every page reads its texts and
        // button settings from it.
        config = Translator.getConfigReader();
        setModal(true);
        setTitle(config.getString("activation/jdialog/jlabel[@id='dialog_title']"));

        // Builds the superclass frame and the first page before pack, so the packed window fits
        // that page's preferred size.
        initialise();

        addWindowListener(new ActivationWindowListener(this));

        pack();
        setLocationRelativeTo(null);
    }

    private void initialise() {
        // The superclass components must exist before showInitialPage calls setContent.
        super.initComponents();
        showInitialPage();
    }

    /**
     * Show the information page
     */
    private void showLicenceInfoPage() {

        // the info text
        JXEditorPane infoPane = new JXEditorPane();
        infoPane.setEditable(false);
        infoPane.setOpaque(false);
        infoPane.setContentType("text/html");
        infoPane.addHyperlinkListener(new HyperlinkOpenListener2(this));
        String msg = config.getString("activation/messages/message[@id='liceneInfo']");
        infoPane.setText(ThemeManager.getInstance().buildHtmlStyle(msg));

        // the content panel
        JXPanel infoPanel = new JXPanel();
        infoPanel.setOpaque(false);
        infoPanel.setBorder(TitledBorders.create(" ", infoPanel));

        // the name label
        TextLabel nameTitle = new TextLabel("Name");
        config.applyConfig(nameTitle, "activation/jdialog[@id='activation']/jlabel[@id='name']");
        nameTitle.setForeground(new Color(0x4e4e4e));

        // the date label
        TextLabel dateTitle = new TextLabel("Datum");
        config.applyConfig(dateTitle, "activation/jdialog[@id='activation']/jlabel[@id='date']");
        dateTitle.setForeground(new Color(0x4e4e4e));

        // the order number label
        TextLabel orderNumberTitle = new TextLabel("Order Number");
        config.applyConfig(orderNumberTitle, "activation/jdialog[@id='activation']/jlabel[@id='ordernumber']");
        orderNumberTitle.setForeground(new Color(0x4e4e4e));

        // the version label
        TextLabel versionTitle = new TextLabel("Version");
        config.applyConfig(versionTitle, "activation/jdialog[@id='activation']/jlabel[@id='version']");
        versionTitle.setForeground(new Color(0x4e4e4e));

        TextLabel nameLabel = new TextLabel();
        TextLabel dateLabel = new TextLabel();
        TextLabel versionLabel = new TextLabel();
        TextLabel puidLabel = new TextLabel();

        // The licence date is read under a decrypted property key, with "?" as the default. It is
        // expected as dd/MM/yyyy and is reformatted as a medium-style date in the user's locale.
        String date = FeatureFlags.getLicenceProperties().getProperty(LicenceStore.getInstance().decrypt("LHl1xhBHVHJs8mPNjAL7hQ=="), "?");
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date d = sdf.parse(date);
            date = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, SystemPreferences.getInstance().getLocale()).format(d);

        } catch (Exception ex) {

        }
        // Name falls back to "unregistered". The purchase ID below falls back to the version name
        // and is shown in the Order Number row.
        nameLabel.setText(FeatureFlags.getLicenceProperties().getProperty(LicenceStore.getInstance().decrypt("/Cs4Va5018a0fLlnQUwBTg=="), "unregistered"));
        dateLabel.setText(date);
        versionLabel.setText(FeatureFlags.getVersionName());
        puidLabel.setText(FeatureFlags.getLicenceProperties().getProperty(LicenceStore.getInstance().decrypt("LHl1xhBHVHK0DbLrQ0558A=="), FeatureFlags.getVersionName()));

        // Two-column grid: titles on the left, values in a growing column 10 pixels to the right.
        // Each "newline" starts the next row.
        infoPanel.setLayout(new MigLayout("insets 0", "[]10![grow,fill]", "[]"));
        infoPanel.add(nameTitle, "right");
        infoPanel.add(nameLabel, "right");
        infoPanel.add(dateTitle, "newline, right");
        infoPanel.add(dateLabel, "left");
        infoPanel.add(orderNumberTitle, "newline,right");
        infoPanel.add(puidLabel, "left");
        infoPanel.add(versionTitle, "newline,right");
        infoPanel.add(versionLabel, "left");

        // the content panel
        JXPanel contentPanel = new JXPanel();
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new MigLayout(" insets 0, flowy", "[fill,grow]", "[]"));
        contentPanel.add(infoPane, "");
        contentPanel.add(infoPanel, "grow");

        // the footer panel
        JXPanel footerPanel = createFooterPanel();
        footerPanel.setLayout(new MigLayout("insets 2", "push[][]push", ""));

        // the change licence button
        changeLicenceButton = new ActionButton("Change Licence");
        changeLicenceButton.setOpaque(false);
        changeLicenceButton.addActionListener(new ApplyActionListener(this));
        config.applyButtonConfig(changeLicenceButton, "activation/jdialog/jbutton[@id='change']");

        // the close button
        ShortcutComponent cancelButton = new ShortcutComponent("Close");
        cancelButton.setOpaque(false);
        config.applyButtonConfig(cancelButton, "activation/jdialog/jbutton[@id='close']");
        cancelButton.addActionListener(new ResetActionListener2(this));

        // add components to the button panel
        footerPanel.add(changeLicenceButton, "tag ok");
        footerPanel.add(cancelButton, "tag cancel");

        // the window
        contentPanel.setPreferredSize(new Dimension(450, 300));
        setContent(contentPanel, footerPanel, changeLicenceButton);
    }

    /**
     * Show the page for a new activation
     */
    void showActivationPage() {

        String msg = config.getString("activation/messages/message[@id='activation_message']");
        msg = ThemeManager.getInstance().buildHtmlStyle(msg);
        // the info text
        JXEditorPane infoEditor = new JXEditorPane();
        infoEditor.setEditable(false);
        infoEditor.setOpaque(false);
        infoEditor.setContentType("text/html");
        infoEditor.addHyperlinkListener(new ExternalLinkListener(this));
        infoEditor.setText(msg);

        // the fields panel
        JXPanel fieldsPanel = new JXPanel();
        fieldsPanel.setOpaque(false);
        fieldsPanel.setBorder(TitledBorders.create(" ", fieldsPanel));

        // the order number label
        TextLabel orderNumberLabel = new TextLabel("Order Number");
        config.applyConfig(orderNumberLabel, "activation/jdialog[@id='activation']/jlabel[@id='ordernumber']");
        orderNumberLabel.setForeground(new Color(0x4e4e4e));

        // the licence key label
        TextLabel licenceLabel = new TextLabel("Licence Key");
        config.applyConfig(licenceLabel, "activation/jdialog[@id='activation']/jlabel[@id='licence']");
        licenceLabel.setForeground(new Color(0x4e4e4e));

        // the order number field
        orderNumberField = new TextField2(orderNumber, config.getString("activation/jdialog[@id='activation']/jlabel[@id='ordernumber_prompt']/text"));
        orderNumberField.requestFocusInWindow();
        orderNumberField.setRequired(true);
        orderNumberField.addChangeListener(new FieldsChangeEnabler(this));

        // the licence file field
        licenceFileField = new TextField2(licenceFilePath, config.getString("activation/jdialog[@id='activation']/jlabel[@id='licence_prompt']/text"));
        // Read-only: its text comes from licenceFilePath here, or from LicenceFileChooser.done
        // after a file is picked.
        licenceFileField.setEditable(false);
        licenceFileField.addMouseListener(new LeftClickListener(this));

        // the button panel
        JXPanel buttonsPanel = createFooterPanel();
        buttonsPanel.setLayout(new MigLayout("insets 2", "push[][]push", ""));

        // the activate button
        activateButton = new ActionButton("Activate");
        activateButton.setOpaque(false);
        activateButton.addActionListener(new RunActionListener(this));
        config.applyButtonConfig(activateButton, "activation/jdialog/jbutton[@id='activate']");
        // Starts disabled even when both fields are prefilled. LicenceFileChooser.done enables it
        // once the order number and the path are both non-empty.
        activateButton.setEnabled(false);

        // the close button
        ShortcutComponent cancelButton = new ShortcutComponent();
        cancelButton.setOpaque(false);
        config.applyButtonConfig(cancelButton, "activation/jdialog/jbutton[@id='close']");
        cancelButton.addActionListener(new ClearActionListener(this));

        // add components to the button panel
        buttonsPanel.add(activateButton, "tag ok");
        buttonsPanel.add(cancelButton, "tag cancel");

        // the fields panel
        fieldsPanel.setLayout(new MigLayout("insets 0", "[][grow,fill]", "[]"));
        fieldsPanel.add(orderNumberLabel, " right");
        fieldsPanel.add(orderNumberField, "");
        fieldsPanel.add(licenceLabel, "right,newline");
        fieldsPanel.add(licenceFileField, "");

        // the background pane for the info text
        try {
            // The background image is drawn bottom-centred on the superclass's contentPanel. If
            // loading fails, a warning is logged and the page simply has no image.
            ImagePainter warnBackgroundPainter = new ImagePainter(getClass().getResource("/res/pics/main/dialog_bg.png"));
            warnBackgroundPainter.setVerticalAlignment(VerticalAlignment.BOTTOM);
            warnBackgroundPainter.setHorizontalAlignment(HorizontalAlignment.CENTER);
            contentPanel.setBackgroundPainter(warnBackgroundPainter);
        } catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
        }

        // the content panel
        JXPanel cPanel = new JXPanel();
        cPanel.setOpaque(false);
        cPanel.setLayout(new MigLayout(" insets 0, flowy", "[fill,grow]", "[]"));
        cPanel.add(infoEditor, "");
        cPanel.add(fieldsPanel, "grow");

        cPanel.setPreferredSize(new Dimension(450, 350));
        // Replaces the dialog's body and footer with this page. The Activate button is passed as
        // the page's main button.
        setContent(cPanel, buttonsPanel, activateButton);
    }


    // // ACTIONS ////////////////////////////////////////////////////////////////
    final void browseLicenceFile() {
        new LicenceFileChooser(this).execute();
    }

    public final void closeDialog() {
        dispose();
    }


    private void showInitialPage() {

        if (licenceFile != null) {
            showActivationPage();
        } else {

            // check the validity of the current licence
            int fileCheck = FeatureFlags.validateLicence(LicenceStore.getInstance().getLicenceKeyPathForEdition(), SystemPreferences.getInstance().getPurchaseID());
            if (fileCheck == 1 && !FeatureFlags.isEvaluation() && !FeatureFlags.isUnlimited() && !FeatureFlags.isLimited()) {
                showLicenceInfoPage();
            } else {
                showActivationPage();
            }
        }

    }

    /**
     * Get the order number from the input field
     */
    private String getOrderNumber() {
        // Needs the activation page to have been built, since orderNumberField is created there.
        // Trimming keeps stray spaces out of validation.
        return orderNumberField.getText().trim();
    }

    /**
     * Activate the application with the given licence file
     */
    final void activate() {
        // Reset first so a failed retry never leaves the dialog marked as activated.
        activated = false;
        // Stays 0 unless the chosen file validates with result 1, and 0 sends the user to the
        // failure page.
        int fileCheck = 0;
        orderNumber = getOrderNumber();
        // With no file, or a path that no longer exists, validation is skipped and the failure
        // page shows the flags as they stand.
        if (licenceFile != null && licenceFile.exists()) {
            this.licenceFilePath = licenceFile.getAbsolutePath();
            // Result 1 means valid, and -11 marks a wrong purchase ID. Any other value changes no
            // flag, so only the generic failure text appears.
            int check = FeatureFlags.validateLicence(licenceFile.getAbsolutePath(), getOrderNumber());
            if (check == 1) {
                fileCheck = 1;
                purchaseIdValid = true;
                // The platform property must equal one fixed decrypted value. If it does not, it
                // must equal this machine's platform key.
                osValid = FeatureFlags.getLicenceProperties().getProperty(LicenceStore.getInstance().decrypt("BRwxoDWB6io=")).equals(LicenceStore.getInstance().decrypt("bhVPicrpKTp2K/SQvmSqgQ=="));
                if (!osValid) {
                    osValid = FeatureFlags.getLicenceProperties().getProperty(LicenceStore.getInstance().decrypt("BRwxoDWB6io=")).equals(SystemUtils.getPlatformKey());
                }
                // version check
                // check if installed version is newer then version in key file
                versionValid = SystemUtils.isVersionOlder(FeatureFlags.getLicenceProperties().getProperty(LicenceStore.getInstance().decrypt("f3bw/EFJAp3m3BV1dDkgSA==")), SystemPreferences.getInstance().getAppVersion());
            } else if (check == -11) {
                purchaseIdValid = false;
            }
        }

        if (fileCheck == 0 || !osValid || !purchaseIdValid || !versionValid) {

            // Runs validation again on the installed key and stored purchase ID, as
            // showInitialPage does, before the failure page is built.
            FeatureFlags.validateLicence(LicenceStore.getInstance().getLicenceKeyPathForEdition(), SystemPreferences.getInstance().getPurchaseID());
            showFailurePage();
        } else {
            File licFile = LicenceStore.getInstance().getLicenceKeyFileForEdition();

            boolean copied2 = true;
            if (copied2) {

                // Copies the chosen file over the edition's key file. Purchase ID and email are
                // saved only if the copy succeeds. The purchase ID is taken from the field and the
                // email from the current licence properties.
                boolean copied = FileCopier.copy(licenceFile, licFile);
                if (copied) {

                    SystemPreferences.getInstance().setPurchaseID(orderNumberField.getText().trim());
                    SystemPreferences.getInstance().setUserEmail(FeatureFlags.getLicenceProperties().getProperty("EMAIL"));
                    activated = true;
                    if (FeatureFlags.isProfessional() || FeatureFlags.isBasic()) {
                        SystemPreferences.getInstance().chooseDefaultSkin();
                    }
                    showSuccessPage();
                } else {
                    String headline = config.getString("errors/jdialog[@id='no_write_rights2']/title");
                    String msg = config.getString("errors/jdialog[@id='no_write_rights2']/message");
                    String ldir = SystemPreferences.getInstance().getLicenceKeyDirectory();
                    // Replaces "$dir" in the message with the key directory in quotes; for
                    // example, /opt/keys appears as "/opt/keys". All flags are valid on this path,
                    // so the failure page that follows shows only the generic text.
                    msg = msg.replace("$dir", "\"" + ldir + "\"");
                    Dialogs.showErrorDialog(ActivationDialog2.instance, msg, headline);

                    showFailurePage();
                }
            } else {
                FeatureFlags.validateLicence(LicenceStore.getInstance().getLicenceKeyPathForEdition(), SystemPreferences.getInstance().getPurchaseID());
            }
        }
    }

    private void showFailurePage() {

        // the headline text
        JEditorPane headlineEditor = new JEditorPane();
        headlineEditor.setEditable(false);
        headlineEditor.setOpaque(false);
        headlineEditor.setContentType("text/html");
        String msg = config.getString("activation/messages/message[@id='activation_failed_headline']");
        headlineEditor.setText(ThemeManager.getInstance().buildHtmlStyle(msg));

        // the info text
        failureText = new JTextPane();
        failureText.setEditable(false);
        failureText.setContentType("text/html");
        // The message is built from the validity flags as they are when the page is created.
        failureText.setText(buildFailureMessage());
        failureText.setOpaque(false);
        failureText.addHyperlinkListener(new HyperlinkOpenListener3(this));

        // the content panel that contains the text
        JXPanel contentPanel = createBodyPanel();
        contentPanel.setLayout(new MigLayout("", "[]", "[450]"));
        contentPanel.add(failureText);

        // the footer panel
        JXPanel footerPanel = createFooterPanel();
        footerPanel.setLayout(new MigLayout("insets 2", "push[][]push", ""));

        // the back button
        ShortcutComponent backButton = new ShortcutComponent("Back");
        backButton.setOpaque(false);
        config.applyButtonConfig(backButton, "activation/jdialog/jbutton[@id='back']");
        backButton.addActionListener(new ActionPerformListener(this));

        // the close button
        ShortcutComponent cancelButton = new ShortcutComponent("Close");
        cancelButton.setOpaque(false);
        config.applyButtonConfig(cancelButton, "activation/jdialog/jbutton[@id='close']");
        cancelButton.addActionListener(new InterfaceActionListener(this));

        // add to button panel
        footerPanel.add(backButton, "tag ok");
        footerPanel.add(cancelButton, "tag cancel");

        // the content panel
        JXPanel cPanel = new JXPanel();
        cPanel.setOpaque(false);
        cPanel.setLayout(new MigLayout("flowy, insets 0", "[fill,grow]", "[]"));
        cPanel.add(headlineEditor, "");
        cPanel.add(contentPanel, "growx");

        // the window
        cPanel.setPreferredSize(new Dimension(500, 350));
        setContent(cPanel, footerPanel, backButton);
    }

    private String buildFailureMessage() {
        // Starts with the generic invalid-licence text and then adds one red bold block per false
        // flag, in the order purchase ID, OS, version. For example, a wrong purchase ID plus a
        // wrong OS gives two red lines.
        String msg = config.getString("activation/messages/message[@id='nonvalid_message']");
        msg = "<div class=\"text1\">" + msg + "</div><br>";
        if (!purchaseIdValid) {
            String key = "activation/messages/message[@id='wrong_puid']";
            msg += "<div style=\"font-family:sans-serif;font-size:12pt;color:red;\"><b>" + config.getString(key) + "</b></div>";
        }
        if (!osValid) {
            String key = "activation/messages/message[@id='wrong_os']";
            msg += "<div style=\"font-family:sans-serif;font-size:12pt;color:red;\"><b>" + config.getString(key) + "</b></div>";
        }
        if (!versionValid) {
            String key = "activation/messages/message[@id='wrong_version_number']";
            msg += "<div style=\"font-family:sans-serif;font-size:12pt;color:red;\"><b>" + config.getString(key) + "</b></div>";
        }
        String result = ThemeManager.getInstance().buildHtmlStyle(msg);
        return result;
    }

    /**
     * Rebuilds the activation page for a new file. The page's file field is still filled from
     * licenceFilePath, not from this path.
     */
    public void setLicenceFile(String s) {
        licenceFile = new File(s);
        showActivationPage();
    }

    @Override
    public void onShow() {
        closeDialog();
    }

    public boolean isActivated() {
        return activated;
    }

    @Override
    public void onHide() {
        closeDialog();
    }

    /**
     * Ask the user whether to open the purchase website and open it
     */
    private void openPurchaseWebsite() {
        String title = config.getString("activation/jdialog[@id='activation']/jbutton[@id='purchase']");
        String msg = config.getString("activation/messages/message[@id='open_website']");
        // Opens the site only on an explicit Yes; any other answer, including closing the confirm
        // box, does nothing.
        int result = Dialogs.showConfirmDialog(instance, msg, title, JOptionPane.YES_NO_OPTION);
        if (result == JOptionPane.YES_OPTION) {
            try {
                FileSystemUtils.openUrl(new URL("http://www.vendor.example/index.php?c=cHVyY2hhc2U=&uma=4"));
            } catch (Throwable ex) {
                logger.log(Level.WARNING, "", ex);
                JOptionPane.showMessageDialog(this, "Could not open web browser. Go to www.vendor.example please.",
                        SystemPreferences.getInstance().getAppNameAndVersion(), JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * Show the page for an activation success message
     */
    private void showSuccessPage() {

        // the headline text
        JEditorPane headlineEditor = new JEditorPane();
        headlineEditor.setEditable(false);
        headlineEditor.setOpaque(false);
        headlineEditor.setContentType("text/html");
        String msg = config.getString("activation/messages/message[@id='activation_successful_headline']");
        headlineEditor.setText(ThemeManager.getInstance().buildHtmlStyle(msg));

        // the info text
        JTextPane infoText = new JTextPane();
        infoText.setEditable(false);
        infoText.setOpaque(false);
        infoText.setContentType("text/html");
        String text = buildSuccessMessage();
        infoText.setText(text);

        // the content panel that contains the text
        JXPanel contentPanel = createBodyPanel();
        contentPanel.setLayout(new MigLayout("", "[]", "[]"));
        contentPanel.add(infoText);

        // the content panel
        JXPanel cPanel = new JXPanel();

        // the footer panel
        JXPanel FooterPanel = createFooterPanel();
        FooterPanel.setLayout(new MigLayout("insets 2", "push[]push", ""));

        // the start button
        ShortcutComponent startButton = new ShortcutComponent("Start MixStation");
        startButton.setOpaque(false);

        if (canStartDirectly) {// the application was started with a licence file and can be started now
            config.applyButtonConfig(startButton, "activation/jdialog/jbutton[@id='start_um']");
            startButton.addActionListener(new DisposeActionListener(this));
        } else {// the running application has to be restarted to use the new licence
            config.applyButtonConfig(startButton, "setup/dialogs/dialog[@id='restart_um']/jbutton[@id='restart']");
            startButton.addActionListener(new CloseDialogListener2(this));
        }

        // add to button panel
        FooterPanel.add(startButton, "");

        // One column at least 450 pixels wide, with rows held at their preferred height and no gap
        // between headline and body.
        cPanel.setLayout(new MigLayout("insets 0, flowy, gap 0", "[fill, grow, :450:]", "[pref!]"));
        cPanel.setOpaque(false);
        cPanel.add(headlineEditor, "");
        cPanel.add(contentPanel, "");

        // the window
        cPanel.setPreferredSize(new Dimension(450, 350));
        setContent(cPanel, FooterPanel, startButton);
    }

    final void exitApplication() {
        // Terminates the JVM at once with exit status 0.
        System.exit(0);
    }

    private String buildSuccessMessage() {
        // ProfessionalVe is tested before Professional, so it wins when both are true. If no
        // edition matches, the text stays "?". The restart note is added only when the dialog was
        // not opened with a file.
        String msg = "?";
        if (FeatureFlags.isProfessionalVe()) {
            msg = config.getString("activation/messages/message[@id='valid_message_professional_ve']");
        } else if (FeatureFlags.isProfessional()) {
            msg = config.getString("activation/messages/message[@id='valid_message_professional']");
        } else if (FeatureFlags.isBasic()) {
            msg = config.getString("activation/messages/message[@id='valid_message_basic']");
        }
        msg = "<div class=\"text1\">" + msg + "</div><br>";
        if (!canStartDirectly) {
            msg += "<br><div style=\"font-family:sans-serif;font-size:12pt;\"><b>" + config.getString("activation/messages/message[@id='restart']") + "</b></div>";
        }
        String result = ThemeManager.getInstance().buildHtmlStyle(msg);

        return result;
    }

    public void showLater() {
        // Posts FocusRequestTask to the Swing event thread, so it runs after the events already
        // queued.
        SwingUtilities.invokeLater(new FocusRequestTask(this));
    }
}
