/*
 * Base SwingWorker whose task code polls isStopRequested to end early. The flag becomes true
 * either through setStopRequested or through SwingWorker's own cancellation. The string constants
 * name the property-change events that progress dialogs such as ProgressDialog5 react to.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

public abstract class CancellableWorker extends SwingWorker {

    public static final String STATE_UPDATE = "state_update";
    public static final String PROGRESS = "progress";
    public static final String PROGRESS_VALUE = "progress_value";
    public static final String PROGRESS_MAX = "progress_max";
    public static final String TASK_DONE = "task_done";
    public static final String PRECALC_DONE = "precalc_done";
    private Boolean stopFlag = false;

    protected CancellableWorker() {
    }

    public boolean isStopRequested() {

        synchronized (stopFlag) {

            // Returns true if either source asked for a stop, so calling cancel() alone is enough
            // to stop a task that polls this method.
            return stopFlag || isCancelled();
        }

    }

    public void setStopRequested(boolean stopRequested) {

        synchronized (stopFlag) {
            this.stopFlag = stopRequested;
        }

    }

    public abstract int getStepCount();
}
