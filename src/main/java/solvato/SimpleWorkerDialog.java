/*
 * Dialog that follows a SwingWorker through its property-change events. progress_value,
 * progress_max and precalc_done drive the bar, and task_done, or an event GuiUtils.isDone accepts,
 * runs complete(). A subclass's buildUi must assign progressBar and is run by initDialog. execute
 * starts the worker and a one-shot timer that shows the dialog after showDelay milliseconds unless
 * the work has already finished. complete disposes the dialog when autoClose is set, then runs the
 * completion tasks in order.
 */
package solvato;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JProgressBar;
import javax.swing.Timer;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Base class for any SwingWorkerDialog. Implements WorkerDialogContract.
 * 
 */
public abstract class SimpleWorkerDialog extends SimpleBaseDialog implements PropertyChangeListener,
  WorkerDialogContract {

  protected SwingWorker worker;
  private Frame owner;
  protected boolean cancelled = false;
  protected JProgressBar progressBar;
  /**
   * Static, so it is shared by every instance. Even 0 shows the dialog only when the timer event
   * fires, not immediately.
   */
  public static int showDelay = 0;
  private Timer showTimer;
  boolean finished = false;
  private Runnable[] completionTasks;
  private boolean autoClose = true;

  public boolean isAutoClose() {
    return autoClose;
  }

  public void setAutoClose(boolean autoClose) {
    this.autoClose = autoClose;
  }

  public SimpleWorkerDialog(final SwingWorker worker) {
    this(worker, GuiUtils.getActiveFrame());
  }

  public SimpleWorkerDialog(final SwingWorker worker, Frame owner) {
    super(owner);
    this.worker = worker;
    this.owner = owner;
  }

  public SwingWorker getWorker() {
    return worker;
  }

  public void setWorker(SwingWorker worker) {
    this.worker = worker;
    this.worker.addPropertyChangeListener(this);
  }

  protected abstract void buildUi();

  protected void initDialog() {
    if (worker != null) {
      worker.addPropertyChangeListener(this);
    }
    buildUi();
    addWindowListener(new SimpleWorkerDialogCloseListener(this));
    setLocationRelativeTo(owner);
    // Throws if buildUi did not assign progressBar.
    progressBar.setIndeterminate(true);
  }

  public SwingWorker execute(Runnable... completionTasks) {
    this.completionTasks = completionTasks;
    showTimer =
        new Timer(showDelay, new SimpleWorkerDialogShowTimerListener(this));
    showTimer.setInitialDelay(showDelay);
    showTimer.setRepeats(false);
    // The worker starts before the timer, so work that completes before the timer fires never
    // shows the dialog.
    worker.execute();
    showTimer.start();
    return worker;
  }

  public void propertyChange(final PropertyChangeEvent event) {
    if ("progress_value".equals(event.getPropertyName())) {
      // New values are cast to Integer; only the first matching property name is handled.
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
    // finished is set first, so a show timer that has not fired yet will not reveal the dialog.
    finished = true;
    if (autoClose) {
      dispose();
    }
    if (completionTasks != null) {
      for (Runnable r : completionTasks) {
        r.run();
      }
    }
  }

  /**
   * Only sets the flag and disposes the dialog; the worker keeps running unless it checks
   * isCancelled().
   */
  protected void cancel() {
    cancelled = true;
    dispose();
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setMaxProgress(int maxProgress) {
    progressBar.setMaximum(maxProgress);
  }

  protected void setProgress(int progress) {
    progressBar.setValue(progress);
    // For example, progress 37 with maximum 120 gives "37 / 120 items".
    progressBar.setString(progress + " / " + progressBar.getMaximum() + " items");
  }

  public void showAndRun() {
    // Starts the worker, then shows the dialog. No completion tasks are stored here.
    worker.execute();
    show();
  }

}
