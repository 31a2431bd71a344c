/*
 * Progress dialog for a SwingWorker held by SimpleWorkerDialog. It shows a message, an
 * indeterminate mini progress bar and a stop button whose listener calls cancel(). showMessage
 * turns the same window into a result view: it hides the bar and stop button and reveals an OK
 * button whose listener disposes the dialog. Both constructors store title and message before
 * calling initDialog(), and buildUi reads those fields to fill the window.
 */
package solvato;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Progress dialog for background tasks.
 */
public class ProgressDialog4 extends SimpleWorkerDialog {
   private String title;
   private String message;
   private IconButton stopButton;
   private SkinnedButton okButton;
   private InfoLabel messageLabel;


   /**
    * Creates a new progress dialog.
    * @param worker
    * @param title
    * @param message
    */
   public ProgressDialog4(final SwingWorker worker, final String title, final String message) {
      super(worker);
      this.title = title;
      this.message = message;
      initDialog();
   }


   /**
    * Creates a new progress dialog.
    * @param worker
    * @param parent
    * @param title
    * @param message
    */
   public ProgressDialog4(final SwingWorker worker, final JFrame parent, final String title, final String message) {
      super(worker, parent);
      this.title = title;
      this.message = message;
      initDialog();
   }


   /**
    * Construct the UI for this dialog.
    */
   @Override
   protected void buildUi() {
      this.setTitle(this.title);

      this.messageLabel = new InfoLabel(this.message);
      // progressBar is inherited from SimpleWorkerDialog; it starts indeterminate, so it animates
      // without showing a value.
      this.progressBar = new JProgressBar(SwingConstants.HORIZONTAL);
      this.progressBar.putClientProperty("JComponent.sizeVariant", "mini");
      this.progressBar.setIndeterminate(true);
      this.stopButton = new IconButton();
      this.stopButton.addActionListener(new StopActionListener2(this));

      this.okButton = new SkinnedButton("OK");
      // The OK button starts hidden, and with MigLayout's hidemode 2 a hidden component gets zero
      // size. The first view therefore shows only the bar and the stop button.
      this.okButton.setVisible(false);
      AppContext3.getInstance().configureButton(this.okButton, "general/jbutton[@id='ok']");
      this.okButton.addActionListener(new CloseActionListener(this));

      // The first column fills and grows, holding the message and then the bar; the stop and OK
      // buttons follow the bar on the second row.
      setLayout(new MigLayout("hidemode 2", "[fill,grow][]", "[][]"));

      add(this.messageLabel, "");
      add(this.progressBar, "newline");
      add(this.stopButton, "");
      add(this.okButton, "");

      pack();
   }


   /**
    * Cancel operation.
    */
   public void onCancel() {
   }


   /**
    * Closes the dialog.
    */
   public void dismiss() {
      dispose();
   }


   /**
    * Show a message.
    * @param message
    */
   public void showMessage(final String message) {
      // The window is hidden while components are swapped. pack() then recomputes its size for the
      // new content before it is shown again.
      setVisible(false);
      progressBar.setVisible(false);
      stopButton.setVisible(false);
      okButton.setVisible(true);
      messageLabel.setText(message);

      pack();
      setVisible(true);
   }
}
