/*
 * Small progress dialog with a message, an indeterminate mini progress bar and an icon button that
 * cancels. It relies on WorkerDialog for the worker wiring. create picks this class or
 * ProgressDialog4. showMessage turns the running dialog into a message box with an OK button,
 * which closes it through dismiss().
 */
package solvato;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

public class ProgressDialog22 extends WorkerDialog {

  private String title;
  private String message;
  private ActionButton extraComponent;
  private ActionButton okButton;
  private TextLabel messageLabel;

  public ProgressDialog22(SwingWorker worker, String title, String message) {
    super(worker);
    // Title and message must be stored before initDialog, because initDialog calls buildUi, which
    // reads them.
    this.title = title;
    this.message = message;
    initDialog();
  }

  public ProgressDialog22(SwingWorker worker, JFrame parent, String title, String message) {
    super(worker, parent);
    this.title = title;
    this.message = message;
    initDialog();
  }

  @Override
  protected void buildUi() {
    setTitle(title);
    messageLabel = new TextLabel(message);
    // buildUi must assign the inherited progressBar, because initDialog calls setIndeterminate on
    // it right afterwards.
    progressBar = new JProgressBar(JProgressBar.HORIZONTAL);
    progressBar.putClientProperty("JComponent.sizeVariant", "mini");
    progressBar.setIndeterminate(true);
    extraComponent = new IconButton();
    extraComponent.addActionListener(new ProgressDialogCancelListener(this));
    okButton = new ActionButton("OK");
    okButton.setVisible(false);
    ConfigReader.getInstance().configure(okButton, "general/jbutton[@id='ok']");
    okButton.addActionListener(new ProgressDialogOkListener(this));
    // hidemode 2 gives hidden components zero size and zero gaps, so the OK button takes no space
    // until showMessage reveals it.
    setLayout(new MigLayout("hidemode 2", "[fill,grow][]", "[][]"));
    add(messageLabel, "");
    add(progressBar, "newline");
    add(extraComponent, "");
    add(okButton, "");
    pack();
  }

  @Override
  public void onCancel() {
  }

  @Override
  public void dismiss() {
    dispose();
  }

  public void showMessage(String s) {
    // The dialog is hidden while the bar and icon button are swapped for OK and pack resizes it,
    // then shown again at its new size.
    setVisible(false);
    progressBar.setVisible(false);
    extraComponent.setVisible(false);
    okButton.setVisible(true);
    messageLabel.setText(s);
    pack();
    setVisible(true);
  }

  public static WorkerDialogContract create(SwingWorker worker, String title, String message,
      boolean metal) {
    // ProgressDialog4 is returned only when both the platform check and metal are true; every
    // other combination gives ProgressDialog22.
    if (Platform.isAqua() && metal) {
      return new ProgressDialog4(worker, title, message);
    }
    else {
      return new ProgressDialog22(worker, title, message);
    }
  }

  public static WorkerDialogContract create(SwingWorker worker, JFrame parent, String title,
      String message, boolean metal) {
    if (Platform.isAqua() && metal) {
      return new ProgressDialog4(worker, parent, title, message);
    }
    else {
      return new ProgressDialog22(worker, parent, title, message);
    }
  }

}
