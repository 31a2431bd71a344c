/*
 * Progress dialog with an icon on the left, an HTML message, a progress bar with a reset button,
 * and a bottom line that shows either a status text or a headline. Three helper classes hold the
 * dialog and use its package-visible fields. ResetSearchAction runs cancelAction.
 * ProgressMouseListener swaps the status line for the headline while the pointer is over the reset
 * button. ProgressHyperlinkListener runs headlineAction when the matching link in the HTML is
 * clicked. Callers push content through setHtmlText, setStatusText, setHeadline and
 * updateProgress.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;

import net.miginfocom.swing.MigLayout;

public class ProgressDialog2 extends BaseDialog {
    private ProgressBar progressBar;
    IconButton resetButton;
    private TextLabel statusLabel;
    private JEditorPane htmlPane;
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private ResourceBundle messages = ResourceBundle.getBundle("com.solvato.main.controls.ProgressDialog");
    private ImageIcon icon;
    TextLabel detailLabel;
    /**
     * Text shown by detailLabel; starts empty until setHeadline is called.
     */
    private String headline = "";
    String resetText;
    Runnable cancelAction;
    /**
     * Set by the reset action; once true, the headline line stays visible after the pointer leaves
     * the reset button.
     */
    public boolean cancelled = false;
    Runnable headlineAction;

    public String getHeadline() {
        return headline;
    }

    /**
     * resetText is kept for later: it replaces the headline line when the reset button is used.
     */
    public void setHeadline(final String headline, final String resetText) {
        this.headline = headline;
        this.resetText = resetText;

        if (detailLabel != null)
            detailLabel.setText(headline);
    }

    public ProgressDialog2() {
        // Uses the bundled files icon from the classpath.
        this(new ImageIcon(ProgressDialog2.class.getResource("/res/pics/icon-files.png")));
    }

    /**
     * Components are built before pack so the packed size fits them. The dialog is centered on the
     * screen, not on the active frame.
     */
    public ProgressDialog2(final ImageIcon icon) {
        super(GuiUtils.getActiveFrame());
        this.icon = icon;

        buildUi();

        pack();
        this.setLocationRelativeTo(null);
        this.setResizable(false);
    }

    public JEditorPane getHtmlPane() {
        return htmlPane;
    }

    private void buildUi() {
        // The content pane takes the same white so the whole dialog body matches.
        this.setBackground(new Color(0xffffff));
        super.getContentPane().setBackground(this.getBackground());

        final TextLabel imageLabel = new TextLabel(icon);

        htmlPane = new JEditorPane();
        htmlPane.setContentType("text/html");
        htmlPane.addHyperlinkListener(new ProgressHyperlinkListener(this));
        htmlPane.setEditable(false);
        htmlPane.setOpaque(false);

        statusLabel = new TextLabel(" ");
        // The status line uses a 9pt plain font, and the headline label copies it so switching
        // between the two does not change the text size.
        statusLabel.setFont(statusLabel.getFont().deriveFont(Font.PLAIN, 9.0f));

        detailLabel = new TextLabel(headline);
        detailLabel.setFont(statusLabel.getFont());
        detailLabel.setVisible(false);

        resetButton = new IconButton();
        resetButton.addMouseListener(new ProgressMouseListener(this));
        // The action supplies an empty label and the reset icon; the mouse listener added above
        // drives the hover swap.
        resetButton.setAction(new ResetSearchAction(this, "", new ImageIcon(getClass().getResource("/res/pics/reset_search_icon2c.png"))));

        progressBar = new ProgressBar(0, 100);
        // Client property read by the macOS look and feel to draw a small bar.
        progressBar.putClientProperty("JComponent.sizeVariant", "mini");

        // Status and detail labels share one cell; only one of them is visible at a time
        setLayout(new MigLayout("fill, ins 8 10 10 10, w :400:,hidemode 3", "[][fill,grow][]", "[][][]8:push"));
        // hidemode 3 makes invisible components take no space, which is what lets the status and
        // detail labels share cell 1 2. The icon spans all three rows of the first column, and the
        // reset button sits right of the bar.
        add(imageLabel, "cell 0 0, spany 3,grow,top, gapright 13");
        add(htmlPane, "cell 1 0, spanx 2");
        add(progressBar, "cell 1 1, grow, gaptop 4");
        add(resetButton, "cell 2 1, gapleft 3, gaptop 1");
        add(statusLabel, "cell 1 2, gapright 20");
        add(detailLabel, "cell 1 2, gapright 20");
    }

    /**
     * Only one of the two labels is visible at any time.
     */
    public void showDetail(final boolean showDetail) {
        statusLabel.setVisible(!showDetail);
        detailLabel.setVisible(showDetail);
    }

    public void setHtmlText(final String htmlText) {
        // The text is inserted without escaping, so markup in it is rendered; "Done" becomes a
        // styled div containing "Done". A link whose href is "cmd:headlineTask()" triggers
        // headlineAction.
        final String htmlCode = String.format("<style>div{font-family:sans-serif;font-size:11pt;}</style>" +
                "<div>%s</div>", htmlText);

        htmlPane.setText(htmlCode);
    }

    public void setStatusText(final String statusText) {
        statusLabel.setText(statusText);
    }

    public void start() {
        prepare();
    }

    private void prepare() {
    }

    @Override
    public void close() {
        this.dispose();
    }

    public void updateProgress(final ProgressInfo progressInfo) {
        // Computed in doubles and truncated: 3 of 8 gives 37.5, shown as 37. With value and
        // maximum both 0 the result is NaN, which the int cast turns into 0.
        int percentComplete = (int) (100.0 * (double) progressInfo.getValue() / (double) progressInfo.getMaximum());

        progressBar.setValue(percentComplete);
    }

    private static void removeAllActionListeners(final JButton button) {
        final ActionListener[] actionListeners = button.getActionListeners();

        if (actionListeners != null) {
            for (ActionListener actionListener : actionListeners) {
                button.removeActionListener(actionListener);
            }
        }
    }

    /**
     * Without a cancel action the reset button does nothing.
     */
    public void setCancelAction(final Runnable cancelAction) {
        this.cancelAction = cancelAction;
    }

    public void setHeadlineAction(final Runnable headlineAction) {
        this.headlineAction = headlineAction;
    }
}
