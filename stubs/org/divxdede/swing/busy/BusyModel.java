/*
 * Holds plain flags; only busy has a getter.
 */
package org.divxdede.swing.busy;

/*
 * Stand-in for the busy-component library, which no package registry serves. Only what the
 * program calls.
 */
public class BusyModel {

    private boolean busy = false;
    private boolean cancellable = false;
    private boolean determinate = false;

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void setDeterminate(boolean determinate) {
        this.determinate = determinate;
    }
}
