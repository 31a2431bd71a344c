/*
 * SwingWorker bound to a ColumnHeaders model; its background step does no work and yields null.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

class CellLoadWorker extends SwingWorker {

    final ColumnHeaders model;

    CellLoadWorker(ColumnHeaders model) {
        super();
        this.model = model;
    }

    protected Object doInBackground() {
        return null;
    }
}
