/*
 * Common interface returned by ProgressDialog22.create, so callers can run a worker, show messages
 * and dismiss the dialog without knowing which dialog class they got.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

public interface WorkerDialogContract {

  public void showMessage(String message);

  public void dismiss();

  public void onCancel();

  public boolean isAutoClose();

  public void setAutoClose(boolean autoClose);

  public void setWorker(SwingWorker worker);

  public void showAndRun();

  public SwingWorker execute(Runnable... completionTasks);

}
