/*
 * Shows the progress of reloading tags from a known number of files. A caller creates the dialog
 * with the file count, then calls showFile and setProgress for each file while polling
 * isCancelled. Texts come from the reload_id3tags_dialog entries in ConfigReader. Two bars are
 * shown: the count bar is driven by setProgress, while the bar returned by getProgressBar is not
 * updated here and is left to the caller. The Cancel button and closing the window both call
 * cancel, and reaching 100 percent in setProgress disposes the dialog.
 */
package solvato;

import info.clearthought.layout.TableLayout;
import java.awt.BorderLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ReloadId3TagsProgressDialog extends JDialog {
    /**
     * Set only by cancel and read by the worker through isCancelled.
     */
    private boolean cancelled = false;
    private JProgressBar progressBar;
    /**
     * Divisor in setProgress; init ensures it is above zero before components exist.
     */
    private int total;
    private TextLabel fileLabel;
    private TextLabel dirLabel;
    private JProgressBar countProgress;
    /**
     * Label prefixes read at the end of buildUi; countFormat's "$1" becomes "value/total".
     */
    private String countFormat, fileFormat, dirFormat;

    /**
     * init runs first so the fixed size is known when the dialog is centered over the parent.
     */
    public ReloadId3TagsProgressDialog(JFrame parent, int total) {
        super(parent);
        this.total = total;
        init();
        setLocationRelativeTo(parent);
    }

    /**
     * Without an owner frame the dialog is centered on the screen.
     */
    public ReloadId3TagsProgressDialog(int total) {
        this.total = total;

        init();

        setLocationRelativeTo(null);
    }

    public JProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * The flag is set before dispose so the worker sees the cancel even after the window is gone.
     */
    final void cancel() {
        cancelled = true;
        dispose();
    }

    private void buildUi() {
        final ConfigReader config = ConfigReader.getInstance();
        setTitle(config.getString("general/dialogs/dialog[@id='reload_id3tags_dialog']/title"));

        setLayout(new BorderLayout());
        final JPanel panel = new JPanel();

        // One column and seven rows
        double mainCol[] = {-1};
        // TableLayout uses -1 for FILL and -2 for PREFERRED. The rows are the headline, a 10px
        // gap, the directory, the file, the 22px caller-driven bar, the 22px count bar and a 10px
        // bottom gap.
        double subCol[] = {-2, 10, -2, -2, 22, 22, 10};

        TableLayout layout = new TableLayout(new double[][]{mainCol, subCol});
        layout.setHGap(2);
        layout.setVGap(2);
        panel.setLayout(layout);

        // With total 12 the configured headline has each "$1" replaced by "12".
        final String analyzingXFiles = config.getString("general/dialogs/dialog[@id='reload_id3tags_dialog']/jlabel[@id='analyzing_x_files']").replace("$1", String.valueOf(total));

        panel.add(new TextLabel(analyzingXFiles), "0,0");

        dirLabel = new TextLabel();
        panel.add(dirLabel, "0,2");

        fileLabel = new TextLabel();
        panel.add(fileLabel, "0,3");

        progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
        progressBar.setStringPainted(true);
        // Only this class places this bar; its value is set by whoever obtains it through
        // getProgressBar.
        panel.add(progressBar, "0,4");

        countProgress = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
        countProgress.setStringPainted(true);
        panel.add(countProgress, "0,5");

        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(panel, BorderLayout.CENTER);

        add(createButtonPanel(), BorderLayout.SOUTH);

        setSize(500, 188);

        // Must be loaded before the setProgress(0) call below, which builds text from countFormat.
        countFormat = config.getString("general/dialogs/dialog[@id='reload_id3tags_dialog']/jlabel[@id='x_files_analyzed']");
        fileFormat = config.getString("general/dialogs/dialog[@id='reload_id3tags_dialog']/jlabel[@id='analyzing_file']");
        dirFormat = config.getString("general/dialogs/dialog[@id='reload_id3tags_dialog']/jlabel[@id='analyzing_dir']");

        // Set initial percentage and text
        setProgress(0);
    }

    /**
     * A total of 0 or less builds nothing and leaves the dialog cancelled and disposed, so callers
     * check isCancelled before reporting progress.
     */
    private void init() {
        if (total <= 0) {
            cancel();
            return;
        }

        buildUi();

        // Closing the window is handled the same way as pressing Cancel.
        addWindowListener(new ReloadId3TagsWindowListener(this));
    }

    public JPanel createButtonPanel() {
        JPanel buttonPanel = new JPanel();

        final ShortcutComponent cancelButton = new ShortcutComponent();
        ConfigReader.getInstance().applyTo(cancelButton, "general/jbutton[@id='cancel']");
        cancelButton.addActionListener(new ReloadId3TagsCancelListener(this));

        buttonPanel.add(cancelButton);

        return buttonPanel;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * The directory line updates only when the parent is an existing directory. Tooltips carry the
     * full text in case the label is cut off.
     */
    public void showFile(Track3 track) {
        final File track3Dir = track.getFile().getParentFile();

        if (track3Dir.isDirectory()) {
            dirLabel.setText(dirFormat.concat(" ").concat(track3Dir.getAbsolutePath()));
            dirLabel.setToolTipText(dirLabel.getText());
        }

        fileLabel.setText(fileFormat.concat(" ").concat(track.getFile().getName()));
        fileLabel.setToolTipText(fileLabel.getText());
    }

    /**
     * Integer percentage: value 5 of total 8 gives 500/8 = 62, with "$1" replaced by "5/8". At
     * value equal to total this reaches 100 and the dialog disposes itself.
     */
    public void setProgress(int value) {
        final int progress = (100 * value) / total;
        countProgress.setValue(progress);

        final String format = countFormat.replace("$1", String.valueOf(value).concat("/").concat(String.valueOf(total)));

        countProgress.setString(format);

        if (progress >= 100)
            dispose();
    }
}
