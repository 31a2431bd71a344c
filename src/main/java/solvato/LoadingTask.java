/*
 * Subclasses override any of the four empty hooks. The hooks run on the worker's background
 * thread, while finishLoading runs from done, which SwingWorker calls on the event thread. The
 * progress bar is independent: setActive and showProgress add or remove it, and finishLoading
 * takes it away.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Panel that fills itself on a background worker. startLoading (or start) runs the build hooks off
 * the event thread; when they are done the panel is laid out again and the worker fires the
 * property "task_done". The subclasses name their build step differently, so the worker calls
 * every name it goes by, in this order: buildLayout, buildForm, buildContent, load.
 */
public abstract class LoadingTask extends JPanel {
	private static final Logger logger = Logger.getLogger(LoadingTask.class.getName());

	/**
	 * Set once by startLoading and never cleared here, so a panel builds only once.
	 */
	private SwingWorker task;
	private JProgressBar progressBar;

	public LoadingTask() {
		super();
	}

	protected void buildLayout() {
	}

	protected void buildForm() {
	}

	protected void buildContent() {
	}

	protected void load() {
	}

	/**
	 * Starts the worker that builds the panel and returns it. A panel loads only once; later calls
	 * return the same worker.
	 */
	public synchronized SwingWorker startLoading() {
		// Because the method is synchronized, two callers cannot both create a worker.
		if (task == null) {
			task = new LoadingWorker(this);
			task.execute();
		}
		return task;
	}

	public SwingWorker start() {
		return startLoading();
	}

	/**
	 * The loading worker, started on first use.
	 */
	public SwingWorker getTask() {
		// Starts loading as a side effect if nothing has started it yet.
		return startLoading();
	}

	public JPanel getPanel() {
		return this;
	}

	/**
	 * Adds an indeterminate progress bar to the panel; it is removed when loading is done.
	 */
	protected void showProgress() {
		// Only one bar at a time; further calls keep the existing bar.
		if (progressBar == null) {
			progressBar = new JProgressBar();
			progressBar.setIndeterminate(true);
			add(progressBar);
			revalidate();
		}
	}

	/**
	 * Shows (true) or hides (false) the busy bar of the panel, independent of the worker.
	 */
	public void setActive(boolean active) {
		if (active) {
			showProgress();
		} else if (progressBar != null) {
			remove(progressBar);
			progressBar = null;
			revalidate();
			repaint();
		}
	}

	final void runBuild() {
		buildLayout();
		buildForm();
		buildContent();
		load();
	}

	final void finishLoading() {
		if (progressBar != null) {
			remove(progressBar);
			progressBar = null;
		}
		revalidate();
		repaint();
		// task is assigned before execute in startLoading, so it is already set when done calls
		// this method.
		task.firePropertyChange("task_done", Boolean.FALSE, Boolean.TRUE);
	}

	static class LoadingWorker extends SwingWorker {
		private final LoadingTask panel;

		LoadingWorker(LoadingTask panel) {
			this.panel = panel;
		}

		@Override
		protected Object doInBackground() {
			// A RuntimeException in one hook skips the hooks after it but is only logged, so done
			// still runs and the panel still reports task_done.
			try {
				panel.runBuild();
			} catch (RuntimeException e) {
				logger.log(Level.WARNING, "Loading failed", e);
			}
			return null;
		}

		@Override
		protected void done() {
			panel.finishLoading();
		}
	}
}
