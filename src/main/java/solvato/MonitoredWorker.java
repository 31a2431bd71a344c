/*
 * Base SwingWorker that pairs with an optional ProgressMonitor. Task code polls isCancelRequested,
 * which becomes true once the worker is cancelled or the user presses cancel on the monitor. With
 * a null monitor, only the worker's own cancel state counts. The constants name the
 * property-change events.
 */
package solvato;

import javax.swing.ProgressMonitor;

import org.jdesktop.swingworker.SwingWorker;

public abstract class MonitoredWorker extends SwingWorker {

    public static final String PROGRESS = "progress";
    public static final String PROGRESS_VALUE = "progress_value";
    public static final String PROGRESS_MAX = "progress_max";
    public static final String TASK_DONE = "task_done";
    public static final String PRECALC_DONE = "precalc_done";
    
    protected ProgressMonitor monitor;
    
    protected MonitoredWorker(ProgressMonitor monitor) {
        super();
        this.monitor = monitor;
    }
    
    public boolean isCancelRequested() {
        if (monitor != null) {
            return isCancelled() || monitor.isCanceled();
        }
        else {
            return isCancelled();    
        }
    }
    

}
