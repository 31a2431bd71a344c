/*
 * Base for settings pages that builds a page's controls only when first needed and then runs
 * follow-up steps on the Swing event thread. The layoutBuilt flag lets buildLayout run at most
 * once, whichever of getPageComponent, loadThen or a queued step reaches it first. runTasks queues
 * steps through a SwingWorker whose background work is empty, so done() runs them in argument
 * order shortly after.
 */
package solvato;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXPanel;

/**
 * Base of the settings pages: the page builds its controls (buildLayout) the first time it is
 * shown, and runs its load steps through a swing worker: the steps run one after another on the
 * event thread once the worker is done, so the window stays responsive while a page opens.
 */
public abstract class TaskPanel extends JXPanel {

	/**
	 * Set before buildLayout runs, so a nested call cannot build twice.
	 */
	private boolean layoutBuilt = false;

	public TaskPanel() {
		super();
	}

	/**
	 * Builds the page's controls; called once, before the page is first shown.
	 */
	protected void buildLayout() {
	}

	private void ensureLayout() {
		if (!layoutBuilt) {
			layoutBuilt = true;
			buildLayout();
		}
	}

	/**
	 * The component the settings window shows for this page.
	 */
	public JComponent getPageComponent() {
		ensureLayout();
		return this;
	}

	/**
	 * Runs the steps in order on the event thread, after the worker is done.
	 */
	public SwingWorker runTasks(final Runnable... r) {
		SwingWorker worker = new SwingWorker() {
			protected Object doInBackground() {
				return null;
			}

			protected void done() {
				for (int i = 0; i < r.length; i++) {
					// Null steps are skipped, so loadThen(null) only builds the page.
					if (r[i] != null) {
						r[i].run();
					}
				}
			}
		};
		worker.execute();
		return worker;
	}

	/**
	 * Builds the page if needed and then runs the step that shows it.
	 */
	public void loadThen(final Runnable after) {
		if (SwingUtilities.isEventDispatchThread()) {
			ensureLayout();
		}
		runTasks(new Runnable() {
			public void run() {
				ensureLayout();
			}
		}, after);
	}
}
