/*
 * Runnable that brings the preferences panel's frame to the front whenever the main window runs
 * it.
 */
package solvato;

class FrontWindowTask implements Runnable
{
	final SkinApplyTask	task;

	FrontWindowTask(SkinApplyTask task) {
		this.task = task;
	}

	public void run() {
			PreferencesPanel2.getInstance().getFrame().toFront();
	}

}
