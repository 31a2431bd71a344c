/*
 * Base dialog that follows a SwingWorker's progress. Subclasses set their own fields and then call
 * initDialog, whose buildContent must assign progressBar. initDialog also adds a close listener
 * and subscribes to the worker's property changes. startWorker runs the worker and shows the
 * dialog only if it has not finished after showDelay ms. Property events update the bar, and
 * either TASK_DONE or the worker's DONE state runs the finish callbacks once and disposes the
 * dialog.
 */
package solvato;

import java.awt.Window;
import java.beans.PropertyChangeListener;

import javax.swing.JProgressBar;

import org.jdesktop.swingworker.SwingWorker;

public abstract class ProgressDialog5 extends BaseDialog implements PropertyChangeListener
{
    protected SwingWorker worker;

    private Window owner;
    protected boolean cancelled = false;
    protected JProgressBar progressBar;
    /**
     * Delay in milliseconds before startWorker shows the dialog. It is static, so a change applies
     * to every dialog created afterwards.
     */
    public static int showDelay = 300;
    private javax.swing.Timer showTimer;
    /**
     * Package-visible so that ProgressDialogTimerListener can read it before showing the dialog.
     */
    boolean finished = false;
    /**
     * Set only by showDialog, so after startWorker it stays null and finish runs no callbacks.
     */
    private Runnable[] finishCallbacks;

    /**
     * Creates a progress dialog for the given worker.
     */
    public ProgressDialog5(SwingWorker worker)
    {
        this.worker = worker;
    }

    public ProgressDialog5(SwingWorker worker, Window owner)
    {
        super(owner);
        this.worker = worker;
        this.owner = owner;
    }

    protected abstract void buildContent();

    /**
     * progressBar must be non-null once buildContent returns; otherwise setIndeterminate throws a
     * NullPointerException. The bar stays indeterminate until PRECALC_DONE arrives.
     */
    protected void initDialog()
    {
        buildContent();
        addWindowListener(new ProgressDialogCloseListener(this));
        this.setLocationRelativeTo(owner);
        worker.addPropertyChangeListener(this);
        progressBar.setIndeterminate(true);
    }

    public SwingWorker startWorker()
    {
        worker.execute();

        // The timer fires once. For example, a worker done within 300 ms sets finished first, so
        // the listener never shows the dialog.
        showTimer = new javax.swing.Timer(showDelay, new ProgressDialogTimerListener(this));

        showTimer.setInitialDelay(showDelay);
        showTimer.setRepeats(false);
        showTimer.start();

        return worker;
    }

    /**
     * This method gets called when a bound property is changed.
     *
     * @param evt A PropertyChangeEvent object describing the event source and the property that has changed.
     */
    public void propertyChange(java.beans.PropertyChangeEvent evt)
    {
        // The worker must send PROGRESS_VALUE and PROGRESS_MAX as Integer values; any other type
        // throws a ClassCastException here.
        if (CancellableWorker.PROGRESS_VALUE.equals(evt.getPropertyName()))
        {
            setProgressValue(((Integer) evt.getNewValue()).intValue());
        }
        else if (CancellableWorker.PRECALC_DONE.equals(evt.getPropertyName()))
        {
            progressBar.setIndeterminate(false);
        }
        else if (CancellableWorker.PROGRESS_MAX.equals(evt.getPropertyName()))
        {
            setProgressMax(((Integer) evt.getNewValue()).intValue());
        }
        else if (CancellableWorker.TASK_DONE.equals(evt.getPropertyName()))
        {
            finish();
        }

        // SwingWorker's own DONE state also finishes. finish() can therefore be called twice when
        // TASK_DONE was fired; only the first call runs the callbacks.
        if (evt.getPropertyName().equals("state"))
        {
            if (((SwingWorker.StateValue) evt.getNewValue()).equals(SwingWorker.StateValue.DONE))
            {
                finish();
            }
        }
    }

    /**
     * The finished flag keeps the callbacks to a single run. They run in array order, before
     * dispose.
     */
    protected void finish()
    {
        if (finished)
        {
            return;
        }
        finished = true;

        if (finishCallbacks != null)
        {
            for (Runnable runnable : finishCallbacks)
            {
                runnable.run();
            }
        }
        dispose();
    }

    /**
     * Only marks the dialog cancelled and closes it. The worker is not touched and keeps running
     * unless it is cancelled elsewhere.
     */
    protected void cancel()
    {
        cancelled = true;
        dispose();
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public void setProgressMax(int progressMax)
    {
        progressBar.setMaximum(progressMax);
    }

    /**
     * Also builds a text label from the current maximum; for example, value 42 with maximum 100
     * gives "42 / 100 items".
     */
    protected void setProgressValue(int progressValue)
    {
        progressBar.setValue(progressValue);
        int progress = progressValue;
        int max = progressBar.getMaximum();
        progressBar.setString(progress + " / " + max + " items");
    }

    /**
     * Unlike startWorker, this shows the dialog at once and starts the worker only after
     * setVisible returns, with no delay timer.
     */
    public void showDialog(Runnable... finishCallbacks)
    {
        this.finishCallbacks = finishCallbacks;
        setVisible(true);
        worker.execute();
    }

    /**
     * Passes an empty array, so finish has no callbacks to run.
     */
    public void open()
    {
        showDialog(new Runnable[0]);
    }
}
