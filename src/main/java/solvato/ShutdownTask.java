/*
 * Runs application shutdown on a background worker. It disables playback features and starts a
 * PlayerShutdownTask in parallel. It then saves and closes the file archive, saves window and
 * system preferences, waits for the player worker, saves tags, may offer a bug report, and closes
 * MIDI ports and model resources. Progress climbs from 1 to 100 through setProgress. Label texts
 * go through publish to process, which refires them as progress_msg property changes. done opens
 * the demo page for demo, expired or trial builds.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

/**
 * This class handles the shutdown process.
 * 
 */
class ShutdownTask extends SwingWorker {

	/**
	 * Property name under which each published status line reaches listeners.
	 */
	public static final String PROGRESS_MSG_PROPERTY = "progress_msg";
	final MainWindow frame;

	public ShutdownTask(MainWindow frame) {
		this.frame = frame;
	}

	protected Object doInBackground() {

		try {
			// Catching Throwable lets the worker always return normally, so done still runs. Any
			// steps after a failing one are skipped, and the failure is only logged.
			runShutdown();
		} catch (Throwable e) {
			frame.logger.log(Level.WARNING, "", e);
		}
		
		return "Shutdown done.";
	}

	@Override
	protected void done() {
		// done runs on the EDT after doInBackground returns, including after a logged failure.
		if (FeatureFlags.isDemo() || FeatureFlags.isDemoExpired() || FeatureFlags.isTrial()) {
			frame.openDemoPage();
		}
	}

	/** Intermediate results */
	protected void process(Object... chunks) {

		// SwingWorker may merge several publish calls into one process call; only the first chunk
		// of such a batch is sent on.
		String msg = (String) chunks[0];
		firePropertyChange(PROGRESS_MSG_PROPERTY, null, msg);
	}

	/**
	 * Initiate Solvato shutdown.
	 */
	private void runShutdown() {

		ResourceBundleManager resources = ResourceBundleManager.getInstance();
		
		setProgress(1);

		// disable the play control
		frame.contentPanel.getDualSoundPlayer().setEnabled(false);

		if (frame.preferences.isVE()) {
			VideoOutputController.getInstance().setRenderingActive(false);
		}
		
		AutoDjController.getInstance().startWith(null);
		
		PlayerStateMonitor.getInstance().stop();
		
		PlayerShutdownTask playerShutdownThread = new PlayerShutdownTask(this, resources);
		// Player shutdown runs concurrently with the archive and preference steps below. Its
		// result is awaited by the get call before ID3 tags are saved.
		playerShutdownThread.execute();

		if (SystemPreferences.getInstance().isClearFASearchEnabled()) {
			String msg = resources.getString("main/shutdown_dialog/label[@id='clear_search_results']");
			publish(msg);

			if (frame.contentPanel != null && frame.contentPanel.getFileArchivePanel() != null) {
				try {
					// invokeAndWait blocks this background thread until the EDT has cleared the
					// search group. It may only be called off the EDT, which holds here in
					// doInBackground.
					SwingUtilities.invokeAndWait(new ClearSearchTask(this));
				} catch (Exception e) {
					frame.logger.log(Level.WARNING, "", e); // $NON-NLS-1$
				}
			}
		}

		setProgress(10);
		

		// refresh DualSoundPlayer display
		DualSoundPlayer.getInstance().refreshDisplay();

		// clear search boxes
		PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().clearSearch();
		DualSoundPlayer.getInstance().getPlayer1().getPlaylist().getView().clearSearch();
		DualSoundPlayer.getInstance().getPlayer2().getPlaylist().getView().clearSearch();
		PanelRegistry.getInstance().getFaRightPanel().getPlaylistPanel().getTable().clearSearch();

		// cleanup recent session list
		MixingSessionHistory.getInstance().trimSessions();
		
		// check file archive
		FileArchiveManager.getInstance().getTotalCount();
		
		
		Stopwatch timer = new Stopwatch(true);
		timer.printAndStart("Shutdown FA");
		
		// Shutdown FileArchive
		String msg = resources.getString("main/shutdown_dialog/label[@id='shutdown_filearchive']");
		publish(msg);


		setProgress(20);

		// save FileArchiveManager state
		FileArchiveManager.getInstance().save();
		// The manager state is saved before the archive is compacted, and the database is closed
		// last.
		FileArchive.getInstance().shutdownCompact();
		FileArchiveDatabase.getInstance().close();

		setProgress(70);
		
		timer.printDuration(" ");
		// save current session state
		String saveStateMsg = resources.getString("main/shutdown_dialog/label[@id='save_state']");
		publish(saveStateMsg);
		timer.printAndStart(saveStateMsg);

		frame.contentPanel.resume();
		FilearchivePanel.getInstance().clearSearch();

		setProgress(80);
		
		timer.printDuration("");
		// shutdown Mixer Panel
		msg = resources.getString("main/shutdown_dialog/label[@id='shutdown_mixer']");
		publish(msg);
		timer.printAndStart(msg);

		MixerPanel2.getInstance().stopTimer();		// stop level display timer
		MixerPanel2.getInstance().updateAll();

		setProgress(81);
		timer.printDuration("");
		// save props
		System.out.println("save props");
		
		// The save-state label is published again so the dialog shows it while windows and
		// preferences are saved.
		publish(saveStateMsg);
		WindowManager.getInstance().save();

		SystemPreferences.getInstance().save();

		setProgress(87);

		try {
			// Blocks until the player worker's doInBackground returns. Interruption or a failure
			// inside it is logged, and shutdown continues.
			playerShutdownThread.get();
		} catch (InterruptedException e) {
			frame.logger.log(Level.WARNING, "", e);
		} catch (ExecutionException e) {
			frame.logger.log(Level.WARNING, "", e);
		}

		frame.saveId3Tags();
		
		setProgress(88);
		if (SystemPreferences.getInstance().isShowErrorReportDialog()) {
			// check for errors
			msg = resources.getText("main/shutdown_dialog/label[@id='check_for_errors']");
			publish(msg);
			
			ActivationLogger.getInstance().offerBugReport();
		}

		// wait for sound players
		String waitmsg = resources.getText("main/shutdown_dialog/label[@id='waiting_for_soundplayers']");
		publish(waitmsg);
		timer.printAndStart(waitmsg);
		setProgress(89);

		timer.printDuration("");
		// This label is used only for the timing output and is never published.
		msg = resources.getString("main/shutdown_dialog/label[@id='shutdown_midicontroller']");
		timer.printAndStart(msg);

		// Ports are closed only when flag 4 is enabled and the manager instance already exists, so
		// shutdown never creates one just to close it.
		if (FeatureFlags.isEnabled(4) && MidiManager.instance != null) {
			MidiManager.getInstance().closePorts();
		}

		timer.printDuration("");
		setProgress(90);

		// Runtime statistics
		publish(" ");

		SystemInfo2 s = new SystemInfo2();
		String runtime = s.getUptimeText();
		// The uptime text is logged at info level for runtime statistics.
		frame.logger.info("UM Runtime: " + runtime);

		// audio engine cleanup
		msg = resources.getString("main/shutdown_dialog/label[@id='cleanup_audio_engine']");
		publish(msg);
		ModelManager.getInstance().closeAll();

		setProgress(100);
		// The explicit DONE state event tells listeners that shutdown finished before
		// doInBackground returns. SwingWorker later fires its own DONE as well, so listeners may
		// see the value twice.
		firePropertyChange("state", null, SwingWorker.StateValue.DONE);
	}

}
