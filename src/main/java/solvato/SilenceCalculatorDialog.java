/*
 * Progress dialog for analysing a known number of files: it shows the current directory and file,
 * a per-file bar and an overall bar, and disposes itself when the count reaches the total.
 * Cancellation is kept both in a boolean and in a one-element IntBuffer from NativeBuffers, which
 * getFlags hands out so other code can read or set it; isCancelled reports either. The Cancel
 * button and window closing both route to cancel().
 */
package solvato;

import info.clearthought.layout.TableLayout;
import java.awt.BorderLayout;
import java.io.File;
import java.nio.IntBuffer;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class SilenceCalculatorDialog extends BaseDialog {
	/**
	 * Slot 0 holds 0 while running and 1 once cancelled.
	 */
	private IntBuffer flags = null;

	private boolean cancelled = false;

	private JProgressBar analysisBar;

	private int total;

	private TextLabel fileLabel;

	private TextLabel dirLabel;

	private JProgressBar xFilesBar;

	private String xFilesText;

	private String fileText;

	private String dirText;

	public SilenceCalculatorDialog(int total) {
		this.flags = NativeBuffers.createIntBuffer(1);
		this.flags.put(0, 0);
		this.total = total;
		init();
		setLocationRelativeTo(null);
	}

	public SilenceCalculatorDialog(JFrame parent, int total) {
		super(parent);
		this.flags = NativeBuffers.createIntBuffer(1);
		this.flags.put(0, 0);
		this.cancelled = false;
		this.total = total;
		init();
		setLocationRelativeTo(parent);
	}

	private void init() {
		// A non-positive total cancels at once, before any component is built, so the dialog is
		// disposed and isCancelled is true.
		if (total <= 0) {
			cancel();
		} else {
			buildLayout();

			addWindowListener(new CalculatorWindowListener(this));
		}
	}

	private void buildLayout() {
		AppContext3 res = AppContext3.getInstance();
		setTitle(res.getString("general/dialogs/dialog[@id='silence_calculator_dialog']/title"));
		setLayout(new BorderLayout());

		JPanel mainPanel = new JPanel();
		double border = 10;
		// One filling column; rows are preferred-height text rows, a 10-pixel gap, two 22-pixel
		// progress bars and a bottom border. Cells below are addressed as column,row.
		double size[][] =
		{
			{-1.0},
			{-2.0,
			 border,
			 -2.0,
			 -2.0,
			 22, 
			 22, 
			 border}
		};
		TableLayout layout = new TableLayout(size);
		layout.setVGap(2);
		mainPanel.setLayout(layout);

		mainPanel.add(new TextLabel(res.getString("general/dialogs/dialog[@id='silence_calculator_dialog']/jlabel[@id='analyzing_x_files']").replace(
				"$1", String.valueOf(total))), "0,0");

		dirLabel = new TextLabel();
		mainPanel.add(dirLabel, "0,2");

		fileLabel = new TextLabel();
		mainPanel.add(fileLabel, "0,3");

		
		
		analysisBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
		analysisBar.setStringPainted(true);
		mainPanel.add(analysisBar, "0,4");
		
		xFilesBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
		xFilesBar.setStringPainted(true);
		mainPanel.add(xFilesBar, "0,5");

		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(mainPanel, BorderLayout.CENTER);
		add(createButtonPanel(), BorderLayout.SOUTH);
		setSize(500, 188);
		
		xFilesText = res.getString("general/dialogs/dialog[@id='silence_calculator_dialog']/jlabel[@id='x_files_analyzed']");
		fileText = res.getString("general/dialogs/dialog[@id='silence_calculator_dialog']/jlabel[@id='analyzing_file']");
		dirText = res.getString("general/dialogs/dialog[@id='silence_calculator_dialog']/jlabel[@id='analyzing_dir']");
		updateProgress(0);
	}

	public JPanel createButtonPanel() {
		JPanel buttonPanel = new JPanel();

		Button cancelButton = new Button();
		AppContext3.getInstance().localizeButton(cancelButton, "general/jbutton[@id='cancel']");
		cancelButton.addActionListener(new CalculatorCancelListener(this));
		buttonPanel.add(cancelButton);

		return buttonPanel;
	}

	public void updateProgress(int x) {
		// Integer percent of files done: x = 3 with total 8 gives 37 and the label text 3/8;
		// reaching 100 disposes the dialog.
		int percent = x * 100 / total;

		xFilesBar.setValue(percent);
		String str = xFilesText.replace("$1", String.valueOf(x).concat("/").concat(String.valueOf(total)));
		xFilesBar.setString(str);
		if (percent >= 100) {
			dispose();
		}
	}

	@Override
	public void cancel() {
		flags.put(0, 1);
		cancelled = true;
		dispose();
	}

	/**
	 * This class creates the per-file bar but never sets its value; only holders of the returned
	 * reference change it.
	 */
	public JProgressBar getAnalysisBar() {
		return analysisBar;
	}

	public boolean isCancelled() {
		return flags.get(0) == 1 || cancelled;
	}

	public IntBuffer getFlags() {
		return flags;
	}

	/**
	 * @see solvato.BaseDialog#onOpened()
	 */
	@Override
	public void onOpened() {
	}

	public void showFile(PlaylistItem item) {
		File dir = item.getFile().getParentFile();
		// The directory line changes only when the parent is a directory; the file line always
		// changes. Tooltips repeat the text so clipped paths stay readable.
		if (dir.isDirectory()) {
			dirLabel.setText(dirText.concat(" ").concat(dir.getAbsolutePath()));
			dirLabel.setToolTipText(dirLabel.getText());
		}
		fileLabel.setText(fileText.concat(" ").concat(item.getFile().getName()));
		fileLabel.setToolTipText(fileLabel.getText());
	}
}
