/*
 * Embeddable panel showing a message, an indeterminate progress bar and a Cancel button for a
 * SwingWorker. It does not register with the worker: its owner must pass the worker's
 * property-change events to onPropertyChange. That method updates the bar the same way the worker
 * dialogs do and runs complete() on task_done or an event GuiUtils.isDone accepts. Cancelling and
 * completing only set flags; the panel never hides itself.
 */
package solvato;

import java.beans.PropertyChangeEvent;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Panel showing the progress of a SwingWorker, used instead of a dialog.
 * 
 */
public class WorkerPanel extends JPanel {

  private SwingWorker worker;
  private final String heading;
  private final String message;
  private JProgressBar progressBar;
  private boolean cancelled;
  private Runnable[] completionTasks;
  private boolean completed;

  public WorkerPanel(final SwingWorker worker, String heading, String message) {
    this.worker = worker;
    this.heading = heading;
    this.message = message;
    buildUi();
  }

  protected void buildUi() {
    ActionButton cancelButton = new ActionButton("Cancel");
    TextLabel messageLabel = new TextLabel(message);
    // Must be created here, because onPropertyChange and the progress setters use it.
    progressBar = new JProgressBar(JProgressBar.HORIZONTAL);
    progressBar.setIndeterminate(true);
    ConfigReader.getInstance().configure(cancelButton, "general/jbutton[@id='cancel']");
    cancelButton.addActionListener(new ClickForwarder(this));
    setLayout(new MigLayout("", "[fill,grow][]", "[][]"));
    add(messageLabel, "");
    add(progressBar, "newline");
    add(cancelButton, "");
  }

  public SwingWorker execute(Runnable... completionTasks) {
    // Completion tasks exist only after execute. showAndRun leaves them null, so complete() then
    // runs none.
    this.completionTasks = completionTasks;
    worker.execute();
    return worker;
  }

  public void onPropertyChange(final PropertyChangeEvent event) {
    if ("progress_value".equals(event.getPropertyName())) {
      setProgress((Integer)event.getNewValue());
    }
    else if ("precalc_done".equals(event.getPropertyName())) {
      progressBar.setIndeterminate(false);
    }
    else if ("progress_max".equals(event.getPropertyName())) {
      setMaxProgress((Integer)event.getNewValue());
    }
    else if ("task_done".equals(event.getPropertyName()) || GuiUtils.isDone(event)) {
      complete();
    }
  }

  protected void complete() {
    completed = true;
    // Tasks run in array order on whatever thread delivered the event to onPropertyChange.
    if (completionTasks != null) {
      for (Runnable r : completionTasks) {
        r.run();
      }
    }
  }

  /**
   * Only sets the flag; the worker has to poll isCancelled() to stop.
   */
  protected void cancel() {
    cancelled = true;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setMaxProgress(int maxProgress) {
    progressBar.setMaximum(maxProgress);
  }

  protected void setProgress(int progress) {
    progressBar.setValue(progress);
    // For example, 5 of 20 gives "5 / 20 items".
    progressBar.setString(progress + " / " + progressBar.getMaximum() + " items");
  }

  public void showAndRun() {
    setVisible(true);
    worker.execute();
  }

}
